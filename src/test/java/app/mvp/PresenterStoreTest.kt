/*
 * Tests the presenter delegate. owner.presenter(index) picks the class at that position of the
 * owner's PresenterBinding, creates it with the owner's presenterKey as its view, and returns the
 * same instance on later calls for that index. Every presenter that has been created receives the
 * owner's lifecycle events through ON_DESTROY. After that it reports itself destroyed with its
 * view detached, and reading its view throws. An owner without a binding is refused with a message
 * that names lifecycleOwner.
 */
package app.mvp

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.novel.basic.presenter.PresenterBinding
import com.lanlatra.basic.util.LifeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

private open class RecordingPresenter(context: Context) : BasePresenter<Any?, Any>(context) {
    /**
     * Filled by the subscription in init, so it holds every event that reaches this presenter's
     * lifecycle stream after construction.
     */
    val events = ArrayList<Lifecycle.Event>()
    override fun createModel(): Any? = null
    init {
        lifecycle.events().subscribe { events.add(it) }
    }
}

/**
 * A subclass, so the binding can list a second class and its index can be checked by type.
 */
private class OtherPresenter(context: Context) : RecordingPresenter(context)

/**
 * Index 0 is RecordingPresenter, and indexes 1 and 2 are both OtherPresenter. The test asks only
 * for 0 and 2.
 */
@PresenterBinding(RecordingPresenter::class, OtherPresenter::class, OtherPresenter::class)
private class HostOwner : LifecycleOwner, ContextHost, LifecycleHost {
    private val registry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = registry
    override fun getContext(): Context = RuntimeEnvironment.getApplication()
    override fun getLifeHandler() = LifeHandler(this)
    /**
     * This value is what each presenter receives as its view.
     */
    override val presenterKey: Any = "the view"
    fun move(event: Lifecycle.Event) = registry.handleLifecycleEvent(event)
}

@RunWith(RobolectricTestRunner::class)
class PresenterStoreTest {
    @Test
    fun presenterDelegateAttachesViewAndForwardsLifecycleUntilDestroy() {
        val owner = HostOwner()
        // The owner reaches ON_CREATE before any presenter exists, so the recorded events start at
        // ON_START.
        owner.move(Lifecycle.Event.ON_CREATE)
        val first: RecordingPresenter by owner.presenter()
        val third: OtherPresenter by owner.presenter(2)
        // A second lookup for index 0 returns the instance already held by the first delegate.
        assertSame(first, owner.presenter<RecordingPresenter>(0).value)
        assertEquals("the view", first.view)
        assertEquals("the view", third.view)

        owner.move(Lifecycle.Event.ON_START)
        owner.move(Lifecycle.Event.ON_RESUME)
        owner.move(Lifecycle.Event.ON_PAUSE)
        owner.move(Lifecycle.Event.ON_STOP)
        owner.move(Lifecycle.Event.ON_DESTROY)
        val expected = listOf(
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY
        )
        // index 2 with index 1 never created: every stored presenter gets the events
        assertEquals(expected, first.events)
        assertEquals(expected, third.events)
        for (p in listOf(first, third)) {
            assertTrue(p.destroyed)
            assertTrue(p.viewDetached)
            try {
                // After destroy, reading view must throw a NullPointerException, which the catch
                // below expects.
                p.view
                fail("view must be cleared")
            } catch (expectedNpe: NullPointerException) {
            }
        }
    }

    @Test
    fun ownerWithoutBindingIsRejected() {
        val owner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        try {
            // This owner has no PresenterBinding, and the RuntimeException it raises must mention
            // lifecycleOwner.
            owner.presenter<Any>().value
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.contains("lifecycleOwner"))
        }
    }
}

package app.util

import androidx.lifecycle.Lifecycle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Lifecycle events as a stream; a new subscriber first gets the latest event.
 */
class LifecycleSubject {
    /**
     * Has no event until the first onNext, so an early subscriber gets nothing until then.
     */
    private val subject = BehaviorSubject.create<Lifecycle.Event>()

    fun onNext(event: Lifecycle.Event) {
        subject.onNext(event)
    }

    fun events(): Observable<Lifecycle.Event> = subject
}

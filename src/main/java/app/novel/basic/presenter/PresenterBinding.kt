package app.novel.basic.presenter

import kotlin.reflect.KClass

/**
 * The presenter classes of a lifecycle owner, by index; each needs a public (Context) constructor.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PresenterBinding(vararg val value: KClass<*>)

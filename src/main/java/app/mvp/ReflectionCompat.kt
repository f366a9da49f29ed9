/*
 * Resolves which presenter class an owner declares through @PresenterBinding.
 */
package app.mvp

import app.novel.basic.presenter.PresenterBinding

object ReflectionCompat {
    /**
     * The presenter class at index in the @PresenterBinding of the owner's class or a superclass.
     */
    @JvmStatic
    fun getPresenterType(owner: Any, index: Int): Class<*> {
        var type: Class<*>? = owner.javaClass
        // The nearest class carrying the annotation decides: with A and B bound there, index 1
        // gives B, while index 2 throws instead of searching further up.
        while (type != null) {
            val binding = type.getAnnotation(PresenterBinding::class.java)
            if (binding != null) {
                val classes = binding.value
                if (index !in classes.indices) {
                    throw RuntimeException("${owner.javaClass.name}: no presenter at index $index")
                }
                return classes[index].java
            }
            type = type.superclass
        }
        throw RuntimeException("${owner.javaClass.name} has no @PresenterBinding")
    }
}

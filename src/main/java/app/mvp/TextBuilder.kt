/*
 * Holds optional text set by a constructor initializer block; binding is always null.
 */
package app.mvp

import io.reactivex.disposables.Disposable

class TextBuilder {
    val binding: Disposable? = null

    var text: CharSequence? = null

    constructor(init: TextBuilder.() -> Unit) {
        init()
    }

    constructor()

}

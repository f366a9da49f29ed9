// Stand-in for Anko (org.jetbrains.anko): the padding properties the app uses.
package org.jetbrains.anko

import android.view.View

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

package index.home.dialog

import android.app.Activity

fun Activity.createInputDialog(
    title: String,
    content: String,
    button1: String,
    button2: String?,
    callBack1: () -> Unit,
    button2Callback: (() -> Unit)?,
    cancel: () -> Unit
): InputDialog {
    val builder = InputDialog.Config.Builder()
    builder.setTitle(title)
    builder.setContent(content)
    builder.setOnCancelListener {
        cancel()
    }
    builder.setPositiveButton(button1) {
        callBack1()
        it.cancel()
    }
    if (button2 != null) {
        builder.setNegativeButton(button2) {
            button2Callback?.invoke()
            it.cancel()
        }
    }
    return builder.build(this@createInputDialog)
}

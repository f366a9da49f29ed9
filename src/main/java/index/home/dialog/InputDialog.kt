/*
 * Shows a dialog whose title, preset text, buttons and cancel action come from a Config assembled
 * with its Builder; the night or day style is chosen once, at construction, from ThemeUtils. Each
 * button that was given a label is shown with a handler that receives the dialog, and an unset
 * button is hidden. The only thing the dialog exposes is the trimmed input. createInputDialog
 * wraps this for activities: each button runs its callback and then cancels the dialog.
 */
package index.home.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.skin.ThemeUtils
import app.view.visibility.setVisible
import com.lanlatra.basic.R
import ui.dialog.BaseDialog

/** A dialog with a title, one text field and up to two buttons, built through [Config.Builder]. */
class InputDialog private constructor(activity: Activity, config: Config) : BaseDialog(
    activity,
    if (ThemeUtils.isNightMode()) R.style.AppTheme_Dialog_Night else R.style.AppTheme_Dialog
) {
    private val input: EditText

    init {
        setContentView(R.layout.dialog_input)
        // A null title or content leaves that view empty.
        findViewById<TextView>(R.id.tv_title).text = config.title
        input = findViewById(R.id.et_input)
        input.setText(config.content)
        bindButton(R.id.tv_positive, config.positive)
        bindButton(R.id.tv_negative, config.negative)
        // Registered only when a cancel action was given; it then runs on any cancel, including
        // cancel() called from a button handler.
        config.onCancel?.let { l -> setOnCancelListener { l() } }
    }

    private fun bindButton(id: Int, button: Pair<String, (InputDialog) -> Unit>?) {
        val view = findViewById<TextView>(id)
        // A button with no label and handler is hidden.
        view.setVisible(button != null)
        if (button != null) {
            view.text = button.first
            // The handler receives the dialog so it can read text() and close it.
            view.setOnClickListener { button.second(this) }
        }
    }

    /** The text entered so far, trimmed. */
    fun text(): String = input.text.toString().trim()

    class Config(
        val title: String?,
        val content: String?,
        val onCancel: (() -> Unit)?,
        val positive: Pair<String, (InputDialog) -> Unit>?,
        val negative: Pair<String, (InputDialog) -> Unit>?
    ) {
        class Builder {
            private var title: String? = null
            private var content: String? = null
            private var onCancel: (() -> Unit)? = null
            private var positive: Pair<String, (InputDialog) -> Unit>? = null
            private var negative: Pair<String, (InputDialog) -> Unit>? = null

            fun setTitle(title: String) = apply { this.title = title }

            fun setContent(content: String) = apply { this.content = content }

            fun setOnCancelListener(listener: () -> Unit) = apply { onCancel = listener }

            fun setPositiveButton(text: String, listener: (InputDialog) -> Unit) = apply { positive = text to listener }

            fun setNegativeButton(text: String, listener: (InputDialog) -> Unit) = apply { negative = text to listener }

            /**
             * Only builds the dialog; the caller still has to show it.
             */
            fun build(activity: Activity) = InputDialog(activity, Config(title, content, onCancel, positive, negative))
        }
    }
}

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
        // Dialog.cancel also fires the cancel listener, so cancel() runs here too, right after
        // callBack1.
        it.cancel()
    }
    // Without a second label no negative button is set and it stays hidden; a label with a null
    // callback still cancels the dialog.
    if (button2 != null) {
        builder.setNegativeButton(button2) {
            button2Callback?.invoke()
            it.cancel()
        }
    }
    return builder.build(this)
}

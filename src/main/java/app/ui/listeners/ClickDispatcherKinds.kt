package app.ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.ui.animators.ActionHost
import app.ui.animators.ClearableInputHelper
import app.ui.animators.PasswordFieldHelper

/*
 * Kinds 1 to 3 of ClickDispatcher: the end-icon clicks of a library text field (clear text, run the
 * host's action, toggle password visibility). Their helper types are library internals that no public
 * API has and nothing in the app constructs these kinds, so this part stays out of the build
 * (compile-excludes.txt).
 */
class ClickDispatcherKinds(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> with(target as ClearableInputHelper) {
                editText?.let {
                    it.text?.clear()
                    refresh()
                }
            }
            2 -> (target as ActionHost).run { performAction() }
            3 -> with(target as PasswordFieldHelper) {
                if (textView != null) {
                    // The cursor position is saved before the swap so it can be put back after the
                    // transformation changes.
                    val selection = textView!!.selectionEnd
                    if (textView?.transformationMethod is PasswordTransformationMethod) {
                        textView!!.transformationMethod = null
                    } else {
                        textView!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no cursor, so nothing is restored then.
                    if (selection >= 0) {
                        textView!!.setSelection(selection)
                    }
                    refresh()
                }
            }
        }
    }
}

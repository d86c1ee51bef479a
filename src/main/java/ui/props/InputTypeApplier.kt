/*
 * Sets only the capitalization bits of an EditText's input type from a mode string.
 */
package ui.props

import android.text.InputType
import android.widget.EditText

object InputTypeApplier {
    fun applyInputMode(editText: EditText, inputMode: String?) {
        val flag = when (inputMode) {
            "words" -> InputType.TYPE_TEXT_FLAG_CAP_WORDS
            "sentences" -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            "characters" -> InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> InputType.TYPE_NULL
        }
        val capsMask = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // Clearing all three cap flags first keeps the other bits and avoids mixing modes; null or
        // unknown modes add TYPE_NULL, which is zero, so no cap flag remains.
        editText.inputType = (editText.inputType and capsMask.inv()) or flag
    }
}

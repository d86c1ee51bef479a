/*
 * The text input's styleable: maxLines, maxLength and inputType (the android: attributes).
 */
package ui

import com.pelvador.membermobile.R

object Styleables {
    val vrffTextInput: IntArray = R.styleable.vrffTextInput
    val vrffTextInput_maxLines = R.styleable.vrffTextInput_android_maxLines
    val vrffTextInput_maxLength = R.styleable.vrffTextInput_android_maxLength
    val vrffTextInput_inputType = R.styleable.vrffTextInput_android_inputType
}

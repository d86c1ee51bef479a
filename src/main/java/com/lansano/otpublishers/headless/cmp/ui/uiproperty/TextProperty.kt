package com.lansano.otpublishers.headless.cmp.ui.uiproperty

/** A text's colour, Typeface style (-1 none) and size/font name. */
class TextProperty(
    var color: String? = null,
    var fontStyle: Int = -1,
    var textUiProperty: UiText = UiText(),
) {
    class UiText(var textSize: String? = null, var fontName: String? = null)
}

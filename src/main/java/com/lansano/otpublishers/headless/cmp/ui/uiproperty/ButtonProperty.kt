package com.lansano.otpublishers.headless.cmp.ui.uiproperty

/** A TV panel button: its text, colours unfocused and focused, and its spoken label. */
class ButtonProperty(
    var buttonText: String? = null,
    var backgroundColor: String? = null,
    var textColor: String? = null,
    var focusBackgroundColor: String? = null,
    var focusTextColor: String? = null,
    var contentDescription: String? = null,
)

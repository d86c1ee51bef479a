/*
 * The UI properties of the consent sheets, parsed from the stored preference-centre data: the
 * SDK-list filter's colours, title and apply button, and the UC preference centre's texts and
 * purposes.
 */
package com.lansano.otpublishers.headless.cmp.ui.uiproperty

import org.json.JSONObject

class UIProperties {
    var backgroundColor: String? = null
    var buttonColor: String? = null
    var textProperty: Element? = Element()
    var titleProperty = Element()
    var applyButtonProperty = Element()
    var filterTitle: String? = null
    var dividerColor: String? = null

    var titleText: String? = null
    var mainTextProperty: TextBlock? = null
    var mainInfoTextProperty: TextBlock? = null
    var purposes: List<JSONObject>? = null

    class Element {
        var text: String? = null
        var textColor: String? = null
        var buttonColor: String? = null
        var accessibilityText: String? = null
        var accessibilityType: String? = null
        var font = Font()
    }

    class Font {
        var fontName: String? = null
        var fontFamily: String? = null
        var fontSize: String? = null
        /** A Typeface style, or -1 when none is set. */
        var textStyle = -1
    }

    /** visibility is "true" to show the text; style is a Typeface style. */
    class TextBlock(val visibility: String?, val style: Int?)
}

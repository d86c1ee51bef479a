/*
 * The UI property of a vendor or illustrations detail sheet: background, back button, the
 * description colour and the text's colour and font.
 */
package com.lansano.otpublishers.headless.cmp.ui.uiproperty

class UIProperty {
    var backgroundColor: String? = null
    var detailsSummaryDescriptionTextProperty = Description()
    var backButtonProperty: BackButton? = null
    var textProperty: Text? = null

    class Description(var description: String? = null)

    class BackButton(var color: String?, var contentDescription: String?)

    class Text(var textColor: String?, var fontProperty: UIPropertyFont?)
}

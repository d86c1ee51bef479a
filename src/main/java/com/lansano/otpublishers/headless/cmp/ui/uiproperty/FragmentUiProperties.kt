package com.lansano.otpublishers.headless.cmp.ui.uiproperty

/**
 * Text properties of a preference-centre sheet's summary title and purpose items, and the colours,
 * buttons and spoken texts of the TV panels.
 */
class FragmentUiProperties(
    var summaryTitleTextProperty: TextProperty = TextProperty(),
    var purposeItemTextProperty: TextProperty = TextProperty(),
) {
    var backgroundColor: String? = null
    var titleTextProperty: UIProperty.Text? = null
    var filterItemTextProperty: TextProperty? = null
    var buttonProperty: ButtonProperty? = null
    var backButtonProperty: ButtonProperty? = null
    var clearButtonText: String? = null
    var filtersClearedText: String? = null
    var filterScreenDescription: String? = null
    var qrCodeAnnouncement: String? = null
    /** "<X>" stands for the QR panel's title. */
    var qrCodeContentDescription: String? = null
}

package com.lansano.otpublishers.headless.cmp.ui.uiproperty

/** Text properties of a preference-centre sheet's summary title and purpose items. */
class FragmentUiProperties(
    var summaryTitleTextProperty: TextProperty = TextProperty(),
    var purposeItemTextProperty: TextProperty = TextProperty(),
)

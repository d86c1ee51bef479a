package com.lansano.otpublishers.headless.cmp.ui.uiproperty

/** The texts of the TV category filter: title, purposes header and apply button. */
class FilterData(
    var title: String? = null,
    var purposeHeaderText: String? = null,
    var buttonProperty: ButtonProperty? = null,
)

package com.lansano.otpublishers.headless.cmp.ui.uiproperty

/** The texts and background of the TV vendor-list filter. */
class VendorListUiProperties(
    var dialogTitle: String? = null,
    var backgroundColor: String? = null,
    var filterTitleText: String? = null,
    var vendorTypeText: String? = null,
    var googleVendorsText: String? = null,
    var iabVendorsText: String? = null,
    var purposesText: String? = null,
    var applyButtonProperty: ButtonProperty? = null,
)

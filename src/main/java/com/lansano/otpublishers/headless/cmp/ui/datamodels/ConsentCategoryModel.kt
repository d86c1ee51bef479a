package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty

/** One consent category (group) as a detail sheet shows it. */
class ConsentCategoryModel(
    var id: String?,
    var title: String?,
    var showIllustrations: Boolean? = null,
    var fragmentUiProperties: FragmentUiProperties? = null,
    var uiProperty: UIProperty? = null,
)

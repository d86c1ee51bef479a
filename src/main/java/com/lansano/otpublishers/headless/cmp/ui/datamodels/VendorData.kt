package com.lansano.otpublishers.headless.cmp.ui.datamodels

/** One vendor of a vendor list with its consent and the consent group it belongs to. */
data class VendorData(val id: String, val name: String, val consent: Boolean, val groupId: String? = null)

/** A vendor list as a screen shows it: its title and vendors. */
class VendorListData(val title: String?, val vendors: List<VendorData>)

/** A banner's texts and UI property; consentConfig is the stored consent data (OT_CMP_PC_DATA). */
class BannerData(val uiProperty: BannerUiProperty, val consentConfig: org.json.JSONObject) {
    class BannerUiProperty(
        val layoutStyle: String?, val title: String?, val description: String?,
        val backgroundColor: String?, val buttonColor: String?, val buttonTextColor: String?,
    )
}

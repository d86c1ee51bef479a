package com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils

import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperties
import org.json.JSONArray
import org.json.JSONObject

/** The preference-centre data a screen loaded and the UI properties parsed from it. */
class MobileDataHolder {
    var pcData = JSONObject()
    var uiProperties = UIProperties()

    companion object {
        /** The consent groups of OT_CMP_PC_GROUPS that have a group id, in stored order. */
        @JvmStatic
        fun parseGroups(groups: JSONArray): List<JSONObject> =
            (0 until groups.length()).mapNotNull { groups.optJSONObject(it) }.filter { it.optString("groupId").isNotEmpty() }
    }
}

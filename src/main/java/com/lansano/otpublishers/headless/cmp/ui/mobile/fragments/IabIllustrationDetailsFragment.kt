/*
 * Shows a bottom sheet that lists the IAB illustrations of one consent group, with a back button
 * and styling taken from stored vendor UI data. A factory sets the configuration and group JSON on
 * a new instance and writes the category model into a shared companion field. onCreateView then
 * picks a preference store from the multi-profile flags and reads the saved vendor data. It builds
 * the UI property on the category model, inflates and styles the layout, and hands the group's
 * illustrations to an IllustrationDetailsAdapter. The SDK instance must be set before onCreate,
 * otherwise the fragment dismisses itself.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.StyleRes
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.CmpHelper
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.IllustrationDetailsAdapter
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.IllustrationsUiProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.TextProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles its own back-button clicks through the View.OnClickListener it implements.
 */
class IabIllustrationDetailsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var iabIllustrationTitle: TextView
    private lateinit var iabIllustrationGroupName: TextView
    private lateinit var illustrationDetailBack: ImageView
    private lateinit var vdLinearLyt: LinearLayout
    private lateinit var vendorDetailHeader: RelativeLayout
    private lateinit var vendorDetailContent: RelativeLayout
    private lateinit var illustrationDetails: RecyclerView
    /**
     * Assigned in the dialog's show listener and read again by onConfigurationChanged.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Taken from the vendor UI property's summary description and passed to the adapter, with
     * "#000000" used when no description was set.
     */
    private var descriptionText: String? = null
    /**
     * Captured in onCreateView; the adapter is only built while this is non-null.
     */
    private var context: Context? = null
    /**
     * Set by the factory; its "groupName" and "iabIllustrations" fields drive the header and the
     * list, and when it is null nothing is listed.
     */
    private var groupJSON: JSONObject? = null
    private var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    private var otConfiguration: OTConfiguration? = null
    /**
     * Assigned only when saved vendor data exists and the category model carries
     * fragmentUiProperties; null otherwise.
     */
    private var pcUIProperty: FragmentUiProperties? = null
    /**
     * Stays null when no vendor data is stored, in which case applyStyles does nothing and no
     * adapter is attached.
     */
    private var vendorDetailUIProperty: UIProperty? = null
    /**
     * Created in onCreateView; whether it is non-null gates bottom-sheet setup and the text UI
     * properties in applyTextStyle.
     */
    private var uiHelper: AccessibilityHelper? = null

    companion object {
        /**
         * Shared by every instance: each newInstance call overwrites it, so all open instances
         * read the model of the most recently created fragment.
         */
        internal var pcData: ConsentCategoryModel? = null
    }

    /**
     * The single background color is applied to the header, the content and the inner linear
     * layout so that the whole sheet matches.
     */
    private fun applyStyles() {
        try {
            vendorDetailUIProperty?.let { uiProperty ->
                uiProperty.detailsSummaryDescriptionTextProperty.description?.let {
                    descriptionText = it
                }
                uiProperty.backgroundColor?.let {
                    val bgColor = Color.parseColor(it)
                    vendorDetailContent.setBackgroundColor(bgColor)
                    vendorDetailHeader.setBackgroundColor(bgColor)
                    vdLinearLyt.setBackgroundColor(bgColor)
                }
                // Tints the back arrow only when a color is given; the content description is set
                // either way.
                uiProperty.backButtonProperty?.let { btnPro ->
                    btnPro.color?.let { illustrationDetailBack.setColorFilter(Color.parseColor(it)) }
                    illustrationDetailBack.contentDescription = btnPro.contentDescription
                }
                // The title uses the summary-title text property and the group name uses the
                // purpose-item property.
                pcUIProperty?.let {
                    applyTextStyle(iabIllustrationTitle, it.summaryTitleTextProperty)
                    applyTextStyle(iabIllustrationGroupName, it.purposeItemTextProperty)
                }
            }
        } catch (e: JSONException) {
            OTLogger.log("OneTrust", "Error while applying styles to Illustration details, err : ${e.message}")
        } catch (e: IllegalArgumentException) {
            OTLogger.log("OneTrust", "Error while applying styles to Illustration details, err : ${e.message}")
        }
    }

    /**
     * The whole chain hangs off the color step. setTextColor yields Unit, but an empty or absent
     * color yields null, which skips font, size and UI properties as well. Example: color ""
     * applies nothing; color "#333333" with textSize "14" applies the color, the font style and
     * size 14.
     */
    private fun applyTextStyle(textView: TextView?, textProperty: TextProperty){
        textView?.let { tv ->
            textProperty.color?.run {
                if (isNotEmpty()){
                    tv.setTextColor(Color.parseColor(this))
                } else null

            }?.let {
                AccessibilityHelper.applyFontStyle(tv, textProperty.fontStyle)
                textProperty.textUiProperty.textSize?.run {
                    if (isNotEmpty()){
                        this
                    } else null

                }?.let {
                    // The size is stored as a string; "14" becomes 14f, which the textSize setter
                    // treats as sp.
                    tv.textSize = it.toFloat()
                }
                // Runs only after onCreateView has created uiHelper.
                uiHelper?.let {
                    AccessibilityHelper.applyTextUiProperty(tv, textProperty.textUiProperty, otConfiguration)
                }
            }
        }
    }

    /**
     * Must be called before onCreate, which dismisses the fragment when no SDK is set.
     */
    fun setOTPublishersHeadlessSDK(otPublishersHeadlessSDK: OTPublishersHeadlessSDK) {
        this.otPublishersHeadlessSDK = otPublishersHeadlessSDK
    }


    /**
     * Only the back arrow registers this listener, and it closes the sheet.
     */
    override fun onClick(view: View) {
        if (view.id == IdRes.illustration_detail_back) {
            dismiss()
        }
    }

    /**
     * Repeats the bottom-sheet setup after rotation or resizing; the uiHelper check limits this to
     * after the view was created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (uiHelper != null) {
            AccessibilityHelper.setupBottomSheet(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and the fields the factory wrote directly rather than into
        // arguments, across configuration changes.
        retainInstance = true
        if (otPublishersHeadlessSDK == null) {
            dismiss()
        }
        // Uses the same tag that the factory puts into the arguments bundle.
        MobileDataUtils.sendScreenEvent(this, activity, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    }

    /**
     * Runs each time the dialog is shown; the cast relies on BottomSheetDialogFragment producing a
     * BottomSheetDialog.
     */
    private fun onBottomSheetShow(dialogInterface: DialogInterface) {
        bottomSheetDialog = dialogInterface as BottomSheetDialog
        if (uiHelper != null) {
            AccessibilityHelper.setupBottomSheet(activity, bottomSheetDialog)
        }
        // Outside taps and back do not close the sheet by themselves; the key listener below
        // decides when to dismiss.
        bottomSheetDialog.setCancelable(false)
        pcData?.title?.let {
            bottomSheetDialog.setTitle(it)
        }
        bottomSheetDialog.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            onBottomSheetKey(
                dialog,
                keyCode,
                event
            )
        }
    }

    /**
     * Always returns false, so the key event keeps propagating even after dismiss.
     */
    private fun onBottomSheetKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (MobileDataUtils.isBackKeyEvent(keyCode, event)){
            dismiss()
        }
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener is attached here because the dialog exists only once it has been
            // created, before it is shown.
            this.setOnShowListener { onBottomSheetShow(it) }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context = getContext()
        var illustrationView: View? = null

        val otSDKThemeID = AccessibilityHelper.getThemeType(requireContext(), otConfiguration)
        // Holds the active profile id and, when multi-profile is off, the vendor data itself.
        val cmpPreferences =
            requireContext().getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
        // Default user preferences, read anew on every call
        fun defaultUserPreferences() = if (CmpConfig.isCmpSdk) {
            // The store name depends on CmpConfig.isCmpSdk; each call builds a fresh
            // provider.
            SharedPreferencesProvider(
                requireContext(),
                ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
            ).getPreferences()
        } else {
            SharedPreferencesProvider(
                requireContext(),
                "OTT_DEFAULT_USER", Context.MODE_PRIVATE
            ).getPreferences()
        }
        var isMultiProfileOn = false
        var multiProfileSharedPreference: SharedPreferences? = null
        var activeProfilePreferences: ProfileSharedPreferences? = null
        // Three outcomes. With the flag on and multi-profile enabled, an ActiveProfilePreferences
        // for the active profile is used. With the flag off and multi-profile enabled in the
        // default store, a MultiProfilePreferences is used. Otherwise cmpPreferences is used.
        // Example: flag false with OT_ENABLE_MULTI_PROFILE true gives MultiProfilePreferences.
        if (CmpConfig.isCmpSdk &&
            PreferenceHelper.getBoolean(false, defaultUserPreferences(), "OT_ENABLE_MULTI_PROFILE")
        ) {
            isMultiProfileOn = true
            // Falls back to an empty id when no active profile was saved.
            val activeProfile = cmpPreferences?.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $activeProfile")

            activeProfilePreferences = ProfileSharedPreferences(
                requireContext(),
                cmpPreferences,
                activeProfile
            )
        } else {
            multiProfileSharedPreference = defaultUserPreferences()
            // When the flag is on but multi-profile is off, this reads the same default store
            // again, finds false, and the plain cmp store is chosen below.
            if (PreferenceHelper.getBoolean(false, multiProfileSharedPreference, "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                isMultiProfileOn = true
                val activeProfile = cmpPreferences?.getString(
                    "OT_ACTIVE_PROFILE_ID",
                    ""
                )
                multiProfileSharedPreference =
                    ProfileSharedPreferences(
                        requireContext(),
                        cmpPreferences, activeProfile
                    )
            }
        }

        val sharedPref = if (CmpConfig.isCmpSdk && isMultiProfileOn) {
            activeProfilePreferences
        } else if (isMultiProfileOn) {
            multiProfileSharedPreference
        } else {
            cmpPreferences
        }

        // Becomes an empty string when the key is missing or the store is null, and then every
        // UI-property step is skipped.
        var vendorDetailData = sharedPref?.getString("OT_CMP_VENDOR_DATA", "") ?: ""
        if (vendorDetailData.isNotEmpty()) {

            // convert UI property
            val json = JSONObject(vendorDetailData)
            val uiPropertyHelper = UIPropertyHelper(requireContext())
            val illustrationsData = pcData
            val defaultUIProperty = uiPropertyHelper.getUIProperty()
            val cmpHelper = CmpHelper(
                otSDKThemeID,
                context
            )

            // Skipped without pcData from the factory. The shared model's uiProperty is first set from
            // the vendor data, then merged with the defaults and the fragment UI properties, and
            // the result is also kept in vendorDetailUIProperty.
            illustrationsData?.run {
                uiProperty = cmpHelper.getVendorUIData(json, true, this)
                uiProperty = IllustrationsUiProperty.getIllustrationsUIProperty(
                    defaultUIProperty,
                    uiProperty,
                    uiPropertyHelper.getFragmentUiProperties()
                )
                vendorDetailUIProperty = uiProperty
            }
            pcData?.run {
                this.fragmentUiProperties?.let {
                    pcUIProperty = it
                }
            }
        }

        val iplPCContext = requireContext()
        illustrationView =
            if (CommonUtils.shouldUseCustomTheme(iplPCContext)) {
                val contextThemeWrapper: Context = ContextThemeWrapper(iplPCContext, StyleRes.sdk_theme)
                val inflaterCloned = inflater.cloneInContext(contextThemeWrapper)
                inflaterCloned.inflate(LayoutRes.iab_illustration_details, container, false)
            } else {
                inflater.inflate(LayoutRes.iab_illustration_details, container, false)
            }
        iabIllustrationTitle=illustrationView.findViewById(IdRes.iab_illustration_title)
        iabIllustrationGroupName=illustrationView.findViewById(IdRes.iab_illustration_group_name)
        vendorDetailHeader=illustrationView.findViewById(IdRes.vendor_detail_header)
        vendorDetailContent=illustrationView.findViewById(IdRes.vendor_detail_content)
        illustrationDetailBack=illustrationView.findViewById(IdRes.illustration_detail_back)
        vdLinearLyt=illustrationView.findViewById(IdRes.vd_linear_lyt)
        illustrationDetails=illustrationView.findViewById(IdRes.illustration_details)

        // Passes the "IabIllustrations" key and the model id along with the freshly inflated view.
        pcData?.let {
            MobileDataUtils.applyStyle(
                "IabIllustrations",
                it.id,
                illustrationView
            )
        }
        // Must exist before applyStyles so that applyTextStyle also applies the text UI
        // properties.
        uiHelper = AccessibilityHelper()
        applyStyles()

        groupJSON?.let { jsonObject ->
            val groupName = jsonObject.optString("groupName")
            iabIllustrationGroupName.text=groupName
            ViewCompat.setAccessibilityHeading(iabIllustrationGroupName, true)
            // Null when the key is absent; getJSONArray throws if the key holds something other
            // than an array.
            val illustrationsList: JSONArray? = if (jsonObject.has("iabIllustrations")) {
                jsonObject.getJSONArray("iabIllustrations")
            } else null
            var illusData = pcData
            illusData?.title?.let {
                iabIllustrationTitle.text=it
                ViewCompat.setAccessibilityHeading(iabIllustrationTitle, true)
            }
            // An adapter is attached unless the list is null or empty and showIllustrations is not
            // true. Example: an empty list with showIllustrations true still attaches an adapter
            // over an empty JSONArray.
            if (!(JsonUtils.isNullOrEmpty(illustrationsList) && (illusData?.showIllustrations != true))) {
                (illustrationsList ?: JSONArray()).let { illustrations ->
                    context?.let { context ->
                        vendorDetailUIProperty?.let { uiProperty ->
                            pcData?.let { nonNullPCData ->
                                illustrationDetails.layoutManager = LinearLayoutManager(context)
                                illustrationDetails.adapter = IllustrationDetailsAdapter(
                                    context,
                                    illustrations,
                                    descriptionText ?: "#000000",
                                    vendorDetailUIProperty,
                                    otConfiguration,
                                    uiProperty,
                                    nonNullPCData
                                )
                            }
                        }
                    }
                }
            }
        }
        // Registered last, so a click can only arrive once the views are bound.
        illustrationDetailBack.setOnClickListener(this)
        return illustrationView
    }

    /**
     * Builds instances by writing fields directly rather than using constructor arguments.
     */
    internal abstract class IabIllustrationDetailsFragmentFactory {

        companion object{
            fun newInstance(
                oTConfiguration: OTConfiguration?,
                groupJSON : JSONObject,
                pcData: ConsentCategoryModel
            ): IabIllustrationDetailsFragment {
                val iabIllustrationDetailsFragment = IabIllustrationDetailsFragment()
                val bundle = Bundle()
                // Stores the tag under the key "string"; it matches the tag that onCreate passes
                // to setupFragment.
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                iabIllustrationDetailsFragment.arguments = bundle
                // These fields are not in the arguments bundle, so the system cannot restore them
                // from it; retainInstance is what keeps them across configuration changes.
                iabIllustrationDetailsFragment.otConfiguration = oTConfiguration
                iabIllustrationDetailsFragment.groupJSON = groupJSON
                // Overwrites the companion field shared by every instance of the fragment.
                IabIllustrationDetailsFragment.pcData = pcData
                return iabIllustrationDetailsFragment
            }
        }
    }

}

/*
 * Shows a bottom sheet that cannot be cancelled, where the user picks consent groups to filter an
 * SDK list by. onCreateView reads stored preference-center JSON from the default-user or
 * active-profile SharedPreferences and fills missing colors and texts with fallbacks. It then
 * inflates the layout, builds SdkListFilterAdapter from the stored groups and styles the title,
 * close button and apply button. Apply passes the adapter's filterItems to filterListener, while
 * close and back reset selectedFilterItems to allFilterItems and then call dismiss(). The host sets sdk,
 * otConfig, filterListener and both lists before the view is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fullstory.FS
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvador.membermobile.R
import com.lansano.otpublishers.headless.Internal.CommonPreferences
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.PreferenceUtils
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.CmpPreferences
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.SdkListFilterAdapter
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataHolder
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertiesParser
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyFont

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class SdkListFilterFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and passed to setupBottomSheet on show and on configuration changes, so
     * it stays null until the view is created.
     */
    var fragmentContext: Context? = null
    lateinit var filterRecyclerView: RecyclerView
    lateinit var closeButton: ImageButton
    lateinit var footerLayout: RelativeLayout
    lateinit var applyButton: Button
    lateinit var backgroundLayout: RelativeLayout
    lateinit var dividerView: View
    lateinit var titleText: TextView
    lateinit var filterAdapter: SdkListFilterAdapter
    var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Must be assigned before the apply button is pressed, since onClick reads it and a lateinit
     * left unset throws there.
     */
    lateinit var filterListener: OnFilterApplyListener

    // Filters list to show initially
    var selectedFilterItems: MutableList<Any> = mutableListOf()

    // Filter body/original list
    var allFilterItems: MutableList<Any> = mutableListOf()
    /**
     * Copied from the holder once onCreateView has loaded the data, and used there to style the
     * views.
     */
    var uiProperties: UIProperties? = null
    var otConfig: OTConfiguration? = null
    /**
     * Captured in the show listener, so it stays null until the sheet is first shown, and
     * onConfigurationChanged passes it on as it stands.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Created in onCreateView. Both the show listener and onConfigurationChanged read it, so the
     * view has to exist before either runs.
     */
    lateinit var utils: MobileDataUtils

    /**
     * Callback for the apply button. isEmpty is true exactly when the adapter's filterItems list
     * is empty, so a user who deselected everything gets an empty list and true.
     */
    interface OnFilterApplyListener {
        fun onFilterApplied(filters: List<Any>, isEmpty: Boolean)
    }

    /**
     * The sheet is set up only once it is shown, because setupBottomSheet needs the
     * BottomSheetDialog instance that the show listener receives.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { d ->
                bottomSheetDialog = d as BottomSheetDialog
                AccessibilityHelper.setupBottomSheet(fragmentContext, bottomSheetDialog)
                bottomSheetDialog?.apply {
                    // With both cancel and outside-touch dismissal turned off, leaving the sheet
                    // goes through the key listener below and the two buttons.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setOnKeyListener { _, keyCode, event ->
                        if (MobileDataUtils.isBackKeyEvent(keyCode, event)) {
                            // Back drops the pending choices by pointing the selection at the full
                            // list, the same as the close button, before dismiss() runs.
                            selectedFilterItems = allFilterItems
                            this@SdkListFilterFragment.dismiss()
                        }
                        // Returning false leaves every key event, back included, unconsumed.
                        false
                    }
                }
            }
        }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button -> {
                selectedFilterItems = allFilterItems
                dismiss()
            }

            R.id.apply_button -> {
                val emptyFilter = filterAdapter.filterItems.isEmpty()
                // The listener receives the adapter's current filterItems, not
                // selectedFilterItems, and dismiss() runs afterwards. An empty selection is reported
                // with emptyFilter set to true.
                filterListener.onFilterApplied(
                    filters = filterAdapter.filterItems,
                    emptyFilter
                )
                dismiss()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The sheet is set up again for the new configuration with the stored context and dialog,
        // so utils must already exist from onCreateView.
        AccessibilityHelper.setupBottomSheet(fragmentContext, bottomSheetDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeping the instance across activity recreation preserves the host-assigned fields such
        // as sdk, otConfig and the filter lists.
        retainInstance = true

        // When no SDK instance has been assigned, dismiss() is called before the initFragment call
        // below.
        if (sdk == null) {
            dismiss()
        }

        MobileDataUtils.sendScreenEvent(
            this,
            activity,
            "OT_SDK_FILTER"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        // The context is stored here and utils is created here, so both exist before the dialog
        // can be shown.
        fragmentContext = context
        utils = MobileDataUtils()

        // themeType feeds UIPropertiesParser and chooses among the fallback colors further down.
        val themeType: Int = AccessibilityHelper.getThemeType(context, otConfig)

        // The holder carries pcData and uiProperties into the adapter. When no stored data is
        // found, neither is overwritten here.
        val holder = MobileDataHolder()
        try {
            // The default-user banner store is always opened, and it is the store read when
            // multi-profile is off.
            val bannerPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
            val responsePreferences: SharedPreferences
            val isMultiProfile: Boolean

            // The CMP setting picks the base store name.
            if (CmpConfig.isCmpSdk) {
                val baseSharedPreferences = SharedPreferencesProvider(
                    context,
                    ".OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                ).getPreferences()
                // The multi-profile flag is stored as a string and parsed with a default of
                // "false", so a missing key means a single profile.
                isMultiProfile = PreferenceUtils.parseBoolean(
                    baseSharedPreferences.getString(
                        "OT_ENABLE_MULTI_PROFILE", false.toString()
                    )
                )

                if (isMultiProfile) {
                    val activeProfileId = bannerPreferences.getString(
                        "OT_ACTIVE_PROFILE_ID", ""
                    )
                    OTLogger.log("OTCMP", 3, "activeprofileId = $activeProfileId")
                    responsePreferences =
                        ProfileSharedPreferences(
                            context,
                            bannerPreferences,
                            activeProfileId
                        )
                } else {
                    responsePreferences = baseSharedPreferences
                }
            } else {
                val baseSharedPreferences = SharedPreferencesProvider(
                    context,
                    "OTT_DEFAULT_USER",
                    Context.MODE_PRIVATE
                ).getPreferences()
                isMultiProfile = PreferenceUtils.parseBoolean(
                    baseSharedPreferences.getString(
                        "OT_ENABLE_MULTI_PROFILE", false.toString()
                    )
                )

                if (isMultiProfile) {
                    val activeProfileId: String? =
                        bannerPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    responsePreferences = ProfileSharedPreferences(
                        context,
                        bannerPreferences,
                        activeProfileId
                    )
                } else {
                    responsePreferences = baseSharedPreferences
                }
            }

            // The first two conditions yield the same store, so this reduces to the profile-scoped
            // store when multi-profile is on and the banner store otherwise.
            val responseSharedPreferences: SharedPreferences =
                if (CmpConfig.isCmpSdk && isMultiProfile) {
                    responsePreferences
                } else if (isMultiProfile) {
                    responsePreferences
                } else {
                    bannerPreferences
                }

            val pcDataString = responseSharedPreferences.getString(
                "OT_CMP_PC_DATA", ""
            )

            // For a missing or empty value nothing below runs and the holder stays untouched. A
            // malformed string throws JSONException, which the catch at the end of this try
            // handles.
            if (!CommonUtils.isNullOrEmpty(pcDataString)) {
                holder.pcData = JSONObject(pcDataString!!)

                val uiProperties =
                    UIPropertiesParser(context).parse(themeType, holder.pcData)
                holder.uiProperties = uiProperties

                // Each color resolves in three steps: the parsed UI property, then the matching
                // pcData key, then a theme default. For example, an empty property and no
                // PcBackgroundColor key (optString returns "") with themeType 11 give #2F2F2F.
                var backgroundColor = uiProperties.backgroundColor
                val backgroundColorPcData = holder.pcData.optString("PcBackgroundColor")

                // Theme type 11 is the dark theme
                backgroundColor =
                    backgroundColor
                        .takeUnless { CommonUtils.isNullOrEmpty(it) }
                        ?: backgroundColorPcData
                            .takeUnless { CommonUtils.isNullOrEmpty(it) }
                            ?: if (themeType == 11) {
                                "#2F2F2F"
                            } else {
                                "#FFFFFF"
                            }

                // The fallback chain always ends in a non-null literal, so this assertion cannot
                // fail.
                uiProperties.backgroundColor = backgroundColor!!

                var buttonColor = holder.uiProperties.buttonColor
                val buttonColorPcData = holder.pcData.optString("PcButtonColor")

                buttonColor = buttonColor
                    .takeUnless { CommonUtils.isNullOrEmpty(it) }
                    ?: buttonColorPcData
                        .takeUnless { CommonUtils.isNullOrEmpty(it) }
                        ?: if (themeType == 11) {
                            "#80BE5A"
                        } else {
                            "#6CC04A"
                        }

                holder.uiProperties.buttonColor = buttonColor

                // textProperty must be non-null here. A null value raises NullPointerException,
                // which the JSONException handler does not catch.
                var textColor = holder.uiProperties.textProperty!!.textColor
                val textColorPcData = holder.pcData.optString("PcTextColor")

                textColor = textColor
                    .takeUnless { CommonUtils.isNullOrEmpty(it) }
                    ?: textColorPcData
                        .takeUnless { CommonUtils.isNullOrEmpty(it) }
                        ?: if (themeType == 11) {
                            "#FFFFFF"
                        } else {
                            "#696969"
                        }

                holder.uiProperties.textProperty!!.textColor = textColor

                // Unlike the colors above, these fields fall back to pcData only, with no theme
                // default, so a missing key leaves an empty string.
                val applyButtonProperty =
                    holder.uiProperties.applyButtonProperty!!

                if (CommonUtils.isNullOrEmpty(applyButtonProperty.text)) {
                    applyButtonProperty.text =
                        holder.pcData.optString("PCenterApplyFiltersText")
                }

                if (CommonUtils.isNullOrEmpty(applyButtonProperty.textColor)) {
                    applyButtonProperty.textColor =
                        holder.pcData.optString("PcButtonTextColor")
                }

                if (CommonUtils.isNullOrEmpty(applyButtonProperty.buttonColor)) {
                    applyButtonProperty.buttonColor =
                        holder.pcData.optString("PcButtonColor")
                }

                // The title falls back to the cancel-filters text, and that text later also
                // becomes the close button's content description.
                val titleProperty = holder.uiProperties.titleProperty
                if (CommonUtils.isNullOrEmpty(titleProperty.text)) {
                    titleProperty.text =
                        holder.pcData.optString("PCenterCancelFiltersText")
                }

                if (CommonUtils.isNullOrEmpty(titleProperty.textColor)) {
                    titleProperty.textColor =
                        holder.pcData.optString("PcTextColor")
                }

                val filterTitleProperty = holder.uiProperties.textProperty!!
                if (CommonUtils.isNullOrEmpty(filterTitleProperty.textColor)) {
                    filterTitleProperty.textColor =
                        holder.pcData.optString("PcTextColor")
                }
            }
        } catch (e: JSONException) {
            // Only JSON parsing errors are logged and swallowed here, and the view is still built
            // from whatever the holder holds.
            OTLogger.log(
                "OTSDKListFilter",
                6,
                "failed to initialize SDK list filter data, e: $e"
            )
        }

        // When nothing was parsed, this is the holder's initial uiProperties.
        uiProperties = holder.uiProperties

        val layoutId = R.layout.fragment_sdk_list_filter
        // In dark mode the inflater is cloned with a FilterDarkTheme wrapper, so the layout's
        // theme attributes resolve from that style. Otherwise the host theme applies.
        val view = if (CommonUtils.isDarkMode(context)) {
            val newContext = ContextThemeWrapper(
                context,
                R.style.FilterDarkTheme
            )

            inflater.cloneInContext(newContext)
                .inflate(layoutId, container, false)
        } else {
            inflater.inflate(layoutId, container, false)
        }

        MobileDataUtils.applyStyle(
            "OTSDKListFragment", context, view
        )

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change, and the items stack vertically.
        filterRecyclerView = view.findViewById<RecyclerView>(R.id.filter_list).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
        }
        closeButton = view.findViewById(R.id.close_button)
        footerLayout = view.findViewById(R.id.footer_layout)
        applyButton = view.findViewById(R.id.apply_button)
        backgroundLayout = view.findViewById(R.id.background_layout)
        dividerView = view.findViewById(R.id.divider)
        titleText = view.findViewById(R.id.title_text)

        // Both buttons share this fragment as their listener and are told apart by view id in
        // onClick.
        applyButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)

        val sdkMap = JSONObject()
        val purposesMapJson = JSONObject()
        lazy(CmpPreferences.Initializer(context))

        val bannerPreferences: SharedPreferences =
            context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
        val responsePreferences: SharedPreferences
        val isMultiProfile: Boolean

        if (CmpConfig.isCmpSdk) {
            // The store lookup is repeated for the groups data with the same profile selection,
            // this time reading the flag through PreferenceHelper.getBoolean with a default of
            // false.
            isMultiProfile = PreferenceHelper.getBoolean(
                false,
                SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences(),
                "OT_ENABLE_MULTI_PROFILE"
            )
            if (isMultiProfile) {
                val activeProfileId = bannerPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.log("OTCMP", 3, "activeprofileId = $activeProfileId")
                responsePreferences =
                    ProfileSharedPreferences(context, bannerPreferences, activeProfileId)
            } else {
                responsePreferences =
                    bannerPreferences
            }
        } else {
            isMultiProfile =
                PreferenceHelper.getBoolean(
                    false,
                    SharedPreferencesProvider(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                        .getPreferences(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            if (isMultiProfile) {
                val activeProfileId = bannerPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                responsePreferences = ProfileSharedPreferences(context, bannerPreferences, activeProfileId)
            } else {
                responsePreferences =
                    bannerPreferences
            }
        }
        // As before, the first two branches match: the profile store when multi-profile is on,
        // otherwise the banner store.
        val tempSharedPreferences = if (CmpConfig.isCmpSdk && isMultiProfile) {
            responsePreferences
        } else if (isMultiProfile) {
            responsePreferences
        } else {
            bannerPreferences
        }

        val sdkReconsentConsentMap = CommonPreferences.getString(
            tempSharedPreferences,
            "OT_CMP_CONSENT_STATUS_MAP",
            null,
            tempSharedPreferences
        )
        val sdkReconsentLegIntMap =
            tempSharedPreferences.getString("OT_CMP_LI_STATUS_MAP", null)

        // Parsed only to validate the stored maps
        if (!sdkReconsentConsentMap.isNullOrEmpty()) {
            JSONObject(sdkReconsentConsentMap)
        }
        if (!sdkReconsentLegIntMap.isNullOrEmpty()) {
            JSONObject(sdkReconsentLegIntMap)
        }

        val groupsJSON = JSONArray()
        val otPcGroups =
            tempSharedPreferences.getString("OT_CMP_PC_GROUPS", "")

        // A missing or empty OT_CMP_PC_GROUPS value hands parseGroups an empty array, so JSONArray
        // never parses an empty string.
        val groupsJsonArray = if (!otPcGroups.isNullOrEmpty()) {
            JSONArray(otPcGroups)
        } else {
            groupsJSON
        }

        val groupList = MobileDataHolder.parseGroups(groupsJsonArray)
        val listener = this

        // The adapter starts from selectedFilterItems as its initial selection, and onClick later
        // reads the adapter's filterItems as the result.
        filterAdapter =
            SdkListFilterAdapter(
                groupList,
                selectedFilterItems,
                otConfig,
                holder,
                listener
            )

        filterRecyclerView.adapter = filterAdapter

        // Styling runs only when uiProperties is non-null. Otherwise the layout keeps its XML
        // appearance.
        uiProperties?.let {
            var bgColor = it.backgroundColor
            // This covers holder properties that never went through the fallback chain above, for
            // example when no pcData was stored.
            if (bgColor.isNullOrEmpty()) {
                bgColor = "#FFFFFF"
            }

            // The same color is applied to the sheet background and to the footer.
            backgroundLayout.setBackgroundColor(Color.parseColor(bgColor))
            footerLayout.setBackgroundColor(Color.parseColor(bgColor))

            val titleProperty = it.titleProperty
            ViewCompat.setAccessibilityHeading(titleText, true)

            val titleTextColor = titleProperty.textColor
            // Only when a title color is set is the close icon tinted with it and given a
            // transparent background.
            if (!CommonUtils.isNullOrEmpty(titleTextColor)) {
                closeButton.drawable.setTint(Color.parseColor(titleTextColor))
                closeButton.setBackgroundColor(Color.TRANSPARENT)
            }
            // This text is replaced by filterTitle further down, so the visible title comes from
            // filterTitle while titleProperty.text still feeds the close button's description.
            titleText.text = titleProperty.text

            // The typeface is chosen in this order: a named font from otConfig's typeface map when
            // fontName is set and a config exists, else fontFamily with the parsed style, else a
            // style derived from the current typeface. A null map lookup falls through to the
            // later steps.
            val titleFont = titleProperty.font
            val titleConfig = otConfig
            val titleTypeface =
                if (!CommonUtils.isNullOrEmpty(titleFont.fontName) && titleConfig != null) {
                    titleConfig.getOtTypeFaceMap(titleFont.fontName)
                } else {
                    null
                }
            if (titleTypeface != null) {
                titleText.typeface = titleTypeface
            } else {
                val titleStyle = UIPropertyFont.getTypefaceStyle(titleText, titleFont.textStyle)
                if (!CommonUtils.isNullOrEmpty(titleFont.fontFamily)) {
                    titleText.typeface = Typeface.create(titleFont.fontFamily, titleStyle)
                } else {
                    titleText.typeface = FS.typefaceCreateDerived(titleText.typeface, titleStyle)
                }
            }
            // fontSize is parsed as a float in scaled pixels, so "16" sets 16sp. A non-numeric
            // value such as "16px" is logged and the size is left unchanged.
            if (!CommonUtils.isNullOrEmpty(titleFont.fontSize)) {
                try {
                    titleText.textSize = java.lang.Float.parseFloat(titleFont.fontSize)
                } catch (e: NumberFormatException) {
                    OTLogger.log(
                        "OneTrust",
                        6,
                        "Error parsing SDK list filter title font size: ${titleFont.fontSize}, err: ${e.message}"
                    )
                }
            }

            if (!CommonUtils.isNullOrEmpty(titleProperty.textColor)) {
                titleText.setTextColor(Color.parseColor(titleProperty.textColor))
            }
            AccessibilityHelper.setAccessibility(titleText, titleProperty.accessibilityText)
            titleText.text = it.filterTitle

            closeButton.contentDescription = titleProperty.text

            val applyButtonProperty = it.applyButtonProperty
            applyButton.text = applyButtonProperty.text

            val buttonFont = applyButtonProperty.font
            val buttonConfig = otConfig
            // The apply button uses the same three-step typeface order as the title.
            val buttonTypeface =
                if (!CommonUtils.isNullOrEmpty(buttonFont.fontName) && buttonConfig != null) {
                    buttonConfig.getOtTypeFaceMap(buttonFont.fontName)
                } else {
                    null
                }
            if (buttonTypeface != null) {
                applyButton.typeface = buttonTypeface
            } else {
                var buttonStyle = buttonFont.textStyle
                // -1 means no style is set; keep the button's current one
                if (buttonStyle == -1) {
                    val currentTypeface = applyButton.typeface
                    // With no current typeface, the -1 style is passed on unchanged.
                    if (currentTypeface != null) {
                        buttonStyle = currentTypeface.style
                    }
                }
                if (!CommonUtils.isNullOrEmpty(buttonFont.fontFamily)) {
                    applyButton.typeface = Typeface.create(buttonFont.fontFamily, buttonStyle)
                } else {
                    applyButton.typeface = FS.typefaceCreateDerived(applyButton.typeface, buttonStyle)
                }
            }
            if (!CommonUtils.isNullOrEmpty(buttonFont.fontSize)) {
                try {
                    applyButton.textSize = java.lang.Float.parseFloat(buttonFont.fontSize)
                } catch (e: NumberFormatException) {
                    OTLogger.log(
                        "OneTrust",
                        6,
                        "Error parsing SDK list filter button font size: ${buttonFont.fontSize}, err: ${e.message}"
                    )
                }
            }

            if (!CommonUtils.isNullOrEmpty(applyButtonProperty.textColor)) {
                applyButton.setTextColor(Color.parseColor(applyButtonProperty.textColor))
            }
            // buttonColor, which fell back to PcButtonColor when it was empty, is handed to
            // AccessibilityHelper together with accessibilityType.
            AccessibilityHelper.setButtonAccessibility(
                context,
                applyButton,
                applyButtonProperty,
                applyButtonProperty.buttonColor,
                applyButtonProperty.accessibilityType
            )

            val dividerColor = it.dividerColor
            // The divider keeps its layout color unless a divider color is configured.
            if (!CommonUtils.isNullOrEmpty(dividerColor)) {
                dividerView.setBackgroundColor(Color.parseColor(dividerColor))
            }
        }

        return view
    }
}

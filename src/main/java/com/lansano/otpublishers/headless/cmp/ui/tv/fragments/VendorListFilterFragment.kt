/*
 * Shows a TV bottom-sheet dialog where the user picks a vendor type and purpose filters for the
 * vendor list, then passes the choice to a VendorListFragment through applyFilters. onCreateView
 * inflates and binds the views, colors them from the shared companion properties and calls
 * populateViews, which fills the texts and builds the VendorFilterAdapter from the stored purposes
 * JSON. onViewCreated then sets up the initial focus, scrolling and setupAccessibility. D-pad keys
 * reach onKey and accessibility clicks reach the delegates built in setupAccessibility, and both
 * run the same clear, apply, back and vendor-type actions. showFilters, selectedVendorType,
 * selectedCategories and the companion properties are read while the view is built, so they must
 * be set before it is created.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fullstory.FS
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.DimenRes
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.StyleRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpPreferenceProvider
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.FocusHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.VendorFilterAdapter
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.VendorListUiProperties

/**
 * Acts as its own key and focus listener for the buttons, the back icon and both vendor type rows,
 * and tells them apart by view id.
 */
class VendorListFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {

    lateinit var filterTitle: TextView
    lateinit var filterList: RecyclerView
    lateinit var btnApply: Button
    lateinit var btnClear: Button
    lateinit var backIcon: ImageButton
    lateinit var typeHeader: TextView
    lateinit var googleVendorItem: LinearLayout
    lateinit var googleVendorCheckBox: CheckBox
    lateinit var googleVendorText: TextView
    lateinit var iabVendorItem: LinearLayout
    lateinit var iabVendorCheckBox: CheckBox
    lateinit var iabVendorText: TextView
    lateinit var purposeHeader: TextView
    lateinit var typeDivider: View
    /**
     * When true, the vendor type header and both type rows are shown; it is read only in
     * onCreateView.
     */
    var showFilters = false
    var fragmentActivity: FragmentActivity? = null
    var listener: VendorListFragment? = null
    /**
     * Purpose selections handed to applyFilters on Apply. Clear swaps in a new empty map, and
     * populateViews recreates it if it is null, so the adapter never receives null.
     */
    var selectedCategories: MutableMap<String, String>? = hashMapOf()
    /**
     * Initial vendor type, read only in onCreateView: a case-insensitive match with GOOGLE checks
     * that row, and any other value checks IAB. Apply sends the type read from the checkboxes, not
     * this field.
     */
    var selectedVendorType = "IAB"

    /**
     * Built in populateViews only when an activity is present; Clear reaches it through safe
     * calls, so a null adapter is skipped.
     */
    var adapter: VendorFilterAdapter? = null

    companion object {
        /**
         * Companion fields are shared by every instance. All color and text lookups read them
         * through safe calls, so a null property falls back to the default passed to OTColorUtils
         * or to an empty text.
         */
        var vendorListUiProperties: VendorListUiProperties? = null
        var fragmentUiProperties: FragmentUiProperties? = null

        // Colors a vendor type row according to its focus state.
        fun applyVendorItemFocus(
            hasFocus: Boolean,
            layout: LinearLayout,
            textView: TextView,
            checkBox: CheckBox
        ) {
            // A focused row takes the button focus colors with 0 as fallback. An unfocused row
            // takes the screen background, falling back to BLACK, and the title text color for
            // text and tint, falling back to GRAY.
            val backgroundColor = fragmentUiProperties?.backgroundColor
            val textColor = fragmentUiProperties?.titleTextProperty?.textColor
            if (hasFocus) {
                val buttonProperty = fragmentUiProperties?.buttonProperty
                layout.setBackgroundColor(OTColorUtils.getColor(0, buttonProperty?.focusBackgroundColor))
                textView.setTextColor(OTColorUtils.getColor(0, buttonProperty?.focusTextColor))
                checkBox.buttonTintList =
                    ColorStateList.valueOf(OTColorUtils.getColor(0, buttonProperty?.focusTextColor))
                return
            }
            layout.setBackgroundColor(OTColorUtils.getColor(Color.BLACK, backgroundColor))
            textView.setTextColor(OTColorUtils.getColor(Color.GRAY, textColor))
            checkBox.buttonTintList =
                ColorStateList.valueOf(OTColorUtils.getColor(Color.GRAY, textColor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept here because onCreateView and the key handlers use it as their
        // context.
        fragmentActivity = getActivity()
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no activity, the plain inflated layout is returned at once, and the view binding,
        // coloring and populateViews below do not run.
        val view = fragmentActivity?.run {
            val inflate =
                LayoutRes.BOTTOM_SHEET_VENDOR_LIST_FILTER_LAYOUT
            val inflater = when {
                // When a BCP47 language is selected, the layout is inflated through a clone of the
                // inflater themed with tvTheme. Otherwise the given inflater is used.
                CommonUtils.isBcp47LangSelected(this) -> {
                    val contextThemeWrapper = androidx.appcompat.view.ContextThemeWrapper(
                        this,
                        StyleRes.tvTheme
                    )
                    inflater.cloneInContext(contextThemeWrapper)
                }
                else -> inflater
            }
            inflater.inflate(inflate, container, false)
        } ?: return inflater.inflate(
            LayoutRes.BOTTOM_SHEET_VENDOR_LIST_FILTER_LAYOUT,
            container, false
        )
        filterTitle = view.findViewById(IdRes.vendor_list_filters_title)
        filterList = view.findViewById(IdRes.rv_vendor_list_filter_items)
        btnClear = view.findViewById(IdRes.ot_btn_clear)
        btnApply = view.findViewById(IdRes.ot_btn_apply)
        val backgroundLayout = view.findViewById<LinearLayout>(IdRes.bg_bottom_dialog)
        backgroundLayout.setBackgroundColor(
            OTColorUtils.getColor(
                Color.BLACK,
                fragmentUiProperties?.backgroundColor
            )
        )
        // The title takes focus first. The layout listener in onViewCreated later moves focus to
        // the first filter item once that item exists.
        filterTitle.requestFocus()
        backIcon = view.findViewById(IdRes.ic_btn_vl_back)
        typeHeader = view.findViewById(IdRes.vendor_list_type_header)
        googleVendorItem = view.findViewById(IdRes.google_vendors_item)
        googleVendorCheckBox = view.findViewById(IdRes.check_google_vendors)
        googleVendorText = view.findViewById(IdRes.tv_google_vendors)
        iabVendorItem = view.findViewById(IdRes.iab_vendors_item)
        iabVendorCheckBox = view.findViewById(IdRes.check_iab_vendors)
        iabVendorText = view.findViewById(IdRes.tv_iab_vendors)
        purposeHeader = view.findViewById(IdRes.vendor_list_purpose_header)
        typeDivider = view.findViewById(IdRes.vendor_list_type_divider)
        // Calling selectGoogleVendor or selectIabVendor here also sets whether the purpose header,
        // list and Clear button are visible.
        if (showFilters) {
            typeHeader.visibility = View.VISIBLE
            googleVendorItem.visibility = View.VISIBLE
            iabVendorItem.visibility = View.VISIBLE
            if (selectedVendorType.equals("GOOGLE", ignoreCase = true)) {
                selectGoogleVendor()
            } else {
                selectIabVendor()
            }
        } else {
            // With filters off, the type section and its divider are hidden. The purpose header,
            // list and Clear button keep their layout visibility, because neither select method
            // runs.
            typeHeader.visibility = View.GONE
            googleVendorItem.visibility = View.GONE
            iabVendorItem.visibility = View.GONE
            typeDivider.visibility = View.GONE
        }
        // All interactive views share this fragment's listeners, so onKey and onFocusChange must
        // handle each of these ids.
        btnApply.setOnKeyListener(this)
        btnClear.setOnKeyListener(this)
        btnApply.onFocusChangeListener = this
        btnClear.onFocusChangeListener = this
        backIcon.setOnKeyListener(this)
        backIcon.onFocusChangeListener = this
        googleVendorItem.setOnKeyListener(this)
        googleVendorItem.onFocusChangeListener = this
        iabVendorItem.setOnKeyListener(this)
        iabVendorItem.onFocusChangeListener = this

        // The title text color, reused below as the base color for the headers, rows, divider and
        // back icon.
        val focusList =
            fragmentUiProperties?.titleTextProperty?.textColor

        val buttonUIProperty =
            fragmentUiProperties?.buttonProperty

        // Both buttons start in their unfocused style; onFocusChange restyles them when focus
        // moves.
        buttonUIProperty?.let {
            BannerUiHelper.setButtonFocus(
                false,
                btnApply,
                it
            )
            BannerUiHelper.setButtonFocus(
                false,
                btnClear,
                it
            )
        }

        filterTitle.setTextColor(
            OTColorUtils.getColor(0, focusList)
        )

        buttonUIProperty?.let {
            BannerUiHelper.setImageButtonFocus(
                false,
                it,
                backIcon,
                focusList
            )
        }
        typeHeader.setTextColor(
            OTColorUtils.getColor(0, focusList)
        )
        purposeHeader.setTextColor(
            OTColorUtils.getColor(0, focusList)
        )
        // The divider, row texts and checkbox tints fall back to GRAY, while the title and headers
        // fall back to 0. This matches the unfocused state that applyVendorItemFocus restores.
        typeDivider.setBackgroundColor(
            OTColorUtils.getColor(Color.GRAY, focusList)
        )
        googleVendorText.setTextColor(
            OTColorUtils.getColor(Color.GRAY, focusList)
        )
        iabVendorText.setTextColor(
            OTColorUtils.getColor(Color.GRAY, focusList)
        )
        googleVendorCheckBox.buttonTintList =
            ColorStateList.valueOf(OTColorUtils.getColor(Color.GRAY, focusList))
        iabVendorCheckBox.buttonTintList =
            ColorStateList.valueOf(OTColorUtils.getColor(Color.GRAY, focusList))
        // Runs last because it writes the texts and the list that were bound above.
        populateViews()
        return view
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val buttonUIProperty =
            fragmentUiProperties?.buttonProperty
        // The checks are separate ifs, not a when, so only the branch for the view's id applies.
        if (view.id == IdRes.ot_btn_clear) {
            BannerUiHelper.setButtonFocus(hasFocus, btnClear, buttonUIProperty)
        }
        if (view.id == IdRes.ot_btn_apply) {
            BannerUiHelper.setButtonFocus(hasFocus, btnApply, buttonUIProperty)
        }
        // The back icon is restyled only when button properties exist. The Clear and Apply buttons
        // are passed the property even when it is null.
        if (view.id == IdRes.ic_btn_vl_back && buttonUIProperty != null) {
            val focusList =
                fragmentUiProperties?.titleTextProperty?.textColor
            BannerUiHelper.setImageButtonFocus(hasFocus, buttonUIProperty, backIcon, focusList)
        }
        if (view.id == IdRes.google_vendors_item) {
            applyVendorItemFocus(hasFocus, googleVendorItem, googleVendorText, googleVendorCheckBox)
        }
        if (view.id == IdRes.iab_vendors_item) {
            applyVendorItemFocus(hasFocus, iabVendorItem, iabVendorText, iabVendorCheckBox)
        }
    }

    /**
     * Each branch acts only when getNavigationKey returns 21 and then returns true to consume the
     * event. Any other key falls through to false, so default focus navigation still works.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (v.id == IdRes.ot_btn_clear) {
            when (BannerUiHelper.getNavigationKey(keyCode, event)) {
                21 -> {
                    // Clear empties the adapter's selection and redraws the list, then gives the
                    // fragment a new empty map, so a later Apply sends no categories.
                    val mapEmpty: MutableMap<String, String> =
                        HashMap()
                    adapter?.userSelectedCategories = HashMap(mapEmpty)
                    adapter?.notifyDataSetChanged()
                    selectedCategories = HashMap()
                    fragmentActivity?.let { activity ->
                        fragmentUiProperties?.filtersClearedText?.let {
                            AccessibilityUtils.announceMessage(activity, it)
                        }
                    }
                    return true
                }
            }
        }
        if (v.id == IdRes.ot_btn_apply) {
            when (BannerUiHelper.getNavigationKey(keyCode, event)) {
                21 -> {
                    // This local shadows the field and is read from the GOOGLE checkbox, so it
                    // follows the user's choice and not the initial value.
                    val selectedVendorType =
                        if (googleVendorCheckBox.isChecked) "GOOGLE" else "IAB"
                    // If selectedCategories is null, applyFilters is skipped, but dismiss() still runs.
                    selectedCategories?.let { listener?.applyFilters(it, selectedVendorType) }
                    dismiss()
                    return true
                }
            }
        }
        if (v.id == IdRes.ic_btn_vl_back) {
            when (BannerUiHelper.getNavigationKey(keyCode, event)) {
                21 -> {
                    dismiss()
                    return true
                }
            }
        }
        // The vendor type rows act like radio buttons: choosing one unchecks the other through the
        // select methods.
        if (v.id == IdRes.google_vendors_item) {
            when (BannerUiHelper.getNavigationKey(keyCode, event)) {
                21 -> {
                    selectGoogleVendor()
                    return true
                }
            }
        }
        if (v.id == IdRes.iab_vendors_item) {
            when (BannerUiHelper.getNavigationKey(keyCode, event)) {
                21 -> {
                    selectIabVendor()
                    return true
                }
            }
        }
        return false
    }

    fun populateViews() {
        try {
            btnClear.text = fragmentUiProperties?.clearButtonText
            // A null or blank label falls back to "Apply"; for example "  " becomes "Apply".
            btnApply.text =
                vendorListUiProperties?.applyButtonProperty?.buttonText
                    ?.takeUnless { it.isBlank() } ?: "Apply"
            filterTitle.text = vendorListUiProperties?.filterTitleText
            iabVendorText.text = vendorListUiProperties?.iabVendorsText
            googleVendorText.text = vendorListUiProperties?.googleVendorsText
            typeHeader.text = vendorListUiProperties?.vendorTypeText
            purposeHeader.text = vendorListUiProperties?.purposesText
            // Recreated here so the adapter and a later Apply both see a map and not null.
            if (selectedCategories == null) {
                selectedCategories = hashMapOf()
            }
            // The purpose list comes from the stored purposes JSON. The item text color falls back
            // to "#696969" when no filter item color is set.
            fragmentActivity?.let {
                adapter = VendorFilterAdapter(
                    AccessibilityHelper.getPurposeList(CmpPreferenceProvider(it).purposesJson()),
                    fragmentUiProperties?.filterItemTextProperty?.color ?: "#696969",
                    selectedCategories ?: hashMapOf(),
                    this,
                    fragmentUiProperties
                )
                // A fixed size is turned off when accessibility is enabled, so the list can
                // resize.
                filterList.setHasFixedSize(!AccessibilityUtils.isAccessibilityEnabled(it))
                filterList.isNestedScrollingEnabled = false
                filterList.layoutManager = LinearLayoutManager(it)
                filterList.adapter = adapter
            }
        } catch (e: Exception) {
            // Catching here means a failure in any text or adapter step skips the steps after it,
            // while the view is still returned.
            OTLogger.error(
                "TVVendorListFilter",
                "error while populating VL fields" + e.message
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setup runs on show, once the dialog can be cast to BottomSheetDialog.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Bottom sheet setup is applied only when the OT_PConCreateDialog attribute is set on
            // the activity.
            if (MobileDataUtils.isFragmentShown(
                    getActivity(),
                    "OT_PConCreateDialog"
                )
            ) {
                AccessibilityHelper.setupBottomSheet(
                    requireActivity(),
                    bottomSheetDialog
                )
            }
            // Outside touches and cancel do not close the sheet; the key listener below handles
            // Back instead.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setTitle(vendorListUiProperties?.dialogTitle)
        }
        // Returns true only on the release of Back, which runs dismiss() and consumes the event. The
        // press of Back and all other keys return false and pass on.
        dialog.setOnKeyListener { _, _, event ->
            (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also { isBackPressed ->
                if (isBackPressed) {
                    dismiss()
                }
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the start or end edge, as BannerUiHelper.isStartAligned says, with a
        // fixed width and full height.
        dialog?.window?.run {
            attributes = attributes.apply {
                gravity = if (BannerUiHelper.isStartAligned) Gravity.START else Gravity.END
                width = resources.getDimensionPixelSize(DimenRes.dialogWidth)
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            BannerUiHelper.applyWindowStyle(this)
            val color = vendorListUiProperties?.backgroundColor

            // The decor background is set only for a non-empty color. Color.parseColor throws
            // IllegalArgumentException if the normalized string cannot be parsed.
            if (!color.isNullOrEmpty()) {
                decorView.setBackgroundColor(
                    Color.parseColor(
                        BannerUiHelper.normalizeColor(
                            color
                        )
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BannerUiHelper.setupBannerView(view, fragmentActivity)
        FocusHelper.setFocusId(backIcon, IdRes.ic_btn_vl_back)
        setupAccessibility()

        // The listener removes itself on its first call, so focus moves to the first filter item
        // only once. If the list has no children yet, nothing is focused.
        filterList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                filterList.removeOnLayoutChangeListener(this)
                if (filterList.childCount > 0) {
                    val firstItem = filterList.getChildAt(0)
                    firstItem.requestFocus()
                }
            }
        })
        // When a filter item gains focus, its adapter position is scrolled to offset 0, the top of
        // the list.
        view.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus != null && newFocus.id == IdRes.vl_filter_item) {

                val position = filterList.getChildAdapterPosition(newFocus)
                // NO_POSITION means the focused view is not bound to a position, so no scrolling
                // is done.
                if (position != RecyclerView.NO_POSITION) {
                    val layoutManager = filterList.layoutManager as LinearLayoutManager
                    layoutManager.isAutoMeasureEnabled = false
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    /**
     * Delegates are attached only when an accessibility manager is available. Their click actions
     * repeat the onKey actions for screen reader users.
     */
    fun setupAccessibility() {
        // A null accessibility manager skips all delegates and the screen announcement.
        if (fragmentActivity?.run { AccessibilityUtils.getAccessibilityManager(this) } == null) return

        ViewCompat.setAccessibilityHeading(filterTitle, true)
        // A click on Apply repeats onKey: it reads the type from the GOOGLE checkbox, sends the
        // categories if they are not null, and then calls dismiss().
        FS.setAccessibilityDelegate(btnApply, object :
            View.AccessibilityDelegate() {
            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val selectedVendorType = if (googleVendorCheckBox.isChecked) "GOOGLE" else "IAB"
                    selectedCategories?.let { listener?.applyFilters(it, selectedVendorType) }
                    dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })

        // A click on Clear repeats the onKey reset: it empties the adapter and selectedCategories
        // and announces filtersClearedText when it exists.
        FS.setAccessibilityDelegate(btnClear, object :
            View.AccessibilityDelegate() {
            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    val mapEmpty: MutableMap<String, String> =
                        HashMap()
                    adapter?.userSelectedCategories = HashMap(mapEmpty)
                    adapter?.notifyDataSetChanged()
                    selectedCategories = HashMap()
                    fragmentActivity?.let { activity ->
                        fragmentUiProperties?.filtersClearedText?.let {
                            AccessibilityUtils.announceMessage(activity, it)
                        }
                    }
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // Gives the icon-only back button a spoken label from the back button properties.
        val contentDescription = fragmentUiProperties?.backButtonProperty?.contentDescription
        backIcon.contentDescription = contentDescription
        FS.setAccessibilityDelegate(backIcon, object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Adds an explicit click action to the node, so screen readers offer one on the
                // back icon.
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // Announces the title followed by the screen description, only when announcements are
        // enabled.
        fragmentActivity?.let {
            if (AccessibilityUtils.isAccessibilityEnabled(it)) {
                AccessibilityUtils.announceMessage(
                    it,
                    "${filterTitle.text}" + (fragmentUiProperties?.filterScreenDescription?.let { ". $it" } ?: "")
                )
            }
        }

        ViewCompat.setAccessibilityHeading(typeHeader, true)
        ViewCompat.setAccessibilityHeading(purposeHeader, true)

        // Each row tells screen readers it is a checkable CheckBox. Its checked state comes from
        // the real checkbox each time the node is built, so it follows the select methods.
        FS.setAccessibilityDelegate(googleVendorItem, object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.isChecked = googleVendorCheckBox.isChecked
                info.className = "android.widget.CheckBox"
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    selectGoogleVendor()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // Same checkbox behavior for the IAB row; a click selects IAB and clears GOOGLE.
        FS.setAccessibilityDelegate(iabVendorItem, object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
                info.isCheckable = true
                info.isChecked = iabVendorCheckBox.isChecked
                info.className = "android.widget.CheckBox"
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    selectIabVendor()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
    }

    /**
     * Choosing GOOGLE hides the purpose part of the sheet and the Clear button, so only the vendor
     * type and Apply remain.
     */
    fun selectGoogleVendor() {
        googleVendorCheckBox.isChecked = true
        iabVendorCheckBox.isChecked = false
        typeDivider.visibility = View.GONE
        purposeHeader.visibility = View.GONE
        filterList.visibility = View.GONE
        btnClear.visibility = View.GONE
    }

    /**
     * Choosing IAB shows the divider, purpose header, filter list and Clear button again.
     */
    fun selectIabVendor() {
        iabVendorCheckBox.isChecked = true
        googleVendorCheckBox.isChecked = false
        typeDivider.visibility = View.VISIBLE
        purposeHeader.visibility = View.VISIBLE
        filterList.visibility = View.VISIBLE
        btnClear.visibility = View.VISIBLE
    }
}

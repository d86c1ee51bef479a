/*
 * Shows a side-panel bottom-sheet dialog on TV where the user picks category filters for a vendor
 * list, then applies them or backs out. Texts and colors come from the static filterData and
 * tvUiProperty. populateFilterList builds the list into a TvFilterAdapter, and key, focus and
 * accessibility handlers drive the Clear, Apply and back controls. The current picks live in
 * selectedCategories. A copy is kept in initialSelectedCategories, and selectionChanged decides
 * whether backing out hands that copy back to filterListener. onCreateView must run before
 * onViewCreated, which relies on the views it binds.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.DimenRes
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.StyleRes
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpPreferenceProvider
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.FocusHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataHolder
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.TvFilterAdapter
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FilterData
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties

/**
 * The fragment is its own key and focus listener for btnApply, btnClear and backIcon, so onKey and
 * onFocusChange branch on the view id.
 */
class TvVendorListFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {

    lateinit var filterList: RecyclerView
    lateinit var filterTitle: TextView
    lateinit var btnApply: Button
    lateinit var btnClear: Button
    lateinit var backIcon: ImageButton
    lateinit var typeHeader: TextView
    lateinit var googleVendorItem: LinearLayout
    lateinit var iabVendorItem: LinearLayout
    lateinit var typeDivider: View
    lateinit var purposeHeader: TextView
    /**
     * Set in onCreate from getActivity(). When it is null, onCreateView returns a layout with
     * nothing bound, and accessibility announcements are skipped.
     */
    @JvmField
    var activity: FragmentActivity? = null

    var filterAdapter: TvFilterAdapter? = null

    /**
     * Categories currently picked. Clear replaces it with a new empty list, and Apply passes it to
     * filterListener.applySelection.
     */
    var selectedCategories: ArrayList<String>? = arrayListOf()

    var filterListener: VendorAlphabetFilterFragment? = null
    /**
     * Set to true by Clear and reset by Apply. While it is true, the back key or back icon
     * re-applies initialSelectedCategories before dismissing.
     */
    var selectionChanged = false

    /**
     * These values live in the companion, so every instance shares them and they outlive a single
     * dialog. filterData and tvUiProperty are only read here; when they are null, the title,
     * colors, button texts and adapter fall back or are left out.
     */
    companion object {
        @JvmField
        var filterData: FilterData? = null
        @JvmField
        var tvUiProperty: FragmentUiProperties? = null
        @JvmField
        var initialSelectedCategories: ArrayList<String> = arrayListOf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancel flags, title and dialog accessibility are applied once the dialog is shown.
        // configureDialog casts it to BottomSheetDialog, which is what the
        // BottomSheetDialogFragment super call returns.
        dialog.setOnShowListener { configureDialog(it) }
        // Catches Back at the dialog level. handleBackKey reads event.keyCode rather than its
        // keyCode argument and acts only on key-up, so one press dismisses once.
        dialog.setOnKeyListener { dialogInterface, keyCode, event -> handleBackKey(dialogInterface, keyCode, event) }
        return dialog
    }

    private fun configureDialog(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog

        // Dialog accessibility is applied only while MobileDataUtils.isFragmentShown reports a
        // fragment tagged OT_PConCreateDialog.
        if (MobileDataUtils.isFragmentShown(getActivity(), "OT_PConCreateDialog")) {
            AccessibilityHelper.setupBottomSheet(requireActivity(), dialog)
        }

        // Touching outside cannot close the sheet, so closing goes through the dismiss() calls in
        // this class.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(filterData?.title)
    }

    private fun handleBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            restoreAndDismiss()
            return true
        }
        return false
    }

    /**
     * Backing out: re-sends the opening snapshot only if Clear ran, then dismisses. With no change,
     * filterListener is not called at all.
     */
    private fun restoreAndDismiss() {
        if (selectionChanged) {
            filterListener?.applySelection(initialSelectedCategories)
        }
        dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // The style is set in onCreate because DialogFragment.setStyle has to run before the
        // dialog is created.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.let { activity ->
            val resId = LayoutRes.filter_layout
            // On TV devices the inflater is re-themed with StyleRes.tvTheme before inflating.
            // Other devices use the inflater as given.
            val view = if (CommonUtils.isTvDevice(activity)) {
                inflater.cloneInContext(ContextThemeWrapper(activity, StyleRes.tvTheme))
                    .inflate(resId, container, false)
            } else {
                inflater.inflate(resId, container, false)
            }

            filterTitle = view.findViewById(IdRes.filter_title)
            filterList = view.findViewById(IdRes.filter_list)
            btnClear = view.findViewById(IdRes.btn_clear_filter)
            btnApply = view.findViewById(IdRes.btn_apply_filter)
            filterTitle.requestFocus()
            backIcon = view.findViewById(IdRes.back_icon)
            val parentLayout = view.findViewById<LinearLayout>(IdRes.parent_layout)
            // Set the background color
            parentLayout.setBackgroundColor(OTColorUtils.getColor(Color.BLACK, tvUiProperty?.backgroundColor))
            typeHeader = view.findViewById(IdRes.type_header)
            googleVendorItem = view.findViewById(IdRes.google_vendor_item)
            iabVendorItem = view.findViewById(IdRes.iab_vendor_item)
            typeDivider = view.findViewById(IdRes.type_divider)
            purposeHeader = view.findViewById(IdRes.purpose_header)


            // Hide the vendor type section
            typeHeader.visibility = View.GONE
            googleVendorItem.visibility = View.GONE
            iabVendorItem.visibility = View.GONE
            typeDivider.visibility = View.GONE

            // Show purpose header for filters
            purposeHeader.text = filterData?.purposeHeaderText
            purposeHeader.visibility = View.VISIBLE

            btnApply.setOnKeyListener(this)
            btnClear.setOnKeyListener(this)
            btnApply.onFocusChangeListener = this
            btnClear.onFocusChangeListener = this
            backIcon.setOnKeyListener(this)
            backIcon.onFocusChangeListener = this

            val buttonProperty = tvUiProperty?.buttonProperty
            // Falls back to the fixed hex color when the text color is null or empty. The same
            // value colors the title, the purpose header and the back icon.
            val titleTextColor = tvUiProperty?.titleTextProperty?.textColor?.takeIf { it.isNotEmpty() } ?: "#696969"
            
            // Apply focus states
            BannerUiHelper.setButtonFocus(false, btnApply, buttonProperty)
            BannerUiHelper.setButtonFocus(false, btnClear, buttonProperty)

            // Apply content from data
            filterTitle.text = filterData?.title
            filterTitle.setTextColor(OTColorUtils.getColor(Color.TRANSPARENT, titleTextColor))
            purposeHeader.setTextColor(OTColorUtils.getColor(Color.TRANSPARENT, titleTextColor))
            // Close icon focus states
            BannerUiHelper.setImageButtonFocus(false, buttonProperty, backIcon, titleTextColor)

            // The snapshot below is taken after the list is built, so it records the selection the
            // dialog opened with. The new ArrayList keeps later reassignments of
            // selectedCategories from reaching it.
            populateFilterList()
            // Save initial state for back press restoration
            initialSelectedCategories = ArrayList(selectedCategories)
            return view
        }
        // Without an activity the layout is inflated with none of the binding, colors or list
        // setup above.
        return inflater.inflate(LayoutRes.filter_layout, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // Pins the sheet to the trailing edge at a fixed width and full height, giving a
                // side panel. It uses END normally and START when BannerUiHelper.isStartAligned is set.
                gravity = if (BannerUiHelper.isStartAligned) Gravity.START else Gravity.END
                width = resources.getDimensionPixelSize(DimenRes.dialogWidth)
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            BannerUiHelper.applyWindowStyle(window)
            // The decor view is recolored only when a non-empty background color is given;
            // otherwise it is left as is.
            tvUiProperty?.backgroundColor?.takeIf { it.isNotEmpty() }?.let {
                window.decorView.setBackgroundColor(
                    OTColorUtils.getColor(
                        Color.BLACK,
                        BannerUiHelper.normalizeColor(it)
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BannerUiHelper.setupBannerView(view, activity)
        
        // Register the back icon as focus target
        FocusHelper.setFocusId(backIcon, IdRes.back_icon)
        
        // Apply accessibility features for TalkBack support
        setupAccessibility()
        
        // Focus the first filter item once the list is laid out
        filterList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Runs once: the listener removes itself on the first layout, so later relayouts do
            // not pull focus back to row 0. With no rows nothing is requested, and focus stays on
            // the title requested in onCreateView.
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
                // Remove listener after first call to avoid repeated calls
                filterList.removeOnLayoutChangeListener(this)
                
                // Check if list is empty
                if (filterList.childCount > 0) {
                    filterList.getChildAt(0).requestFocus()
                }
            }
        })
        
        // Scroll the focused filter item into place
        view.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            newFocus?.let {
                // Only filter_item rows trigger scrolling. Focus on the buttons or the back icon
                // leaves the list where it is.
                if (it.id == IdRes.filter_item) {
                    val position = filterList.getChildAdapterPosition(it)
                    if (position != RecyclerView.NO_POSITION) {
                        // Offset 0 puts the focused row at the top edge. For example, focusing the
                        // row at adapter position 5 scrolls rows 0 to 4 out of view. A view with
                        // no adapter position is skipped.
                        val layoutManager = filterList.layoutManager as LinearLayoutManager
                        layoutManager.isAutoMeasureEnabled = false
                        // Scroll the focused item to the top
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
    }

    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Each button branch fires when BannerUiHelper.getNavigationKey maps the event to
        // KEYCODE_DPAD_LEFT. Clear puts empty lists into both the adapter and the fragment,
        // redraws every row, and marks selectionChanged so a later back can restore the opening
        // selection. The announcement is an empty string when no text is set.
        if (view.id == IdRes.btn_clear_filter && BannerUiHelper.getNavigationKey(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            filterAdapter?.selectedCategories = arrayListOf()
            filterAdapter?.notifyDataSetChanged()
            selectedCategories = arrayListOf()
            selectionChanged = true  // Mark that selection changed
            // Announce clear for accessibility
            activity?.let { 
                val clearedMessage = tvUiProperty?.filtersClearedText ?: ""
                AccessibilityUtils.announceMessage(it, clearedMessage)
            }
            return true
        } else if (view.id == IdRes.btn_apply_filter && BannerUiHelper.getNavigationKey(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Apply commits selectedCategories through filterListener and clears selectionChanged,
            // so nothing is restored afterwards.
            selectionChanged = false  // Apply button pressed, no restoration needed
            selectedCategories?.let { filterListener?.applySelection(it) }
            dismiss()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            // Back handling - restore initial state if changes were made
            restoreAndDismiss()
            return true
        } else if (view.id == IdRes.back_icon &&
            BannerUiHelper.getNavigationKey(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            // The back icon follows the Back key branch: restore if the selection changed, then
            // dismiss.
            restoreAndDismiss()
            return true
        }
        // Other keys return false so normal focus navigation keeps working.
        return false
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val buttonProperty = tvUiProperty?.buttonProperty
        if (view.id == IdRes.btn_clear_filter) {
            BannerUiHelper.setButtonFocus(hasFocus, btnClear, buttonProperty)
        }
        if (view.id == IdRes.btn_apply_filter) {
            BannerUiHelper.setButtonFocus(hasFocus, btnApply, buttonProperty)
        }
        // The back icon restyles only when a button property exists. It uses the raw text color,
        // without the gray fallback applied in onCreateView.
        if (view.id == IdRes.back_icon && buttonProperty != null) {
            val titleTextColor = tvUiProperty?.titleTextProperty?.textColor
            BannerUiHelper.setImageButtonFocus(hasFocus, buttonProperty, backIcon, titleTextColor)
        }
    }

    fun populateFilterList() {
        // Any failure, including activity!! on a null activity, is logged and can leave the list
        // without an adapter or layout manager.
        try {
            // Apply button texts
            btnClear.text = tvUiProperty?.clearButtonText
            btnApply.text = filterData?.buttonProperty?.buttonText

            // Initialize selectedCategories if needed
            if (selectedCategories == null) {
                selectedCategories = arrayListOf()
            }

            // Create TvFilterAdapter for generic category filtering
            filterAdapter = tvUiProperty?.let { tvUi ->
                val categories = MobileDataHolder.parseGroups(
                    CmpPreferenceProvider(activity!!).uiData
                )
                val colorHex =
                    tvUiProperty?.filterItemTextProperty?.color ?: "#000000"
                // With no tvUiProperty the adapter stays null and the list shows nothing. The
                // adapter receives the selectedCategories list and this fragment.
                TvFilterAdapter(categories, colorHex, selectedCategories, this, tvUi)
            }
            filterList.layoutManager = LinearLayoutManager(activity)
            filterList.adapter = filterAdapter
        } catch (e: Exception) {
            OTLogger.error("TVVendorListFilter", "error while populating SDK List fields" + e.message)
        }
    }

    /**
     * Sets up accessibility features for TalkBack support.
     *
     * - TextViews (title, purpose): Set as accessibility headings
     * - Buttons (back, apply, clear): Handle click actions from accessibility services
     * - Dialog: Title and description are announced when accessibility is enabled
     */
    fun setupAccessibility() {
        // Skip the setup when no accessibility manager is available
        activity?.let {
            // Setup stops when there is no accessibility manager. With no activity the check is
            // skipped and setup continues.
            if (AccessibilityUtils.getAccessibilityManager(it) == null) {
                return
            }
        }
        // Mark title and purpose header as heading
        ViewCompat.setAccessibilityHeading(filterTitle, true)
        ViewCompat.setAccessibilityHeading(purposeHeader, true)

        // A TalkBack click on Apply does the same as the DPAD Apply branch in onKey.
        btnApply.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    selectionChanged = false  // Apply button pressed, no restoration needed
                    selectedCategories?.let { it1 -> filterListener?.applySelection(it1) }
                    dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // Clear button - handle click from accessibility services
        btnClear.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Same as the Clear key branch in onKey, including marking selectionChanged.
                    filterAdapter?.selectedCategories = arrayListOf()
                    filterAdapter?.notifyDataSetChanged()
                    selectedCategories = arrayListOf()
                    selectionChanged = true  // Mark that selection changed
                    // Announce clear for accessibility
                    activity?.let {
                        val clearedMessage = tvUiProperty?.filtersClearedText ?: ""
                        AccessibilityUtils.announceMessage(
                            it,
                            clearedMessage
                        )
                    }
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // Back icon - content description and click action
        backIcon.contentDescription = tvUiProperty?.backButtonProperty?.contentDescription
        backIcon.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Adding ACTION_CLICK to the node lets services offer the click;
                // performAccessibilityAction handles it by dismissing.
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    restoreAndDismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        activity?.let { context ->
            if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                // Announces the title and description together, joined by a period, only when
                // accessibility is turned on.
                val title = filterTitle.text
                val description = tvUiProperty?.filterScreenDescription ?: ""
                AccessibilityUtils.announceMessage(
                    context,
                    "$title. $description"
                )
            }
        }
    }
}

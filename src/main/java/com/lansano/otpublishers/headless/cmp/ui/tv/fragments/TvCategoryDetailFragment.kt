/*
 * Shows the details of one consent category on a TV as a full-height bottom-sheet dialog. It is
 * filled from two properties the caller sets: categoryData supplies the text, colours and button
 * style, and groupJson supplies the group name and an optional illustration list. Both must be set
 * before the view is created, because onCreateView binds the views and then calls populateViews,
 * which reads them straight away. onStart later sizes the window and paints its background from
 * the same data. The back button is the only control; clicking it or releasing the remote's Back
 * key dismisses the dialog.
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
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Helper.OTLayoutDirectionHelper
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.FocusHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.IllustrationDetailsAdapter
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.pelvador.membermobile.R

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Returns the value unless it is null or treated as empty by [CommonUtils]. */
private fun String?.ifValid(): String? = this?.takeUnless { CommonUtils.isNullOrEmpty(it) }

/**
 * Implements View.OnFocusChangeListener only so the back button can be restyled as D-pad focus
 * enters and leaves it.
 */
class TvCategoryDetailFragment : BottomSheetDialogFragment(), View.OnFocusChangeListener {

    /**
     * All five views are assigned in onCreateView; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryNameView: TextView
    private lateinit var categoryDescView: TextView
    private lateinit var subGroupList: RecyclerView
    private lateinit var groupDetailLayout: LinearLayout
    private lateinit var subGroupBack: ImageButton

    /**
     * Raw group object. Its "groupName" becomes the description text and its "iabIllustrations"
     * array fills the list; when it is null, both are skipped.
     */
    var groupJson: JSONObject? = null
    /**
     * When null, no text, colour or back-button label is applied and onStart leaves the window
     * background untouched.
     */
    var categoryData: ConsentCategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onCreateDialog builds the dialog, or the bottom-sheet theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OTDefaultBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both listeners belong to the Dialog, so they can only be attached once super has created
        // it.
        dialog.setOnShowListener { onDialogShow(it) }
        dialog.setOnKeyListener { _, keyCode, event -> onDialogKey(keyCode, event) }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Returns early while no dialog window exists, leaving the default window layout.
        val window = dialog?.window ?: return
        window.attributes = window.attributes.apply {
            gravity = if (BannerUiHelper.isStartAligned) Gravity.START else Gravity.END
            // The width comes from a fixed dimension resource and the height matches the parent,
            // which gives a full-height side panel.
            width = resources.getDimensionPixelSize(dialogWidthRes)
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        BannerUiHelper.applyWindowStyle(window)
        categoryData?.let { data ->
            val bg = data.uiConfig.backgroundColor?.let { BannerUiHelper.normalizeColor(it) }
            bg?.let { window.decorView.setBackgroundColor(Color.parseColor(it)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so every lateinit view is already bound when the banner setup
        // and focus id are applied.
        BannerUiHelper.setupBannerView(view, context)
        FocusHelper.setFocusId(subGroupBack, R.id.groupDetailBack)
        // The description text is not interactive, so it is made focusable only when accessibility
        // is on; this lets a screen reader land on it.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            categoryDescView.isFocusable = true
            categoryDescView.isFocusableInTouchMode = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View?
        val wrapper = context
        // Inflates through a clone themed with AppTheme when CommonUtils reports that the host
        // context needs it, and otherwise uses the given inflater.
        view = if (wrapper != null && CommonUtils.shouldUseCustomTheme(wrapper)) {
            val themed = inflater.cloneInContext(
                ContextThemeWrapper(wrapper, R.style.AppTheme)
            )
            themed.inflate(R.layout.fragment_tv_category_detail, container, false)
        } else {
            inflater.inflate(R.layout.fragment_tv_category_detail, container, false)
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tv_category_detail, container, false)
        }

        // The views must be looked up before setupListeners and populateViews, because both use
        // these fields.
        view!!.let { v ->
            categoryNameView = v.findViewById(R.id.groupDetailCategoryName)
            categoryDescView = v.findViewById(R.id.groupDetailCategoryDesc)
            subGroupList = v.findViewById(R.id.groupDetailSubGroupList)
            groupDetailLayout = v.findViewById(R.id.groupDetailLayout)
            subGroupBack = v.findViewById(R.id.groupDetailBack)

            subGroupList.apply {
                // A fixed size lets the RecyclerView skip measuring itself again when the adapter
                // contents change.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
            }
            setupListeners()
            populateViews()
        }
        return view
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v.id == R.id.groupDetailBack) {
            categoryData?.let { data ->
                val primaryColor = data.uiConfig.primaryColor.hexColor
                    ?.let { color -> color.ifEmpty { DEFAULT_PRIMARY_COLOR } } ?: DEFAULT_PRIMARY_COLOR
                BannerUiHelper.setImageButtonFocus(
                    hasFocus,
                    data.uiConfig.subGroupButton,
                    subGroupBack,
                    primaryColor
                )
            }
        }
    }

    private fun setupListeners() {
        subGroupBack.onFocusChangeListener = this
        subGroupBack.setOnClickListener(::onBackClick)
    }

    /**
     * Fills the text first, then the back button, then colours and sizes, and finally the
     * illustrations. Keep loadIllustrations last: showIllustrations recolours categoryDescView and
     * must override the colour set here.
     */
    private fun populateViews() {
        categoryData?.let { data ->
            AccessibilityHelper.setAccessibleText(
                requireContext(),
                categoryNameView,
                data.title
            )
            if (OTLayoutDirectionHelper.isRtl(requireContext())) {
                categoryNameView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            ViewCompat.setAccessibilityHeading(categoryNameView, true)
            // org.json's optString returns "" for a missing "groupName", so the description is
            // then set to empty text instead of being skipped.
            groupJson?.let { json ->
                AccessibilityHelper.setAccessibleText(
                    requireContext(),
                    categoryDescView,
                    json.optString("groupName")
                )
                if (OTLayoutDirectionHelper.isRtl(requireContext())) {
                    categoryDescView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
                ViewCompat.setAccessibilityHeading(categoryDescView, true)
            }
        }

        // The back button is made visible and given its spoken label only when category data
        // exists.
        categoryData?.let { data ->
            subGroupBack.visibility = View.VISIBLE
            subGroupBack.contentDescription = data.uiConfig.subGroupButton.contentDescription
        }

        categoryData?.let { data ->
            val primaryColor = data.uiConfig.primaryColor.hexColor
                ?.ifEmpty { DEFAULT_PRIMARY_COLOR } ?: DEFAULT_PRIMARY_COLOR
            val summary = data.uiConfig.summaryTitle
            val purposeTitleConfig = data.uiConfig.purposeTitle

            // Applied only when CommonUtils treats the size as non-empty. The value is parsed with
            // toFloat into sp, so "18" gives 18sp text.
            summary.font.size.ifValid()?.let {
                categoryNameView.textSize = it.toFloat()
            }
            purposeTitleConfig.font.size.ifValid()?.let {
                categoryDescView.textSize = it.toFloat()
            }
            categoryNameView.setTextColor(
                Color.parseColor(summary.color.ifValid() ?: primaryColor)
            )
            categoryDescView.setTextColor(
                Color.parseColor(purposeTitleConfig.color.ifValid() ?: primaryColor)
            )

            groupDetailLayout.setBackgroundColor(
                OTColorUtils.getColor(Color.GRAY, data.uiConfig.backgroundColor)
            )

            // Draws the unfocused state first, using the same colour fallback as onFocusChange, so
            // the button is styled before it ever receives focus.
            BannerUiHelper.setImageButtonFocus(
                false,
                data.uiConfig.subGroupButton,
                subGroupBack,
                data.uiConfig.primaryColor.hexColor
                    ?.ifEmpty { DEFAULT_PRIMARY_COLOR } ?: DEFAULT_PRIMARY_COLOR
            )
        }

        // Pressing D-pad down on the back button moves focus to the view with id
        // groupDetailNextFocusView.
        subGroupBack.nextFocusDownId = R.id.groupDetailNextFocusView
        loadIllustrations()
    }

    private fun loadIllustrations() {
        val json = groupJson
        // Requires the key to be present. getJSONArray throws JSONException when the value is not
        // an array, and that case is only logged. An empty array is dropped, so the list keeps no
        // adapter.
        if (json != null && json.has("iabIllustrations")) {
            try {
                val array: JSONArray? = json.getJSONArray("iabIllustrations")
                    ?.takeUnless { JsonUtils.isNullOrEmpty(it) }
                array?.let { showIllustrations(it) }
            } catch (e: JSONException) {
                OTLogger.error("TVIllustration", "Error parsing iab illustrations: " + e.message)
            }
        }
    }

    private fun showIllustrations(illustrations: JSONArray) {
        // Returns when categoryData is null, so illustrations appear only alongside category data.
        val data = categoryData ?: return
        val primaryColor = data.uiConfig.primaryColor.hexColor
        // Recolours the description with the primary colour, using grey when getColorOrDefault
        // falls back.
        categoryDescView.setTextColor(OTColorUtils.getColor(Color.GRAY, primaryColor))
        val adapter = IllustrationDetailsAdapter(requireContext(), illustrations, primaryColor ?: DEFAULT_PRIMARY_COLOR, null, null, UIProperty(), data)
        subGroupList.adapter = adapter
    }

    /**
     * Any click dismisses the dialog; the clicked view is not used.
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        // The cast holds because the dialog comes from BottomSheetDialogFragment.onCreateDialog.
        val dialog = dialogInterface as BottomSheetDialog
        // Focus is moved into the dialog only when MobileDataUtils allows it for the
        // "OT_PConCreateDialog" tag.
        if (MobileDataUtils.isFragmentShown(activity, "OT_PConCreateDialog")) {
            AccessibilityHelper.setupBottomSheet(requireActivity(), dialog)
        }
        // Disabling cancel and outside-touch dismissal leaves only the back button and onDialogKey
        // as ways to close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun onDialogKey(keyCode: Int, event: KeyEvent): Boolean =
        when {
            // Only the key-up of Back dismisses and consumes the event. The key-down and every
            // other key return false and go to the dialog's normal handling.
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                dismiss()
                true
            }
            else -> false
        }

    private companion object {
        val dialogWidthRes = R.dimen.vl_detail_panel_width
        const val DEFAULT_PRIMARY_COLOR = "#E8E8E8"
    }
}

/*
 * Shows the preference center as a bottom sheet that cannot be cancelled. onCreate gets
 * headlessSdk and its ucpHandler, and onCreateDialog hooks onDialogShow to lock the sheet and
 * route the back key. onCreateView inflates the layout, themed if CommonUtils.shouldUseCustomTheme
 * allows, and binds the views. It then fills the texts from UiProperties and sets a
 * UcPurposeListAdapter that gets this fragment as its listener. Save, close, the back key and UI
 * event 1 all end in a call to dismiss(); save first calls headlessSdk.saveConsent.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.ColorRes
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Helper.UcpDataHandler
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.StringRes
import com.lansano.otpublishers.headless.StyleRes
import com.lansano.otpublishers.headless.UI.UiEventListener
import com.lansano.otpublishers.headless.cmp.CmpHelper
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.UcPurposeListAdapter
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperties

class PreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener, UiEventListener {

    /**
     * Runs only once the dialog is shown, when the DialogInterface can be cast to the
     * BottomSheetDialog it configures. Turning off cancel and outside-touch cancel leaves the
     * close button, save button and back-key handler as the ways out.
     */
    private fun onDialogShow(di: DialogInterface) {
        bottomSheetDialog = di as BottomSheetDialog
        if (ucpUiHelper != null) {
            AccessibilityHelper.setupBottomSheet(activity, bottomSheetDialog)
        }
        bottomSheetDialog!!.setCancelable(false)
        bottomSheetDialog!!.setCanceledOnTouchOutside(false)
        bottomSheetDialog!!.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            onKeyDismiss(
                dialogInterface,
                keyCode,
                event
            )
        }
    }

    /**
     * Set from getContext() in onCreateView.
     */
    private var context: Context? = null
    private var headlessSdk: OTPublishersHeadlessSDK? = null
    private var uiProperties: UIProperties? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var ucpUiHelper: AccessibilityHelper? = null
    private var recyclerView: RecyclerView? = null
    private var title: TextView? = null
    private var mainText: TextView? = null
    private var mainInfoText: TextView? = null
    private var headerDivider: View? = null
    private var saveConsentPreferences: Button? = null
    private var closeConsentPref: ImageView? = null
    private var otPoweredByLogo: TextView? = null
    /**
     * Taken from headlessSdk in onCreate. If it stays null, no list adapter is set.
     */
    private var ucpDataHandler: UcpDataHandler? = null

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Acts only on ACTION_UP of back, so one press calls dismiss() once and not on both down and up. It
     * returns true only for the back key, so all other keys reach the dialog's views.
     */
    private fun onKeyDismiss(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismiss()
        }
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface: DialogInterface -> this.onDialogShow(dialogInterface) }
        return dialog
    }

    /**
     * Must run before the rest of onCreateView, which uses these fields with !!. setHasFixedSize
     * declares that adapter changes do not resize the list.
     */
    private fun bindViews(view: View) {
        recyclerView = view.findViewById(IdRes.purposes_list)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        title = view.findViewById(IdRes.preference_center_title)
        saveConsentPreferences = view.findViewById(IdRes.save_consent_preferences)
        mainText = view.findViewById(IdRes.main_text)
        mainInfoText = view.findViewById(IdRes.main_info_text)
        closeConsentPref = view.findViewById(IdRes.close_consent_pref)
        headerDivider = view.findViewById(IdRes.header_divider)
        // onCreateView later replaces this listener with setOnClickListener(this), so close clicks
        // end up in onClick.
        closeConsentPref!!.setOnClickListener { clickedView: View -> this.onCloseClicked(clickedView) }
        otPoweredByLogo = view.findViewById(IdRes.powered_by_logo)
    }

    /**
     * Save records consent with its interaction label and then calls dismiss(). It needs headlessSdk to
     * be non-null.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == IdRes.save_consent_preferences) {
            headlessSdk!!.saveConsent("UC Preference Center - Confirm")
            dismiss()
        } else if (id == IdRes.close_consent_pref) {
            dismiss()
        }
    }

    /**
     * Applies the dialog accessibility setup again after a configuration change, using the dialog
     * from onDialogShow.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ucpUiHelper != null) {
            AccessibilityHelper.setupBottomSheet(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this instance, and so headlessSdk and ucpDataHandler, across
        // configuration changes.
        retainInstance = true

        // A new SDK is built only when none is held.
        if (headlessSdk == null) {
            headlessSdk = OTPublishersHeadlessSDK(requireContext())
        }

        if (headlessSdk != null) {
            ucpDataHandler = headlessSdk!!.ucpHandler
        }

        ucpUiHelper = AccessibilityHelper()
        MobileDataUtils.sendScreenEvent(this, activity, "OT_UC_PURPOSES")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        this.context = getContext()
        // If getContext() is null, control falls through to the plain inflate at the end, with no
        // view binding or listeners.
        this.context?.let { ctx ->
            val view = if (CommonUtils.shouldUseCustomTheme(ctx)) {
                val themeWrapper = ContextThemeWrapper(ctx, StyleRes.ui_v2_bottom_sheet_style)
                inflater.cloneInContext(themeWrapper).inflate(LayoutRes.ui_v2_uc_preference_center_layout, container, false)

            }  else {
                inflater.inflate(LayoutRes.ui_v2_uc_preference_center_layout, container, false)
            }
            AccessibilityHelper.initAccessibility(ctx, null)
            bindViews(view)
            saveConsentPreferences!!.setOnClickListener(this)
            closeConsentPref!!.setOnClickListener(this)
            this.context?.let { ctx ->
                uiProperties = CmpHelper.getUiProperties(ctx)
                title!!.text = uiProperties?.titleText
                title!!.setTextColor(Color.DKGRAY)
                val mainTextProperty = uiProperties?.mainTextProperty
                // The view is visible (DEFAULT_VALUE, 0, the same as View.VISIBLE) only if the
                // property exists and its visibility string equals "true" ignoring case. For
                // example, "TRUE" shows it, while "false" or a null property hides it.
                mainText!!.visibility = if (mainTextProperty != null && true.toString().equals(mainTextProperty.visibility, ignoreCase = true)) DEFAULT_VALUE else View.GONE
                mainText!!.setTextColor(Color.DKGRAY)
                if (ucpUiHelper != null) {
                    AccessibilityHelper.applyTextAccessibility(ctx, mainText!!, mainTextProperty?.style)
                }
                val mainInfoTextProperty = uiProperties?.mainInfoTextProperty
                mainInfoText!!.visibility = if (mainInfoTextProperty != null && true.toString().equals(mainInfoTextProperty.visibility, ignoreCase = true)) DEFAULT_VALUE else View.GONE
                mainInfoText!!.setTextColor(Color.DKGRAY)
                if (ucpUiHelper != null) {
                    AccessibilityHelper.applyTextAccessibility(ctx, mainInfoText!!, mainInfoTextProperty?.style)
                }

                otPoweredByLogo!!.visibility = View.GONE
                otPoweredByLogo!!.text = requireContext().getString(StringRes.powered_by_text)

                // The divider is hidden only when the purposes list is non-null and empty. A null
                // list leaves it as inflated.
                val purposes = uiProperties?.purposes
                purposes?.let {
                    if (it.isEmpty()) {
                        headerDivider!!.visibility = View.GONE
                    }
                }

                // The adapter exists only when ucpDataHandler does; otherwise the list gets a null
                // adapter and stays empty. Passing this lets the adapter call onUiEvent here.
                val adapter = ucpDataHandler?.let { UcPurposeListAdapter(
                    ctx,
                    uiProperties,
                    this, it
                ) }
                recyclerView!!.adapter = adapter

                // setTint is applied to the button's existing background drawable.
                saveConsentPreferences!!.background.setTint(resources.getColor(ColorRes.button_background))
                saveConsentPreferences!!.setTextColor(resources.getColor(ColorRes.button_text))
                saveConsentPreferences!!.text = "Save My Choices"
            }
            return view
        }
        // Used only when no context is available: returns a bare layout with no data or listeners.
        return inflater.inflate(LayoutRes.ui_v2_uc_preference_center_layout, container, false)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Event 1 from the list adapter ends in the same dismiss() call as the close button.
     */
    override fun onUiEvent(eventType: Int) {
        if (eventType == 1) {
            dismiss()
        }
    }

}

/*
 * Shows a bottom-sheet dialog with a title and a QR code built from qrData, coloured from the
 * shared companion uiConfig. onCreate sets the theme and keeps the context, and onCreateDialog
 * adds show and key listeners. onCreateView then inflates the layout, themed for TV when on a TV
 * device, and binds and colours its views. onViewCreated sets up style, focus and accessibility,
 * and onStart pins the window to one side. Callers must set title, qrData and uiConfig before the
 * views are created, because binding reads them, and releasing the back key dismisses the dialog.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.DimenRes
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.StyleRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper
import com.lansano.otpublishers.headless.cmp.ui.helper.FocusHelper
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.ButtonProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils

class TvQrCodeFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreate; when it is null, onCreateView only inflates the layout and skips binding
     * and the back-button click listener.
     */
    var fragmentContext: Context? = null
    /**
     * When null, bindViews loads no QR code and the image view stays as inflated.
     */
    var qrData:String? = null
    var title:String? = null
    lateinit var subGroupBackButton : ImageButton
    lateinit var linearLayout : LinearLayout
    lateinit var qrLayout : LinearLayout
    /**
     * Shared by every instance rather than passed per fragment, so it must be assigned before
     * bindViews, onViewCreated and onStart read it.
     */
    companion object {
        var uiConfig:FragmentUiProperties? = null

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            applyDialogSettings(dialogInterface)
        }
        // Sends keys to onDialogKeyDown; returning false for every other key leaves the dialog's
        // default handling in place.
        dialog.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent? ->
            onDialogKeyDown(
                dialog = dialog,
                di = dialogInterface,
                keyCode = keyCode,
                event = event
            )
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it belongs in onCreate rather than
        // onCreateDialog.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
        fragmentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return fragmentContext?.let {
            val view = if (CommonUtils.isTvDevice(it)) {
                // Cloning the inflater with this wrapper makes the layout resolve its theme
                // attributes from tvTheme instead of the activity theme.
                val wrapper = ContextThemeWrapper(it, StyleRes.tvTheme)
                inflater.cloneInContext(wrapper).inflate(LayoutRes.tvQrCodeLayout, container, false)
            } else {
                inflater.inflate(LayoutRes.tvQrCodeLayout, container, false)
            }
            // Must run before the click listener is set, because it assigns the lateinit
            // subGroupBackButton and the other view fields.
            bindViews(view)
            subGroupBackButton.setOnClickListener {
                onBackButtonClick(it)
            }
            view
        } ?: inflater.inflate(LayoutRes.tvQrCodeLayout, container, false)
    }

    private fun applyDialogSettings(dialogInterface: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in
        // onCreateDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        if (MobileDataUtils.isFragmentShown(activity, "OT_PConCreateDialog")) {
            AccessibilityHelper.setupBottomSheet(requireActivity(), bottomSheetDialog)
        }
        // With cancelling turned off, outside touches and cancel requests do nothing, so the
        // explicit dismiss in onDialogKeyDown is what closes the dialog on back.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        if(!CommonUtils.isNullOrEmpty(title)){
            bottomSheetDialog.setTitle(title)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            // The window becomes a fixed-width, full-height panel on the start or end edge, chosen
            // by the shared BannerUiHelper.isStartAligned flag.
            layoutParams.gravity = if (BannerUiHelper.isStartAligned) Gravity.START else Gravity.END
            layoutParams.width = resources.getDimensionPixelSize(DimenRes.dialogWidth)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            BannerUiHelper.applyWindowStyle(window)
            // Dims the window behind the dialog with a lighter shade of the configured background
            uiConfig?.backgroundColor?.let {
                window.decorView.setBackgroundColor(
                    OTColorUtils.blendColors(Color.BLACK, BannerUiHelper.getLighterColor(it))
                )
            }
        }
    }

    private fun onBackButtonClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BannerUiHelper.setupBannerView(view,fragmentContext)
        FocusHelper.setFocusId(subGroupBackButton, IdRes.backButton)
        fragmentContext?.let { context ->
            if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                // With accessibility on, pressing down from the back button moves to qrLayout,
                // which is made focusable so that it can take focus and have its description read.
                subGroupBackButton.nextFocusDownId = qrLayout.id
                qrLayout.isFocusableInTouchMode  = true
                qrLayout.isFocusable = true
                AccessibilityUtils.announceMessage(context,title + ". " + uiConfig?.qrCodeAnnouncement.orEmpty())

            }
        }
    }
    private fun bindViews(view: View) {
        linearLayout = view.findViewById(IdRes.mainLayout)
        qrLayout = view.findViewById(IdRes.qrLayout)
        val tvTitle = view.findViewById<TextView>(IdRes.qrTitle)
        val ivQrCode = view.findViewById<ImageView>(IdRes.qrImage)
        subGroupBackButton = view.findViewById(IdRes.backButton)
        tvTitle.text = title
        val buttonProperty= uiConfig?.backButtonProperty
        val selectionBackGroundColor = buttonProperty?.backgroundColor
        val selectionTextColor = uiConfig?.titleTextProperty?.textColor
        if(!CommonUtils.isNullOrEmpty(selectionBackGroundColor)){
            linearLayout.setBackgroundColor(Color.parseColor(selectionBackGroundColor))
        }
        if(!CommonUtils.isNullOrEmpty(selectionTextColor)){
            tvTitle.setTextColor(Color.parseColor(selectionTextColor))
        }
        // The QR image is loaded only when both an activity and qrData are present.
        activity?.let { activity ->
            qrData?.let { data ->
                OTQRCodeUtils.loadQrCode(
                    data,
                    activity,
                    "#00000000",
                    selectionTextColor,
                    ivQrCode
                )
            }
        }
        val backgroundColor = uiConfig?.backgroundColor
        if(!CommonUtils.isNullOrEmpty(backgroundColor)){
            linearLayout.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        // Gives the back button its unfocused look right away, before any focus change occurs.
        if(buttonProperty != null){
            BannerUiHelper.setImageButtonFocus(
                false,
                buttonProperty,
                subGroupBackButton,
                selectionTextColor
            )
        }

        // Each focus change restyles the button through onSubGroupFocusChange, so it switches
        // between its focused and unfocused looks.
        subGroupBackButton.setOnFocusChangeListener { view, hasFocus ->
            onSubGroupFocusChange(buttonProperty,this,selectionTextColor,view,hasFocus)
        }
        val pcContentDescription = uiConfig?.backButtonProperty?.contentDescription
        subGroupBackButton.contentDescription = pcContentDescription

        val qrCodeContentDescription = uiConfig?.qrCodeContentDescription
        if(!qrCodeContentDescription.isNullOrEmpty()) {
            // The "<X>" placeholder is filled with the displayed title
            val replacedText = qrCodeContentDescription.replace("<X>", tvTitle.text.toString())
            view.findViewById<View>(IdRes.qrLayout).contentDescription = replacedText
        }

    }


    /**
     * Does nothing when buttonProperty is null, and styles fragmentCreated.subGroupBackButton
     * rather than the view it receives.
     */
    fun onSubGroupFocusChange(buttonProperty: ButtonProperty?,fragmentCreated:TvQrCodeFragment,selectionTextColor:String?,view: View, hasFocus: Boolean) {
        buttonProperty?.let { BannerUiHelper.setImageButtonFocus(hasFocus,it,fragmentCreated.subGroupBackButton,selectionTextColor) }
    }

}



/**
 * Handles only the back key. A back press sends ACTION_DOWN, which returns false so the system
 * keeps processing it. The ACTION_UP that follows dismisses the dialog and returns true to consume
 * it. A null event falls to the else branch and returns false.
 */
fun onDialogKeyDown(dialog: Dialog,di: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
    return when (event?.keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            if (event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        else -> false
    }
}

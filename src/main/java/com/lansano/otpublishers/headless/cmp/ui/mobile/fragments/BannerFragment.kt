/*
 * The consent banner: its texts and colours from the stored banner data (OT_CMP_BANNER_DATA),
 * a button to the preference centre and one to the vendor list. A button first asks for the
 * preference-centre data; with it, the banner hides and the button's action runs (or waits for
 * the fragment to resume); without it, the banner shows its fallback text.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.CmpPreferenceProvider
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PreferenceCenterFragment
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.BannerData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils
import callback.ComposeFactory
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the banner's views in code and styles them from the stored banner JSON. Both buttons go
 * through requestData, which reports success or failure to a BannerCallback depending only on
 * whether preference-centre data is stored. An action that must wait is parked through
 * deferUntilResumed and run by onResume. The binding exists only from onCreateView on, so every
 * method that touches it needs the view to be created first. renderVendorListFragment fills a
 * VendorConsentFragment's view model before adding it, so the list builds as soon as its observers
 * attach.
 */
class BannerFragment : Fragment() {
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException, and
     * so does any method below that touches the views.
     */
    lateinit var binding: Binding
    /**
     * Holds at most one action: a later deferUntilResumed replaces one that has not run yet.
     */
    private var deferred: DeferredAction? = null
    /**
     * Null until setUiProperty is first called; it then keeps the last property passed in.
     */
    private var uiProperty: BannerData.BannerUiProperty? = null

    fun interface DeferredAction {
        fun run()
    }

    class Binding(context: Context) {
        val content = Content(context)
        val container = RelativeLayout(context).apply {
            // The description scrolls between the title at the top and the buttons at the bottom.
            addView(content.titleLayout)
            addView(content.scrollContent, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .apply { addRule(RelativeLayout.BELOW, content.titleLayout.id); addRule(RelativeLayout.ABOVE, content.buttonLayout.id) })
            addView(content.buttonLayout, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        }
    }

    class Content(context: Context) {
        val title = TextView(context)
        val description = TextView(context)
        val settingsButton = Button(context)
        val vendorsButton = Button(context)
        /**
         * The generated ids let the scroll view's BELOW and ABOVE rules name this layout and the
         * button row; a relative rule has nothing to match against a view without an id.
         */
        val titleLayout = LinearLayout(context).apply { id = View.generateViewId(); addView(title) }
        val scrollContent = ScrollView(context).apply { addView(description) }
        val buttonLayout = LinearLayout(context).apply { id = View.generateViewId(); addView(settingsButton); addView(vendorsButton) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(requireContext())
        return binding.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read from the ".OT_CMP_DEFAULT_USER" preferences; null means no banner data has been
        // stored yet.
        val stored = preferences(requireContext()).getString("OT_CMP_BANNER_DATA", null)
        if (stored == null) {
            showFallback(requireContext())
        } else {
            // JSONObject throws JSONException when the stored text isn't valid JSON. Each
            // optString below gives an empty string for a missing key.
            val json = JSONObject(stored)
            UiPropertyObserver(this).invoke(BannerData(BannerData.BannerUiProperty(
                json.optString("layoutStyle"), json.optString("title"), json.optString("description"),
                json.optString("backgroundColor"), json.optString("buttonColor"), json.optString("buttonTextColor"),
            ), json))
        }
        // Set after either branch, so the buttons respond even when the banner shows its fallback
        // text.
        binding.content.settingsButton.setOnClickListener { requestData("showPC", ShowPcAction(this)) }
        binding.content.vendorsButton.setOnClickListener { requestData("renderVendorList", RenderVendorListAction(this)) }
    }

    override fun onResume() {
        super.onResume()
        // The action is cleared before it runs, so it runs once. If run defers a new action, that
        // one is kept for the next resume instead of being cleared.
        deferred?.also { deferred = null }?.run()
    }

    /**
     * Builds a new provider on each call; nothing is cached between reads.
     */
    private fun preferences(context: Context) =
        SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences()

    /** Asks for the preference-centre data the action's screen needs. */
    private fun requestData(tag: String, action: ComposeFactory) {
        // The action reaches the callback twice: wrapped in a DeferredAction that only calls
        // action.invoke(), and as itself.
        val callback = BannerCallback(this, tag, requireContext(), DeferredAction { action.invoke() }, action)
        // Only the key's presence counts, not what is stored under it. The callback is called
        // synchronously, inside the click.
        if (preferences(requireContext()).contains("OT_CMP_PC_DATA")) {
            callback.onSuccess(OTResponse("OT_CMP_PC_DATA loaded"))
        } else {
            callback.onFailure(OTResponse("no preference-centre data stored"))
        }
    }

    /**
     * False before the view exists, after it is destroyed, while the fragment is being removed,
     * and when it is not added.
     */
    fun isValidState(): Boolean = isAdded && !isRemoving && view != null

    fun initViews(context: Context) {
        binding.content.buttonLayout.isEnabled = true
    }

    fun deferUntilResumed(action: DeferredAction) {
        deferred = action
    }

    /**
     * Only the container's visibility and the description change; the title and button labels keep
     * whatever was set earlier.
     */
    fun showFallback(context: Context) {
        binding.container.visibility = View.VISIBLE
        binding.content.description.text = "Privacy settings are not available right now."
    }

    /** The vendor list of the stored vendor data (OT_CMP_VENDOR_DATA), each vendor's switch set from the stored consent. */
    fun renderVendorListFragment() {
        // The view model is filled before the fragment is added. LiveData passes its latest value
        // to an observer once that observer becomes active, so the list builds when
        // VendorConsentFragment observes in onViewCreated.
        val fragment = VendorConsentFragment()
        val sdk = OTPublishersHeadlessSDK(requireContext())
        val stored = CmpPreferenceProvider(requireActivity()).vendorJson()
        // A missing "vendors" array gives an empty list rather than an exception.
        val vendors = stored.optJSONArray("vendors") ?: JSONArray()
        val consent = sdk.storedConsent()
        fragment.viewModel.sdk = sdk
        fragment.viewModel.vendorListData.value = VendorListData(stored.optString("title"), (0 until vendors.length()).map {
            val vendor = vendors.getJSONObject(it)
            // getString throws when a vendor has no "id". Only a stored consent of exactly 1
            // counts as given, so a missing entry (optInt gives 0) or a 2 both show as off. An
            // empty groupId becomes null.
            VendorData(vendor.getString("id"), vendor.optString("name"), consent.optInt(vendor.getString("id")) == 1,
                vendor.optString("groupId").ifEmpty { null })
        })
        parentFragmentManager.beginTransaction().add(android.R.id.content, fragment, "OT_VENDOR_LIST").commit()
    }

    fun showPC() {
        // showFragment does nothing when a fragment tagged OT_UC_PURPOSES is already shown, so
        // repeated taps don't stack preference centres.
        MobileDataUtils.showFragment(PreferenceCenterFragment(), parentFragmentManager, "OT_UC_PURPOSES")
    }

    fun setUiProperty(property: BannerData.BannerUiProperty) {
        uiProperty = property
        binding.container.setBackgroundColor(OTColorUtils.getColor(android.graphics.Color.WHITE, property.backgroundColor))
    }

    fun styleButtons(property: BannerData.BannerUiProperty) {
        for (button in listOf(binding.content.settingsButton, binding.content.vendorsButton)) {
            // The tint is applied only when the resolved colour is non-zero; a 0 result leaves the
            // button's own background as it was.
            OTColorUtils.getColor(0, property.buttonColor).takeIf { it != 0 }?.let { button.backgroundTintList = ColorStateList.valueOf(it) }
            // The button's current text colour is passed in as the default.
            button.setTextColor(OTColorUtils.getColor(button.currentTextColor, property.buttonTextColor))
        }
    }

    fun bindBannerData(data: BannerData, property: BannerData.BannerUiProperty, consentConfig: JSONObject) {
        binding.content.title.text = property.title
        binding.content.description.text = property.description
    }

    fun bindLayout(data: BannerData, property: BannerData.BannerUiProperty, consentConfig: JSONObject) {
        // The default label is used only when the key is absent; a stored empty string gives an
        // empty button label.
        binding.content.settingsButton.text = consentConfig.optString("settingsButtonText", "Settings")
        binding.content.vendorsButton.text = consentConfig.optString("vendorListButtonText", "Vendors")
    }
}

/*
 * The TV consent panel of one category or vendor: its consent and legitimate-interest checkboxes
 * and its privacy and claim links, read by screen readers through the accessibility delegates.
 * The host sets consentJson ("urls": privacy, legIntClaim) and consentUrls (the fallback links).
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import org.json.JSONObject

class TvConsentFragment : Fragment() {
    lateinit var consentCheckbox: CheckBox
    lateinit var legIntCheckbox: CheckBox
    lateinit var privacyLink: TextView
    lateinit var legIntClaimLink: TextView
    /** Set when the user changed the box. */
    var consentCheckboxTouched = false
    var legIntCheckboxTouched = false
    var hostContext: Context? = null
    var consentJson: JSONObject? = null
    var consentUrls: ConsentUrls? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        consentCheckbox = CheckBox(ctx).apply { setAccessibilityDelegate(ConsentCheckboxAccessibilityDelegate(this@TvConsentFragment)) }
        legIntCheckbox = CheckBox(ctx).apply { setAccessibilityDelegate(LegIntCheckboxAccessibilityDelegate(this@TvConsentFragment)) }
        privacyLink = TextView(ctx).apply { setAccessibilityDelegate(PrivacyLinkAccessibilityDelegate(this@TvConsentFragment)) }
        legIntClaimLink = TextView(ctx).apply { setAccessibilityDelegate(LegIntClaimLinkAccessibilityDelegate(this@TvConsentFragment)) }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            listOf(consentCheckbox, legIntCheckbox, privacyLink, legIntClaimLink).forEach { addView(it) }
        }
    }

    /** Opens the link in a browser: the given one, else the fallback; nothing when both are empty. */
    fun openUrl(url: String?, fallbackUrl: String?) {
        val link = url?.takeIf { it.isNotEmpty() } ?: fallbackUrl?.takeIf { it.isNotEmpty() } ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}

/*
 * Handles the result of a banner request. On success it prepares the fragment's views, then runs
 * the supplied action at once or defers it until the fragment resumes. On failure it shows a
 * fallback.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.view.View
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import callback.ComposeFactory

internal class BannerCallback(
    private val fragment: BannerFragment,
    private val tag: String,
    private val context: Context,
    private val deferredAction: BannerFragment.DeferredAction,
    private val action: ComposeFactory,
) : OTCallback {

    override fun onSuccess(otSuccessResponse: OTResponse) {
        // A fragment that fails isValidState gets no view work; the callback returns here.
        if (!fragment.isValidState()) {
            OTLogger.d("OTCMP", "OTBannerFragment: Fragment not in valid state, skipping $tag")
            return
        }
        // Views are set up before the branch, so a deferred action also finds them initialised.
        fragment.initViews(context)
        if (fragment.isResumed && !fragment.isStateSaved) {
            fragment.binding.container.visibility = View.GONE
            action.invoke()
        } else {
            OTLogger.d("OTCMP", "OTBannerFragment: Fragment not resumed or state saved, deferring $tag")
            fragment.deferUntilResumed(deferredAction)
        }
    }

    override fun onFailure(otErrorResponse: OTResponse) {
        // Failure shows the fallback without the isValidState check used on success.
        fragment.showFallback(context)
    }
}

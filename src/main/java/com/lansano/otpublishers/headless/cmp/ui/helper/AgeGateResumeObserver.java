/*
 * Observes an activity's lifecycle and, on the first ON_RESUME it sees, asks MobileDataUtils to
 * show the given fragment under the tag OT_AGE_GATE through the activity's support fragment
 * manager, then unregisters itself.
 */
package com.lansano.otpublishers.headless.cmp.ui.helper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.MobileUiFragment;
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils;

// we try launching the AG UI only when the foreground activity is resumed
public final class AgeGateResumeObserver implements LifecycleEventObserver {
    public final MobileUiFragment fragment;
    public final FragmentActivity activity;

    public AgeGateResumeObserver(MobileUiFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Other events return without action and leave the observer registered, so it keeps
        // waiting until a resume arrives.
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            try {
                MobileDataUtils.showFragment(fragment, this.activity.getSupportFragmentManager(), "OT_AGE_GATE");
            } catch (Exception e) {
                OTLogger.log("OneTrust", 6, "Failed to show AG fragment on resume: " + e.getMessage());
            } finally {
                // This runs whether the show succeeded or threw, so the attempt happens at most
                // once and a failure is only logged, never retried on a later resume.
                this.activity.getLifecycle().removeObserver(this);
            }
        }
    }
}

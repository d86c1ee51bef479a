/*
 * Waits for ON_RESUME on the activity's lifecycle, shows the PreferenceCenterFragment through
 * MobileDataUtils under the tag OT_UC_PURPOSES using the activity's support fragment manager, and
 * then removes itself as an observer so it acts only once.
 */
package com.lansano.otpublishers.headless.cmp.ui.helper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PreferenceCenterFragment;
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataUtils;

// we try launching the UCP Purposes UI view when the foreground activity is resumed
public final class UcpPurposesResumeObserver implements LifecycleEventObserver {
    public final PreferenceCenterFragment fragment;
    public final FragmentActivity activity;

    public UcpPurposesResumeObserver(PreferenceCenterFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // For an enum, compareTo returns zero only when the event is exactly ON_RESUME; any other
        // event returns without action and keeps the observer attached.
        if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
            try {
                MobileDataUtils.showFragment(fragment, this.activity.getSupportFragmentManager(), "OT_UC_PURPOSES");
            } catch (Exception e) {
                OTLogger.log("OneTrust", 6, "Failed to show UCP fragment on resume: " + e.getMessage());
            } finally {
                // Because removal sits in finally, a thrown error still counts as the single
                // attempt, and a later resume will not try to show the fragment again.
                this.activity.getLifecycle().removeObserver(this);
            }
        }
    }
}

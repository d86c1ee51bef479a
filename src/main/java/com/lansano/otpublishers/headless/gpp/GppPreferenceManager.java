/*
 * Keeps a map of GPP preference key names to lengths and uses it to delete those keys from a
 * PreferenceStore built on the same Context. The constructor fills the map through populateKeys,
 * and purgeStaleKeys refills it if it is empty before removing every listed key. populateKeys adds
 * a fixed key set plus one extra TCF EU key. That key is chosen by a template flag read from a
 * SharedPreferences store picked by the CMP mode and the multi-profile setting, so the map's
 * contents depend on what is stored at the time of the call.
 */
package com.lansano.otpublishers.headless.gpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider;
import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.cmp.CmpConfig;

import java.util.HashMap;

/**
 * Holds one mutable key map per instance; callers must not share an instance across threads
 * without their own locking, since HashMap is not synchronized.
 */
public final class GppPreferenceManager {

    /**
     * Store the purge deletes from; it is built from the constructor's Context, so it covers the
     * same app data as the lookups in populateKeys.
     */
    public final PreferenceStore preferences;
    /**
     * Used by populateKeys to open the default-user and CMP shared-preference files.
     */
    public final Context context;

    // Known GPP keys and their associated lengths
    public final HashMap<String, Integer> keyLengths = new HashMap<>();

    /**
     * Fills the map during construction, so it reads shared preferences at that point, and a
     * freshly built instance never needs the refill in purgeStaleKeys.
     */
    public GppPreferenceManager(Context context) {
        preferences = new PreferenceStore(context);
        this.context = context;
        populateKeys();
    }

    /**
     * Removes the known GPP keys from the stored preferences.
     * <p>
     * It does the following:
     * <ul>
     *   <li>Ensures the map of key lengths is populated (re-populates if empty).</li>
     *   <li>Removes every key of the map that passes the string check from the preference store.</li>
     * </ul>
     */
    public final void purgeStaleKeys() {
        // The map is public and mutable, so a caller may have cleared it; refilling here keeps the
        // purge from silently doing nothing.
        if (keyLengths.isEmpty()) {
            populateKeys();
        }
        // After populateKeys the map always holds at least the fixed keys, so this return only
        // matters if the map is emptied some other way.
        if (keyLengths.keySet().isEmpty()) return;
        // purge stale data from the stored keys
        for (String key: keyLengths.keySet()) {
            // Null or empty keys, which a caller could insert through the public map, are skipped
            // so removeKey only receives real names.
            if (!CommonUtils.isNullOrEmpty(key)) {
                preferences.removeKey(key);
            }
        }
    }

    /**
     * Fills the map of known GPP keys, each mapped to its length.
     * <p>
     * Whether the TCF EU "UseNonStandardTexts" or "UseNonStandardStacks" key is added
     * depends on the IAB2 V2 template flag of the active preferences and on the CMP mode.
     */
    public final void populateKeys() {

        // Core GPP keys
        keyLengths.put("IABGPP_HDR_GppString", 30);
        keyLengths.put("IABGPP_HDR_Version", 10);
        keyLengths.put("IABGPP_HDR_Sections", 30);
        keyLengths.put("IABGPP_GppSID", 30);

        keyLengths.put("IABGPP_2_String", 30);
        keyLengths.put("IABGPP_6_String", 30);
        keyLengths.put("IABGPP_7_String", 30);
        keyLengths.put("IABGPP_8_String", 30);
        keyLengths.put("IABGPP_9_String", 30);
        keyLengths.put("IABGPP_10_String", 30);
        keyLengths.put("IABGPP_12_String", 30);
        keyLengths.put("IABGPP_11_String", 30);
        keyLengths.put("IABGPP_13_String", 30);
        keyLengths.put("IABGPP_14_String", 30);
        keyLengths.put("IABGPP_15_String", 30);
        keyLengths.put("IABGPP_16_String", 30);
        keyLengths.put("IABGPP_17_String", 30);
        keyLengths.put("IABGPP_18_String", 30);
        keyLengths.put("IABGPP_19_String", 30);
        keyLengths.put("IABGPP_20_String", 30);
        keyLengths.put("IABGPP_21_String", 30);
        keyLengths.put("IABGPP_22_String", 30);

        // TCFEU2
        keyLengths.put("IABGPP_TCFEU2_CmpSdkID", 10);
        keyLengths.put("IABGPP_TCFEU2_CmpSdkVersion", 10);
        keyLengths.put("IABGPP_TCFEU2_PolicyVersion", 10);
        keyLengths.put("IABGPP_TCFEU2_gdprApplies", 10);
        keyLengths.put("IABGPP_TCFEU2_PublisherCC", 30);
        keyLengths.put("IABGPP_TCFEU2_PurposeOneTreatment", 10);

        keyLengths.put("IABGPP_TCFEU2_VendorConsents", 30);
        keyLengths.put("IABGPP_TCFEU2_VendorLegitimateInterests", 30);
        keyLengths.put("IABGPP_TCFEU2_PurposeConsents", 30);
        keyLengths.put("IABGPP_TCFEU2_PurposeLegitimateInterests", 30);
        keyLengths.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", 30);

        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherConsent", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherLegitimateInterests", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", 30);

        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions1", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions2", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions3", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions4", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions5", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions6", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions7", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions8", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions9", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions10", 30);
        keyLengths.put("IABGPP_TCFEU2_PublisherRestrictions11", 30);

        keyLengths.put("IABGPP_USP1_Version", 10);
        keyLengths.put("IABGPP_USP1_Notice", 30);
        keyLengths.put("IABGPP_USP1_OptOut", 30);
        keyLengths.put("IABGPP_USP1_LSPACovered", 30);
        keyLengths.put("IABGPP_TCFEU2_DisclosedVendors", 30);

        // These three locals decide which store supplies the template flag; both profile stores
        // stay null unless a multi-profile setting is found.
        boolean isMultiProfileEnabledFlag = false;
        SharedPreferences cmpProfilePreference = null, profilePreference = null;

        // Mode 0 is Context.MODE_PRIVATE; the file name is the shared prefix joined with
        // OTT_DEFAULT_USER, and it is the fallback store when multi-profile is off.
        final SharedPreferences sdkPreference = this.context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), 0);

        // The labeled block lets the CMP branch jump past the generic lookup once it has built the
        // CMP profile store.
        defaultUserLookup:
        {
            // In CMP mode the multi-profile switch is read from the CMP default-user store,
            // defaulting to false when the key is absent.
            if (CmpConfig.isCmpSdk) {
                SharedPreferences bUser = new SharedPreferencesProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER",
                        0
                ).getPreferences();

                if (PreferenceHelper.getBoolean(Boolean.FALSE, bUser, "OT_ENABLE_MULTI_PROFILE")) {
                    final String activeProfileId = sdkPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = " + activeProfileId);

                    isMultiProfileEnabledFlag = true;
                    cmpProfilePreference = new ProfileSharedPreferences(
                            this.context,
                            sdkPreference,
                            activeProfileId
                    );
                    // Leaving the block here keeps profilePreference null, so the selection below
                    // takes cmpProfilePreference.
                    break defaultUserLookup;
                }
            }

            // In CMP mode with multi-profile off this reads the same CMP store again, so the flag
            // stays false; outside CMP mode it reads the OTT_DEFAULT_USER store instead.
            SharedPreferences bUser = (CmpConfig.isCmpSdk
                    ? new SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                    : new SharedPreferencesProvider(context, "OTT_DEFAULT_USER", 0)).getPreferences();

            if (PreferenceHelper.getBoolean(Boolean.FALSE, bUser, "OT_ENABLE_MULTI_PROFILE")) {
                final String activeProfileId = sdkPreference.getString("OT_ACTIVE_PROFILE_ID", "");

                isMultiProfileEnabledFlag = true;
                profilePreference = new ProfileSharedPreferences(
                        this.context,
                        sdkPreference,
                        activeProfileId
                );
            }
        }

        // Same prefix joined with .OT_CMP_DEFAULT_USER; the active profile id for the second
        // lookup comes from this file rather than the default-user one.
        final SharedPreferences sdkCMPPreference = this.context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference".concat(".OT_CMP_DEFAULT_USER"), 0);

        cmpUserLookup:
        {
            if (CmpConfig.isCmpSdk) {
                SharedPreferences bCMPUser = new SharedPreferencesProvider(
                        context,
                        ".OT_CMP_DEFAULT_USER",
                        0
                ).getPreferences();

                if (PreferenceHelper.getBoolean(Boolean.FALSE, bCMPUser, "OT_ENABLE_MULTI_PROFILE")) {
                    final String activeProfileId = sdkCMPPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = " + activeProfileId);

                    new ProfileSharedPreferences(
                            this.context,
                            sdkCMPPreference,
                            activeProfileId
                    );
                    break cmpUserLookup;
                }
            }

            SharedPreferences bCMPUser = (CmpConfig.isCmpSdk
                    ? new SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                    : new SharedPreferencesProvider(context, "OTT_DEFAULT_USER", 0)).getPreferences();

            if (PreferenceHelper.getBoolean(Boolean.FALSE, bCMPUser, "OT_ENABLE_MULTI_PROFILE")) {
                final String activeProfileId = sdkCMPPreference.getString("OT_ACTIVE_PROFILE_ID", "");

                new ProfileSharedPreferences(
                        this.context,
                        sdkCMPPreference,
                        activeProfileId
                );
            }
        }

        // Example: outside CMP mode with OT_ENABLE_MULTI_PROFILE true in OTT_DEFAULT_USER,
        // profilePreference for the active profile id is used; with it false, sdkPreference is
        // used.
        final SharedPreferences gppPreferences;
        if (CmpConfig.isCmpSdk && isMultiProfileEnabledFlag) {
            gppPreferences = cmpProfilePreference;
        } else if (isMultiProfileEnabledFlag) {
            gppPreferences = profilePreference;
        } else {
            gppPreferences = sdkPreference;
        }

        // the IAB2 V2 template and the CMP mode use the texts key, otherwise the stacks key
        boolean iab2V2TypeFlag = gppPreferences.getBoolean(
                "IS_IAB2_V2_TEMPLATE_FLAG",
                false
        );
        OTLogger.log(
                "IAB2V2Flow",
                Log.DEBUG,
                "Is iab2V2TypeFlag = " + iab2V2TypeFlag
        );
        // Example: outside CMP mode with the flag false, only the stacks key is added; in CMP mode
        // the texts key is added whatever the flag says. Because put only adds, a later call after
        // the flag changes leaves the key from the earlier call in the map.
        if (iab2V2TypeFlag || CmpConfig.isCmpSdk) {
            keyLengths.put("IABGPP_TCFEU2_UseNonStandardTexts", 10);
        } else {
            keyLengths.put("IABGPP_TCFEU2_UseNonStandardStacks", 10);
        }
    }

}

/*
 * Reads the device facts a token request carries, as the record half of the connection data:
 * screen size, whether ADB and developer options are on, whether accounts exist, the Android id,
 * model, manufacturer and the app's version.
 */
package app.tango.core;

import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Collections;
import java.util.Map;

final class DeviceInfoProvider implements Provider {
    private final Context context;
    private final ContentResolver resolver;
    private final Resources resources;
    private final PackageManager packages;
    private final AccountManager accounts;

    private DeviceInfoProvider(Context context, ContentResolver resolver, Resources resources, PackageManager packages,
            AccountManager accounts) {
        this.context = context;
        this.resolver = resolver;
        this.resources = resources;
        this.packages = packages;
        this.accounts = accounts;
    }

    static DeviceInfoProvider create(Context context, ContentResolver resolver, Resources resources,
            PackageManager packages, AccountManager accounts) {
        return new DeviceInfoProvider(context, resolver, resources, packages, accounts);
    }

    @Override
    public Object get() {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // A setting that is missing reads as the default 0 (off); any nonzero value counts as on,
        // for both the ADB flag and the developer-options flag.
        boolean adb = Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) != 0;
        boolean developer = Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        // True as soon as the account manager lists at least one account of any type.
        boolean hasAccounts = accounts.getAccounts().length > 0;
        String version;
        try {
            // String.valueOf turns a null versionName into the text "null", so version is never
            // null here.
            version = String.valueOf(packages.getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the version is sent as an empty string.
            version = "";
        }
        // The single attribute maps this app's package name to its version text. The map is
        // immutable and holds one entry.
        Map attributes = Collections.singletonMap(context.getPackageName(), version);
        // Each call builds a new record from the current settings, so toggling ADB or developer
        // options shows up in the next request. The Android id is wrapped in a Label, and the slot
        // before the manufacturer is left empty.
        return new PayloadSpec(metrics.widthPixels, metrics.heightPixels, adb, developer, hasAccounts,
                Label.of(Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)), Build.MODEL, attributes,
                Label.empty(), Build.MANUFACTURER);
    }
}

/*
 * The installed app's identity as NetworkUtils.init reads it once at start: package and version
 * name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ConfigEntry {

    public final String packageName;
    public final String versionName;

    public ConfigEntry(Context context) {
        packageName = context.getPackageName();
        String name;
        try {
            name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        versionName = name != null ? name : "";
    }
}

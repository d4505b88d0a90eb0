/*
 * The work of ActivityBlockedApps, chosen by code: 0 (on the screen's executor) reads the installed
 * apps with their stored blocked state and hands them to the UI thread; 1 (on the UI thread) shows
 * the loaded apps that match the search query, or the empty state when none does.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;


import com.cyrerix.dictionary_english_arabic.activities.ActivityBlockedApps;
import com.cyrerix.dictionary_english_arabic.models.BlockedAppItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public class BlockedAppsLoaderTask implements Runnable {
    public final ActivityBlockedApps activity;
    public final int code;

    public BlockedAppsLoaderTask(ActivityBlockedApps activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) load();
        else show();
    }

    private void load() {
        PackageManager pm = activity.getPackageManager();
        Set<String> blocked = activity.settings.getBlockedPackages();
        ArrayList<BlockedAppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (info.packageName.equals(activity.getPackageName())) continue;
            // The apps the user installed, and the system apps that the launcher opens
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && pm.getLaunchIntentForPackage(info.packageName) == null)
                continue;
            apps.add(new BlockedAppItem(pm.getApplicationLabel(info).toString(), info.packageName,
                    pm.getApplicationIcon(info), blocked.contains(info.packageName)));
        }
        apps.sort((a, b) -> a.getLabel().compareToIgnoreCase(b.getLabel()));
        activity.runOnUiThread(() -> {
            if (activity.binding == null) return;
            activity.list.clear();
            activity.list.addAll(apps);
            activity.binding.progressBar.setVisibility(View.GONE);
            show();
        });
    }

    private void show() {
        // While the apps are still loading there is nothing to filter; the load shows them.
        if (activity.binding == null || activity.binding.progressBar.getVisibility() == View.VISIBLE)
            return;
        String query = activity.query.toLowerCase(Locale.ROOT);
        ArrayList<BlockedAppItem> shown = new ArrayList<>();
        for (Object app : activity.list) {
            BlockedAppItem item = (BlockedAppItem) app;
            if (item.getLabel().toLowerCase(Locale.ROOT).contains(query)
                    || item.getPackageName().toLowerCase(Locale.ROOT).contains(query))
                shown.add(item);
        }
        activity.adapter.setItems(shown);
        activity.binding.emptyGroup.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        activity.binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

/*
 * The list of ActivityBlockedApps: each app with its icon, name, package and a switch; turning the
 * switch stores the package as blocked (or no longer blocked) for the on-screen translator and tells
 * its service to reload the settings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityBlockedApps;
import com.cyrerix.dictionary_english_arabic.models.BlockedAppItem;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Its rows come from the search filter of BlockedAppsLoaderTask. A switch change is written to the
 * settings and mirrored into both the shown rows and the activity's full list.
 */
public class BlockedAppsAdapter extends RecyclerView.Adapter<BlockedAppsAdapter.Holder> {
    public final ActivityBlockedApps activity;
    /**
     * Only the rows currently shown. activity.list holds every loaded app.
     */
    public final ArrayList<BlockedAppItem> items = new ArrayList<>();

    public BlockedAppsAdapter(ActivityBlockedApps activity) {
        this.activity = activity;
    }

    public void setItems(List<BlockedAppItem> apps) {
        // Copies the given apps, so later changes to the caller's list do not alter the rows.
        items.clear();
        items.addAll(apps);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blocked_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BlockedAppItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.name.setText(item.getLabel());
        holder.packageName.setText(item.getPackageName());
        // The listener is cleared first, so setting the checked state of a recycled holder does
        // not fire setBlocked for its previous item.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(item.isBlocked());
        // The position is read at tap time rather than captured at bind time, because rows may
        // have moved since.
        holder.toggle.setOnCheckedChangeListener((button, checked) -> setBlocked(holder.getBindingAdapterPosition(), checked));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    public void setBlocked(int position, boolean blocked) {
        // NO_POSITION means the holder is no longer bound to a row, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        BlockedAppItem item = items.get(position);
        // Changes a copy of the stored packages and writes the whole set back. Adding a package
        // already present or removing one that is absent leaves it unchanged.
        Set<String> packages = new HashSet<>(activity.settings.getBlockedPackages());
        if (blocked) packages.add(item.getPackageName());
        else packages.remove(item.getPackageName());
        activity.settings.setBlockedPackages(packages);

        // The updated item replaces the old one in the shown rows and in the full list. That way a
        // later search keeps the new state. indexOf returns -1 when the old item is not in the
        // full list, and that case is skipped.
        BlockedAppItem changed = item.withBlocked(blocked);
        items.set(position, changed);
        int index = activity.list.indexOf(item);
        if (index >= 0) activity.list.set(index, changed);
        CheckedListener.syncSettings(activity);
    }

    /**
     * Looks up the row's views once per holder, from R.layout.item_blocked_app.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name, packageName;
        public final MaterialSwitch toggle;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
            packageName = view.findViewById(R.id.tv_package_name);
            toggle = view.findViewById(R.id.switch_blocked);
        }
    }
}

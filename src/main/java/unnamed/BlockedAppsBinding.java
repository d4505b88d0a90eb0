/*
 * The view binding of the list screens with an empty state: ActivityBlockedApps and ActivityHistory
 * build it from the views they looked up, ActivityVerbs inflates R.layout.activity_verbs through it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.ads.SmartBannerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the looked-up views of one list screen. Which fields are set depends on the constructor or
 * factory used.
 */
public final class BlockedAppsBinding {
    public final LinearLayout root;
    /**
     * Null when built by the ActivityBlockedApps constructor, so users must check it before use.
     */
    public final SmartBannerView adBanner;
    public final Group emptyGroup;
    public final ToolbarBinding toolbar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Every public constructor and the inflate factory end here.
     */
    private BlockedAppsBinding(LinearLayout root, SmartBannerView adBanner, Group emptyGroup, ToolbarBinding toolbar,
                               ProgressBar progressBar, RecyclerView recyclerView, TextView emptyText) {
        this.root = root;
        this.adBanner = adBanner;
        this.emptyGroup = emptyGroup;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /** ActivityBlockedApps. */
    public BlockedAppsBinding(LinearLayout root, Group emptyGroup, ToolbarBinding toolbar, ProgressBar progressBar,
                              RecyclerView recyclerView, TextView emptyText) {
        // No banner for this screen, so adBanner stays null.
        this(root, null, emptyGroup, toolbar, progressBar, recyclerView, emptyText);
    }

    /** ActivityHistory. */
    public BlockedAppsBinding(LinearLayout root, SmartBannerView adBanner, Group emptyGroup, ToolbarBinding toolbar,
                              ProgressBar progressBar, RecyclerView recyclerView) {
        // The empty-state text is found under root by R.id.tv_empty. findViewById returns null
        // when the layout has no such view.
        this(root, adBanner, emptyGroup, toolbar, progressBar, recyclerView, root.findViewById(R.id.tv_empty));
    }

    /** ActivityVerbs. */
    public static BlockedAppsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching. The caller must set root as the content
        // view, and the layout's root must be a LinearLayout or the cast fails.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_verbs, null, false);
        // Every view is found under the inflated root by id. The toolbar view must be a
        // MaterialToolbar for the cast to succeed.
        return new BlockedAppsBinding(root, root.findViewById(R.id.AdBanner), root.findViewById(R.id.group_empty),
                new ToolbarBinding(9, (MaterialToolbar) root.findViewById(R.id.incToolbar)),
                root.findViewById(R.id.progressBar), root.findViewById(R.id.recyclerView), root.findViewById(R.id.tv_empty));
    }

    public LinearLayout getRoot() {
        return root;
    }
}

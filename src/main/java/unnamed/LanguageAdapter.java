/*
 * ActivityLanguageSelection's list: section headers (LanguageHeader) and language codes shown by
 * name ("auto" first when the caller allows auto-detect), the current language marked. A tapped
 * language is returned to the caller under "actionType" and "langSelected". load (DataLoaderTask 6)
 * reads the downloaded models and fills the screen's lists.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.translator.ActivityLanguageSelection;
import com.cyrerix.dictionary_english_arabic.models.AppLanguage;
import com.cyrerix.dictionary_english_arabic.models.LanguageHeader;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Items mix LanguageHeader objects (view type 0) and String language codes (view type 1).
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public final ActivityLanguageSelection activity;
    public final List<Object> items = new ArrayList<>();

    public LanguageAdapter(ActivityLanguageSelection activity, List<Object> items) {
        this.activity = activity;
        // The passed list is copied, so later changes to it do not change the rows; setItems
        // replaces them instead.
        this.items.addAll(items);
    }

    /** On the screen's executor: downloaded languages first, then the others. */
    @SuppressWarnings("unchecked")
    public static void load(ActivityLanguageSelection activity) {
        // Tasks.await blocks and throws IllegalStateException on the main thread, so load must run
        // on a background thread.
        Set<String> downloaded;
        try {
            downloaded = Tasks.await(ModelManager.instance().fetch());
        } catch (Exception e) {
            // If the fetch fails, nothing counts as downloaded, so every language goes to
            // otherCodes.
            downloaded = new java.util.HashSet<>();
        }
        // The names are keyed by code: if a code appears twice, the later name replaces the
        // earlier one, while the code is added to a list twice.
        HashMap<String, String> names = new HashMap<>();
        ArrayList<String> downloadedCodes = new ArrayList<>(), otherCodes = new ArrayList<>();
        for (AppLanguage language : LanguageUtils.loadLanguages(activity)) {
            String code = language.getLanguageCode();
            names.put(code, language.getDisplayName());
            (downloaded.contains(code) ? downloadedCodes : otherCodes).add(code);
        }
        // The source side (allowAutoDetect) also offers "auto", listed first.
        boolean allowAuto = activity.getIntent().getBooleanExtra("allowAutoDetect", false);
        if (allowAuto) names.put("auto", LanguageUtils.getLanguageName(activity, "auto"));
        // The activity's fields and views are changed only on the UI thread, and the update is
        // skipped if the screen was destroyed while the fetch was running.
        activity.runOnUiThread(() -> {
            if (activity.isDestroyed()) return;
            activity.languageMap = names;
            // The codes come from HashMap keys, so their order is unspecified and includes "auto"
            // when it is offered.
            activity.languageCodes.addAll(names.keySet());
            activity.downloadedLanguages.addAll(downloadedCodes);
            activity.allLanguages.addAll(otherCodes);
            ArrayList<Object> list = activity.buildItems(activity.downloadedLanguages, activity.allLanguages);
            // "auto" is inserted at index 0, ahead of the first section header.
            if (allowAuto) list.add(0, "auto");
            // A new adapter is created on each load. LanguageSearchListener filters nothing until
            // this assignment has made the adapter non-null.
            activity.adapter = new LanguageAdapter(activity, list);
            activity.binding.recyclerView.setAdapter(activity.adapter);
            activity.updateEmptyState(list);
        });
    }

    /**
     * A full replace with a redraw of every row; LanguageSearchListener calls this with each
     * filtered result.
     */
    public void setItems(List<Object> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof LanguageHeader ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_language_header : R.layout.item_language;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        // The root of each row layout is cast to a TextView.
        TextView text = (TextView) holder.itemView;
        if (item instanceof LanguageHeader) {
            text.setText(((LanguageHeader) item).getTitle());
            return;
        }
        String code = (String) item;
        // The raw code is shown when the map is not yet set or has no name for that code.
        Object name = activity.languageMap != null ? activity.languageMap.get(code) : null;
        text.setText(name != null ? name.toString() : code);
        // The typeface is set in both cases because a recycled view may still be bold from an
        // earlier row.
        text.setTypeface(null, code.equals(activity.selectedLanguage) ? Typeface.BOLD : Typeface.NORMAL);
        // The result carries the activity's actionType unchanged, together with the tapped code.
        text.setOnClickListener(v -> {
            activity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("actionType", activity.actionType)
                    .putExtra("langSelected", code));
            activity.finish();
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

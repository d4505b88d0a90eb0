/*
 * The related results list of ActivityDictionaryDetails (and ActivityTranslate): each entry's word
 * over its translations.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.models.DictEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the entries; setEntries replaces them wholesale.
 */
public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.Holder> {
    public final List<DictEntry> entries = new ArrayList<>();

    public void setEntries(List<DictEntry> list) {
        entries.clear();
        // A null list leaves the adapter empty.
        if (list != null) entries.addAll(list);
        // With no per-item diff, every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dictionary_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DictEntry entry = entries.get(position);
        holder.word.setText(entry.getWord());
        // The translations are joined with an Arabic comma and a space, so ["a", "b"] shows as "a،
        // b" and an empty list shows empty text.
        holder.translations.setText(String.join("، ", entry.getReverseTranslations()));
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding only sets text.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView word, translations;

        public Holder(@NonNull View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.tv_entry_word);
            translations = itemView.findViewById(R.id.tv_entry_translation);
        }
    }
}

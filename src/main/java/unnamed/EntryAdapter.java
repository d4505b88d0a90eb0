/*
 * One list adapter for several screens. A ContextCallback owner gives its code and takes the row
 * taps: 0 categories, 2 dictionary results, 4 favorites, 6 idioms, 7 verbs. The other owners
 * (ViewFactory of ActivityPhrase, ActivityOcrHistory, ActivityHistory) get the lists row layout; a
 * ViewFactory also takes its row taps.
 */
package unnamed;

import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;
import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcrHistory;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.PhrasesEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VocabularyEntity;
import com.cyrerix.dictionary_english_arabic.models.CategoryHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw list holds whatever row type the owner supplies: DictionaryEntity, CategoryHeader,
 * VerbDetailsEntity, PhrasesEntity, VocabularyEntity or String[]. The casts in binding depend on
 * the owner and code matching that type, so a mismatch fails with a ClassCastException when the
 * row is bound.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.Holder> {
    // Any owner that is not a ContextCallback gets -1 here. The code-based branches (the bind
    // switch, getItemViewType and the code tests in isListsRow) therefore act only for
    // ContextCallback owners.
    public final int code;
    public final Object owner;
    // The adapter owns this list, and setEntries copies the given elements into it. Later changes
    // to the caller's list do not reach the rows until the next setEntries.
    public final List entries = new ArrayList();

    /** ActivityCategory's ContextCallback, ActivityPhrase's ViewFactory, ActivityOcrHistory, ActivityHistory. */
    public EntryAdapter(Object owner) {
        // Delegates to the two-argument constructor with variant 0.
        this(owner, 0);
    }

    /** A ContextCallback with a list variant (0). */
    public EntryAdapter(Object owner, int variant) {
        this.owner = owner;
        this.code = owner instanceof ContextCallback ? ((ContextCallback) owner).code : -1;
    }

    /** Replaces the rows; null empties the list. */
    public void setEntries(List list) {
        // The old rows are cleared first, so a null argument leaves the list empty rather than
        // unchanged.
        entries.clear();
        if (list != null) entries.addAll(list);
        // Every row is redrawn; the old and new rows are not compared.
        notifyDataSetChanged();
    }

    public void submitList(List list) {
        // Behaves exactly like setEntries: a full replace. HistoryLoadTask passes a fresh copy of
        // its accumulated rows each time.
        setEntries(list);
    }

    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The dictionary entry layout is the default, used by codes 2 and 4; the next line
        // switches to the lists layouts for every other owner.
        int layout = R.layout.item_dictionary_entry; // codes 2 and 4; the other owners' rows set theirs here
        // View type 1 comes only from getItemViewType for code 0 headers, so all other lists-row
        // owners always get lists_item_entry.
        if (isListsRow()) layout = viewType == 1 ? R.layout.lists_item_header : R.layout.lists_item_entry;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item is captured for the click lambda below, so a tap reports the object bound at
        // this position.
        Object item = entries.get(position);
        // Only codes 2 and 4 fill the dictionary layout; rows for other codes are filled by
        // bindListsRow.
        switch (code) {
            case 2:
            case 4: {
                // The translation is stored as HTML; it is shown as plain, trimmed text.
                DictionaryEntity entity = (DictionaryEntity) item;
                ((TextView) holder.itemView.findViewById(R.id.tv_entry_word)).setText(entity.word);
                ((TextView) holder.itemView.findViewById(R.id.tv_entry_translation))
                        .setText(Html.fromHtml(entity.translation, Html.FROM_HTML_MODE_LEGACY).toString().trim());
                break;
            }
        }
        if (isListsRow()) bindListsRow(holder.itemView, item);
        // The listener is replaced on every bind, so a recycled view reports its current item. A
        // ContextCallback owner is tested before a ViewFactory owner.
        if (owner instanceof ContextCallback) {
            holder.itemView.setOnClickListener(v -> ((ContextCallback) owner).onItemClick(item));
        } else if (owner instanceof ViewFactory) {
            holder.itemView.setOnClickListener(v -> ((ViewFactory) owner).onItemClick(item));
        }
    }

    /** Category headers (code 0) take their own row layout. */
    @Override
    public int getItemViewType(int position) {
        // Only code 0 lists are inspected, and then every entry must be a CategoryHeader. Headers
        // return 1; all other rows return 0.
        return code == 0 && ((CategoryHeader) entries.get(position)).getItemType() == CategoryHeader.TYPE_HEADER ? 1 : 0;
    }

    /** Categories, idioms, verbs, ActivityPhrase's phrases or words, ActivityHistory's translations and ActivityOcrHistory's texts. */
    private boolean isListsRow() {
        // Codes 2 and 4 are the only ContextCallback codes that are not lists rows.
        return code == 0 || code == 6 || code == 7 || owner instanceof ViewFactory || owner instanceof ActivityHistory
                || owner instanceof ActivityOcrHistory;
    }

    private static String plain(String html) {
        // Null becomes an empty string; otherwise tags are stripped and the result trimmed, e.g.
        // "<b>run</b> " gives "run".
        return html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    private void bindListsRow(View view, Object item) {
        String title, subtitle;
        // The title and subtitle are chosen by code first, then by item type, then by owner.
        if (code == 0) {
            CategoryHeader header = (CategoryHeader) item;
            title = header.getItemType() == CategoryHeader.TYPE_HEADER ? header.getHeaderTitle() : header.getData().name;
            // Categories have no subtitle; the empty string hides the subtitle view below.
            subtitle = "";
        } else if (code == 7) {
            VerbDetailsEntity verb = (VerbDetailsEntity) item;
            title = verb.baseForm;
            subtitle = verb.verbTranslation;
        } else if (item instanceof PhrasesEntity) {
            title = ((PhrasesEntity) item).phrase;
            subtitle = ((PhrasesEntity) item).phraseTranslation;
        } else if (item instanceof VocabularyEntity) {
            title = ((VocabularyEntity) item).word;
            subtitle = ((VocabularyEntity) item).wordTranslation;
        } else if (owner instanceof ActivityOcrHistory) { // {id, imagePath, text, time}
            String[] row = (String[]) item;
            title = row[2];
            subtitle = DateUtils.getRelativeTimeSpanString(Long.parseLong(row[3])).toString();
        } else { // {id, idiom, def, example} or {id, sourceText, translatedText, ...}
            String[] row = (String[]) item;
            title = plain(row[1]);
            subtitle = plain(row[2]);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // A layout without tv_subtitle returns null here, and that row then shows only its title.
        TextView subtitleView = view.findViewById(R.id.tv_subtitle);
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            // A null or empty subtitle is set to GONE, so the row leaves no blank space for it.
            subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    // The holder keeps no view references; each bind looks up its views by id.
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

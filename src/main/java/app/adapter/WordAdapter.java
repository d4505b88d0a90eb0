package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;

import java.util.List;

import app.data.AppUtils;
import app.model.PhraseEntry;

/**
 * Lists dictionary entries (the word and its translation) and reports a tapped row to the click
 * listener.
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordHolder> {
    public Context context;
    public int layoutId;
    public List<PhraseEntry> items;
    public OnWordClickListener clickListener;

    public WordAdapter(Context context, int layoutId, List<PhraseEntry> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    public interface OnWordClickListener {
        void onItemClick(View view, PhraseEntry item, int position);
    }

    public void setClickListener(OnWordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final WordHolder holder, int position) {
        PhraseEntry item = items.get(position);
        holder.wordView.setText(item.getTargetText());
        // The translation is stored as HTML.
        AppUtils.setHtmlText(holder.translationView, item.getPhonetic() == null ? "" : item.getPhonetic());
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getBindingAdapterPosition();
            if (clickListener != null && at != RecyclerView.NO_POSITION) clickListener.onItemClick(view, items.get(at), at);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WordHolder extends RecyclerView.ViewHolder {
        public TextView wordView;
        public TextView translationView;

        public WordHolder(View v) {
            super(v);
            wordView = v.findViewById(R.id.text);
            translationView = v.findViewById(R.id.body);
        }
    }
}

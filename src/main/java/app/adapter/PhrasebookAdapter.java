/*
 * Shows ExtendedEntry phrases as RecyclerView rows holding source text, target text, a count text
 * taken from the example field, and an image read from the app's phrasebook asset folder. mode
 * decides whether the count and arrow are shown. Row taps go to an optional PhraseClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrerix.dictionary_english_arabic.R;

import java.util.List;

import app.model.ExtendedEntry;

public class PhrasebookAdapter  extends RecyclerView.Adapter<PhrasebookAdapter.PhraseHolder> {
    public Context context;
    public PhraseClickListener clickListener;
    public List<ExtendedEntry> items;
    /**
     * mode 0 hides the arrow and count in every row; other values leave them as the layout
     * defines.
     */
    public int layoutId, mode;

    public PhrasebookAdapter(Context context, int layoutId, List<ExtendedEntry> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.layoutId = layoutId;
    }

    @Override
    public PhraseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new PhraseHolder(view);
    }

    @Override
    public void onBindViewHolder(PhraseHolder phraseHolder, final int position) {
        phraseHolder.titleView.setText(items.get(position).getSourceText());
        phraseHolder.bodyView.setText(items.get(position).getTargetText());
        phraseHolder.countView.setText(items.get(position).getExample());
        Glide.with(context).load("file:///android_asset/phrasebook/" + items.get(position).getPhonetic()).into(phraseHolder.imageView);
        // Visibility is only set to GONE here and is never set back to visible.
        if (mode==0) {
            phraseHolder.arrowLayout.setVisibility(View.GONE);
            phraseHolder.countView.setVisibility(View.GONE);
        }
        phraseHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setClickListener has been called.
                if(clickListener != null) {
                    clickListener.onItemClick(v, items.get(position),position);
                }
            }
        });
    }

    public interface PhraseClickListener {
        void onItemClick(View view, ExtendedEntry obj, int position);
    }

    public void setClickListener(PhraseClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds child views found once by id; countView and arrowLayout are the two that mode 0 hides.
     */
    public class PhraseHolder extends RecyclerView.ViewHolder {
        public TextView titleView, bodyView, countView ;
        public ImageView imageView;
        public View parentLayout, arrowLayout;

        public PhraseHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.text);
            bodyView = v.findViewById(R.id.body);
            countView = v.findViewById(R.id.count);
            imageView = v.findViewById(R.id.image);
            arrowLayout = v.findViewById(R.id.lyt_arrow);
            parentLayout = v.findViewById(R.id.lyt_parent);
        }
    }
}

/*
 * Lists the roots of ConjugationRecord entries in a RecyclerView, numbering each row from one. Row
 * taps go to an optional TitleClickListener set through setListener. The constructor does not keep
 * the context argument.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrerix.dictionary_english_arabic.R;

import java.util.List;

import app.model.ConjugationRecord;

public class TitleListAdapter extends RecyclerView.Adapter<TitleListAdapter.TitleHolder> {
    public TitleClickListener listener;
    public List<ConjugationRecord> items;
    public int layoutId;

    public TitleListAdapter(Context context, int layoutId, List<ConjugationRecord> items) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(TitleHolder titleHolder, int position) {
        titleHolder.titleView.setText(items.get(position).getRoot());
        // Numbers are one-based: position 0 shows "1" and position 4 shows "5". String.valueOf is
        // needed because setText with an int would be read as a resource id.
        titleHolder.numberView.setText(String.valueOf(position+1));
        titleHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if(listener!=null) {
                    listener.onItemClick(v, items.get(position), position);
                }
            }
        });
    }

    public interface TitleClickListener {
        void onItemClick(View view, ConjugationRecord obj, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns tap handling off again.
     */
    public void setListener(TitleClickListener titleListener) {
        this.listener = titleListener;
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
     * Finds the title, number and tap target views once when the holder is created.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView, numberView;
        public View parentLayout ;

        public TitleHolder(View v) {
            super(v);
            titleView =v.findViewById(R.id.title);
            numberView = v.findViewById(R.id.id_item);
            parentLayout = v.findViewById(R.id.lyt_parent);
        }
    }
}

/*
 * Shows a list of VerbEntry records as RecyclerView rows. Each row holds the entry's target text,
 * a date formatted from its example field, and an image that Glide loads from its phonetic field.
 * The row's buttons copy the text, reopen ActivityMain with the text, or ask for confirmation
 * before deleting the entry from both the DatabaseHelper store and the backing list. Row taps go
 * to an optional ItemClickListener set through setClickListener. The constructor keeps the
 * caller's list reference, so removals made here change that list.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrerix.dictionary_english_arabic.ActivityMain;
import com.cyrerix.dictionary_english_arabic.R;

import java.util.List;

import app.data.AppUtils;
import app.database.DatabaseHelper;
import app.model.VerbEntry;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public Context context;
    public ItemClickListener clickListener;
    public List<VerbEntry> items;
    public int layoutId;
    /**
     * Created in the constructor from the same context; only the delete confirmation uses it, to
     * remove the entry from storage.
     */
    public DatabaseHelper dbHelper;

    public HistoryAdapter(Context context, int layoutId, List<VerbEntry> items) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        dbHelper = new DatabaseHelper(this.context);
    }

    @Override
    public HistoryAdapter.HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryHolder historyHolder, final int position) {
        historyHolder.titleView.setText(items.get(position).getTargetText());
        historyHolder.dateView.setText(AppUtils.formatIsoDate(items.get(position).getExample()));
        Glide.with(context).load(items.get(position).getPhonetic()).into(historyHolder.imageView);

        historyHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(context, items.get(position).getTargetText());
            }
        });

        historyHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
            }
        });

        historyHolder.translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainWithText(items.get(position).getTargetText());
            }
        });

        historyHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored until setClickListener supplies a listener.
                if(clickListener != null) {
                    clickListener.onItemClick(v, items.get(position),position);
                }

            }
        });
    }

    /**
     * Starts ActivityMain with a "navigation" extra holding a menu item id and a "Text" extra
     * holding the text. FLAG_ACTIVITY_NEW_TASK is set because context need not be an Activity, and
     * Android requires that flag when starting an activity from a non-Activity context.
     */
    public final void openMainWithText(String text) {
        Intent intent = new Intent(context, ActivityMain.class);
        intent.putExtra("navigation", R.id.navigation_cnx_on);
        intent.putExtra("Text", text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void showDeleteDialog(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setTitle(R.string.title_confirm_delete)
                .setMessage(R.string.mss_delete)
                .setPositiveButton(context.getString(R.string.OK),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        // The entry is read from the list before it is removed, so the database
                        // delete receives the same object that then leaves the list.
                        dbHelper.deleteOcr(items.get(position));
                        items.remove(position);
                        // A full refresh is used because every row after the removed one moves up
                        // by one position.
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Receives the tapped row view, its entry and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, VerbEntry obj, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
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
     * Looks up the row's child views by id once, so binding does not search the layout again.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public ImageButton copyButton;
        public ImageButton deleteButton;
        public ImageButton translateButton;
        public ImageView imageView;
        public View parentLayout;

        public HistoryHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.text);
            dateView = v.findViewById(R.id.date);
            copyButton = v.findViewById(R.id.copy);
            deleteButton = v.findViewById(R.id.delete);
            translateButton = v.findViewById(R.id.translate);
            imageView = v.findViewById(R.id.img);
            parentLayout = v.findViewById(R.id.lyt_parent);

        }
    }
}

/*
 * Fills a Spinner with LanguageItem entries, each shown as a flag image from
 * AppUtils.getFlagDrawable beside the language name. getCustomView builds both the closed spinner
 * view and the drop-down rows, and style picks the row layout.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrerix.dictionary_english_arabic.R;

import java.util.ArrayList;
import java.util.List;

import app.data.AppUtils;
import app.model.LanguageItem;

public class LanguageSpinnerAdapter  extends ArrayAdapter {
    public Context context;
    public List<LanguageItem> items;
    public LayoutInflater inflater;
    public View currentView;
    /**
     * 1 selects item_spinner and 2 selects item_spinner_widget; the same choice applies to every
     * row.
     */
    public int style;

    public LanguageSpinnerAdapter(Context context, ArrayList<LanguageItem> items, int style) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.style = style;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Inflates a new row on every call and ignores convertView. If style is neither 1 nor 2,
     * nothing is inflated, and the view from the previous call is filled in and returned again.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        if (style ==1)
            currentView = inflater.inflate(R.layout.item_spinner, parent, false);
        else if (style ==2)
            currentView = inflater.inflate(R.layout.item_spinner_widget, parent, false);
        ImageView imageView = currentView.findViewById(R.id.img_flag);
        TextView nameView = currentView.findViewById(R.id.txt_lang_name);
        // The flag is chosen by the item's own position value, not by the row index.
        Glide.with(context).load(AppUtils.getFlagDrawable(items.get(position).getPosition())).into(imageView);
        nameView.setText(items.get(position).getName());
        return currentView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}

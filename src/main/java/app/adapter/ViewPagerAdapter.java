/*
 * Supplies ViewPager pages, one per ExtendedEntry, each showing the entry's target text as title
 * and its source text as body. instantiateItem inflates and attaches a page and returns the view
 * itself as the page key. That is why isViewFromObject compares by identity and destroyItem casts
 * the key back to a View to remove it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyrerix.dictionary_english_arabic.R;

import java.util.List;

import app.model.ExtendedEntry;

public class ViewPagerAdapter extends PagerAdapter {
    public List<ExtendedEntry> items;
    public LayoutInflater inflater;
    public Context context;

    public ViewPagerAdapter(Context context, List<ExtendedEntry> items) {
        this.context = context;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_viewpager, container, false);
        TextView titleView = view.findViewById(R.id.text);
        TextView bodyView = view.findViewById(R.id.body);
        // The title holds the target text and the body the source text, the reverse of the
        // phrasebook rows.
        titleView.setText(items.get(position).getTargetText());
        bodyView.setText(items.get(position).getSourceText());
        // PagerAdapter requires instantiateItem to add the page to the container itself; the pager
        // does not add it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}

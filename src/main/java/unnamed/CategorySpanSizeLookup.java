/*
 * Span sizes of ActivityCategory's grid: a header takes the whole row, a category one cell.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrerix.dictionary_english_arabic.activities.ActivityCategory;
import com.cyrerix.dictionary_english_arabic.models.CategoryHeader;

public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ActivityCategory activity;

    public CategorySpanSizeLookup(ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Every adapter entry is cast to CategoryHeader. The span count is read from the grid at
        // each call, so with 3 spans a header gets 3 and a category gets 1.
        CategoryHeader item = (CategoryHeader) activity.adapter.entries.get(position);
        return item.getItemType() == CategoryHeader.TYPE_HEADER
                ? ((GridLayoutManager) activity.binding.recyclerView.getLayoutManager()).getSpanCount() : 1;
    }
}

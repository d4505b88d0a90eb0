/*
 * The confirm button of ConfirmDialog, chosen by code: 0 deletes the whole translation history of
 * ActivityHistory; 1 ActivityOcr's warning and 2 ActivityOcrHistory's delete-all (area ocr).
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;


import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcrHistory;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int code;

    public ConfirmListener(Object activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 0: {
                ActivityHistory a = (ActivityHistory) activity;
                AppExecutors.getInstance().diskIO.execute(() -> {
                    AppDatabase.getInstance(a).get().deleteAllTranslations();
                    a.handler.post(() -> {
                        a.historyItems.clear();
                        a.adapter.submitList(null);
                        a.loadedCount = 0;
                        a.endReached = true;
                        a.binding.progressBar.setVisibility(View.GONE);
                        a.binding.emptyGroup.setVisibility(View.VISIBLE);
                        a.updateDeleteMenuVisibility();
                    });
                });
                break;
            }
            case 1:
                // ActivityOcr's warning is not shown again.
                ((SharedPreferences) ToolbarBinding.fromContext((Context) activity).toolbar).edit()
                        .putBoolean("OCR_ARABIC_WARNING_SHOWN", true).apply();
                break;
            case 2: {
                ActivityOcrHistory a = (ActivityOcrHistory) activity;
                AppExecutors.getInstance().diskIO.execute(() -> {
                    AppDatabase.getInstance(a).get().deleteAllOcr();
                    a.handler.post(() -> {
                        a.items.clear();
                        a.adapter.submitList(null);
                        a.offset = 0;
                        a.endReached = true;
                        a.binding.progressBar.setVisibility(View.GONE);
                        a.binding.emptyGroup.setVisibility(View.VISIBLE);
                        a.updateDeleteAllVisibility();
                    });
                });
                break;
            }
        }
    }
}

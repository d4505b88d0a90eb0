/*
 * The confirm button of ConfirmDialog, chosen by code: 0 deletes the whole translation history of
 * ActivityHistory; 1 ActivityOcr's warning and 2 ActivityOcrHistory's delete-all.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;


import com.cyrerix.dictionary_english_arabic.activities.ActivityHistory;
import com.cyrerix.dictionary_english_arabic.activities.ActivityOcrHistory;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;

/**
 * Each confirm dialog gets an instance whose code picks the action. The work for codes 0 and 2
 * reaches into the owning screen's fields, so it assumes that screen is still the one passed in.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Typed Object because the codes need different types: ActivityHistory for 0, a Context for 1,
     * and ActivityOcrHistory for 2. A mismatched pairing fails with ClassCastException at the
     * cast.
     */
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
                ActivityHistory history = (ActivityHistory) activity;
                // The delete runs on the disk executor, off the main thread. Only afterwards does
                // it post back through the screen's handler to touch the lists and views.
                AppExecutors.getInstance().diskIO.execute(() -> {
                    AppDatabase.getInstance(history).get().deleteAllTranslations();
                    history.handler.post(() -> {
                        history.historyItems.clear();
                        // submitList(null) empties the adapter. Setting loadedCount to 0 and
                        // endReached to true brings the screen's paging state in line with an
                        // empty table.
                        history.adapter.submitList(null);
                        history.loadedCount = 0;
                        history.endReached = true;
                        history.binding.progressBar.setVisibility(View.GONE);
                        history.binding.emptyGroup.setVisibility(View.VISIBLE);
                        // The delete menu is refreshed last, after the list is already empty.
                        history.updateDeleteMenuVisibility();
                    });
                });
                break;
            }
            case 1:
                // ActivityOcr's warning is not shown again.
                ((SharedPreferences) ToolbarBinding.fromContext((Context) activity).preferences).edit()
                        .putBoolean("OCR_ARABIC_WARNING_SHOWN", true).apply();
                break;
            case 2: {
                ActivityOcrHistory ocrHistory = (ActivityOcrHistory) activity;
                // Same order as code 0, applied to the OCR table: delete on the disk thread, then
                // reset items, offset and endReached on the handler's thread.
                AppExecutors.getInstance().diskIO.execute(() -> {
                    AppDatabase.getInstance(ocrHistory).get().deleteAllOcr();
                    ocrHistory.handler.post(() -> {
                        ocrHistory.items.clear();
                        ocrHistory.adapter.submitList(null);
                        ocrHistory.offset = 0;
                        ocrHistory.endReached = true;
                        ocrHistory.binding.progressBar.setVisibility(View.GONE);
                        ocrHistory.binding.emptyGroup.setVisibility(View.VISIBLE);
                        ocrHistory.updateDeleteAllVisibility();
                    });
                });
                break;
            }
        }
    }
}

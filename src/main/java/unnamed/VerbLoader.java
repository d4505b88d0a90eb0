/*
 * Loads the verb named by ActivityVerbDetails.verbName from the verbs and verbDetails tables off the
 * UI thread, then shows its translation and principal parts, hides the sections it has no text for,
 * and shows the form of the tense chosen in the spinner.
 */
package unnamed;

import android.view.View;

import com.cyrerix.dictionary_english_arabic.activities.ActivityVerbDetails;
import com.cyrerix.dictionary_english_arabic.data.room.AppDatabase;
import com.cyrerix.dictionary_english_arabic.data.room.DAO;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbsEntity;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class VerbLoader implements Runnable {
    public final ActivityVerbDetails activity;
    public final int code;

    public VerbLoader(ActivityVerbDetails activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        DAO dao = AppDatabase.getInstance(activity).get();
        VerbsEntity verb = dao.getVerb(activity.verbName);
        VerbDetailsEntity details = dao.getVerbDetail(activity.verbName);
        activity.mainHandler.post(() -> {
            if (activity.isDestroyed()) return;
            activity.verbEntity = verb;
            activity.verbDetails = details;
            ActivityBinding binding = activity.binding;
            if (details != null) {
                binding.arabicText.setText(details.verbTranslation);
                binding.frenchText.setText(details.baseForm + " – " + details.pastSimple + " – " + details.pastParticiple);
            } else {
                binding.translationContainer.setVisibility(View.GONE);
            }
            // The tables hold no description or examples: those sections stay hidden.
            for (View v : new View[]{binding.definitionLabel, binding.descriptionText, binding.exampleLabel, binding.exampleRow1,
                    binding.exampleRow2, binding.exampleRow3}) {
                v.setVisibility(View.GONE);
            }
            activity.displayConjugation(((MaterialSpinner) binding.indicatorView).getSelectedIndex());
        });
    }
}

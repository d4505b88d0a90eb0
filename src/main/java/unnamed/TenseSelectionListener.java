/*
 * The tense spinner of ActivityVerbDetails (code 3): the chosen tense's form of the verb is shown.
 */
package unnamed;

import com.cyrerix.dictionary_english_arabic.activities.ActivityVerbDetails;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class TenseSelectionListener implements MaterialSpinner.OnItemSelectedListener<Object> {
    public final int code;
    public final ActivityVerbDetails activity;

    public TenseSelectionListener(int code, ActivityVerbDetails activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        activity.displayConjugation(position);
    }
}

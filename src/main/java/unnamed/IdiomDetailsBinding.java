/*
 * The views of ActivityIdiomDetails, filled by the activity after it has looked each one up.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IdiomDetailsBinding {
    public LinearLayout btnCopy, btnShare, btnTts;
    public ConstraintLayout clDef, clExample;
    public ToolbarBinding toolbarBinding;
    public TextView tvDef, tvExample, tvIdiom, tvTitleDef, tvTitleExample;
}

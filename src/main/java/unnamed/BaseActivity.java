/*
 * Base of the newer version's screens: an AppCompatActivity that owns the screen's AdManager (the
 * banner views of the screen take it from here), sets a toolbar as the support action bar, and
 * registers activity-result launchers.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created before the subclass sets its content view, so a SmartBannerView in the layout finds
     * it.
     */
    public AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this);
    }

    /**
     * Shows the voice chosen for speech; called once the screen's speech engine is ready. The
     * settings screen, which lists the voices, overrides it.
     */
    public void updateVoiceLabel() {
    }

    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /**
     * The support action bar behind a small controller, or null when there is none.
     */
    public final SupportActionBar getToolbarController() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? new SupportActionBar(actionBar) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final PermissionLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return new PermissionLauncher(registerForActivityResult(contract, callback));
    }
}

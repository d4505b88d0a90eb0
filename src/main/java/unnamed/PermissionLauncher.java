/*
 * A registered activity-result launcher, as BaseActivity.registerForResult returns it.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public final class PermissionLauncher {

    public final ActivityResultLauncher<Object> launcher;

    public PermissionLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    /**
     * Forwards the input unchanged; the outcome is not returned here but goes to the callback
     * given when the launcher was registered.
     */
    public void launch(Object input) {
        launcher.launch(input);
    }
}

/*
 * Told when a full-screen app-open ad covers the app and when it is gone again.
 */
package unnamed;

public interface AppOpenAdListener {

    void onAppOpenAdShowing();

    void onAppOpenAdDismissed();
}

/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves
 * here: the consent state that the app reads before it asks for ads. The state is kept in the
 * app's private preferences file "ump_consent" under "consent_status"; with nothing stored, the
 * user is outside the regions that need a consent form (NOT_REQUIRED), as the platform reports for
 * such users.
 */
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {

    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private final SharedPreferences store;

    ConsentInformation(Context context) {
        store = context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return store.getInt("consent_status", NOT_REQUIRED);
    }

    /**
     * Ads may be requested once consent is obtained or when none is needed.
     */
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == OBTAINED || status == NOT_REQUIRED;
    }
}

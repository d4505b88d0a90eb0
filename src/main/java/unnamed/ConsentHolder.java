/*
 * Holds the user's ad consent information (User Messaging Platform) for the app's ad code.
 */
package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentHolder {

    public final ConsentInformation consentInformation;

    private ConsentHolder(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentHolder getInstance(Context context) {
        return new ConsentHolder(context.getApplicationContext());
    }
}

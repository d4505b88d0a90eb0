/*
 * Stand-in for Google's User Messaging Platform entry point (see ConsentInformation).
 */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }
}

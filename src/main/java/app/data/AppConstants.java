/*
 * Shared mutable static values: retry bounds and a retry counter, the preference key names
 * AppPreferences uses, and two Base64 strings, one of which AppUtils joins into a value compared
 * with the package name.
 */
package app.data;

public class AppConstants {

    public static int retryMin = 8;
    public static int retryMax = 10;
    public static int retryCount = 0;
    public static String encodedPackagePrefix = "Y29tLmNvZHphdC5kaWN0aW9uYX";
    public static String notificationStatusKey = "NotificationStatus";
    public static String notificationTimeKey = "NotificationTime";
    public static String positionKey = "Position";
    public static String encodedSecret = "eUE9RjQ2RxO1srZuV6gnMQR72mAEGxen0dgaOqxeLVRZwbteOPf1S2wISRfOJR2A";
}

/*
 * Keeps the user's language choice: the language code that Settings_Activity applies to the
 * app's resources.
 */
package com.fennoren.connectbluetooth.autoconnect.utils;

import android.content.Context;

public class SessionClass {
    private static final String PREFS = "session";
    private static final String LANGUAGE = "language";

    /** The saved language code, or "en" when none is saved. */
    public static String loadData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LANGUAGE, "en");
    }

    public static void saveData(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(LANGUAGE, language).apply();
    }
}

package com.sydedex.came.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * All values live as plain strings in one private preferences file, "blind preferences".
 */
public class PreferencesStore {

    public static String getServerUrl(Context context) {
        String string = getString2(context, "preferences server url");
        return string;
    }

    public static void setServerUrl(Context context, String value) {
        putString(context, "preferences server url", value);
    }

    /**
     * commit writes synchronously and blocks the caller; its success result is ignored.
     */
    private static void putString(Context context, String preference, String value) {
        Editor editor = edit2(context);
        editor.putString(preference, value);
        editor.commit();
    }

    public static String getUserName(Context context) {
        String string = getString2(context, "preferences user name");
        return string;
    }

    public static void setUserName(Context context, String value) {
        putString(context, "preferences user name", value);
    }

    public static String getPassword(Context context) {
        String string = getString2(context, "preferences password");
        return string;
    }

    public static void setPassword(Context context, String value) {
        putString(context, "preferences password", value);
    }

    private static Editor edit2(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Unset keys read as an empty string, so callers never receive null.
     */
    private static String getString2(Context context, String preference) {
        return getPreferences(context).getString(preference, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("blind preferences", Context.MODE_PRIVATE);
    }
}

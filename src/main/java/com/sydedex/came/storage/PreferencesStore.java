/*
 * Keeps the server URL, user name and password as strings in the private SharedPreferences file
 * named "blind preferences", which MqttManager reads when it is created. Each getter returns an
 * empty string for a key never set, and each setter commits its one value at once.
 */
package com.sydedex.came.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferencesStore {

    public static String getServerUrl(Context context) {
        return getString(context, "preferences server url");
    }

    public static void setServerUrl(Context context, String value) {
        putString(context, "preferences server url", value);
    }

    private static void putString(Context context, String preference, String value) {
        Editor editor = edit(context);
        editor.putString(preference, value);
        // commit writes to disk before returning; its boolean result is not checked.
        editor.commit();
    }

    public static String getUserName(Context context) {
        return getString(context, "preferences user name");
    }

    public static void setUserName(Context context, String value) {
        putString(context, "preferences user name", value);
    }

    public static String getPassword(Context context) {
        return getString(context, "preferences password");
    }

    public static void setPassword(Context context, String value) {
        putString(context, "preferences password", value);
    }

    private static Editor edit(Context context) {
        return getPreferences(context).edit();
    }

    private static String getString(Context context, String preference) {
        return getPreferences(context).getString(preference, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        // Every access reopens the same named file, so all methods share one store.
        return context.getSharedPreferences("blind preferences", Context.MODE_PRIVATE);
    }
}

package zykj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import zykj.common.GameConfig;

public class AppUtils {

    /**
     * A random id made on first use and kept in the app's SharedPreferences, so it stays the same
     * for the install.
     */
    public static synchronized String getUUID(Context context) {
        // The method is synchronized so two first calls cannot each make and store a different id;
        // apply updates the in-memory value before it returns.
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getFlavor(Context context) {
        return GameConfig.FLAVOR;
    }
}

/*
 * Connects the game script to native code. Login, logout and payment are posted as EventCore
 * events on the default EventBus, where MainActivity subscribes and passes them on to SDKManager.
 * Analytics events go straight to the three reporting managers, along with the stored activity.
 * JSON arrives as text and is parsed here; text that fails to parse is only logged.
 */
package zykj;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zykj.common.BuglyReporterManager;
import zykj.common.EventCore;
import zykj.common.ReporterManager;
import zykj.common.SDKManager;
import zykj.utils.LogUtils;

/**
 * The game's script calls these static methods through the engine.
 */
public class JSBridge {
    /**
     * Set by MainActivity.onCreate and passed as the activity argument to each manager that
     * onEventObject calls.
     */
    public static Activity mMainActivity;

    public static void login() {
        // A posted event reaches MainActivity only while it is registered; after onDestroy
        // unregisters it, JSBridge.login leads to no SDK login request, as MainActivityTest
        // checks.
        EventBus.getDefault().post(new EventCore.login());
    }

    public static void logout() {
        EventBus.getDefault().post(new EventCore.logout());
    }

    public static void onPayment(String json) {
        try {
            // Parsing happens before posting, so malformed text posts nothing. LogUtils.e writes
            // only while LogUtils.isDebug is set, so otherwise the failure leaves no trace.
            EventBus.getDefault().post(new EventCore.onPayment(new JSONObject(json)));
        } catch (JSONException e) {
            LogUtils.e("onPayment: " + e.getMessage());
        }
    }

    public static void onEventObject(String tag, String json) {
        try {
            JSONObject info = new JSONObject(json);
            // All three managers get the same parsed JSONObject, in this order. A JSONException
            // thrown by any of them is also caught below, and the managers after it are skipped.
            SDKManager.onEventObject(mMainActivity, tag, info);
            ReporterManager.onEventObject(mMainActivity, tag, info);
            BuglyReporterManager.onEventObject(mMainActivity, tag, info);
        } catch (JSONException e) {
            LogUtils.e("onEventObject " + tag + ": " + e.getMessage());
        }
    }

    /**
     * A JSON object's keys and values as a map; malformed text gives an empty map.
     */
    public static Map<String, Object> getMapForJson(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are kept as JSONObject.get returns them: {"a":1,"b":{}} gives a=1 and b
                // as a JSONObject, not as a nested map.
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            LogUtils.e("getMapForJson: " + e.getMessage());
        }
        return map;
    }
}

/*
 * Sets up the Bugly crash reporter and tags its reports with the player's role id once a login
 * event supplies one. initSdk fills a BuglyBuilder with the device model, app version, flavor
 * channel and the id from AppUtils.getUUID, then passes it to Bugly.init. onEventObject reacts
 * only to the login tag.
 */
package zykj.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.bugly.library.BuglyLogLevel;

import org.json.JSONException;
import org.json.JSONObject;

import zykj.utils.AppUtils;

public class BuglyReporterManager {

    public static void initSdk(Context context) {
        BuglyBuilder buglyBuilder = new BuglyBuilder("YOUR_BUGLY_APP_ID", "YOUR_BUGLY_APP_KEY");
        buglyBuilder.uniqueId = AppUtils.getUUID(context);
        buglyBuilder.deviceModel = Build.MODEL;
        buglyBuilder.appVersion = GameConfig.AppVersionName;
        buglyBuilder.buildNumber = "1";
        buglyBuilder.appVersionType = "Debug";
        buglyBuilder.appChannel = AppUtils.getFlavor(context);
        buglyBuilder.logLevel = BuglyLogLevel.LEVEL_DEBUG;
        buglyBuilder.enableAllThreadStackCrash = true;
        buglyBuilder.enableAllThreadStackAnr = true;
        buglyBuilder.enableCrashProtect = true;
        buglyBuilder.debugMode = GameConfig.DEBUG;
        Bugly.init(context, buglyBuilder);

    }

    /**
     * Only the login tag is handled, and any other tag does nothing. If the login info has no
     * roleId, getString throws JSONException; it is printed, and the Bugly user id keeps its
     * previous value.
     */
    public static void onEventObject(Activity activity, String Tag, JSONObject info) {
        try {
            String roleId = "";
            switch (Tag){
                case "um_plus_game_login":
                    roleId = info.getString("roleId");
                    Bugly.updateUserId(activity,roleId);
                    break;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}

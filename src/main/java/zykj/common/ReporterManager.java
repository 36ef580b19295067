/*
 * Translates game analytics events, identified by a string id with a JSON payload, into
 * TalkingData SDK calls. initSdk sets up the SDK, and onEventObject dispatches each event to the
 * matching report call. Login and logout set and clear a group of role and server keys. The static
 * order field carries a placed order from the create-order event to the later pay or cancel event,
 * because those events send no order details of their own.
 */
package zykj.common;

import android.app.Activity;

import com.tendcloud.tenddata.TalkingDataOrder;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zykj.JSBridge;

public class ReporterManager {
    /**
     * Passes the application context rather than the Activity, so the SDK does not keep a
     * reference to a screen that may be destroyed.
     */
    public static void initSdk(Activity context) {
        TalkingDataSDK.init(context.getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "jiuyou", "");
        TalkingDataSDK.setReportUncaughtExceptions(true);
    }

    /**
     * Fields are read by name. A missing or wrongly typed field throws JSONException, which skips
     * the rest of the case. For example, a login payload without serverName sets the profile name
     * and type and then stops, so onLogin is never called.
     */
    public static void onEventObject(Activity activity, String eventId, JSONObject data) {
        try {
            switch (eventId) {
                case "um_plus_game_login":
                    // The create, login and levelup cases build the same profile: property1 is the
                    // server id, property2 the server name and property3 the numeric role level.
                    TalkingDataProfile loginProfile = TalkingDataProfile.createProfile();
                    loginProfile.setName(data.getString("roleName"));
                    loginProfile.setType(TalkingDataProfileType.REGISTERED);
                    loginProfile.setProperty1(data.getString("serverId"));
                    loginProfile.setProperty2(data.getString("serverName"));
                    loginProfile.setProperty3(data.getInt("roleLevel"));
                    TalkingDataSDK.onLogin(data.getString("roleId"), loginProfile);

                    // These five keys stay set until the logout case removes exactly the same
                    // keys.
                    TalkingDataSDK.setGlobalKV("roleId", data.getString("roleId"));
                    TalkingDataSDK.setGlobalKV("roleName", data.getString("roleName"));
                    // roleLevel is read with getString here but with getInt for the profile, so a
                    // numeric level of 12 is stored as the text "12".
                    TalkingDataSDK.setGlobalKV("roleLevel", data.getString("roleLevel"));
                    TalkingDataSDK.setGlobalKV("serverId", data.getString("serverId"));
                    TalkingDataSDK.setGlobalKV("serverName", data.getString("serverName"));

                    break;
                case "um_plus_game_create":
                    TalkingDataProfile registerProfile = TalkingDataProfile.createProfile();
                    registerProfile.setName(data.getString("roleName"));
                    registerProfile.setType(TalkingDataProfileType.REGISTERED);
                    registerProfile.setProperty1(data.getString("serverId"));
                    registerProfile.setProperty2(data.getString("serverName"));
                    registerProfile.setProperty3(data.getInt("roleLevel"));

                    TalkingDataSDK.onRegister(data.getString("roleId"), registerProfile, "");
                    // A single create event reports both a registration under the role id and a
                    // role creation under the role name.
                    TalkingDataSDK.onCreateRole(data.getString("roleName"));
                    break;
                case "um_plus_game_logout":
                    TalkingDataSDK.removeGlobalKV("roleId");
                    TalkingDataSDK.removeGlobalKV("roleName");
                    TalkingDataSDK.removeGlobalKV("roleLevel");
                    TalkingDataSDK.removeGlobalKV("serverId");
                    TalkingDataSDK.removeGlobalKV("serverName");
                    break;
                case "um_plus_game_levelup":
                    TalkingDataProfile levelupProfile = TalkingDataProfile.createProfile();
                    levelupProfile.setName(data.getString("roleName"));
                    levelupProfile.setType(TalkingDataProfileType.REGISTERED);
                    levelupProfile.setProperty1(data.getString("serverId"));
                    levelupProfile.setProperty2(data.getString("serverName"));
                    levelupProfile.setProperty3(data.getInt("roleLevel"));

                    TalkingDataSDK.onProfileUpdate(levelupProfile);
                    break;
                case "um_plus_game_create_order":
                    // currencyAmount serves as both the order total and the price of its single
                    // item, whose quantity is 1.
                    order = TalkingDataOrder.createOrder(data.getString("orderId"), data.getInt("currencyAmount"), data.getString("currencyType"));
                    order.addItem(data.getString("gid"), "0", data.getString("iapId"), data.getInt("currencyAmount"), 1);
                    TalkingDataSDK.onPlaceOrder(order, data.getString("accountId"));
                    break;
                case "um_plus_game_order":
                    // The field is cleared whether or not an order existed, so a repeated pay
                    // event reports nothing.
                    if (order != null)  {
                        TalkingDataSDK.onOrderPaySucc(order, data.getString("paymentType"), data.getString("accountId"));
                    }
                    order = null;
                    break;
                case "um_plus_game_cancel_order":
                    if (order != null)  {
                        TalkingDataSDK.onCancelOrder(order);
                    }
                    break;
                case "um_plus_game_page_begin":
                    TalkingDataSDK.onPageBegin(activity, data.getString("pageName"));
                    break;
                case "um_plus_game_page_end":
                    TalkingDataSDK.onPageEnd(activity, data.getString("pageName"));
                    break;
                case "um_plus_game_completeLevelPass":
                    TalkingDataSDK.onLevelPass(data.getString("roleId"), data.getString("LevelPassName"));
                    break;
                default:
                    // Any other event is forwarded as a custom event with all its fields
                    Iterator<String> keys = data.keys();
                    // Copies every top-level key, and values keep their JSON types.
                    Map<String, Object> props =  new HashMap<>();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        props.put(key, data.get(key));
                    }
                    // Reports through JSBridge.mMainActivity instead of the activity argument.
                    TalkingDataSDK.onEvent(JSBridge.mMainActivity, eventId,  props);
                    break;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every caller. It is set by create-order and read by the pay and cancel events.
     */
    public static TalkingDataOrder order;
    public static void cancelOrder(){

        // Passes null data, which the cancel case never reads.
        ReporterManager.onEventObject(JSBridge.mMainActivity, "um_plus_game_cancel_order", null);
    }
}

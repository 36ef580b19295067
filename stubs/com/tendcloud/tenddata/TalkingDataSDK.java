// Stand-in for TalkingData analytics, which no registry here serves. It sends nothing: each thing
// reported is kept in order as "call [arguments]", beside the current global key-values.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TalkingDataSDK {
    public static final List<String> reported = new ArrayList<>();
    public static final Map<String, Object> globalKV = new LinkedHashMap<>();

    private static void report(String call, Object... args) {
        reported.add(call + " " + Arrays.toString(args));
    }

    /**
     * The context goes unused here, whereas the real SDK needs it to start; only the three strings
     * are recorded.
     */
    public static void init(Context context, String appId, String channelId, String custom) {
        report("init", appId, channelId, custom);
    }

    /**
     * Only the flag is recorded; no handler for uncaught exceptions is installed, as the real SDK
     * would do when it is enabled.
     */
    public static void setReportUncaughtExceptions(boolean enabled) {
        report("setReportUncaughtExceptions", enabled);
    }

    public static void setGlobalKV(String key, Object value) {
        globalKV.put(key, value);
    }

    public static void removeGlobalKV(String key) {
        globalKV.remove(key);
    }

    public static void onLogin(String profileId, TalkingDataProfile profile) {
        report("onLogin", profileId, profile);
    }

    public static void onRegister(String profileId, TalkingDataProfile profile, String invitationCode) {
        report("onRegister", profileId, profile, invitationCode);
    }

    public static void onCreateRole(String name) {
        report("onCreateRole", name);
    }

    public static void onProfileUpdate(TalkingDataProfile profile) {
        report("onProfileUpdate", profile);
    }

    public static void onPlaceOrder(TalkingDataOrder order, String profileId) {
        report("onPlaceOrder", order, profileId);
    }

    public static void onOrderPaySucc(TalkingDataOrder order, String paymentType, String profileId) {
        report("onOrderPaySucc", order, paymentType, profileId);
    }

    public static void onCancelOrder(TalkingDataOrder order) {
        report("onCancelOrder", order);
    }

    public static void onPageBegin(Context context, String pageName) {
        report("onPageBegin", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        report("onPageEnd", pageName);
    }

    public static void onLevelPass(String profileId, String levelId) {
        report("onLevelPass", profileId, levelId);
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        report("onEvent", eventId, params);
    }
}

/*
 * Bridges the game activity to the UC game SDK. onCreate registers the device-id helper and Bugly,
 * stores the activity, registers the event receiver and starts SDK init. The SDK reports back
 * through the receiver's @Subscribe methods. A successful login sends the sid to the game's login
 * URL and hands the server reply to the JavaScript layer through ConchJNI. Payments fetch order
 * parameters from the order URL and forward them to the SDK's pay call. setLoginView messages
 * posted on EventBus tell the UI when to show or hide the login view. mAct is shared static state
 * read by the receiver and by the init retry, so onCreate must run first.
 */
package zykj.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import layaair.game.browser.ConchJNI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import zykj.JSBridge;
import zykj.network.HttpCallbackStringListener;
import zykj.network.HttpUtils;
import zykj.utils.LogUtils;

public class SDKManager {
    /*************************************************************************************
     *                                生命周期函数
     *************************************************************************************/
    private static Activity mAct;

    /**
     * The activity is stored and the receiver registered before initSdk is called. That way the
     * receiver is in place when init reports back, and a retry can reuse mAct.
     */
    public static void onCreate(final Activity act) {
        DeviceIdentifier.register(act.getApplication());
        BuglyReporterManager.initSdk(act);
        mAct = act;
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        SDKManager.initSdk(mAct);
    }

    public static void onStart(Activity act) {
    }

    public static void onRestart(Activity act) {
    }

    public static void onResume(Activity act) {
    }

    public static void onPause(Activity act) {
    }

    public static void onStop(Activity act) {
    }

    /**
     * This unregisters the receiver that was registered in onCreate, and drops a pending init
     * retry, so callbacks stop arriving after the activity is destroyed.
     */
    public static void onDestroy(Activity act) {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        mHandler.removeCallbacks(mRetryInit);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
    }

    public static void onNewIntent(Activity act, Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Tags other than these four are ignored. Each listed tag submits the role data taken from
     * info.
     */
    public static void onEventObject(Activity activity, String Tag, JSONObject info) {
        switch (Tag) {
            case "um_plus_game_create":
                updataRoleInfo(activity, 0, "", info);
                break;
            case "um_plus_game_levelup":
                updataRoleInfo(activity, 0, "", info);
                break;
            case "um_plus_game_login":
                updataRoleInfo(activity, 0, "", info);
                break;
            case "um_plus_game_logout":
                updataRoleInfo(activity, 0, "", info);
                break;
        }
    }

    /**
     * A missing-activity or not-initialised exception is printed and swallowed, so the caller gets
     * no signal. The receiver's onLoginSucc and onLoginFailed handlers react to the outcome.
     */
    public static void onLogin(Activity act) {
        try {
            UCGameSdk.defaultSdk().login(act, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JS logout call and the login-view message run even if the SDK logout throws, so the game
     * UI returns to login either way.
     */
    public static void logout(Activity act) {
        try {
            UCGameSdk.defaultSdk().logout(act, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
        ConchJNI.RunJS("GameMain.onLogoutPlatform('')");
        EventBus.getDefault().post(new EventCore.setLoginView(true));
    }

    /**
     * This only asks the SDK to exit. The process is ended from the receiver's onExit through
     * exitGame, while onExitCanceled leaves the game running.
     */
    public static void exitApp(Activity act) {
        try {
            UCGameSdk.defaultSdk().exit(act, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity, brings the home screen forward in a new task, and then kills the
     * process with System.exit(0), so no code after this call runs.
     */
    private static void exitGame(Activity act) {
        act.finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
        System.exit(0);
    }

    /**
     * Builds the init parameters with a fixed game id and portrait orientation. A missing-activity
     * exception is only printed. mRetryInit also calls this after an init failure, passing
     * whatever mAct holds at that moment.
     */
    public static void initSdk(Activity act) {
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(1175039);
        //设置SDK的横竖屏显示
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", false);
        try {
            UCGameSdk.defaultSdk().initSdk(act, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole payment JSON is URL-encoded as UTF-8 into the data parameter; for example, {"a":1}
     * becomes ?data=%7B%22a%22%3A1%7D. JSBridge.getMapForJson turns the server reply into a map,
     * which is passed as-is as the SDK pay parameters.
     */
    public static void onPayment(final Activity act, JSONObject json) {
        String urlRoot = GameConfig.AppOrderUrl;
        String url = "";
        try {
            url = urlRoot + "?data=" + URLEncoder.encode(json.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpUtils.doGet(act, url, new HttpCallbackStringListener() {
            @Override
            public void onFinish(final String response) {
                SDKParams sdkParams = new SDKParams();
                sdkParams.putAll(JSBridge.getMapForJson(response));
                try {
                    UCGameSdk.defaultSdk().pay(act, sdkParams);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }

            // A failed order request logs the same text as a failed login and asks the UI to show
            // the login view.
            public void onError(Exception e) {
                LogUtils.e("角色数据获取失败，请重新登录");
                EventBus.getDefault().post(new EventCore.setLoginView(true));
            }
        });
    }

    /**
     * All five fields must be present in userData; if any is missing, the JSONException is printed
     * and nothing is submitted. The serverId and serverName values are sent to the SDK under the
     * zoneId and zoneName keys.
     */
    public static void updataRoleInfo(Activity act, int gameId, String balance, JSONObject userData) {
        try {
            String serverId = userData.getString("serverId");//服务区id
            String serverName = userData.getString("serverName");//服务区名字
            String roleId = userData.getString("roleId");//角色id
            String roleName = userData.getString("roleName");//角色名字
            int roleLevel = userData.getInt("roleLevel");//角色等级

            SDKParams sdkParams = new SDKParams();
            sdkParams.put("roleId", roleId);
            sdkParams.put("roleName", roleName);
            sdkParams.put("roleLevel", roleLevel);
            sdkParams.put("roleCTime", System.currentTimeMillis());//调用接口时间
            sdkParams.put("zoneId", serverId);
            sdkParams.put("zoneName", serverName);

            // SDK rejections for bad arguments, no init or no activity are dropped without
            // logging, so a failed submit leaves no trace.
            try {
                UCGameSdk.defaultSdk().submitRoleData(act, sdkParams);
            } catch (IllegalArgumentException e) {
            } catch (AliNotInitException e) {
            } catch (AliLackActivityException e) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the server reply into text that can be spliced into a JS call as an argument. Objects
     * and arrays are re-serialised, a JSON string is re-quoted with escapes, and numbers, booleans
     * or null use their plain string form. For example, the reply {"uid":1} stays {"uid":1}, and a
     * bare abc becomes "abc" because JSONTokener reads unquoted text as a string. Empty input
     * throws JSONException.
     */
    private static String toJsLiteral(String response) throws JSONException {
        Object value = new JSONTokener(response).nextValue();
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }

    private static final long INIT_RETRY_DELAY_MS = 5000;
    /**
     * The handler is bound to the main looper, so the retry runs on the UI thread whichever thread
     * reported the failure.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mAct is read when the retry runs, not when it is posted, so it uses the activity onCreate
     * last stored.
     */
    private static final Runnable mRetryInit = new Runnable() {
        @Override
        public void run() {
            initSdk(mAct);
        }
    };

    private static SDKEventReceiver receiver = new SDKEventReceiver() {
        //初始化成功的回调
        @Subscribe(event = 1)
        private void onInitSucc() {

        }

        //初始化失败的回调
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            LogUtils.e(msg);
            // Init is retried after a delay on every failure, using the activity saved in
            // onCreate.
            mHandler.postDelayed(mRetryInit, INIT_RETRY_DELAY_MS);
        }

        //登录成功的回调
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // Builds the URL as AppLoginUrl followed by ?sid= and the sid as given, then fetches
            // it with HttpUtils.doGet using the stored activity.
            String urlRoot = GameConfig.AppLoginUrl;
            StringBuilder sb = new StringBuilder(urlRoot);
            sb.append("?sid=").append(sid);
            HttpUtils.doGet(mAct, sb.toString(), new HttpCallbackStringListener() {
                @Override
                public void onFinish(String response) {
                    try {
                        // JS gets onLoginPlatform and the login view is hidden only when the reply
                        // parses. A reply that is not valid JSON goes to onError, which keeps the
                        // login view shown. For example, the reply {"uid":1} runs
                        // GameMain.onLoginPlatform({"uid":1}).
                        ConchJNI.RunJS("GameMain.onLoginPlatform(" + toJsLiteral(response) + ")");
                        EventBus.getDefault().post(new EventCore.setLoginView(false));
                    } catch (JSONException e) {
                        onError(e);
                    }
                }

                public void onError(Exception e) {
                    LogUtils.e("角色数据获取失败，请重新登录");
                    EventBus.getDefault().post(new EventCore.setLoginView(true));
                }
            });
        }

        // 登录失败的回调
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            // A failed login leaves the player on the login view so they can try again.
            EventBus.getDefault().post(new EventCore.setLoginView(true));
        }

        // 登出成功的回调
        @Subscribe(event = 13)
        private void onLogoutSucc() {

            // An SDK-reported logout passes true to JS, whereas logout() and an account switch
            // pass an empty string.
            ConchJNI.RunJS("GameMain.onLogoutPlatform(true)");
            EventBus.getDefault().post(new EventCore.setLoginView(true));
        }

        // 登出失败的回调
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            EventBus.getDefault().post(new EventCore.setLoginView(true));
        }

        // 退出成功的回调
        @Subscribe(event = 15)
        private void onExit(String msg) {
            // A confirmed exit ends the process through exitGame, using the activity stored in
            // onCreate.
            exitGame(mAct);
        }

        // 退出取消的回调, 继续游戏即可
        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {

        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
        }

        // 切换帐号成功
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String sid) {
            // The old session is first logged out in JS and the login view shown. The new sid then
            // goes through the same login request as onLoginSucc, which hides the view again on
            // success.
            ConchJNI.RunJS("GameMain.onLogoutPlatform('')");
            EventBus.getDefault().post(new EventCore.setLoginView(true));

            String urlRoot = GameConfig.AppLoginUrl;
            StringBuilder sb = new StringBuilder(urlRoot);
            sb.append("?sid=").append(sid);
            HttpUtils.doGet(mAct, sb.toString(), new HttpCallbackStringListener() {
                @Override
                public void onFinish(String response) {
                    try {
                        ConchJNI.RunJS("GameMain.onLoginPlatform(" + toJsLiteral(response) + ")");
                        EventBus.getDefault().post(new EventCore.setLoginView(false));
                    } catch (JSONException e) {
                        onError(e);
                    }
                }

                public void onError(Exception e) {
                    LogUtils.e("角色数据获取失败，请重新登录");
                    EventBus.getDefault().post(new EventCore.setLoginView(true));
                }
            });
        }
    };
}

/*
 * Tests MainActivity end to end under Robolectric. A local HttpServer answers GameConfig's login
 * and order URLs, and the UC SDK's answers are fed in through UCGameSdk.deliverEvent. Results are
 * read from the SDK's recorded requests, the scripts passed to ConchJNI, TalkingData's reports,
 * Bugly's settings and the login button's visibility. HTTP runs on HttpUtils' own thread and its
 * callbacks are posted to the main looper, so any test that waits on the server goes through
 * await, which idles that looper.
 */
package zykj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.library.Bugly;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zykj.common.GameConfig;
import zykj.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A process-wide singleton: its counters and saved parameters persist from test to test, so
     * setUp resets them.
     */
    private final UCGameSdk sdk = UCGameSdk.defaultSdk();
    /** The queries the server got, and its next answer: status and body. */
    private final List<String> queries = new ArrayList<>();
    /**
     * The handler reads status and body at request time, so a test sets them before it triggers
     * the request.
     */
    private int status = 200;
    private String body = "{\"token\":\"t1\"}";
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URLs; a
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The one context on / serves both /login and /order. getRawQuery keeps the query
        // percent-encoded, which is why the payment test decodes it.
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body is sent whatever the status, so a 500 still carries the current body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        GameConfig.AppLoginUrl = root + "/login";
        GameConfig.AppOrderUrl = root + "/order";
        // These classes keep static state across tests, so it is reset before the activity is
        // built. Clearing reported before setup keeps the TalkingData init report that the first
        // test checks.
        ConchJNI.scripts.clear();
        TalkingDataSDK.reported.clear();
        sdk.loginRequests = 0;
        sdk.exitRequests = 0;
        sdk.payParams = null;
        // setup() drives onCreate, onStart and onResume, so each test starts with the SDKs
        // initialised and the activity registered on the EventBus.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // afterCloseNoEventReachesTheApp destroys the activity itself, so it is not destroyed a
        // second time here.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, while the HTTP request runs on its thread. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before failing. Each round first runs
        // the tasks HttpUtils has posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private boolean loginViewShown() {
        return activity.mLoginView.getVisibility() == View.VISIBLE;
    }

    @Test
    public void startInitialisesTheSdksAndRetriesAFailedInit() {
        ParamInfo gameParams = (ParamInfo) sdk.initParams.get("gameParams");
        assertEquals(1175039, gameParams.getGameId());
        assertEquals(UCOrientation.PORTRAIT, gameParams.getOrientation());
        assertTrue(TalkingDataSDK.reported.contains("init [YOUR_TALKINGDATA_APP_ID, jiuyou, ]"));
        assertEquals(AppUtils.getUUID(activity), Bugly.builder.uniqueId);
        assertEquals("jiuyou", Bugly.builder.appChannel);
        assertSame(activity, JSBridge.mMainActivity);
        assertFalse(loginViewShown());

        Object firstInit = sdk.initParams;
        // Event 2 must lead to a new initSdk call within five seconds of looper time, seen as a
        // different initParams object; idleFor also runs tasks delayed up to that point.
        sdk.deliverEvent(2, "init failed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotSame(firstInit, sdk.initParams);
    }

    @Test
    public void loginSendsTheSidAndHandsTheAnswerToTheScript() throws Exception {
        // The test runs on the main thread, so EventBus calls onLogin directly and loginRequests
        // is already 1 when the next line checks it.
        JSBridge.login();
        assertEquals(1, sdk.loginRequests);
        // Event 4 carries the sid, which is sent to the login URL as sid=sid1. The server's body
        // is passed unchanged to the script as the argument of GameMain.onLoginPlatform.
        sdk.deliverEvent(4, "sid1");
        await(() -> !ConchJNI.scripts.isEmpty());
        assertEquals("sid=sid1", queries.get(0));
        assertEquals("GameMain.onLoginPlatform({\"token\":\"t1\"})", ConchJNI.scripts.get(0));
        assertFalse(loginViewShown());

        // Event 5 shows the login button at once, and clicking it asks the SDK for a second login.
        sdk.deliverEvent(5, "login failed");
        assertTrue(loginViewShown());
        activity.mLoginView.performClick();
        assertEquals(2, sdk.loginRequests);
    }

    @Test
    public void aFailedOrUnparsableLoginAnswerShowsTheLoginView() throws Exception {
        // First a 500 status, then a 200 whose JSON body is cut off. Each must show the login
        // button, and neither may reach the script.
        status = 500;
        sdk.deliverEvent(4, "sid1");
        await(this::loginViewShown);

        // Hidden again so that the second await waits for a fresh show rather than passing at
        // once.
        activity.mLoginView.setVisibility(View.GONE);
        status = 200;
        body = "{\"token\":";
        sdk.deliverEvent(4, "sid1");
        await(this::loginViewShown);
        assertTrue(ConchJNI.scripts.isEmpty());
    }

    @Test
    public void accountSwitchLogsOutThenChecksTheNewSid() throws Exception {
        // The logout script and the login button follow event 23 at once. The check of sid2 then
        // runs over HTTP, and its success hides the button again.
        sdk.deliverEvent(23, "sid2");
        assertEquals("GameMain.onLogoutPlatform('')", ConchJNI.scripts.get(0));
        assertTrue(loginViewShown());

        await(() -> ConchJNI.scripts.size() == 2);
        assertEquals("sid=sid2", queries.get(0));
        assertEquals("GameMain.onLoginPlatform({\"token\":\"t1\"})", ConchJNI.scripts.get(1));
        assertFalse(loginViewShown());
    }

    @Test
    public void logoutTellsTheScriptAndShowsTheLoginView() {
        JSBridge.logout();
        // Both logout scripts must be sent; their order is not checked.
        assertTrue(ConchJNI.scripts.contains("GameMain.onLogoutPlatform('')"));
        assertTrue(ConchJNI.scripts.contains("GameMain.onLogoutPlatform(true)"));
        assertTrue(loginViewShown());
    }

    @Test
    public void paymentPaysWithTheServersOrder() throws Exception {
        // The order server's answer is passed to sdk.pay as the payment parameters; 600 stays an
        // Integer, so it compares equal with Map.of below.
        body = "{\"orderId\":\"o1\",\"amount\":600}";
        JSBridge.onPayment("{\"goodsId\":\"g 1\",\"price\":6}");
        await(() -> sdk.payParams != null);
        // The payment JSON travels URL-encoded as data=…; the space in g 1 checks that the text
        // survives encoding and decoding.
        JSONObject sent = new JSONObject(URLDecoder.decode(queries.get(0).substring("data=".length()), "utf-8"));
        assertEquals("g 1", sent.getString("goodsId"));
        assertEquals(6, sent.getInt("price"));
        assertEquals(Map.of("orderId", "o1", "amount", 600), sdk.payParams);

        // A failed order request also shows the login button.
        status = 500;
        JSBridge.onPayment("{}");
        await(this::loginViewShown);
    }

    @Test
    public void backKeyAsksTheSdkToExit() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, sdk.exitRequests);
        // Event 16 with continue must leave the activity running.
        sdk.deliverEvent(16, "continue");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterCloseNoEventReachesTheApp() {
        // After destroy, neither event 2 nor JSBridge.login may produce a new SDK call.
        controller.destroy();
        Object init = sdk.initParams;
        sdk.deliverEvent(2, "init failed");
        assertSame(init, sdk.initParams);
        JSBridge.login();
        assertEquals(0, sdk.loginRequests);
    }
}

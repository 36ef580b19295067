/*
 * Drives JSBridge.onEventObject against a fully started MainActivity, using the script's role,
 * order, page and level tags. Results are read from UCGameSdk's stored role data, TalkingData's
 * report list and global values, and Bugly's user id. Each report is a string of method name and
 * arguments, so expected values are written out in full.
 */
package zykj.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.tencent.bugly.library.Bugly;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zykj.JSBridge;
import zykj.MainActivity;

/** The script's role and analytics events, reaching SDKManager, ReporterManager and BuglyReporterManager. */
@RunWith(RobolectricTestRunner.class)
public class EventObjectTest {
    /**
     * The role used by every role test. roleLevel is a JSON number: the SDK receives it as 3,
     * while TalkingData's global values receive it as the string 3.
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":3,"
            + "\"serverId\":\"s1\",\"serverName\":\"One\"}";
    /**
     * The TalkingData profile text expected for ROLE: name, account type, server id, server name
     * and level.
     */
    private static final String PROFILE = "profile(Hero, REGISTERED, s1, One, 3)";
    private static final String ORDER = "{\"orderId\":\"o1\",\"currencyAmount\":6,\"currencyType\":\"CNY\","
            + "\"gid\":\"g1\",\"iapId\":\"gems\",\"accountId\":\"a1\",\"paymentType\":\"uc\"}";
    /**
     * The order expected from ORDER, in TalkingDataOrder's text form: createOrder(o1, 6, CNY) plus
     * one item. The item has gid as its id, category 0, iapId as its name, currencyAmount as its
     * unit price and a count of 1.
     */
    private static final String PLACED = "order(o1, 6, CNY, [item(g1, 0, gems, 6, 1)])";

    /**
     * TalkingDataSDK.reported is static, so this is the same list that the reporting code appends
     * to.
     */
    private final List<String> reported = TalkingDataSDK.reported;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Static state from earlier tests is reset before the activity starts. reported and
        // globalKV are cleared after setup, so start-up reports are not counted.
        UCGameSdk.defaultSdk().roleData = null;
        ReporterManager.order = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        reported.clear();
        TalkingDataSDK.globalKV.clear();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void roleDataIsSubmittedOnlyWhenComplete() {
        // A level-up submits the role with serverId and serverName renamed to zoneId and zoneName,
        // plus a Long roleCTime.
        JSBridge.onEventObject("um_plus_game_levelup", ROLE);
        SDKParams role = UCGameSdk.defaultSdk().roleData;
        assertEquals("r1", role.get("roleId"));
        assertEquals("Hero", role.get("roleName"));
        assertEquals(3, role.get("roleLevel"));
        assertTrue(role.get("roleCTime") instanceof Long);
        assertEquals("s1", role.get("zoneId"));
        assertEquals("One", role.get("zoneName"));

        UCGameSdk.defaultSdk().roleData = null;
        // Without roleName nothing is stored and no exception escapes onEventObject, even though
        // UCGameSdk.submitRoleData throws for a missing key.
        JSBridge.onEventObject("um_plus_game_levelup", ROLE.replace("\"roleName\":\"Hero\",", ""));
        assertNull(UCGameSdk.defaultSdk().roleData);
    }

    @Test
    public void roleEventsReportTheProfileAndGlobalValues() {
        JSBridge.onEventObject("um_plus_game_login", ROLE);
        // A login reports the role id with the profile and stores all five role fields as string
        // global values.
        assertEquals("onLogin [r1, " + PROFILE + "]", reported.get(0));
        assertEquals(Map.of("roleId", "r1", "roleName", "Hero", "roleLevel", "3", "serverId", "s1",
                "serverName", "One"), TalkingDataSDK.globalKV);

        JSBridge.onEventObject("um_plus_game_create", ROLE);
        JSBridge.onEventObject("um_plus_game_levelup", ROLE);
        // create gives two reports, a register and a create-role; levelup gives a profile update.
        assertEquals(List.of("onLogin [r1, " + PROFILE + "]", "onRegister [r1, " + PROFILE + ", ]",
                "onCreateRole [Hero]", "onProfileUpdate [" + PROFILE + "]"), reported);

        JSBridge.onEventObject("um_plus_game_logout", ROLE);
        // logout clears the global values again.
        assertTrue(TalkingDataSDK.globalKV.isEmpty());
    }

    @Test
    public void anOrderIsPaidOnceOrCancelled() {
        JSBridge.onEventObject("um_plus_game_create_order", ORDER);
        JSBridge.onEventObject("um_plus_game_order", ORDER);
        // A second um_plus_game_order for the same order gives no second pay report.
        JSBridge.onEventObject("um_plus_game_order", ORDER);
        assertEquals(List.of("onPlaceOrder [" + PLACED + ", a1]", "onOrderPaySucc [" + PLACED + ", uc, a1]"),
                reported);

        reported.clear();
        JSBridge.onEventObject("um_plus_game_create_order", ORDER);
        ReporterManager.cancelOrder();
        // The index is 1 because the new onPlaceOrder is report 0; cancelOrder reports the order
        // just placed.
        assertEquals("onCancelOrder [" + PLACED + "]", reported.get(1));
    }

    @Test
    public void pagesLevelsAndOtherTagsAreReportedByName() {
        JSBridge.onEventObject("um_plus_game_page_begin", "{\"pageName\":\"shop\"}");
        JSBridge.onEventObject("um_plus_game_page_end", "{\"pageName\":\"shop\"}");
        JSBridge.onEventObject("um_plus_game_completeLevelPass", "{\"roleId\":\"r1\",\"LevelPassName\":\"1-1\"}");
        JSBridge.onEventObject("um_plus_game_share", "{\"to\":\"friend\",\"n\":2}");
        // Any other tag goes to onEvent with the tag and its JSON fields as a map.
        assertEquals(List.of("onPageBegin [shop]", "onPageEnd [shop]", "onLevelPass [r1, 1-1]",
                "onEvent [um_plus_game_share, {to=friend, n=2}]"), reported);
    }

    @Test
    public void loginSetsTheCrashReportUserId() {
        JSBridge.onEventObject("um_plus_game_login", ROLE);
        // The role id from a login becomes Bugly's user id.
        assertEquals("r1", Bugly.userId);
    }
}

/*
 * Checks that LogUtils writes nothing while isDebug is off. Once it is on, e and d must log at
 * their levels, with a caller prefix before the message. v gives no entry: three calls produce
 * only two entries.
 */
package zykj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @After
    public void tearDown() {
        // isDebug is static, so it is reset for the tests that follow.
        LogUtils.isDebug = false;
    }

    @Test
    public void logsOnlyInDebugBehindTheCallerPrefix() {
        // Clears entries left by earlier code, so the emptiness check sees only these calls.
        ShadowLog.clear();
        LogUtils.e("off");
        LogUtils.d("Tag", "off");
        assertTrue(ShadowLog.getLogs().isEmpty());

        LogUtils.isDebug = true;
        LogUtils.v("verbose");
        LogUtils.e("boom");
        LogUtils.d("Tag", "note");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(2, logs.size());
        // The prefix names the frame three below the logging call: the caller on Android, whose
        // stack starts with one more frame than the JVM's.
        String prefix = "\\[ className=\\S+,methodName=\\S+,lineNumber=-?\\d+ \\] ";
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.matches(prefix + "boom"));
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("Tag", logs.get(1).tag);
        assertTrue(logs.get(1).msg.matches(prefix + "note"));
    }
}

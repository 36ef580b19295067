// Stand-in for Bugly crash reporting, which no registry here serves. It catches and sends nothing:
// it keeps the settings it was started with and the current user id.
package com.tencent.bugly.library;

import android.content.Context;

public class Bugly {
    public static BuglyBuilder builder;
    public static String userId;

    public static void init(Context context, BuglyBuilder buglyBuilder) {
        builder = buglyBuilder;
    }

    public static void updateUserId(Context context, String id) {
        userId = id;
    }
}

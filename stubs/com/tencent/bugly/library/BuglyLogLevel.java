// Stand-in for Bugly crash reporting, which no registry here serves.
package com.tencent.bugly.library;

public enum BuglyLogLevel {
    LEVEL_DEBUG
}

package com.tencent.bugly.pro.common;

/**
 * Auto generated resid class
 */
public final class R {

  private R() {
  }

  public static final class array {

    public static int rmonitor_app_launch_monitor_activity_before_landing = 2130903040;
    public static int rmonitor_app_launch_monitor_landing_activity = 2130903041;

    private array() {
    }
  }
}

/*
 * Holds app-wide static settings seeded from build constants. Because they are not final, any code
 * can overwrite them at runtime, and readers see the latest value.
 */
package zykj.common;

import com.ixvafen.wujin.BuildConfig;

/**
 * Mutable copies of BuildConfig values.
 */
public class GameConfig {
    public static String FLAVOR = BuildConfig.FLAVOR;

    public static String ApkUrl = BuildConfig.BASE_URL;
    public static String AppLoginUrl = "";
    public static String AppOrderUrl = "";
    public static int AppVersioCode = BuildConfig.VERSION_CODE;                    //版本号
    public static String AppVersionName = BuildConfig.VERSION_NAME;
    public static String AppAdInfo = "";
    /**
     * Not copied from the build flag, so it starts false until something assigns it.
     */
    public static boolean DEBUG;
}

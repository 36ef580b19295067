package zykj.common;

/**
 * Mutable copies of BuildConfig values; update both together when flavor or version changes.
 */
public class GameConfig {
    public static String FLAVOR = "jiuyou";

    public static String ApkUrl = "https://res.example/hmov/index_jiuyou.html";
    public static String AppLoginUrl = "";
    public static String AppOrderUrl = "";
    public static int AppVersioCode = 10087;                    //版本号
    public static String AppVersionName = "10.0.87";
    public static String AppAdInfo = "";
    /**
     * Stays false until assigned at runtime.
     */
    public static boolean DEBUG;
}

package com.ixvafen.wujin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixvafen.wujin.aligames";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiuyou";
  public static final int VERSION_CODE = 10087;
  public static final String VERSION_NAME = "10.0.87";
  public static final String BASE_URL = "https://res.example/hmov/index_jiuyou.html";
}

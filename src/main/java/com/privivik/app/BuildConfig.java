package com.privivik.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.draw.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demo";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "2.1.0";
  public static final boolean IS_PRO = false;
}

package com.dy.fnwhj.nearme.gamecenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dy.fnwhj.nearme.gamecenter";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME ="1.0";
  public static final int VERSION_CODE = 2;
}

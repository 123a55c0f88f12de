package com.obdator.autozimng;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obdator.autozimng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Offical";
  public static final int VERSION_CODE = 2112241576;
  public static final String VERSION_NAME = "2.1.5.7";
  public static final boolean ISAPPSTORE = false;
  public static final boolean ISTEST = false;
}

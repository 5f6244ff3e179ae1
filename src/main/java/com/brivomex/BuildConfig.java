package com.brivomex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bestvee.english";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "student";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.7.12";
}

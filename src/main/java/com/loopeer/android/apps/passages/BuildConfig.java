package com.loopeer.android.apps.passages;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.loopeer.android.apps.passages";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qihu360";
  public static final int VERSION_CODE = 20100;
  public static final String VERSION_NAME = "2.0.1";
}

package com.veldalor.archisketch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldalor.archisketch";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ar";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.5.0";
  public static final String VR_PLATFORM = "GVR";
}

package com.aldevia.ipc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.aldevia.ipc";
  public static final String BUILD_TYPE = "release";
  @Deprecated
  public static final String APPLICATION_ID = "com.aldevia.ipc";
  public static final String FLAVOR = "ijk";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.1.0";
}

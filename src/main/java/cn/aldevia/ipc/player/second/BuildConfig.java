package cn.aldevia.ipc.player.second;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.aldevia.ipc.player.second";
  /**
   * @deprecated Use {@link #LIBRARY_PACKAGE_NAME} instead
   */
  @Deprecated
  public static final String APPLICATION_ID = "cn.aldevia.ipc.player.second";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ijk";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.1.0";
}

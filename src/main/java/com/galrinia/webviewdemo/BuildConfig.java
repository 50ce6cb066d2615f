package com.galrinia.webviewdemo;

/**
 * Build configuration constants of the application.
 */
public final class BuildConfig {

  /**
   * Build type this {@link BuildConfig} belongs to.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Package name of the application.
   */
  public static final String APPLICATION_ID = "com.livetvapp.ebatv";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;

  /**
   * The version code of the application.
   */
  public static final int VERSION_CODE = 12;

  /**
   * The version name of the application.
   */
  public static final String VERSION_NAME = "12.0";

}

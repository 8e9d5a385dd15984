package eu.kanade.tachiyomi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.mangareader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "standard";
  public static final String COMMIT_COUNT = "246";
  public static final String COMMIT_SHA = "0631365";
  public static final String BUILD_TIME = "2025-06-15T05:08Z";
  public static final boolean INCLUDE_UPDATER = true;
  public static final boolean PREVIEW = false;
  public static final int VERSION_CODE = 50001;
  public static final String VERSION_NAME = "2.5.1";
}

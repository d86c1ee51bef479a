package com.swmansion.enriched.markdown;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.swmansion.enriched.markdown";

  public static final String BUILD_TYPE = "release";

  public static final boolean ENABLE_CODE_HIGHLIGHT = false;

  public static final boolean ENABLE_MATH = false;

  public static final boolean ENABLE_VIDEO = false;
}

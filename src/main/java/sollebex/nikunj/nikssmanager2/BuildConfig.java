package sollebex.nikunj.nikssmanager2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "sollebex.nikunj.nikssmanager2";
  public static final String BUILD_TYPE = "release";
  public static final String cp_id = "us-east-1:00000000-0000-0000-0000-000000000000";
  public static final String cp_reg = "us-east-1";
  public static final String b_id = "example-bucket";
  public static final String b_reg = "us-east-1";
}

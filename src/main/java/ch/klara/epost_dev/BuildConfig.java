package ch.klara.epost_dev;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.klara.epost";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ePost";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "1.30.0";
  public static final String BASE_URL = "https://app.health-portal.example/";
  public static final String DOMAIN = "api.mail-portal.example";
  public static final int DATABASE_VERSION = 1;
  public static final int E_POST_DEV = 426;
  public static final String SKIP_SWISS_ID_LOGIN_URL = "https://login.swissid.ch/login/";
}

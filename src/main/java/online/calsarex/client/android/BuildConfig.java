package online.calsarex.client.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "online.calsarex.client.android.debug";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int MIN_SDK_VERSION = 24;
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "0.1.3-debug";


    public BuildConfig() {
    }
}

package config;

public final class AppConfig {
    /**
     * The request code of the microphone permission request, the only one onRequestPermissionsResult
     * handles.
     */
    public static final int requestCode = 1;
}

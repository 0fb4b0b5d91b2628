package app.home;

/**
 * Callback of the settings page that CallbackHolder carries to VersionCheckObserver.
 */
public interface SettingVersionCallback {
}

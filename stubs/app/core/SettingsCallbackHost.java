// Stand-in for Play Services location's settings client, which no served package provides: the
// callbacks binder of one app's settings request.
package app.core;

public final class SettingsCallbackHost extends SettingsCallbacksStub {
    public final String packageName;

    public SettingsCallbackHost(String packageName) {
        this.packageName = packageName;
    }
}

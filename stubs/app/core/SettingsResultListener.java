// Stand-in for Play Services location's settings client: keeps the answer to a settings request.
package app.core;

public final class SettingsResultListener {
    public String result;

    public void onResult(String result) {
        this.result = result;
    }
}

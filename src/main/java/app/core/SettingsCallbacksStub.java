package app.core;

import android.os.Parcel;

public abstract class SettingsCallbacksStub extends BinderBase {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel data) {
        // Any code other than 1 is left unhandled and reported back with false.
        if (code != 1) return false;
        SettingsRequestParcel request = (SettingsRequestParcel) ParcelUtils.readParcelable(data, SettingsRequestParcel.CREATOR);
        // This requires the parcel to be fully consumed after the request is read.
        ParcelUtils.enforceNoDataAvail(data);
        // This cast throws unless the concrete subclass is a SettingsCallbackHost, which supplies
        // the package name.
        SettingsCallbackHost host = (SettingsCallbackHost) this;
        SettingsResultListener listener = new SettingsResultListener();
        SettingsApi.requestSettings(request.request, listener, host.packageName);
        return true;
    }
}

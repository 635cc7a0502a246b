// Stand-in for Play Services location's settings result, which no served package provides: the
// settings request it answers, as a parcelable.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsRequestParcel implements Parcelable {
    public static final Parcelable.Creator<SettingsRequestParcel> CREATOR = new Parcelable.Creator<SettingsRequestParcel>() {
        @Override
        public SettingsRequestParcel createFromParcel(Parcel parcel) {
            return new SettingsRequestParcel(parcel.readString());
        }

        @Override
        public SettingsRequestParcel[] newArray(int size) {
            return new SettingsRequestParcel[size];
        }
    };

    public final String request;

    public SettingsRequestParcel(String request) {
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(request);
    }
}

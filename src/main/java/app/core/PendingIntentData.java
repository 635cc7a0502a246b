package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A request code, flags, a pending intent and a label, sent as a safe parcel whose fields 1 to 4
 * PendingIntentCreator reads back.
 */
public final class PendingIntentData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PendingIntentCreator();

    public final int requestCode;
    public final int flags;
    public final PendingIntent intent;
    public final String label;

    public PendingIntentData(int requestCode, int flags, PendingIntent intent, String label) {
        this.requestCode = requestCode;
        this.flags = flags;
        this.intent = intent;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int writeFlags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, requestCode);
        SafeParcelWriter.writeInt(parcel, 2, flags);
        SafeParcelWriter.writeParcelable(parcel, 3, intent, writeFlags, false);
        SafeParcelWriter.writeString(parcel, 4, label, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}

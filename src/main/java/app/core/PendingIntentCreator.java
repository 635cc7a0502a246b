/*
 * Rebuilds PendingIntentData objects from a parcel in SafeParcel format by reading fields by id
 * until the object's end position.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingIntentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where the object ends; the loop below
        // stops once the read position reaches it.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        int requestCode = 0;
        int flags = 0;
        PendingIntent intent = null;
        String label = null;
        // Fields may come in any order; any field that is absent keeps its default of 0, 0, null
        // or null.
        while (parcel.dataPosition() < start) {
            int header = parcel.readInt();
            // The full header is passed on so each reader can take the size.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: 
                    requestCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2: 
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3: 
                    intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4: 
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped by their encoded size, so parcels that carry extra
                // fields still parse.
                default: 
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end, for example when a field's
        // size overran it.
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new PendingIntentData(requestCode, flags, intent, label);
    }

    @Override
    public Object[] newArray(int size) {
        return new PendingIntentData[size];
    }
}

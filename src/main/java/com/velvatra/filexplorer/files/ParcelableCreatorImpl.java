/*
 * Parcelable.Creator shared by several parcelable types, where typeId picks which one
 * createFromParcel builds and newArray allocates. Most ids hand the Parcel to that type's
 * constructor; id 8 instead reads a SafeParcel object whose field 2 holds a Bundle.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableCreatorImpl implements Parcelable.Creator {
    /**
     * Ids 0 to 9 have their own cases; any other value falls to ParceledData in both methods.
     */
    public final int typeId;

    public ParcelableCreatorImpl(int i) {
        this.typeId = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.typeId) {
            case 0:
                return new ActivityResultData(parcel);
            case 1:
                return new ParceledRequest(parcel);
            case 2:
                return new ParceledEntry(parcel);
            case 3:
                return new ParceledSnapshot(parcel);
            case 4:
                return new ParceledRecord(parcel);
            case 5:
                return new ParceledItem(parcel);
            case 6:
                return new ParcelImpl(parcel);
            case 7:
                return new ParceledState(parcel);
            case 8:
                // validateObjectHeader returns the position where this object's data ends, and the
                // loop reads field headers until it gets there.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    // Only field 2 is kept and other fields are skipped; if field 2 occurs twice
                    // the later Bundle wins, while a missing one leaves bundle null.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                // Throws if the reads did not end exactly at the object's end.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new BundleHolder(bundle);
            case 9:
                return new ParceledValue(parcel);
            default:
                return new ParceledData(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must stay in step with createFromParcel so each id yields arrays of the same type it
        // builds.
        switch (this.typeId) {
            case 0:
                return new ActivityResultData[i];
            case 1:
                return new ParceledRequest[i];
            case 2:
                return new ParceledEntry[i];
            case 3:
                return new ParceledSnapshot[i];
            case 4:
                return new ParceledRecord[i];
            case 5:
                return new ParceledItem[i];
            case 6:
                return new ParcelImpl[i];
            case 7:
                return new ParceledState[i];
            case 8:
                return new BundleHolder[i];
            case 9:
                return new ParceledValue[i];
            default:
                return new ParceledData[i];
        }
    }
}

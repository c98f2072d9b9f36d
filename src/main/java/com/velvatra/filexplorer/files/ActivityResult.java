/*
 * Carries an activity result code and an optional Intent, and flattens them into a Parcel and
 * back. The Parcel layout is the code, then a flag of 1 or 0 telling whether an Intent follows,
 * then the Intent itself; the Parcel constructor reads in exactly that order, so it and
 * writeToParcel must change together.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreatorImpl(0);
    public final Intent data;
    public final int resultCode;

    @Override
    public final String toString() {
        StringBuilder b9 = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as its number,
        // e.g. 3 gives "resultCode=3".
        b9.append(i != -1 ? i != 0 ? String.valueOf(i) : "RESULT_CANCELED" : "RESULT_OK");
        b9.append(", data=");
        b9.append(this.data);
        b9.append('}');
        return b9.toString();
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        this.data = parcel.readInt() == 0 ? null : (Intent)Intent.CREATOR.createFromParcel(parcel);
    }

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        int i = 1;
        if (intent == null) {
            i = 0;
        }
        parcel.writeInt(i);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }

}

package com.velvatra.filexplorer.files;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads BundleWrapper back from a parcel, with the class loader given for its bundle's values. */
public final class BundleWrapperCreator implements Parcelable.ClassLoaderCreator<BundleWrapper> {
    @Override
    public BundleWrapper createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new BundleWrapper(parcel, classLoader);
    }

    @Override
    public BundleWrapper createFromParcel(Parcel parcel) {
        return new BundleWrapper(parcel, null);
    }

    @Override
    public BundleWrapper[] newArray(int size) {
        return new BundleWrapper[size];
    }
}

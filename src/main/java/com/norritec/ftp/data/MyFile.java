/*
 * Carries one file-list entry (name, path, directory flag, modification time, size, selection
 * flag) across Android Parcels; writeToParcel flattens it and the static CREATOR rebuilds it.
 */
package com.norritec.ftp.data;

import android.os.Parcel;
import android.os.Parcelable;

import creators.MyFileCreator;

public class MyFile implements Parcelable {
    public String fileName;
    public String filePath;
    public boolean isDirectory;
    public long modifiedTime;
    public long fileSize;
    public boolean isSelected;

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<MyFile> CREATOR = new MyFileCreator(0);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Booleans go out as ints 1/0; whatever reads this parcel must take the six values back in
        // exactly this order.
        parcel.writeInt(this.isDirectory ? 1 :0);
        parcel.writeString(this.fileName);
        parcel.writeString(this.filePath);
        parcel.writeLong(this.modifiedTime);
        parcel.writeLong(this.fileSize);
        parcel.writeInt(this.isSelected ? 1 :0);
    }

}

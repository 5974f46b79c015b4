/*
 * Rebuilds a MyFile from a Parcel, field by field. The reads must keep the exact order and types
 * of the writes, or every later field reads the wrong bytes.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.ftp.data.MyFile;

/**
 * Reads a MyFile back in the order MyFile.writeToParcel writes it.
 */
public final class MyFileCreator implements Parcelable.Creator<MyFile> {
    public final int mode;

    public MyFileCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public MyFile createFromParcel(Parcel parcel) {
        MyFile file = new MyFile();
        // Booleans travel as ints, and only 1 reads back as true.
        file.isDirectory = parcel.readInt() == 1;
        file.fileName = parcel.readString();
        file.filePath = parcel.readString();
        file.modifiedTime = parcel.readLong();
        file.fileSize = parcel.readLong();
        file.isSelected = parcel.readInt() == 1;
        return file;
    }

    @Override
    public MyFile[] newArray(int size) {
        // Gives an array of the right length whose slots are all null.
        return new MyFile[size];
    }
}

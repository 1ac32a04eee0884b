package com.tornevan.android.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked from the gallery or taken with the camera: the path of its file. After an
 * upload the path may be replaced by the picture's address on the server.
 */
public class PhotoEntry implements Parcelable {

    private String path;

    public PhotoEntry(String path) {
        this.path = path;
    }

    protected PhotoEntry(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoEntry> CREATOR = new Creator<PhotoEntry>() {
        @Override
        public PhotoEntry createFromParcel(Parcel in) {
            return new PhotoEntry(in);
        }

        @Override
        public PhotoEntry[] newArray(int size) {
            return new PhotoEntry[size];
        }
    };
}

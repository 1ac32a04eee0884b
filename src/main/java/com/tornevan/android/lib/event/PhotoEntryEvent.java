/*
 * Serializable holder for one PhotoEntry, which ChooseOnePhotoActivity posts on EventBus once a
 * photo is taken, chosen or clicked.
 */
package com.tornevan.android.lib.event;

import com.tornevan.android.lib.entity.PhotoEntry;

import java.io.Serializable;

public class PhotoEntryEvent implements Serializable {
    // 相册返回的照片信息
    PhotoEntry entry;

    public PhotoEntryEvent(PhotoEntry entry) {
        this.entry = entry;
    }

    public PhotoEntry getEntry() {
        return entry;
    }

    public void setEntry(PhotoEntry entry) {
        this.entry = entry;
    }
}

/*
 * Serializable holder for a list of PhotoEntry objects, which ChooseManyPhotoActivity posts on
 * EventBus. The getter never returns null.
 */
package com.tornevan.android.lib.event;

import com.tornevan.android.lib.entity.PhotoEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoEntryListEvent implements Serializable {
    // 相册选择的照片信息
    List<PhotoEntry> entryList;

    public PhotoEntryListEvent(List<PhotoEntry> entryList) {
        this.entryList = entryList;
    }

    public List<PhotoEntry> getEntryList() {
        // A null list reads as a fresh empty list each call; the field itself stays null.
        if (entryList == null) {
            return new ArrayList<>();
        }
        return entryList;
    }

    public void setEntryList(List<PhotoEntry> entryList) {
        this.entryList = entryList;
    }
}

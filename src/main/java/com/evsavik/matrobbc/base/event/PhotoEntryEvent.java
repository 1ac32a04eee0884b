/*
 * Carries one PhotoEntry, set at construction and replaceable through the setter, as an event
 * payload with no other state.
 */
package com.evsavik.matrobbc.base.event;

import com.tornevan.android.lib.entity.PhotoEntry;

class PhotoEntryEvent {
    private PhotoEntry entry;
    public PhotoEntryEvent(PhotoEntry entry){
        this.entry = entry;
    }

    public PhotoEntry getEntry() {
        return entry;
    }

    public void setEntry(PhotoEntry entry) {
        this.entry = entry;
    }
}

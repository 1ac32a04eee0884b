// Stand-in for the parkingwang licence-plate keyboard (com.parkingwang.keyboard), written for this
// project from the way its code calls it; not the library's own code.
package com.parkingwang.keyboard;

/**
 * Decides which keys the keyboard offers.
 */
public class KeyboardEngine {

    /** Plate prefixes: the province abbreviations. */
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    /** Letters (no I or O, which plates do not use) and digits. */
    static final String CHARACTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";

    private boolean hideOKKey;

    /** true leaves the 确定 key out. */
    public void setHideOKKey(boolean hideOKKey) {
        this.hideOKKey = hideOKKey;
    }

    boolean isHideOKKey() {
        return hideOKKey;
    }

    /** The character keys for the next position of a number typed so far. */
    String keysFor(String number) {
        return number.isEmpty() ? PROVINCES : CHARACTERS;
    }
}

// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat), written for this project from
// the way its code calls it; not the SDK's own code. The chat service is not part of this build.
package com.sobot.chat.utils;

import android.content.Context;

public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

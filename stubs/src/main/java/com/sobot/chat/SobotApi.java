// Stand-in for the Sobot customer-service chat SDK (com.sobot.chat), written for this project from
// the way its code calls it; not the SDK's own code. The chat service is not part of this build.
package com.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

/**
 * Entry to the customer-service chat. The chat service is not available in this build: starting a
 * chat only says so.
 */
public class SobotApi {

    public static void startSobotChat(Context context, Information info) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    /** Ends the chat session of the current user; there is none to end. */
    public static void exitSobotChat(Context context) {
    }
}

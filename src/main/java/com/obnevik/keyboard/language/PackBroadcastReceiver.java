/*
 * Broadcast receiver that only logs each delivery under the main_lang tag and takes no other
 * action on the intent.
 */
package com.obnevik.keyboard.language;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PackBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("main_lang", "PackBroadcastReceiver.onReceive");
    }
}

package pl.zenteno.android.smartpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Triggered at the end of the boot process to configure SmartPush again.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        // Runs on every delivered broadcast; the intent's action is not checked, so any broadcast
        // routed here reconfigures with "101".
        SmartPush.getInstance(context).configure("101");
    }
}

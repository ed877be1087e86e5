/*
 * Configures SmartPush with the smart_dev_id string resource for every broadcast it receives,
 * without checking the intent's action.
 */
package com.zennedor.filemanager.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennedor.filemanager.R;

import pl.zenteno.android.smartpush.SmartPush;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SmartPush.getInstance(context).configure(context.getString(R.string.smart_dev_id));
    }
}

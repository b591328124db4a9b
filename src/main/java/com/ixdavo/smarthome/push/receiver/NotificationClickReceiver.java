/*
 * Handles notification taps by reading a PushMessageBean parcelled under the "PushMessageBean"
 * extra and starting whatever activity PushManager builds for it.
 */
package com.ixdavo.smarthome.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdavo.lib.bean.PushMessageBean;
import com.ixdavo.smarthome.push.PushManager;

public class NotificationClickReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            PushMessageBean pushMessage = (PushMessageBean) intent.getParcelableExtra("PushMessageBean");
            Intent launchIntent = PushManager.getInstance().createLaunchIntent(pushMessage);
            if(launchIntent != null){
                // setFlags replaces any flags PushManager put on the intent, leaving only the
                // new-task flag.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }
    }
}

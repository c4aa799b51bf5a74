/*
 * Forwards every broadcast this receiver gets to the Adobe SDK's referrer processing, with no
 * filtering here.
 */
package com.meldator.rjr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class GPBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
		
        Analytics.processReferrer(context, intent);
    }
}

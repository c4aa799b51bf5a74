/*
 * Stand-in for the app runtime's local service (the host; not in this repository and served by no
 * registry), started to handle background pushes.
 */
package com.solvavo.api.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KonyLocalService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

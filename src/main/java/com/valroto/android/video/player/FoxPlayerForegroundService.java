/*
 * A bound service that hands every client the same plain Binder, created with the instance. The
 * binder has no methods, so binding only marks that a connection exists.
 */
package com.valroto.android.video.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps background audio playing while the app is in the background: the player binds to it and
 * shows its media notification once connected.
 */
public class FoxPlayerForegroundService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

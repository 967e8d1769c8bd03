/*
 * Subclasses GpPrintService only to pass onStart and onBind straight through to it, adding no
 * behaviour of its own.
 */
package com.welrobex.mobile.printUtils;

import android.content.Intent;
import android.os.IBinder;

import com.gprinter.service.GpPrintService;

public class MyGpPrintService extends GpPrintService {
    @Override
    public void onStart(Intent intent,int startId) {
        super.onStart(intent,startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}

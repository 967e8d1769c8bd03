package com.welrobex.mobile;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (README): the backend stand-in runs, Robolectric is the phone; prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        Activity activity = AppHost.launch();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String line : AppHost.screen(activity)) {
            System.out.println(line);
        }
    }
}

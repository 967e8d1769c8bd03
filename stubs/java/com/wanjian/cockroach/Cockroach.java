// Stand-in for the Cockroach crash guard (com.wanjian.cockroach), as MyApp calls it:
// init(app, dir, activity) makes every uncaught exception append its stack trace to
// <dir>/<yyyy-MM-dd>.txt (the file CrashActivity reads) and start the given activity (NEW_TASK)
// instead of killing the app. A crash on the main thread keeps the app alive by re-entering
// Looper.loop() from the handler, again after each later crash; another thread just ends. A crash
// whose trace passes through the given activity itself is only written down, so it cannot loop.
package com.wanjian.cockroach;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Cockroach {

    public static synchronized void init(final Application app, final String dir, final Class<?> activity) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handle(app, dir, activity, t, e);
                if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable again) {
                            handle(app, dir, activity, Thread.currentThread(), again);
                        }
                    }
                }
            }
        });
    }

    private static void handle(Application app, String dir, Class<?> activity, Thread t, Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String trace = sw.toString();
        Log.e("Cockroach", trace);
        Date now = new Date();
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now) + ".txt");
        try {
            FileWriter w = new FileWriter(file, true);
            w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now)
                    + " thread " + t.getName() + "\n" + trace + "\n");
            w.close();
        } catch (IOException io) {
            Log.e("Cockroach", "cannot write " + file, io);
        }
        if (trace.contains(activity.getName())) {
            return;
        }
        try {
            Intent intent = new Intent(app, activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        } catch (Throwable start) {
            Log.e("Cockroach", "cannot start " + activity.getName(), start);
        }
    }
}

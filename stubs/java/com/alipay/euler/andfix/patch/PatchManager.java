// Stand-in for the AndFix class PatchManager: it keeps the patch files it is given (copied into
// files/apatch of the app) for the app version passed to init, and forgets them when that version
// changes. No code is swapped: loadPatch only lists the patches kept.
package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PatchManager {
    private final Context context;
    private final File patchDir;

    public PatchManager(Context context) {
        this.context = context;
        this.patchDir = new File(context.getFilesDir(), "apatch");
    }

    public void init(String appVersion) {
        SharedPreferences sp = context.getSharedPreferences("_andfix_", Context.MODE_PRIVATE);
        if (!appVersion.equals(sp.getString("version", null))) {
            File[] old = patchDir.listFiles();
            if (old != null) {
                for (File f : old) {
                    f.delete();
                }
            }
            sp.edit().putString("version", appVersion).apply();
        }
        patchDir.mkdirs();
    }

    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        patchDir.mkdirs();
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(new File(patchDir, src.getName()));
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        Log.d("AndFix", "patch added: " + src.getName());
    }

    public void loadPatch() {
        File[] patches = patchDir.listFiles();
        if (patches != null) {
            for (File f : patches) {
                Log.d("AndFix", "patch kept: " + f.getName());
            }
        }
    }
}

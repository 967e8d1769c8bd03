/*
 * Applies a stored hot-fix patch when constructed: a PatchManager is initialised with the saved
 * version code, then the patch file for the current app and fix version is added if it exists
 * under external storage.
 */
package com.welrobex.mobile.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.File;
import java.io.IOException;

public class FixUtils {
    public PatchManager patchManager;
    private int nowVersion = 1;
    private Context context;
    ProgressDialog dialog;


    public FixUtils(Context context) {
        this.context = context;
        patchManager = new PatchManager(context);
        patchManager.init(String.valueOf(LocalDataUtils.getVersionCode(context)));// current
        // version
        showDialo(nowVersion);
    }

    private void showDialo(final int newVersion) {
        // The parts are joined with no separator, e.g. version code 12 and fix version 1 give
        // "121fix.apatch".
        String filePath = Environment.getExternalStorageDirectory().getPath()
                + "/zhisu/fix/"+ AppUtils.getVersionCode(context)+LocalDataUtils.getFixVersion(context)+"fix.apatch";
        if (new File(filePath).exists()) {
                try {
                    Log.d("fix", filePath);
                    patchManager.addPatch(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs only when the file existed, even if addPatch threw, and always saves
                // nowVersion, which is 1.
                LocalDataUtils.saveFixVersion(context,nowVersion);


        }
    }

}

// Stand-in for the ImagePicker library (com.linchaolong.android.imagepicker) as
// qianshou/PictrueUpLoadActivity uses it: startChooser lets the user pick one image from the
// gallery (ACTION_GET_CONTENT, image/*); the activity passes its results to onActivityResult, which
// copies a content:// pick into the app's cache dir and hands the callback a file:// Uri (a file://
// pick is handed on as it is). The camera and cropping are not rebuilt: setCropImage is only kept.
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final int REQUEST_PICK = 0x2F01;

    private boolean cropImage;
    private Callback callback;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_PICK);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || callback == null) {
            return;
        }
        Uri picked = data.getData();
        if ("file".equals(picked.getScheme())) {
            callback.onPickImage(picked);
            return;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(picked);
            if (in == null) {
                return;
            }
            OutputStream out = new FileOutputStream(copy);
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
        } catch (IOException e) {
            Log.e("ImagePicker", "cannot read " + picked, e);
            return;
        }
        callback.onPickImage(Uri.fromFile(copy));
    }

    public abstract static class Callback {

        public abstract void onPickImage(Uri imageUri);
    }
}

/*
 * Shows a signature pad whose stroke width follows a seek bar and returns the saved signature to
 * the calling screen. Saving writes the pad's bitmap to a file and has Luban compress it into a
 * working folder. In the success callback it empties the Sign folder, and Compressor writes a
 * smaller JPEG there. The path of the Sign copy goes back in the img_path extra with result code
 * 12, the intermediate files are deleted and the activity finishes; clearing the folder first
 * leaves only the newest signature in it.
 */
package com.welrobex.mobile.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.component.SignatureView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SignatureActivity extends AppCompatActivity {

    /**
     * These four fields are filled by ButterKnife.inject in onCreate and are null before it runs.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.mini_sb)
    SeekBar miniSb;
    @InjectView(R.id.SignatureView)
    SignatureView SignatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        // Must follow setContentView, because the views are found in the inflated layout; every
        // field used below depends on it.
        ButterKnife.inject(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast assumes the pad sits in a LinearLayout; another parent type would throw
        // ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) SignatureView.getLayoutParams();
        // Integer division runs first: a 1080-pixel width gives 1080/3 = 360, times 2 = 720, while
        // a 1000-pixel width gives 333 × 2 = 666.
        linearParams.height = DeviceUtils.getScreenWidth(this)/3*2;
        SignatureView.setLayoutParams(linearParams);

        miniSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stroke width ranges from progress to progress + 4, so progress 6 gives strokes
                // from 6 to 10.
                SignatureView.setMinWidth(progress);
                SignatureView.setMaxWidth(progress + 4);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes the screen without a result; the call still falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.clear_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                SignatureView.clear();
                break;
            case R.id.save_btn:
                // An empty pad stops here with a toast, before any folder or file is created.
                if (SignatureView.isEmpty()) {
                    CustomToast.showToast("请签字后再保存");
                    return;
                }
                final String uliDir = Environment.getExternalStorageDirectory().getPath() + "/zhisu/Pictures/Luban/";
                File dir = new File(uliDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // filePath points at the full-size original; it is the input to Luban and is
                // deleted once compression succeeds.
                final String filePath = FileUtils.saveImg(SignatureView.getSignatureBitmap(), this);
                // deleteDirectory adds the storage root itself, so it is given the folder below it.
                final String signDir = "/zhisu/Pictures/Sign/";
                final String zsDir = Environment.getExternalStorageDirectory().getPath() + signDir;
                // The Luban output file lands in uliDir and is handed to onSuccess; every later
                // step of the save runs only there.
                Luban.with(this)
                        .load(new File(filePath))
                        .ignoreBy(1)
                        .setTargetDir(uliDir)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(final File file) {
                                //清空文件夹
                                FileUtils.deleteDirectory(signDir);
                                //删除原始签名图片
                                FileUtils.deleteFile(filePath);
                                // The Sign folder was emptied just above, so after this call it
                                // holds only the new JPEG, limited to 480 by 320 at quality 30.
                                try {
                                    //对签名图片进行二次压缩
                                    new Compressor(SignatureActivity.this)
                                            .setMaxWidth(480)
                                            .setMaxHeight(320)
                                            .setQuality(30)
                                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                            .setDestinationDirectoryPath(zsDir)
                                            .compressToFile(file);
                                    Intent intent = new Intent();
                                    // The path is built from zsDir and the Luban file's name, so
                                    // the caller receives the copy in the Sign folder.
                                    intent.putExtra("img_path", zsDir+file.getName());
                                    setResult(12, intent);
                                    new File(filePath).delete();
                                    // Removes Luban's intermediate file from uliDir, leaving the
                                    // Sign copy as the only output.
                                    new File(uliDir + file.getName()).delete();
                                    finish();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // On failure no result is set and the screen stays open, so
                                    // the user can press save again.
                                    CustomToast.showToast("签名保存失败，请重试");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
                break;
        }
    }
}

/*
 * Lets the user pick images, compresses each into a local folder, shows them in a three-column
 * grid and uploads them one at a time for the id from the "yundan" intent extra. imgPathList backs
 * the adapter; its last entry is an empty placeholder tile that opens the picker, and new images
 * are inserted at index 0. The upload is a chain: uploadYunDanImg posts the first file, and on
 * success deletes it, removes it from the list and sends a save request with code 12.
 * responseSuccess for code 12 calls uploadYunDanImg again until only the placeholder is left, then
 * the folder is cleared and the activity finishes. Any failure dismisses the progress dialog and
 * stops the chain.
 */
package com.welrobex.mobile.qianshou;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.PictureListAdapter;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.FileUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片上传
 */
public class PictrueUpLoadActivity extends NetActivity {

    /**
     * Folder for compressed copies of picked images; it is emptied once every image has been
     * uploaded.
     */
    public static final String zhisuImgPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/zhisu/img/";

    public static final String mediaZhisuImgPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/zhisu/Pictures/";

    @InjectView(R.id.pictrue_list_rv)
    RecyclerView pictrueListRv;

    private final int IMAGE_OPEN = 1; // 打开图片标记

    private final int TAKE_PHOTO = 3;//拍照
    private PictureListAdapter pictureListAdapter;

    /**
     * initView adds one empty string, which stays last as the add-image tile, so size minus one is
     * the number of real images.
     */
    private List<String> imgPathList = new ArrayList<String>();
    private ProgressDialog progressDialog;

    /**
     * Name of the most recently picked file, set in onPickImage and read by target when its bitmap
     * has loaded.
     */
    private String imgName = "123.jpg";
    private String yundanId = "";
    /**
     * Number of real images when the upload started; it is the progress maximum and the base for
     * progress steps.
     */
    private int imgCount = 0;
    /**
     * 图片选取
     */
    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictrue_up_load);
        // Replies to requests made through iRequest come back in responseSuccess or responseError
        // with their request code.
        iRequest = getRequest();
        ButterKnife.inject(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Sent as tydid with every savepic request.
        yundanId = getIntent().getStringExtra("yundan");

        initView();

        imagePicker = new ImagePicker();
        // With cropping off, the chosen image goes straight to onPickImage.
        imagePicker.setCropImage(false);
    }


    private void initView() {

        imgPathList.add("");
        pictureListAdapter = new PictureListAdapter(this, imgPathList);
        pictrueListRv.setLayoutManager(new GridLayoutManager(this, 3));
        pictrueListRv.setAdapter(pictureListAdapter);
        pictureListAdapter.setOnItemClickListener(new PictureListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (imgPathList.size() > 0) {
                    // The last position is the placeholder and opens the picker; any other
                    // position shows that image full size.
                    if (position == imgPathList.size() - 1) {
                        AddImageDialog();
                    } else {
                        showImgDialog(imgPathList.get(position));
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, final int position) {
                // The placeholder cannot be removed; for a real image, confirming deletes both its
                // file and its list entry.
                if (imgPathList.size() > 0 && position != imgPathList.size() - 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PictrueUpLoadActivity.this);
                    builder.setTitle("确认要删除这张图片吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The list holds paths of compressed copies, so the file on disk is
                            // removed as well.
                            FileUtils.deleteFile(imgPathList.get(position));
                            imgPathList.remove(position);
                            pictureListAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            }
        });
    }


    @OnClick(R.id.upload_picture)
    public void onClick() {
        try {
            // Size above 1 means at least one real image besides the placeholder; three images
            // give size 4, imgCount 3 and a progress maximum of 3.
            if (imgPathList.size() > 1) {
                imgCount = imgPathList.size() - 1;
                progressDialog.setMax(imgCount);
                progressDialog.setMessage("正在上传");
                progressDialog.show();
                // Starts only the first upload; each later one is started from the callbacks.
                uploadYunDanImg();
            } else {
                CustomToast.showToast(this, "你还没有选择图片", Toast.LENGTH_SHORT);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showImgDialog(String imgPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.show_img, null);
        PhotoView photoView = (PhotoView) v.findViewById(R.id.img);
        Picasso.with(this).load(new File(imgPath)).into(photoView);
        builder.setView(v);
        builder.show();
    }

    public void uploadYunDanImg() {
        if (imgPathList.size() > 1) {
            String url = "http://image.upload-host.example/danji/android_sc.asp?x=setpic&qiyedaihao=" + UrlConfig.getQiyedaihao(this);
            try {
                // Index 0 is always the next file: new images are inserted there, so the newest
                // goes first, and each success removes it so the next call sees the following one.
                File fileUpload = new File(imgPathList.get(0));
                Log.d("iii", fileUpload.getName() + ">>" + fileUpload.getPath());
                // A missing or empty file dismisses the dialog and ends the chain without a
                // message.
                if (fileUpload.exists() && fileUpload.length() > 0) {
                    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                    // This client does not follow the system proxy by itself, as the app's other HTTP clients do.
                    if (System.getProperty("http.proxyHost") != null)
                        asyncHttpClient.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
                    //创建请求参数
                    RequestParams params = new RequestParams();
                    //向参数中添加文件
                    params.put("uploadfile", fileUpload);
                    //发起请求
                    asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            Log.d("str", new String(bytes));
                            String str = new String(bytes);
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                if (jsonObject.getInt("jieguo") == 1) {
                                    // The file is deleted before the list entry is removed, while
                                    // index 0 still refers to this image.
                                    FileUtils.deleteFile(imgPathList.get(0));
                                    // The save request passes the filepath returned by the upload
                                    // reply together with yundanId.
                                    String url = UrlConfig.getRemoteIp(PictrueUpLoadActivity.this) +
                                            "/danji/android_get.asp?" +
                                            UrlConfig.getUserBaseUrl(PictrueUpLoadActivity.this) +
                                            "&x=savepic&zilei=1&wjlx=1&tydid=" + yundanId + "&wjlj=" + jsonObject.getString("filepath");
                                    // Code 12 routes the reply to responseSuccess, which continues
                                    // the chain.
                                    iRequest.getStringRequest(url, 12);
                                    imgPathList.remove(0);
                                    pictureListAdapter.notifyDataSetChanged();
                                    // With imgCount 3, the size after the first removal is 3,
                                    // giving 3 - 3 + 1 = 1; after the third it is 1, giving 3.
                                    progressDialog.setProgress(imgCount - imgPathList.size() + 1);
                                } else {
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            progressDialog.dismiss();
                            Log.d("error", throwable.toString());
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {

                        }
                    });

                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Reached when only the placeholder remains, normally from responseSuccess after the
            // last image.
            CustomToast.showToast(this, "已全部上传", Toast.LENGTH_SHORT);
            FileUtils.deleteFilesByDirectory(new File(zhisuImgPath));
            // Also deletes zs.jpg in the external storage root.
            new File(Environment.getExternalStorageDirectory(), "zs.jpg").delete();
            progressDialog.dismiss();
            PictrueUpLoadActivity.this.finish();
            pictureListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseError(int requestCode) {
        progressDialog.dismiss();
    }

    @Override
    public void responseSuccess(String resultJson, int requestCode) {
        // Only replies with code 12 are handled; other codes are ignored.
        if (requestCode == 12) {
            try {
                JSONObject jsonArray = new JSONObject(resultJson);
                if (jsonArray.getInt("jieguo") == 1) {
                    uploadYunDanImg();
                } else {
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the result to the picker, which then calls onPickImage.
        imagePicker.onActivityResult(this, requestCode, resultCode, intent);

    }

    /**
     * Writes the bitmap as JPEG at quality 90 into zhisuImgPath under imgName, replacing any file
     * of that name. In the pick flow imgName is the compressed file's own name in that folder, so
     * the file is rewritten in place.
     */
    public void saveBitmap(Bitmap bitmap, String imgName) throws IOException {
        File dirFile = new File(zhisuImgPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File myCaptureFile = new File(zhisuImgPath + imgName);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            try {
                // Flushes only if compress succeeded; the stream is closed in every case by the
                // finally block.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (pictureListAdapter != null) {
            pictureListAdapter.notifyDataSetChanged();
        }
    }


    protected void AddImageDialog() {
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                // Stays empty when reading or compressing fails, and the empty check below then
                // drops the image.
                String tempPath = "";
                try {
                    // File(URI) accepts only a file: scheme URI, which is how the picker result is
                    // read here.
                    File imgFile = new File(new URI(imageUri.toString()));
                    tempPath = resizeSaveBitmapFromPath(imgFile, zhisuImgPath);
                    System.gc();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                if (tempPath.isEmpty()) {
                    return;
                }
                // Inserting at 0 keeps the placeholder in last place.
                imgPathList.add(0, tempPath);
                File fileName = new File(tempPath);
                imgName = fileName.getName();
                // skipMemoryCache makes Picasso decode the file again rather than reuse a cached
                // bitmap for the same path.
                Picasso.with(PictrueUpLoadActivity.this).load(new File(tempPath)).skipMemoryCache().into(target);
            }
        });
    }

    /**
     * Picasso holds its Target by weak reference, so keeping it in a field stops the callback from
     * being lost before the bitmap loads.
     */
    public Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                saveBitmap(bitmap, imgName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    //压缩并保存图片文件，返回保存后的路径
    private String resizeSaveBitmapFromPath(File file, String targetPath) throws IOException {
        // Creates the target folder if needed. Only a regular file is compressed, and an empty
        // string is returned when nothing was produced.
        File pictureFileDir = new File(targetPath);
        if (!pictureFileDir.exists()) {
            pictureFileDir.mkdirs();
        }
        if (file.isFile()) {
            // get() runs synchronously, and ignoreBy(100) leaves files of 100 KB or less
            // uncompressed.
            List<File> outFile = Luban.with(MyApp.getContext())
                    .ignoreBy(100)
                    .setTargetDir(targetPath).load(file).get();

            if (outFile.size() > 0) {
                return outFile.get(0).getPath();
            }
        }
        // An empty string makes onPickImage skip the image.
        return "";
    }

}

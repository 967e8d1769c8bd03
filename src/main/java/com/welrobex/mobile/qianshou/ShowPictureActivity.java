/*
 * Shows the pictures attached to one yundanId in a swipeable pager and a horizontal thumbnail
 * strip, and lets the user save or delete the picture on screen. getInfo requests the list, and
 * responseSuccess rebuilds two index-aligned lists: pictureList for the strip adapter and viewList
 * of inflated PhotoView pages for the pager. Swiping updates the position counter and the focus
 * flag in pictureList, and tapping the strip moves the pager. The menu behind delete_im either
 * loads the current image through the Picasso target into saveBitmap, or sends a delete request
 * whose success reply triggers a full reload. Responses are told apart by the two request keys.
 */
package com.welrobex.mobile.qianshou;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.ShowBottomListAdapter;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.MyViewPager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.PictureBean;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.GallyPageTransformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class ShowPictureActivity extends NetActivity {


    /**
     * One inflated page per picture, at the same index as its PictureBean in pictureList;
     * MyPagerAdapter reads only this list.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Passed to ShowBottomListAdapter in onCreate, so changes made here reach the strip once it is
     * notified.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    private   com.welrobex.mobile.qianshou.ShowPictureActivity.MyPagerAdapter pagerAdapter;
    @InjectView(R.id.viewpager)
    MyViewPager viewpager;
    private ShowBottomListAdapter adapter;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.activity_show_picture)
    RelativeLayout activityShowPicture;
    @InjectView(R.id.show_pic_pos_tv)
    TextView showPicPosTv;
    private String yundanId = "";
    /**
     * Request keys passed to getStringRequest and handed back to responseSuccess and responseError
     * to tell which request answered.
     */
    private static final int delPicKey = 82;
    private static final int getPicListKey = 81;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        // Must run before initView, which dereferences recyclerView and viewpager.
        ButterKnife.inject(this);
        iRequest = getRequest();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        Intent intent = getIntent();
        yundanId = intent.getStringExtra("yundanid");
        // Both adapters are created before initView because initView attaches them to their views.
        pagerAdapter = new MyPagerAdapter();
        adapter = new ShowBottomListAdapter(this, pictureList);
        initView();
        // Runs last, so the reply finds both adapters already attached.
        getInfo();
    }

    private void getInfo() {
        // The list URL is the remote base, the user parameters, action getpiclist, this yundanId
        // and zilei=1.
        String mHttpUrl = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this)+ "&x=getpiclist&yundanid=" + yundanId + "&zilei=1";
        iRequest.getStringRequest(mHttpUrl, getPicListKey);
        progressDialog.show();
    }

    @Override
    public void responseError(int key) {
        // Dismisses for any key, so a failed delete request also hides the dialog if it is
        // showing.
        progressDialog.dismiss();
    }

    @Override
    public void responseSuccess(String result, int key) {
        if (key==getPicListKey){
            progressDialog.dismiss();
            try {
                // Both lists are emptied first, so a reload after a delete replaces the pictures
                // instead of appending to them. Both adapters are told, or the pager fails when
                // the last picture was deleted.
                pictureList.clear();
                viewList.clear();
                adapter.notifyDataSetChanged();
                pagerAdapter.notifyDataSetChanged();

                // Each element must have tydid, id, leibie and picurl. A missing key throws
                // JSONException, leaving any earlier entries added and the counter unchanged.
                JSONArray array = new JSONArray(result);

                if (array.length()>0) {
                    for (int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        PictureBean bean=new PictureBean();
                        bean.setTydid(object.getString("tydid"));
                        bean.setId(object.getString("id"));
                        bean.setLeibie(object.getString("leibie"));
                        bean.setUrl(object.getString("picurl"));
                        bean.setFouces(false);
                        pictureList.add(bean);
                        // Inflated without a parent; the pager attaches it later in
                        // instantiateItem.
                        View view = LayoutInflater.from(this).inflate(R.layout.pager_item, null);
                        PhotoView img=(PhotoView) view.findViewById(R.id.img);
                        String imgUrl=object.getString("picurl");
                        // Picasso loads asynchronously, so the page may show empty until the image
                        // arrives.
                        Picasso.with(this).load(imgUrl).into(img);
                        viewList.add(view);
                    }
                    // The counter is written as the first position over the total, e.g. 4 pictures
                    // give "1/4".
                    showPicPosTv.setText("1/"+viewList.size());
                    adapter.notifyDataSetChanged();
                    pagerAdapter.notifyDataSetChanged();
                }else {
                    // An empty array leaves both lists empty after the clear above, and only the
                    // text changes.
                    showPicPosTv.setText("未上传图片");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                // A delete reply is a JSON object. Only jieguo equal to 1 shows the toast and
                // reloads the whole list; any other value does nothing visible.
                if (key==delPicKey){
                    JSONObject object=new JSONObject(result);
                    if (object.getInt("jieguo")==1){
                        CustomToast.showToast(this, "删除完成", Toast.LENGTH_SHORT);
                        getInfo();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        recyclerView.setHasFixedSize(false);
        // A horizontal, non-reversed layout makes the strip scroll sideways in list order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShowBottomListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moving the pager makes onPageSelected update the counter and the focus flags.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        //滑动图片的监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 0 is shown as "1/n".
                showPicPosTv.setText(position+1+"/"+viewList.size());
                recyclerView.smoothScrollToPosition(position);
                // Every focus flag is cleared before the selected one is set, so at most one bean
                // is focused.
                for (int i=0;i<pictureList.size();i++){
                    PictureBean bean=pictureList.get(i);
                    bean.setFouces(false);
                    pictureList.set(i,bean);
                }
                PictureBean bean=pictureList.get(position);
                bean.setFouces(true);
                pictureList.set(position,bean);
                // Only the selected item and its two neighbours are redrawn, which covers a
                // one-page swipe: moving from 2 to 3 redraws 2, 3 and 4. The guards skip the
                // missing neighbour on the first and last page.
                adapter.notifyItemChanged(position);
                int before=position-1;
                if (before>=0){
                    adapter.notifyItemChanged(before);
                }
                if ((position+1)<pictureList.size()){
                    adapter.notifyItemChanged(position+1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {}
        });

		//多张照片展示效果
        viewpager.setPageTransformer(true, new GallyPageTransformer());

        viewpager.setAdapter(pagerAdapter);
    }


    /**
     * An inner class, so it reads the activity's viewList directly and serves the prebuilt page
     * views.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which makes the identity test in
            // isViewFromObject match.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on
            // notifyDataSetChanged, which is needed because viewList is rebuilt with new view
            // objects on each reload.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Kept in a field so the target stays referenced while Picasso loads the bitmap for saving.
     */
    public Target target = new Target() {
        @Override
        public void onPrepareLoad(Drawable arg0) {
        }
        @Override
        public void onBitmapLoaded(Bitmap bit, Picasso.LoadedFrom arg1) {
            try {
                // The file name is the id of the picture shown when the bitmap arrives, e.g. id 57
                // gives "57.jpg".
                saveBitmap(bit,  pictureList.get(viewpager.getCurrentItem()).getId() + ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onBitmapFailed(Drawable arg0) {
        }
    };
    // 保存图片
    public void saveBitmap(Bitmap pic, String fileName) throws IOException {

        // mediaZhisuImgPath is joined to the file name with no separator, so it must end with one.
        File file = new File(PictrueUpLoadActivity.mediaZhisuImgPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(PictrueUpLoadActivity.mediaZhisuImgPath+ fileName);
        // An existing file of the same name is deleted first, so a second save of the same picture
        // overwrites it.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 90. The stream is flushed only when compress reports success, and
            // closed either way unless an exception is thrown first.
            if (pic.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
            }
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the new file so it appears in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(PictrueUpLoadActivity.mediaZhisuImgPath + fileName))));
        CustomToast.showToast(ShowPictureActivity.this, "保存成功", Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.delete_im)
    public void onClick() {
        // Bound to delete_im through the ViewInjector.
        showOptionDialog();
    }

    private void showOptionDialog(){
        // With no pictures loaded, no menu is shown.
        if (pictureList.size()>0){
            AlertDialog.Builder builder=new AlertDialog.Builder(ShowPictureActivity.this);
            builder.setTitle("操作");
            builder.setItems(new String[]{"保存这张图片","删除这张图片"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 loads the current picture into target to save it; item 1 opens a
                    // confirmation before deleting.
                    if(which==0){
                        Picasso.with(ShowPictureActivity.this).load(pictureList.get(viewpager.getCurrentItem()).getUrl()).into(target);
                    }else if(which==1){
                        //删除图片
                        AlertDialog.Builder builder=new AlertDialog.Builder(ShowPictureActivity.this);
                        builder.setTitle("删除");
                        builder.setMessage("确认要删除这张图片吗?");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-checks the index when the button is pressed, since the list
                                // may have changed after the menu opened.
                                if (viewpager.getCurrentItem()<pictureList.size()){
                                    PictureBean bean=pictureList.get(viewpager.getCurrentItem());
                                    // The delete URL carries action delpic, the yundanId and the
                                    // picture id; its reply arrives in responseSuccess under
                                    // delPicKey.
                                    String httpUrl = UrlConfig.getRemoteIp(ShowPictureActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(ShowPictureActivity.this)+ "&x=delpic&yundanid=" + yundanId+"&id="+bean.getId();
                                    iRequest.getStringRequest(httpUrl, delPicKey);
                                }
                            }
                        });
                        // A null listener makes the negative button just dismiss the dialog.
                        builder.setNegativeButton("取消",null);
                        builder.show();
                    }
                }
            });
            builder.show();
        }
    }
}

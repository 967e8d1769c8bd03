/*
 * Lists the rows for one cheCiId with a sign-off label each, and opens a detail or sign page for a
 * tapped row. onCreate injects the views, keeps the "id" extra as cheCiId and binds a
 * CommonAdapter to dataList. onResume calls getData, which requests the rows, refills that same
 * list and notifies the adapter. Because the load runs on every resume, coming back from either
 * page shows fresh data.
 */
package com.welrobex.mobile.scan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.BGASwipeItemLayout;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.qianshou.QianShouPageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派件车次的签收统计
 */

public class ShowQianShouActivity extends AppCompatActivity {
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_rv)
    RecyclerView listRv;
    /**
     * Taken from the "id" extra; if that extra is absent it stays null and the request URL then
     * carries the text "null".
     */
    private String cheCiId;
    /**
     * The adapter keeps this exact list object, so getData clears and refills it rather than
     * assigning a new list, which the adapter would never see.
     */
    private List<ShowQianShouItemBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qian_shou);
        ButterKnife.inject(this);
        cheCiId = getIntent().getStringExtra("id");
        // An empty title keeps the action bar from showing its own title, leaving titleTv as the
        // only heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleTv.setText("派件统计");
        listRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommonAdapter<ShowQianShouItemBean>(this, R.layout.dai_qian_shou_item, dataList) {

            // convert sets new listeners each time a row is bound, so a reused row view always
            // opens the id of the bean now shown in it.
            @Override
            protected void convert(ViewHolder holder, final ShowQianShouItemBean baseBean, int position) {

                final BGASwipeItemLayout bGASwipeItemLayout = (BGASwipeItemLayout) holder.getConvertView().findViewById(R.id.bga_sw_layout);

                TextView cheHaoTv = (TextView) holder.getConvertView().findViewById(R.id.che_hao_tv);
                TextView siJiTv = (TextView) holder.getConvertView().findViewById(R.id.si_ji_tv);
                TextView cheCiTv = (TextView) holder.getConvertView().findViewById(R.id.che_ci_tv);

                // Null fields are concatenated as the text "null": huohao "A1" with huoming unset
                // shows "A1 null".
                cheHaoTv.setText(baseBean.getHuohao() + " " + baseBean.getHuoming());
                siJiTv.setText(baseBean.getFahuoren() + "→" + baseBean.getShouhuoren());
                cheCiTv.setText("件数:" + baseBean.getJianshu() + " 派件件数:" + baseBean.getPaijian());
                // Only qsbz exactly "1" shows 已签收, and any other value blanks the label; the row
                // needs a qsbz value, since equals is called on it.
                holder.setText(R.id.zhuangtai_tv, baseBean.getQsbz().equals("1")?"已签收":"");
                holder.setText(R.id.address_tv, baseBean.getFazhan() + "→" + baseBean.getDaozhan() + " " + baseBean.getSonghuoquyu());
                LinearLayout layout1 = (LinearLayout) holder.getConvertView().findViewById(R.id.item_root_lin);
                holder.getConvertView().findViewById(R.id.info_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bGASwipeItemLayout.closeWithAnim();
                        Intent intent = new Intent(ShowQianShouActivity.this, LaunchOrderActivity.class);
                        intent.putExtra("id", baseBean.getId());
                        startActivity(intent);
                    }
                });
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ShowQianShouActivity.this, QianShouPageActivity.class);
                        intent.putExtra("id", baseBean.getId());
                        // Request code 99 tags this launch; whatever the result, onResume reloads
                        // the list when the user returns.
                        startActivityForResult(intent,99);

                    }
                });

            }
        };

        listRv.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One dialog is created on first use and then reused, with only its message changed.
     */
    private void showLoad(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists or none is showing, so both network callbacks can call it
     * without checking.
     */
    private void dissLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        showLoad("加载中...");
        // The query joins the remote host, the user's base parameters and pjccid; cheCiId "12"
        // ends the URL with "&x=getpsmxbyid&pjccid=12".
        String s = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=getpsmxbyid&pjccid=" + cheCiId;
        Log.d("uuu", s);
        OkHttpManager.getAsyn(s, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                // On failure only the dialog goes away; dataList keeps whatever the last
                // successful load put there.
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                // Clearing first means a failed parse leaves only the rows read before the error,
                // or none.
                dataList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObj = jsonArray.getJSONObject(i);
                        // Gson fills the bean by matching JSON keys to its field names; keys with
                        // no field are skipped and missing keys leave fields null.
                        ShowQianShouItemBean bean = new Gson().fromJson(dataObj.toString(), ShowQianShouItemBean.class);
                        dataList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The adapter is still notified so the view drops the rows cleared above.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}

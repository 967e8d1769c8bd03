/*
 * Shows a list of 派件车次 records loaded from the server in a RecyclerView, and returns the one the
 * user picks to the calling screen. getData clears and refills dataList and then refreshes the
 * adapter, and it runs in every onResume, so coming back from AddPaiJianCheCiActivity reloads the
 * list. A tap on a row sends back the record's id, piaoshu and the bean itself with result code
 * 34, then finishes. The info button or a long press opens an edit/delete dialog. Delete calls the
 * server and reloads the list when the reply's jieguo is "1".
 */
package com.welrobex.mobile.scan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.MultiItemTypeAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.BGASwipeItemLayout;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.BaseBean;
import com.welrobex.mobile.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaiJianCheCiActivity extends AppCompatActivity {
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.list_rv)
    RecyclerView listRv;

    /**
     * Created in onCreate before the first getData call, and shared by every load and delete;
     * showLoad and dissLoad still null-guard it.
     */
    private ProgressDialog progressDialog;
    /**
     * The same list object is handed to the adapter, so getData must refill it in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<PaiJianCheCiBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Read from the starting Intent's "id" and "num" extras, so each is null when that extra is
     * absent.
     */
    private String cheCiId, cheCiNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paijian_che_ci);
        progressDialog = new ProgressDialog(this);
        // Must run after setContentView so the views exist, and before the toolbar, titleTv and
        // listRv lines below, which would otherwise throw NullPointerException.
        ButterKnife.inject(this);
        cheCiId = getIntent().getStringExtra("id");
        cheCiNum = getIntent().getStringExtra("num");
        // Blanked so that the heading text comes only from titleTv, set a few lines below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleTv.setText("选择车次");
        listRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Binds each PaiJianCheCiBean from dataList into car_paijian_list_dialog_item. The row
        // reads the current bean directly, so its click handlers always act on the record shown in
        // that row.
        adapter = new CommonAdapter<PaiJianCheCiBean>(this, R.layout.car_paijian_list_dialog_item,
                dataList) {
            @Override
            protected void convert(ViewHolder holder, final PaiJianCheCiBean baseBean, int position) {
                // Declared final so that the info-button listener below can close the swipe layout
                // before opening the dialog.
                final BGASwipeItemLayout bGASwipeItemLayout = holder.getConvertView().
                        findViewById(R.id.bga_sw_layout);
                TextView wangdianTv = holder.getConvertView().
                        findViewById(R.id.che_hao_tv);
                TextView beizhuTv = holder.getConvertView().
                        findViewById(R.id.si_ji_tv);
                TextView quyuTv = holder.getConvertView().
                        findViewById(R.id.che_ci_tv);
                // When a getter returns null, string concatenation shows the literal text "null"
                // after the label.
                wangdianTv.setText("送货网点:" + baseBean.getWangdian());
                beizhuTv.setText("备注:" + baseBean.getBeizhu());
                quyuTv.setText("送货区域:" + baseBean.getQuyumingcheng());
                holder.setText(R.id.riqi_tv, baseBean.getZcsj());
                holder.setText(R.id.che_hao_tv1, baseBean.getChehao());
                holder.setText(R.id.siji_tv1, "司机:" + baseBean.getSiji());
                LinearLayout itemRoot = holder.getConvertView().findViewById(R.id.item_root_lin);
                holder.getConvertView().findViewById(R.id.info_btn).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bGASwipeItemLayout.closeWithAnim();
                                showEditDialog(baseBean);
                            }
                        });
                // Builds the same result as the adapter's item click below: id, piaoshu and the
                // whole bean, with result code 34. The caller has to match that code.
                itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("id", baseBean.getId());//车次id
                        intent.putExtra("num", baseBean.getPiaoshu());//票数
                        intent.putExtra("bean", baseBean);
                        setResult(34, intent);
                        finish();
                    }
                });
            }
        };
        listRv.setAdapter(adapter);
        // Looks up the bean by adapter position in dataList, which is the same list the adapter
        // displays.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", dataList.get(position).getId());//车次id
                intent.putExtra("num", dataList.get(position).getPiaoshu());//票数
                intent.putExtra("bean", dataList.get(position));
                setResult(34, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                showEditDialog(dataList.get(position));
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on the first show and on every return to this screen, so records added or edited
        // elsewhere appear without a manual refresh.
        getData();
    }

    /**
     * The dialog's confirm button is labelled 编辑 and opens AddPaiJianCheCiActivity with the record
     * id. Its cancel button is labelled 删除 and goes on to showDeleteDialog, so the delete path
     * runs through onCancelClick.
     */
    private void showEditDialog(final PaiJianCheCiBean cheCiBean) {
        final MyCustomDialog dialog = new MyCustomDialog(PaiJianCheCiActivity.this);
        dialog.setTitle("车次操作");
        dialog.setMessage("到站网点:" + cheCiBean.getWangdian());
        dialog.setBtnClickLitener("编辑", "删除", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
                showDeleteDialog(cheCiBean.getId());
            }

            @Override
            public void onConfirmClick(View view) {
                dialog.dissmiss();
                Intent intent = new Intent(PaiJianCheCiActivity.this, AddPaiJianCheCiActivity.class);
                intent.putExtra("id", cheCiBean.getId());
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Reuses the single progress dialog and only replaces its message, so overlapping loads share
     * one spinner.
     */
    private void showLoad(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * The isShowing check makes repeated calls harmless, for example when both a delete and the
     * reload it triggers finish.
     */
    private void dissLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The parameter hides the field of the same name, so the request uses the id passed in, not
     * the one read from the Intent.
     */
    private void showDeleteDialog(final String cheCiId) {
        final MyCustomDialog dialog = new MyCustomDialog(PaiJianCheCiActivity.this);
        dialog.setTitle("删除");
        dialog.setMessage("确定要删除吗？");
        dialog.setBtnClickLitener("确定", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                dialog.dissmiss();
                showLoad("正在删除...");
                // The id is appended as given after "&id=" to the base URL from
                // UrlConfig.getAllUrl.
                OkHttpManager.getAsyn(UrlConfig.getAllUrl(PaiJianCheCiActivity.this)
                                + "&x=delpaijianchecibyid&id=" + cheCiId,
                        new OkHttpManager.ResultCallback() {
                            @Override
                            public void onError(Exception e) {
                                dissLoad();
                            }

                            @Override
                            public void onResponse(String response) {
                                // Hidden before parsing, so the spinner closes even when the reply
                                // cannot be read and the method returns early.
                                dissLoad();
                                BaseBean baseBean = GsonUtils.fromJson(response, BaseBean.class);
                                // An unreadable reply gives no toast and no reload; the list stays
                                // as it was.
                                if (baseBean == null) {
                                    return;
                                }
                                // Only "1" triggers a reload. Writing "1".equals(...) also handles
                                // a null jieguo without throwing. The toast below shows miaoshu on
                                // success and on failure alike.
                                if ("1".equals(baseBean.getJieguo())) {
                                    getData();
                                }
                                CustomToast.showToast(baseBean.getMiaoshu());
                            }
                        });
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_che_ci, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.new_che_ci) {
            // Opens the add screen without an id; when the user comes back, onResume reloads the
            // list.
            Intent intent = new Intent(this, AddPaiJianCheCiActivity.class);
            startActivity(intent);
        }
        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the list URL from the remote host, the fixed path /danji/android_get.asp and the
     * user's base query, then adds x=getpaijiancheci.
     */
    private void getData() {
        showLoad("加载中...");
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?"
                + UrlConfig.getUserBaseUrl(this) + "&x=getpaijiancheci";
        Log.d("uuu", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                // On a network error only the spinner is hidden; dataList and the screen keep
                // their previous contents.
                dissLoad();
            }

            @Override
            public void onResponse(String response) {
                dissLoad();
                // Cleared before parsing. If shujustrx is missing, the list ends up empty. If
                // parsing fails at entry i, only entries 0 to i-1 remain; for example, a failure
                // at index 2 keeps 2 records.
                dataList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("shujustrx");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // Each array element is turned back into a string and mapped by Gson, so
                        // JSON keys must match PaiJianCheCiBean's field names.
                        PaiJianCheCiBean paiJianCheCiBean = new Gson().fromJson(obj.toString(),
                                PaiJianCheCiBean.class);
                        dataList.add(paiJianCheCiBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a full parse and a caught JSONException, so the screen always
                // shows what dataList now holds, even when that is empty.
                adapter.notifyDataSetChanged();
            }
        });

    }
}

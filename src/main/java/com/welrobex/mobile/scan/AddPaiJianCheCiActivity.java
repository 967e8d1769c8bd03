/*
 * Presents a form for one record that either starts blank or, when a non-empty id extra is given,
 * is filled from the server, and then posts the form back. onCreate binds the views and builds the
 * staff and vehicle spinners from JSON lists stored locally before it loads the record. The staff
 * id array must exist by the time the record arrives, so the record's staff id can be matched to a
 * spinner position. Each time a station is chosen, whether from the loaded record, the local
 * default or the address dialog, its area list is fetched again, and only the newest of those
 * requests may fill the shared area lists. On save, the selected ids and text fields are gathered
 * into one POST.
 */
package com.welrobex.mobile.scan;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.DateUtils;
import com.welrobex.mobile.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPaiJianCheCiActivity extends AppCompatActivity {

    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.dao_da_tv)
    TextView daoDaTv;
    @InjectView(R.id.dao_da_type_sp)
    AppCompatSpinner daoDaTypeSp;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;
    @InjectView(R.id.jin_ban_ren_sp)
    Spinner jinBanRenSp;
    @InjectView(R.id.siji_et)
    EditText siji_et;

    @InjectView(R.id.chehao_et)
    EditText chehaoEt;
    @InjectView(R.id.cheng_yun_hao_sp)
    Spinner chengYunHaoSp;

    /**
     * Station id sent as shwdid. It comes from the local default, the loaded record or the address
     * dialog, and it is also the key used to fetch areas.
     */
    private String daoZhanIdStr = "";
    /**
     * historyId is set only in edit mode and is sent as id. songHuoQUId follows the area spinner's
     * choice, and jinBanRenId follows the staff spinner's choice.
     */
    private String historyId, songHuoQUId, jinBanRenId;
    private boolean isHistory = false;
    private ArrayAdapter<String> daoDaTypeAdapter;
    /**
     * Parallel lists behind the area spinner: the name at index i belongs to the id at index i.
     * After every refetch starts, index 0 holds a placeholder name paired with the id "0".
     */
    private List<String> songHuoQuYuArr = new ArrayList<>(), songHuoQuYuIDArr = new ArrayList<>();
    /**
     * Staff ids in the same order as the staff spinner's names, so a spinner position maps
     * straight to an id.
     */
    private String[] jinBanRenidArr;
    /**
     * Parallel to the vehicle spinner: index 0 is a placeholder paired with an empty driver,
     * followed by one pair per stored entry.
     */
    private List<String> cheHaoArr, sijiArr;
    private ProgressDialog progressDialog;
    /**
     * Counts area requests so that only the latest one fills the area lists.
     */
    private int quyuRequestSeq = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paijian_che_ci);
        ButterKnife.inject(this);
        progressDialog = new ProgressDialog(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // initView runs before getHistoryData so that the area adapter and the staff id array
        // already exist when the record's response looks up positions in them.
        initView();
        initEvent();
        getHistoryData();
    }

    /**
     * Does nothing when the dialog is null; the same message slot is reused for loading and
     * saving.
     */
    private void showLoad(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    private void dissLoad() {
        // Dismisses only a showing dialog, so the error and response callbacks can both call it
        // without checking first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void getHistoryData() {
        // Edit mode needs an id extra that is non-empty; an empty string falls through to
        // new-record mode.
        if (getIntent().hasExtra("id") && getIntent().getStringExtra("id").length() > 0) {
            showLoad("加载中...");
            isHistory = true;
            titleTv.setText("修改车次");
            historyId = getIntent().getStringExtra("id");
            String url = UrlConfig.getAllUrl(this) + "&x=getpaijianchecibyid&id=" + getIntent().getStringExtra("id");
            Log.d("url", url);
            OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    dissLoad();
                }

                @Override
                public void onResponse(String response) {
                    dissLoad();
                    // getString throws when a key is missing. In that case the fields set before
                    // the missing key keep their new values and the rest keep their defaults, and
                    // the loading dialog is already closed either way.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        timeTv.setText(jsonObject.getString("zcsj"));
                        daoDaTv.setText(jsonObject.getString("wangdian"));
                        daoZhanIdStr = jsonObject.getString("shwdid");
                        songHuoQUId = jsonObject.getString("songhuoquyu");
                        // The saved area id is passed along so the area spinner selects it once
                        // this station's area list arrives.
                        getSongHuoQuYuWithId(daoZhanIdStr,songHuoQUId);
                        beizhuEt.setText(jsonObject.getString("beizhu"));
                        chehaoEt.setText(jsonObject.getString("chehao"));
                        siji_et.setText(jsonObject.getString("siji"));
                        daoDaTv.setText(jsonObject.getString("wangdian"));
                        daoZhanIdStr = jsonObject.getString("shwdid");
                        jinBanRenId = jsonObject.getString("jbrid");
                        jinBanRenSp.setSelection(ArrUtils.getInListPos(jinBanRenidArr, jinBanRenId));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            titleTv.setText("新增车次");
            daoDaTypeSp.setSelection(2);
            // New records take the locally stored default station and load its areas with no area
            // preselected.
            daoZhanIdStr = LocalDataUtils.getmorendzwdid(this);
            getSongHuoQuYuWithId(daoZhanIdStr, "");
        }
    }


    private void initEvent() {
        try {
            JSONArray list = new JSONArray(LocalDataUtils.getCheHaoList(this));
            Log.d("list", list.toString());
            cheHaoArr = new ArrayList<>();
            sijiArr = new ArrayList<>();
            cheHaoArr.add("请选择");
            sijiArr.add("");
            JSONObject jsonObject;
            for (int i = 0; i < list.length(); i++) {
                jsonObject = list.getJSONObject(i);
                cheHaoArr.add(jsonObject.getString("chehao"));
                sijiArr.add(jsonObject.getString("siji"));
            }
            ArrayAdapter<String> cheHaoAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_item, cheHaoArr);
            chengYunHaoSp.setAdapter(cheHaoAdapter);
            chengYunHaoSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder and leaves any typed text alone. For example,
                    // with two stored entries each list holds three items, and choosing position 2
                    // copies the second entry's chehao and siji into the two text fields.
                    if (position > 0) {
                        chehaoEt.setText(cheHaoArr.get(position));
                        siji_et.setText(sijiArr.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    private void showFinishDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出");
        builder.setMessage("确定要退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass method, because calling this class's override again would
                // only reopen the dialog.
                AddPaiJianCheCiActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    private void initView() {
        timeTv.setText(DateUtils.getNow());
        // The adapter wraps songHuoQuYuArr itself, so getSongHuoQuYuWithId changes the lists in
        // place and only notifies the adapter instead of replacing it.
        daoDaTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, songHuoQuYuArr);
        daoDaTypeSp.setAdapter(daoDaTypeAdapter);
        daoDaTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with songHuoQuYuIDArr, so picking the placeholder at position
                // 0 yields the id "0".
                songHuoQUId = songHuoQuYuIDArr.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        initPaiJianYuan();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_menu_che_ci, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here: home closes the screen, the save item asks to save.
        int id = item.getItemId();

        // The home arrow finishes at once, skipping the exit confirmation that the back button
        // shows.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.new_che_ci) {
            showSaveDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSaveDialog() {
        final MyCustomDialog dialog = new MyCustomDialog(this);
        dialog.setTitle("保存");
        dialog.setMessage("确定要保存吗？");
        dialog.setBtnClickLitener("确定", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View v) {
                // Confirming runs checkForm and posts only when it returns true.
                boolean isSuccess = checkForm();
                if (isSuccess) saveCheCi();
            }
        });
        dialog.show();
    }

    /**
     * 初始化派件员
     */
    private void initPaiJianYuan() {
        try {
            JSONArray jinban_array = new JSONArray(LocalDataUtils.getYuanGongList(this));
            String[] jinban_name_arr = new String[jinban_array.length()];
            int moren_pos = 0;
            //保存所有派件员的id
            jinBanRenidArr = new String[jinban_array.length()];
            for (int i = 0; i < jinban_array.length(); i++) {
                JSONObject jinban_obj = jinban_array.getJSONObject(i);
                jinban_name_arr[i] = jinban_obj.getString("xm");
                jinBanRenidArr[i] = jinban_obj.getString("id");
                // When several entries have moren equal to "true", the last one wins; with none,
                // the spinner starts at position 0. For example, three staff where only the second
                // is marked gives moren_pos 1.
                if (jinban_obj.getString("moren").equals("true")) {
                    moren_pos = i;
                }
            }
            // jinBanRenId starts as the first staff id rather than the one at moren_pos, and it
            // changes only when the selection listener reports a position. An empty list leaves it
            // unchanged.
            if (jinBanRenidArr.length > 0) {
                jinBanRenId = jinBanRenidArr[0];
            }
            ArrayAdapter<String> jinBanRenAdapter = new ArrayAdapter<>(this, R.layout.my_spinner_item, jinban_name_arr);
            jinBanRenSp.setAdapter(jinBanRenAdapter);
            jinBanRenSp.setSelection(moren_pos);
            jinBanRenSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    jinBanRenId = jinBanRenidArr[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void saveCheCi() {
        Map<String, String> params = new HashMap<>();
        params.put("shwdid", daoZhanIdStr);
        params.put("songhuoquyu", songHuoQUId);
        params.put("zcsj", timeTv.getText().toString());
        params.put("jbrid", jinBanRenId);
        params.put("beizhu", beizhuEt.getText().toString());
        params.put("chehao", chehaoEt.getText().toString());
        params.put("siji", siji_et.getText().toString());
        // Only edit mode sends id, which ties the post to the loaded record; new records leave it
        // out.
        if (isHistory) params.put("id", historyId);
        showLoad("保存中...");
        OkHttpManager.postAsyn(UrlConfig.getAllUrl(this) + "&x=savepaijiancheci  ",
                new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        dissLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        dissLoad();
                        Log.d("content", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // jieguo equal to 1 closes the screen, and the miaoshu message is
                            // shown as a toast in every parsed response. A request error only
                            // closes the loading dialog.
                            if (jsonObject.getInt("jieguo") == 1) {
                                finish();
                            }
                            CustomToast.showToast(jsonObject.getString("miaoshu"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, params);
    }

    @OnClick({R.id.dao_da_tv, R.id.time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv:
                DateUtils.showDateDialog(this, timeTv);
                break;
            case R.id.dao_da_tv:
                DaoZhanAddressDialog dialog = new DaoZhanAddressDialog();
                dialog.isFaZhan = true;
                dialog.show(getSupportFragmentManager(), "AUTO_MODE");
                dialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onConfirm(String token, String address, String address_code, String province, String city, String area) {
                        daoDaTv.setText(address);
                        // The chosen address_code becomes the station id, and the areas are
                        // reloaded with no preselection, so the area picked for the previous
                        // station is dropped.
                        daoZhanIdStr = address_code;
                        getSongHuoQuYuWithId(address_code, "");
                    }

                    @Override
                    public void onMultiSelect(List<ChildAdd> allData) {

                    }
                });
                break;
        }
    }

    private void getSongHuoQuYuWithId(String id, final String quyu_id) {
        // The lists are reset to just the placeholder before the request, so until a response
        // arrives the spinner offers only that entry.
        songHuoQuYuArr.clear();
        songHuoQuYuIDArr.clear();
        songHuoQuYuIDArr.add("0");
        songHuoQuYuArr.add("请选择");
        if (daoDaTypeAdapter != null) daoDaTypeAdapter.notifyDataSetChanged();
        // Each call increments the counter and keeps its own number, and a response whose number
        // is no longer current is ignored.
        final int seq = ++quyuRequestSeq;
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getquyu&sswdid=" + id,
                new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // For example, station A is picked and then station B. If A's reply
                        // arrives after B's request has started, its seq of 1 differs from the
                        // counter's 2, so A's areas are not appended to lists meant for B.
                        if (seq != quyuRequestSeq) return;
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                songHuoQuYuArr.add(jsonObject.getString("mingcheng"));
                                songHuoQuYuIDArr.add(jsonObject.getString("id"));
                            }
                            if (daoDaTypeAdapter != null) daoDaTypeAdapter.notifyDataSetChanged();
                            // quyu_id is looked up in the refreshed id list to choose the spinner
                            // position.
                            int pos = ArrUtils.getInListPos(songHuoQuYuIDArr, quyu_id);
                            daoDaTypeSp.setSelection(pos);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns true unconditionally, so every confirm goes on to saveCheCi.
     */
    private boolean checkForm() {
        return true;
    }
}

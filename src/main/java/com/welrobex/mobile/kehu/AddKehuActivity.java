/*
 * Shows a customer form that either creates a new customer or edits an existing one, depending on
 * the id extra. For an existing id, getInfo fetches the record and fills both the inputs and the
 * bean field, and picking a network in the address dialog writes the network ids and name into
 * bean. save reads the inputs, takes the fields that have no input from bean, and posts them; a
 * success answer closes the screen with RESULT_OK. OkHttpManager delivers every answer on the main
 * thread, so the callbacks touch views directly.
 */
package com.welrobex.mobile.kehu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welrobex.mobile.LaunchGoods.KeHuInfoBean;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.utils.CustomToast;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑客户. Extra "id" is the customer id, "0" for a new customer.
 */
public class AddKehuActivity extends AppCompatActivity {

    /**
     * Stays "0" when the extra is missing; the title, the skipped load and the posted id all read
     * this as a new customer.
     */
    private String id = "0";
    /**
     * Starts empty so save can read fields that have no input even when nothing was loaded;
     * getInfo replaces it with the loaded record.
     */
    private KeHuInfoBean bean = new KeHuInfoBean();
    private EditText mingchengEt;
    private EditText bianhaoEt;
    private EditText jingbanrenEt;
    private EditText shoujiEt;
    private EditText zuojiEt;
    private EditText dizhiEt;
    private EditText sfzEt;
    private EditText humingEt;
    private EditText kahaoEt;
    private EditText kaihuhangEt;
    private TextView wangdianTv;
    private Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_kehu);
        // Only a missing extra keeps the "0" default; any other string, even an empty one, is
        // taken as an existing id.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(id.equals("0") ? "新增客户" : "编辑客户");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mingchengEt = (EditText) findViewById(R.id.mingcheng_et);
        bianhaoEt = (EditText) findViewById(R.id.bianhao_et);
        jingbanrenEt = (EditText) findViewById(R.id.jingbanren_et);
        shoujiEt = (EditText) findViewById(R.id.shouji_et);
        zuojiEt = (EditText) findViewById(R.id.zuoji_et);
        dizhiEt = (EditText) findViewById(R.id.dizhi_et);
        sfzEt = (EditText) findViewById(R.id.sfz_et);
        humingEt = (EditText) findViewById(R.id.huming_et);
        kahaoEt = (EditText) findViewById(R.id.kahao_et);
        kaihuhangEt = (EditText) findViewById(R.id.kaihuhang_et);
        wangdianTv = (TextView) findViewById(R.id.wangdian_tv);
        saveBtn = (Button) findViewById(R.id.save_btn);

        wangdianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoZhanAddressDialog dialog = new DaoZhanAddressDialog();
                dialog.isAll = true;
                dialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onConfirm(String parname, String childName, String value, String otherValue, String parId, String childId) {
                        // The parent name goes in brackets before the child, e.g. parent A and
                        // child B show as "(A)B", but only the child name is kept in sswdmc, so a
                        // reload shows just "B".
                        wangdianTv.setText("(" + parname + ")" + childName);
                        bean.setSswdfid(parId);
                        bean.setSswdid(childId);
                        bean.setSswdmc(childName);
                    }

                    @Override
                    public void onMultiSelect(List<ChildAdd> multiList) {

                    }
                });
                dialog.show(getSupportFragmentManager(), DaoZhanAddressDialog.AUTO_MODE);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Only an existing customer is loaded; a new one keeps the empty bean.
        if (!id.equals("0")) {
            getInfo();
        }
    }

    private void getInfo() {
        // The id is appended to the query string as it is; getAsyn reports a URL it cannot build
        // through onError.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getdwbyid&id=" + id, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast(AddKehuActivity.this, "加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                KeHuInfoBean info;
                // A malformed body raises JsonParseException and shows the load error; an empty
                // body gives null, which the check below skips without a message.
                try {
                    info = new Gson().fromJson(response, KeHuInfoBean.class);
                } catch (JsonParseException e) {
                    CustomToast.showToast(AddKehuActivity.this, "加载失败", Toast.LENGTH_SHORT);
                    return;
                }
                if (info != null) {
                    // Keeping the whole record lets save send back the fields that have no input,
                    // such as parentid, leixing and zhuangtai, unchanged.
                    bean = info;
                    mingchengEt.setText(bean.getMingcheng());
                    bianhaoEt.setText(bean.getBianhao());
                    jingbanrenEt.setText(bean.getJingbanren());
                    shoujiEt.setText(bean.getShouji());
                    zuojiEt.setText(bean.getZuoji());
                    dizhiEt.setText(bean.getDizhi());
                    sfzEt.setText(bean.getShkdfhrsfz());
                    humingEt.setText(bean.getHuming());
                    kahaoEt.setText(bean.getKahao());
                    kaihuhangEt.setText(bean.getKaihuhang());
                    // The label keeps its layout text when the record has no network name.
                    if (bean.getSswdmc() != null && bean.getSswdmc().length() > 0) {
                        wangdianTv.setText(bean.getSswdmc());
                    }
                }
            }
        });
    }

    private void save() {
        String mingcheng = mingchengEt.getText().toString().trim();
        // The name is the only required field; because it is trimmed first, a name of only spaces
        // is rejected too.
        if (mingcheng.length() < 1) {
            CustomToast.showToast(this, "请输入客户名称", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // Posts the id the screen was opened with, "0" for a new customer.
        param.put("id", id);
        param.put("mingcheng", mingcheng);
        param.put("bianhao", bianhaoEt.getText().toString().trim());
        param.put("jingbanren", jingbanrenEt.getText().toString().trim());
        param.put("shouji", shoujiEt.getText().toString().trim());
        param.put("zuoji", zuojiEt.getText().toString().trim());
        param.put("dizhi", dizhiEt.getText().toString().trim());
        param.put("shkdfhrsfz", sfzEt.getText().toString().trim());
        param.put("huming", humingEt.getText().toString().trim());
        param.put("kahao", kahaoEt.getText().toString().trim());
        param.put("kaihuhang", kaihuhangEt.getText().toString().trim());
        // Fields without an input keep the loaded values.
        param.put("sswdid", text(bean.getSswdid()));
        param.put("sswdfid", text(bean.getSswdfid()));
        param.put("parentid", text(bean.getParentid()));
        param.put("songhuoquyu", text(bean.getSonghuoquyu()));
        param.put("leixing", text(bean.getLeixing()));
        param.put("zhuangtai", text(bean.getZhuangtai()));
        // Disabled until an answer arrives so repeated taps do not post the form twice; both
        // callbacks turn it back on.
        saveBtn.setEnabled(false);
        OkHttpManager.postAsyn(UrlConfig.getAllUrl(this) + "&x=savedw", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                saveBtn.setEnabled(true);
                CustomToast.showToast(AddKehuActivity.this, "保存失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                // Re-enabled before the result is checked, so an answer other than success leaves
                // the form ready for another try.
                saveBtn.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's miaoshu text is shown whether the save worked or not; optString
                    // gives "" when it is missing.
                    CustomToast.showToast(AddKehuActivity.this, jsonObject.optString("miaoshu"), Toast.LENGTH_SHORT);
                    // Only jieguo 1 counts as saved; a missing or non-numeric jieguo reads as 0
                    // and keeps the screen open.
                    if (jsonObject.optInt("jieguo") == 1) {
                        // RESULT_OK tells the opening screen that a customer was saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomToast.showToast(AddKehuActivity.this, "保存失败", Toast.LENGTH_SHORT);
                }
            }
        }, param);
    }

    /**
     * Turns a null from a bean getter into "", so every posted value is a string.
     */
    private String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

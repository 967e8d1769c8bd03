/*
 * Form screen that starts either from locally stored defaults or, when the intent carries a
 * non-empty "id", from a record loaded from the server that fills nearly every field. onCreate
 * binds the views, fills spinners from local lists, and then sends up to three OkHttpManager
 * requests: GPS devices, the record itself, and the point list from getzhongxin. Their responses
 * can arrive in any order, so shared fields such as historyGpsId and isHistory are checked by
 * whichever response needs the other's result. Choices made in dialogs are kept as id/name String
 * fields beside the TextViews, and saveCheCi posts both the view texts and those fields in one
 * map. A shared TextWatcher keeps chengYunFeiEt equal to the sum of the four fee fields.
 */
package com.welrobex.mobile.scan;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.MultiItemTypeAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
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
import com.welrobex.mobile.utils.UITools;
import com.welrobex.mobile.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCheCiActivity extends AppCompatActivity {


    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.pei_zai_tv)
    TextView peiZaiTv;
    @InjectView(R.id.dao_da_tv)
    TextView daoDaTv;
    @InjectView(R.id.cheng_yun_hao_et)
    EditText chengYunHaoEt;
    @InjectView(R.id.dao_da_time_tv)
    TextView daoDaTimeTv;
    @InjectView(R.id.cheng_yun_dan_wei_select_btn)
    TextView chengYunDanWeiSelectBtn;
    @InjectView(R.id.he_tong_et)
    EditText heTongEt;
    @InjectView(R.id.si_ji_et)
    EditText siJiEt;
    @InjectView(R.id.shouji_et)
    EditText shoujiEt;
    @InjectView(R.id.zuo_ji_et)
    EditText zuoJiEt;
    @InjectView(R.id.zheng_jian_et)
    EditText zhengJianEt;
    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;
    @InjectView(R.id.xian_fu_zhan_tv)
    TextView xianFuZhanTv;
    @InjectView(R.id.dao_fu_et)
    EditText daoFuEt;
    @InjectView(R.id.dao_fu_zhan_tv)
    TextView daoFuZhanTv;
    @InjectView(R.id.hui_fu_et)
    EditText huiFuEt;
    @InjectView(R.id.hui_fu_zhan_tv)
    TextView huiFuZhanTv;
    @InjectView(R.id.you_ka_et)
    EditText youKaEt;
    @InjectView(R.id.you_ka_zhan_tv)
    TextView youKaZhanTv;
    @InjectView(R.id.siji_jie_et)
    EditText sijiJieEt;
    @InjectView(R.id.siji_jie_zhan_tv)
    TextView sijiJieZhanTv;
    @InjectView(R.id.cheng_yun_fei_et)
    EditText chengYunFeiEt;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;
    @InjectView(R.id.location_sp)
    Spinner locationSp;
    @InjectView(R.id.feng_qian_hao_et)
    EditText fengQianHaoEt;
    @InjectView(R.id.suo_shu_wang_dian_tv)
    TextView suoShuWangDianTv;
    @InjectView(R.id.jin_ban_ren_sp)
    Spinner jinBanRenSp;
    @InjectView(R.id.zhi_dan_ren_tv)
    TextView zhiDanRenTv;

    @InjectView(R.id.more_text)
    TextView moreText;
    @InjectView(R.id.more1_lin)
    LinearLayout more1Lin;
    @InjectView(R.id.pei_zai_lin)
    LinearLayout peiZaiLin;
    @InjectView(R.id.dao_da_title_tv)
    TextView daoDaTitleTv;
    @InjectView(R.id.cheng_yun_hao_sp)
    Spinner chengYunHaoSp;
    /**
     * These id/name pairs are set together with the text of peiZaiTv and daoDaTv, and saveCheCi
     * sends both halves of each pair. After a multi-select, daoZhanIdStr can hold several ids
     * joined by commas.
     */
    private String peiZaiIdStr="";
    private String peiZaiNameStr="";
    private String daoZhanIdStr="";
    private String daoZhanNameStr="";
    /**
     * isHistory is set synchronously in getHistoryData before its request is sent, so later
     * responses can read it. historyId and historyGpsId only receive values when a record is being
     * edited.
     */
    private boolean isHistory=false;
    private String historyId;
    private String historyGpsId;
    /**
     * Starts from the "isTiHuo" intent extra; in edit mode the loaded record's leixing replaces
     * it, with "0" meaning true. It decides the leixing that is saved and which picker daoDaTv
     * opens.
     */
    private boolean isTiHuo=false;
    /**
     * For a new record this starts equal to peiZaiIdStr; it changes only through the
     * suo_shu_wang_dian_tv picker or a loaded record.
     */
    private String suoShuId="";
    private ArrayAdapter<String> gpsAdapter;
    /**
     * Parallel arrays: the spinner shows the gpsBianHaoArr values, and its position indexes
     * gpsIdArr. Both stay null until the GPS response has been parsed.
     */
    private String[] gpsIdArr;
    private String[] gpsBianHaoArr;
    /**
     * jinBanRenidArr runs parallel to the jinBanRenSp entries; jinBanRenId is the id currently
     * chosen and is what saveCheCi sends as jbrid.
     */
    private String[] jinBanRenidArr;
    private String jinBanRenId;

    private ProgressDialog progressDialog;
    /**
     * showKehuListDialog replaces this with a new list each time the dialog opens; the dialog's
     * adapter and getKehuList's responses both work on that same instance.
     */
    private List<KeHuBean> keHuBeanList;
    private CommonAdapter kehuListAdapter;
    /**
     * Latest key passed to getKehuList; responses for any other key are ignored.
     */
    private String kehuKey;
    /**
     * Parallel to the chengYunHaoSp entries, with a placeholder at index 0 so that a spinner
     * position maps directly to an index in both lists.
     */
    private List<String> cheHaoArr;
    private List<String> sijiArr;

    /**
     * Parallel id and name lists, appended by the getZhongXin response. They are empty until it
     * arrives, so pickers opened earlier show no items.
     */
    private List<String> wangDianIdArr=new ArrayList<>();
    private List<String> wangDianNameArr=new ArrayList<>();
    private boolean isShowMore1=false;
    /**
     * One watcher shared by xianfuEt, daoFuEt, huiFuEt and youKaEt, so any edit to any of them
     * rewrites chengYunFeiEt.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            setChengYunFee();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The order matters. isTiHuo is read before initView because initView hides peiZaiLin based on
     * it. getHistoryData runs before getZhongXin so that isHistory is already true when the
     * getZhongXin response tests it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_che_ci);
        // Must follow setContentView: the injector looks views up in the layout that is already
        // set, and every field use below depends on it.
        ButterKnife.inject(this);
        isTiHuo=getIntent().getBooleanExtra("isTiHuo",false);
        progressDialog=new ProgressDialog(AddCheCiActivity.this);
        toolbar.setTitle("");
        // The toolbar text is blanked and the title goes into titleTv instead, which
        // getHistoryData sets to a create or edit caption.
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initView();
        initEvent();
        getGpsData();
        getHistoryData();
        getZhongXin();
    }

    /**
     * Loads the selectable points into wangDianIdArr and wangDianNameArr. Errors are ignored,
     * which leaves the lists empty and the pickers without items.
     */
    private void getZhongXin() {
        String url= UrlConfig.getAllUrl(this)+ "&x=getzhongxin";
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String content) {
                try {
                    JSONArray jsonArray=new JSONArray(content);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        wangDianIdArr.add(jsonObject.getString("id"));
                        wangDianNameArr.add(jsonObject.getString("mc"));
                        // The server's preselected entry becomes the default for daoDa only on a
                        // new record with isTiHuo; if several entries are marked, the last one
                        // wins. A JSON error partway through keeps the entries already added.
                        if (jsonObject.getString("selected").equals("1") && isTiHuo && !isHistory){
                            daoZhanIdStr=jsonObject.getString("id");
                            daoZhanNameStr=jsonObject.getString("mc");
                            daoDaTv.setText(daoZhanNameStr);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reuses the one dialog created in onCreate, so overlapping loads share it and the first
     * dissLoad hides it for all of them.
     */
    private void showLoad(String msg){
        if (progressDialog!=null){
            progressDialog.setMessage(msg);
            progressDialog.show();
        }

    }
    private void dissLoad(){
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Chooses between edit mode, which fetches the record by id, and new mode, which fills
     * defaults from LocalDataUtils.
     */
    private void getHistoryData() {
        // An "id" extra that is present but empty counts as a new record.
        if (getIntent().hasExtra("id")&&getIntent().getStringExtra("id").length()>0){
            showLoad("加载中...");
            isHistory=true;
            titleTv.setText("修改车次");
            historyId=getIntent().getStringExtra("id");
            String url= UrlConfig.getAllUrl(this)+ "&x=getccbyid&id="+getIntent().getStringExtra("id");
            Log.d("url",url);
            OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    dissLoad();
                }

                @Override
                public void onResponse(String content) {
                    dissLoad();
                    try {
                        JSONObject jsonObject=new JSONObject(content);
                        // Field names in this response are the same keys saveCheCi posts, so a
                        // loaded record round-trips through the form.
                        timeTv.setText(jsonObject.getString("zcsj"));
                        peiZaiTv.setText(jsonObject.getString("pzwdlist"));
                        peiZaiIdStr=jsonObject.getString("pzwd");
                        peiZaiNameStr=jsonObject.getString("pzwdlist");
                        daoDaTv.setText(jsonObject.getString("ddwdlist"));
                        daoZhanIdStr=jsonObject.getString("ddwd");
                        daoZhanNameStr=jsonObject.getString("ddwdlist");
                        // Overrides the intent's value, but initView has already run, so
                        // peiZaiLin's visibility and the daoDaTitleTv text stay as the intent
                        // chose.
                        isTiHuo=jsonObject.getString("leixing").equals("0");
                        daoDaTimeTv.setText(jsonObject.getString("yjddsj"));
                        heTongEt.setText(jsonObject.getString("hetongbianhao"));
                        chengYunHaoEt.setText(jsonObject.getString("chehao"));
                        chengYunDanWeiSelectBtn.setText(jsonObject.getString("csdw"));
                        chengYunId=jsonObject.getString("csdwid");
                        siJiEt.setText(jsonObject.getString("siji"));
                        shoujiEt.setText(jsonObject.getString("sijisj"));
                        zuoJiEt.setText(jsonObject.getString("sijizj"));
                        zhengJianEt.setText(jsonObject.getString("sijisfz"));
                        // The four fee fields set below each fire textWatcher, so this loaded yfyf
                        // value is replaced by their sum. For example, xfyf "100" and empty others
                        // give "100.0".
                        chengYunFeiEt.setText(jsonObject.getString("yfyf"));
                        xianfuEt.setText(jsonObject.getString("xfyf"));
                        xian_fu_zhan_tv_id=jsonObject.getString("xianfuwdid");
                        xianFuZhanTv.setText(jsonObject.getString("xianfuwdstr"));
                        daoFuEt.setText(jsonObject.getString("xfyf2"));
                        dao_fu_zhan_tv_id=jsonObject.getString("daofuwdid");
                        daoFuZhanTv.setText(jsonObject.getString("daofuwdstr"));
                        huiFuEt.setText(jsonObject.getString("xfyf3"));
                        hui_fu_zhan_tv_id=jsonObject.getString("huifuwdid");
                        huiFuZhanTv.setText(jsonObject.getString("huifuwdstr"));
                        youKaEt.setText(jsonObject.getString("youkayunfei"));
                        you_ka_zhan_tv_id=jsonObject.getString("youkafuwdid");
                        youKaZhanTv.setText(jsonObject.getString("youkafuwdstr"));
                        sijiJieEt.setText(jsonObject.getString("sjjk"));
                        siji_jie_zhan_tv_id=jsonObject.getString("jiekuanwdid");
                        sijiJieZhanTv.setText(jsonObject.getString("jiekuanwdstr"));
                        beizhuEt.setText(jsonObject.getString("beizhu"));
                        fengQianHaoEt.setText(jsonObject.getString("fqh1"));
                        // gpsIdArr comes from getGpsData's own request. If that response has not
                        // been handled yet, getGpsData applies this selection when it arrives.
                        historyGpsId=jsonObject.getString("gpsid");
                        if (gpsIdArr!=null){
                            locationSp.setSelection(ArrUtils.getInListPos(gpsIdArr,historyGpsId));
                        }
                        suoShuId=jsonObject.getString("sswd");
                        suoShuWangDianTv.setText(jsonObject.getString("sswdstr"));
                        jinBanRenId=jsonObject.getString("jbrid");
                        // jinBanRenidArr was filled by initPaiJianYuan during initView, before
                        // this response could arrive.
                        jinBanRenSp.setSelection(ArrUtils.getInListPos(jinBanRenidArr,jinBanRenId));
                        zhiDanRenTv.setText(jsonObject.getString("zdrstr"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // New-record defaults: each point and the vehicle and driver values come from locally
            // stored defaults, and the suo shu point copies peiZaiIdStr and peiZaiNameStr.
            titleTv.setText("新增车次");
            peiZaiIdStr=LocalDataUtils.getMoRenWangDianId(this);
            peiZaiNameStr=LocalDataUtils.getMoRenWangDianName(this);
            peiZaiTv.setText(peiZaiNameStr);
            daoZhanIdStr=LocalDataUtils.getmorendzwdid(this);
            daoZhanNameStr=LocalDataUtils.getmorendzwdmc(this);
            daoDaTv.setText(daoZhanNameStr);
            chengYunHaoEt.setText(LocalDataUtils.getmorenchehao(this));
            suoShuId=peiZaiIdStr;
            suoShuWangDianTv.setText(peiZaiNameStr);
            siJiEt.setText(LocalDataUtils.getmorensiji(this));
        }
    }

    /**
     * Fills the GPS spinner. Errors are ignored, which leaves gpsIdArr null; saveCheCi then sends
     * historyGpsId.
     */
    private void getGpsData() {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this)+"&x=getgpssb", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String content) {
                Log.d("content",content);
                try {
                    JSONArray jsonArray=new JSONArray(content);
                    // Both arrays are sized from the response, so an empty array gives an empty
                    // spinner and selected position -1.
                    gpsIdArr=new String[jsonArray.length()];
                    gpsBianHaoArr=new String[jsonArray.length()];
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        gpsIdArr[i]=jsonObject.getString("id");
                        gpsBianHaoArr[i]=jsonObject.getString("bianhao");
                    }
                    gpsAdapter=new ArrayAdapter<String>(AddCheCiActivity.this, android.R.layout.simple_spinner_dropdown_item,gpsBianHaoArr);
                    gpsAdapter.notifyDataSetChanged();
                    locationSp.setAdapter(gpsAdapter);
                    // Covers the case where the record's response came first; the check in
                    // getHistoryData covers the reverse, so the selection is applied exactly once
                    // both have arrived.
                    if (historyGpsId!=null){
                        locationSp.setSelection(ArrUtils.getInListPos(gpsIdArr,historyGpsId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wires the listeners not bound by annotations: the customer picker, the fee watcher on four
     * fields and the toggle for more1Lin.
     */
    private void initEvent() {
        chengYunDanWeiSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKehuListDialog();
            }
        });
        xianfuEt.addTextChangedListener(textWatcher);
        daoFuEt.addTextChangedListener(textWatcher);
        huiFuEt.addTextChangedListener(textWatcher);
        youKaEt.addTextChangedListener(textWatcher);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShowMore1 remembers which target was last requested, so each tap alternates
                // UITools.performAnimate between 572 and 0.
                if (isShowMore1){
                    isShowMore1=false;
                    UITools.performAnimate(more1Lin,0,AddCheCiActivity.this);
                }else {
                    isShowMore1=true;
                    UITools.performAnimate(more1Lin,572,AddCheCiActivity.this);

                }
            }
        });

    }

    /**
     * The back key always asks for confirmation first; the toolbar home button goes through
     * onOptionsItemSelected instead and finishes without asking.
     */
    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    private void showFinishDialog() {
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(AddCheCiActivity.this);
        alertDialog.setTitle("退出");
        alertDialog.setMessage("确定要退出吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Calls the superclass directly because this class's onBackPressed would only open
                // this dialog again.
                AddCheCiActivity.super.onBackPressed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    /**
     * Builds a searchable customer list in a dialog. The list starts empty, is filled by
     * getKehuList(""), and is refiltered on every edit of inputEt.
     */
    private void showKehuListDialog() {
        keHuBeanList=new ArrayList<>();
        AlertDialog dialog= new AlertDialog.Builder(AddCheCiActivity.this).create();
        dialog.setTitle("选择客户");
        // A final copy so the item-click listener can dismiss this dialog.
        final AlertDialog finalDialog = dialog;
        View dialogView= LayoutInflater.from(this).inflate(R.layout.kehu_list_dialog_layout,null);
        RecyclerView kehuRv= (RecyclerView) dialogView.findViewById(R.id.list_rv);
        EditText inputEt= (EditText) dialogView.findViewById(R.id.input_et);
        kehuRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        kehuListAdapter=new CommonAdapter<KeHuBean>(AddCheCiActivity.this,R.layout.item_ke_hu_list,keHuBeanList) {
            @Override
            protected void convert(ViewHolder holder,KeHuBean keHuBean, int position) {
                TextView nameTv= (TextView) holder.getConvertView().findViewById(R.id.name_tv);
                nameTv.setText(keHuBean.getDes());
            }
        };
        kehuRv.setAdapter(kehuListAdapter);
        getKehuList("");

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // Every keystroke sends a new request. Only the response for the latest key clears
               // and refills the shared list.
               getKehuList(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        kehuListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes keHuBeanList directly, the list the adapter renders. The id
                // goes to chengYunId and the name, not des, becomes the button text.
                chengYunId=keHuBeanList.get(position).getId();
                chengYunDanWeiSelectBtn.setText(keHuBeanList.get(position).getName());
                finalDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }
    private void setChengYunFee(){
        Double xianFuFee=NumberUtils.toDouble(xianfuEt.getText().toString());
        Double daoFuFee=NumberUtils.toDouble(daoFuEt.getText().toString());
        Double huiFuFee=NumberUtils.toDouble(huiFuEt.getText().toString());
        Double youKaFee=NumberUtils.toDouble(youKaEt.getText().toString());
        chengYunFeiEt.setText(""+(xianFuFee+daoFuFee+huiFuFee+youKaFee));
    }

    /**
     * Queries customers whose text matches key. The key is URL-encoded before it is appended. The "des"
     * line joins name, mobile and landline with spaces.
     */
    private void getKehuList(final String key) {

        // Recorded before the request is sent, so the response check below compares against the
        // newest key even while older requests are still in flight.
        kehuKey=key;
        final String url= UrlConfig.getAllUrl(this)+ "&x=kehuchazhao&leixing=客户&tiaojian=mohu&key="+Uri.encode(key);
        Log.d("url",url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String content) {
                // Typing "ab" sends requests for "a" and then "ab". If the "a" response arrives
                // last, "a" no longer equals kehuKey "ab" and that response is dropped.
                if (!key.equals(kehuKey)) return;
                // Cleared only after the key check, so a dropped response leaves the current
                // results on screen. Errors also leave the list unchanged.
                keHuBeanList.clear();
                try {
                    JSONObject jsonObject=new JSONObject(content);
                    JSONArray jsonArray=jsonObject.getJSONArray("shuju");
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        KeHuBean aDefault=new KeHuBean();
                        aDefault.setId(object.getString("id"));
                        aDefault.setName(object.getString("mingcheng"));
                        aDefault.setDes(object.getString("mingcheng")+" "+object.getString("shouji")+" "+object.getString("zuoji"));
                        if (keHuBeanList!=null)keHuBeanList.add(aDefault);
                    }
                    if (kehuListAdapter!=null)kehuListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets defaults that don't need the server: the current time, the logged-in user's name, and
     * the two spinners built from local lists.
     */
    private void initView() {
        timeTv.setText(DateUtils.getNow());
        zhiDanRenTv.setText(UserUtils.getUserName(this));
        initPaiJianYuan();
        initCheHao();
        if (isTiHuo){
            peiZaiLin.setVisibility(View.GONE);
            daoDaTitleTv.setText("　中转站");
        }
    }

    /**
     * Builds the vehicle spinner from a locally stored JSON list. Picking an entry copies its
     * chehao and siji into the editable fields, which stay freely editable afterwards.
     */
    private void initCheHao() {
        try {
            JSONArray jsonArray=new JSONArray(LocalDataUtils.getCheHaoList(this));
            Log.d("list",jsonArray.toString());
            cheHaoArr=new ArrayList<>();
            sijiArr=new ArrayList<>();
            // Position 0 is a placeholder with an empty driver, which keeps spinner positions
            // equal to list indexes.
            cheHaoArr.add("请选择");
            sijiArr.add("");
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                cheHaoArr.add(jsonObject.getString("chehao"));
                sijiArr.add(jsonObject.getString("siji"));
            }
            ArrayAdapter adapter=new ArrayAdapter(this, R.layout.my_spinner_item,cheHaoArr);
            chengYunHaoSp.setAdapter(adapter);
            chengYunHaoSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner reports its initial position 0 too; skipping 0 keeps that
                    // placeholder from overwriting chengYunHaoEt and siJiEt, including the stored
                    // defaults filled in by getHistoryData.
                    if (i>0){
                        chengYunHaoEt.setText(cheHaoArr.get(i));
                        siJiEt.setText(sijiArr.get(i));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu_che_ci,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home finishes directly, without the confirmation used for the back key. new_che_ci only
        // opens the save dialog; nothing is sent until it is confirmed.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.new_che_ci:
                showSaveDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving happens only from the confirm button, and only when checkForm returns true.
     */
    private void showSaveDialog() {
        final MyCustomDialog dialog=new MyCustomDialog(this);
        dialog.setTitle("保存");
        dialog.setMessage("确定要保存吗？");
        dialog.setBtnClickLitener("确定", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onConfirmClick(View view) {
                if (checkForm()){
                    saveCheCi();
                }
            }

            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
            }
        });
        dialog.show();

    }

    private boolean checkForm() {
        return true;
    }

    /**
     * Builds the jinBanRen spinner from a locally stored employee list and preselects the employee
     * whose moren is "true".
     */
    private void initPaiJianYuan() {
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getYuanGongList(this));
            String[] peiJianArr = new String[jsonArray.length()];
            jinBanRenidArr = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                peiJianArr[i] = jsonObject.getString("xm");
                jinBanRenidArr[i] = jsonObject.getString("id");
                // Compared as a string, so only the exact text "true" counts; with several such
                // entries the last one wins, and with none jinBanRenId stays null until the
                // listener runs.
                if (jsonObject.getString("moren").equals("true")){
                    jinBanRenId=jsonObject.getString("id");
                }
            }
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_spinner_item, peiJianArr);
            jinBanRenSp.setAdapter(adapter);
            jinBanRenSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                    // position is used directly as an index into jinBanRenidArr, which has exactly
                    // one entry per spinner item.
                    jinBanRenId=jinBanRenidArr[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            jinBanRenSp.setSelection(ArrUtils.getInListPos(jinBanRenidArr,jinBanRenId));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    private String chengYunId="";
    /**
     * Collects the form into one map for the zccsave request. In edit mode the map also carries
     * "id" from historyId; a new record omits that key.
     */
    private void saveCheCi(){
        Map<String,String> map=new HashMap<>();
        String leiXing="0";
        // With isTiHuo the pei zai pair is sent as "0"/"0" whatever peiZaiTv shows, and leixing is
        // "0"; otherwise leixing is "1" and the chosen pair is sent.
        if (isTiHuo){
            leiXing="0";
            map.put("pzwd","0");
            map.put("pzwdlist","0");
        }else {
            leiXing="1";
            map.put("pzwd",peiZaiIdStr);
            map.put("pzwdlist",peiZaiNameStr);
        }
        map.put("ddwd",daoZhanIdStr);
        map.put("ddwdlist",daoZhanNameStr);
        map.put("leixing",leiXing);
        map.put("zcsj",timeTv.getText().toString());
        map.put("yjddsj",daoDaTimeTv.getText().toString());
        map.put("hetongbianhao",heTongEt.getText().toString());
        map.put("chehao",chengYunHaoEt.getText().toString());
        map.put("csdw",chengYunDanWeiSelectBtn.getText().toString());
        // chengYunId is empty until a customer is picked or a record is loaded, so typed text
        // alone is never sent as csdwid.
        map.put("csdwid",chengYunId);
        map.put("siji",siJiEt.getText().toString());
        map.put("sijisj",shoujiEt.getText().toString());
        map.put("sijizj",zuoJiEt.getText().toString());
        map.put("sijisfz",zhengJianEt.getText().toString());
        map.put("yfyf",chengYunFeiEt.getText().toString());
        map.put("xfyf",xianfuEt.getText().toString());
        map.put("xianfuwdid",xian_fu_zhan_tv_id);
        map.put("xfyf2",daoFuEt.getText().toString());
        map.put("daofuwdid",dao_fu_zhan_tv_id);
        map.put("xfyf3",huiFuEt.getText().toString());
        map.put("huifuwdid",hui_fu_zhan_tv_id);
        map.put("youkayunfei",youKaEt.getText().toString());
        map.put("youkafuwdid",you_ka_zhan_tv_id);
        map.put("sjjk",sijiJieEt.getText().toString());
        map.put("jiekuanwdid",siji_jie_zhan_tv_id);
        map.put("beizhu",beizhuEt.getText().toString());
        map.put("fqh1",fengQianHaoEt.getText().toString());
        map.put("sswd",suoShuId);
        // The spinner position is used as a direct index into gpsIdArr. With no GPS item
        // available, the loaded trip's gpsid is sent again (none, sent as "", for a new trip).
        int gpsPos=locationSp.getSelectedItemPosition();
        map.put("gpsid",gpsIdArr!=null&&gpsPos>=0&&gpsPos<gpsIdArr.length?gpsIdArr[gpsPos]:historyGpsId);
        map.put("jbrid",jinBanRenId);
        if (isHistory){
            map.put("id",historyId);
        }
        // Hidden again on both success and error. Failures only close the dialog, leaving the
        // screen and its data as they were.
        showLoad("保存中...");
        OkHttpManager.postAsyn(UrlConfig.getAllUrl(this)+"&x=zccsave", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
            }

            @Override
            public void onResponse(String content) {
                dissLoad();
                Log.d("content",content);
                try {
                    JSONObject jsonObject=new JSONObject(content);
                    // Only jieguo 1 sets result code 1 and closes the screen; the server's miaoshu
                    // message is toasted either way.
                    if (jsonObject.getInt("jieguo")==1){
                        setResult(1);
                        finish();
                    }
                    CustomToast.showToast(jsonObject.getString("miaoshu"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },map);
    }

    /**
     * Handles the five annotated views; the view id selects a date picker, a single pick from the
     * getZhongXin lists, or a DaoZhanAddressDialog.
     */
    @OnClick({R.id.time_tv, R.id.pei_zai_tv, R.id.dao_da_tv, R.id.dao_da_time_tv,R.id.suo_shu_wang_dian_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv:
                DateUtils.showDateDialog(AddCheCiActivity.this,timeTv);
                break;
            case R.id.pei_zai_tv:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("选择中心网点");
                // The dialog index i is the same index in wangDianIdArr and wangDianNameArr, which
                // getZhongXin fills together.
                builder.setItems(wangDianNameArr.toArray(new String[wangDianNameArr.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        peiZaiIdStr=wangDianIdArr.get(i);
                        peiZaiNameStr=wangDianNameArr.get(i);
                        peiZaiTv.setText(peiZaiNameStr);
                    }
                });
                builder.show();
                break;
            case R.id.dao_da_tv:
                // With isTiHuo, daoDa is a single pick from the same lists as pei zai; otherwise
                // it is a multi-select in DaoZhanAddressDialog.
                if (isTiHuo){
                    AlertDialog.Builder builder1=new AlertDialog.Builder(this);
                    builder1.setTitle("选择中心网点");
                    builder1.setItems(wangDianNameArr.toArray(new String[wangDianNameArr.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            daoZhanIdStr=wangDianIdArr.get(i);
                            daoZhanNameStr=wangDianNameArr.get(i);
                            daoDaTv.setText(daoZhanNameStr);
                        }
                    });
                    builder1.show();

                }else {
                    final DaoZhanAddressDialog dialog=new DaoZhanAddressDialog();
                    dialog.show(getSupportFragmentManager(),"MULTI_SELECT_MODE");
                    dialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                        @Override
                        public void onMultiSelect(List<ChildAdd> childAdds) {
                            // Ids are joined with "," and names with "+". For example, picks with
                            // ids 3 and 7 and names A and B give "3,7" and "A+B"; an empty
                            // selection gives "" for both.
                            StringBuffer id_sb=new StringBuffer();
                            StringBuffer mc_sb=new StringBuffer();
                            for (int i=0;i<childAdds.size();i++){
                                ChildAdd add=childAdds.get(i);
                                if (i==0){
                                    id_sb.append(add.getId());
                                    mc_sb.append(add.getName());
                                }else {
                                    id_sb.append(","+add.getId());
                                    mc_sb.append("+"+add.getName());
                                }
                            }
                            daoZhanIdStr=id_sb.toString();
                            daoZhanNameStr=mc_sb.toString();
                            daoDaTv.setText(daoZhanNameStr);

                            if (isTiHuo){

                            }else {

                            }
                        }

                        @Override
                        public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {

                        }
                    });
                }
                break;
            case R.id.dao_da_time_tv:
                DateUtils.showDateDialog(this,daoDaTimeTv);
                break;
            case R.id.suo_shu_wang_dian_tv:
                // Single pick with isFaZhan set; only onConfirm updates suoShuId and the field
                // text.
                DaoZhanAddressDialog dialog=new DaoZhanAddressDialog();
                dialog.isFaZhan=true;
                dialog.show(getSupportFragmentManager(),"AUTO_MODE");
                dialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onMultiSelect(List<ChildAdd> childAdds) {

                    }

                    @Override
                    public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {
                        // The id argument is kept for saving and the second string argument
                        // becomes the visible text; the other arguments are unused here.
                        suoShuId=id;
                        suoShuWangDianTv.setText(password);
                    }
                });
                break;
        }

    }
    /**
     * Ids for the five ZhanTv pickers. They stay "" until a pick or a loaded record sets them, and
     * "" is what saveCheCi sends when nothing was chosen.
     */
    private String xian_fu_zhan_tv_id="";
    private String dao_fu_zhan_tv_id="";
    private String hui_fu_zhan_tv_id="";
    private String you_ka_zhan_tv_id="";
    private String siji_jie_zhan_tv_id="";
    /**
     * The five cases are identical apart from the field they write: each opens a
     * DaoZhanAddressDialog with isFaZhan set and, on confirm, stores the id in its *_id field and
     * shows the second string in its TextView.
     */
    @OnClick({R.id.xian_fu_zhan_tv, R.id.dao_fu_zhan_tv, R.id.hui_fu_zhan_tv, R.id.you_ka_zhan_tv, R.id.siji_jie_zhan_tv})
        public void onTestClicked(View view) {
        switch (view.getId()) {
            case R.id.xian_fu_zhan_tv:
                final DaoZhanAddressDialog dao_zhan_xianfu=new DaoZhanAddressDialog();
                dao_zhan_xianfu.isFaZhan=true;
                dao_zhan_xianfu.show(getSupportFragmentManager(),"AUTO_MODE");
                dao_zhan_xianfu.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onMultiSelect(List<ChildAdd> childAdds) {

                    }

                    @Override
                    public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {
                        xian_fu_zhan_tv_id=id;
                        xianFuZhanTv.setText(password);
                    }
                });
                break;
            case R.id.dao_fu_zhan_tv:
                final DaoZhanAddressDialog dialog1=new DaoZhanAddressDialog();
                dialog1.isFaZhan=true;
                dialog1.show(getSupportFragmentManager(),"AUTO_MODE");
                dialog1.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onMultiSelect(List<ChildAdd> childAdds) {

                    }

                    @Override
                    public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {
                        dao_fu_zhan_tv_id=id;
                        daoFuZhanTv.setText(password);
                    }
                });
                break;
            case R.id.hui_fu_zhan_tv:
                final DaoZhanAddressDialog dialog2=new DaoZhanAddressDialog();
                dialog2.isFaZhan=true;
                dialog2.show(getSupportFragmentManager(),"AUTO_MODE");
                dialog2.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onMultiSelect(List<ChildAdd> childAdds) {

                    }

                    @Override
                    public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {
                        hui_fu_zhan_tv_id=id;
                        huiFuZhanTv.setText(password);
                    }
                });
                break;
            case R.id.you_ka_zhan_tv:
                final DaoZhanAddressDialog dialog3=new DaoZhanAddressDialog();
                dialog3.isFaZhan=true;
                dialog3.show(getSupportFragmentManager(),"AUTO_MODE");
                dialog3.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onMultiSelect(List<ChildAdd> childAdds) {

                    }

                    @Override
                    public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {
                        you_ka_zhan_tv_id=id;
                        youKaZhanTv.setText(password);
                    }
                });
                break;
            case R.id.siji_jie_zhan_tv:
                final DaoZhanAddressDialog dialog4=new DaoZhanAddressDialog();
                dialog4.isFaZhan=true;
                dialog4.show(getSupportFragmentManager(),"AUTO_MODE");
                dialog4.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onMultiSelect(List<ChildAdd> childAdds) {

                    }

                    @Override
                    public void onConfirm(String email, String password, String extra1, String extra2, String extra3, String id) {
                        siji_jie_zhan_tv_id=id;
                        sijiJieZhanTv.setText(password);
                    }
                });
                break;
        }

    }
}

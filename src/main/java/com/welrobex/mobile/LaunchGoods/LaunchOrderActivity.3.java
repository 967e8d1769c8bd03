package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.InjectView;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.javaBean.FeeRetureBean;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener{
	private ArrayAdapter<String> baozhuangAdapter;

	//结算单位
	private ArrayAdapter<String> jiesuanDanWeiAdapter;

	//发货渠道
	private ArrayAdapter<String> faHuoQuYuAdapter;

    //收货渠道
	private ArrayAdapter<String> songHuoQuYuAdapter;

	@InjectView(R.id.jie_suan_dan_wei_sp)
	Spinner jieSuanDanWeiSp;
	@InjectView(R.id.wu_hui_dan_cb)
	CheckBox wuHuiDanCb;
	@InjectView(R.id.huohao_sp)
	Spinner huohaoSp;
	@InjectView(R.id.daishou_type_sp)
	Spinner daishouTypeSp;
	@InjectView(R.id.fa_huo_qu_yu)
	Spinner faHuoQuYu;
	@InjectView(R.id.song_huo_qu_yu)
	Spinner songHuoQuYu;

	@InjectView(R.id.danjia_et)
	EditText danjiaEt;
	@InjectView(R.id.huidan_lin)
	LinearLayout huidanLin;
	@InjectView(R.id.zhidanfee_et)
	TextView zhidanfeeEt;
	@InjectView(R.id.fu_wu_fee_et)
	TextView fuWuFeeEt;
	@InjectView(R.id.shou_dong_fee_cb)
	CheckBox shou_dong_fee_cb;

	@InjectView(R.id.yunfei_et)
	EditText yunfeiEt;
	@InjectView(R.id.kai_hu_hang_et_sp)
	Spinner kaiHuHangEt;
	@InjectView(R.id.fukuan_fangshi_sp)
	Spinner fukuanFangshiSp;
	@InjectView(R.id.start_station_et)
	TextView shouHuowangDianTv;

	public String daozhanId;
	public String faHuoWangDianId;
	@InjectView(R.id.shou_fang_jin_ban_ren_cha_tv)
	TextView shouFangJinBanRenChaTv;
	@InjectView(R.id.shou_fang_jin_ban_ren_et)
	EditText shouFangJinBanRenEt;

	@InjectView(R.id.ji_fang_qing_tv)
	TextView ji_fang_qing_tv;
	@InjectView(R.id.ji_fang_name_cha_tv)
	TextView jiFangNameChaTv;
	@InjectView(R.id.jifang_name_et)
	EditText jifangNameEt;
	@InjectView(R.id.shou_fang_cha_tv)
	TextView shou_fang_cha_tv;

	@InjectView(R.id.shou_fang_qing_tv)
	TextView shou_fang_qing_tv;
	@InjectView(R.id.shou_fang_sj_cha_tv)
	TextView shou_fang_sj_cha_tv;
	@InjectView(R.id.shou_fang_sj_et)
	EditText shouFangSjEt;
	@InjectView(R.id.shoufang_name_et)
	EditText shoufangNameEt;

	@InjectView(R.id.huohao_tv)
	EditText huohaoTv;
	@InjectView(R.id.huoming_cha_tv)
	TextView huomingChaTv;
	@InjectView(R.id.jian_shu_et)
	EditText jianShuEt;
	@InjectView(R.id.bao_zhuang_sp)
	AppCompatSpinner baoZhuangSp;
	@InjectView(R.id.tiji_et)
	EditText tijiEt;

	@InjectView(R.id.zhongliang_et)
	EditText zhongliangEt;
	@InjectView(R.id.tao_shu_et)
	EditText taoShuEt;
	@InjectView(R.id.danjia_type_sp)
	AppCompatSpinner danjiaTypeSp;
	@InjectView(R.id.baofee_et)
	EditText baofeeEt;

	@InjectView(R.id.bao_xian_e_sp)
	AppCompatSpinner huowuJiazhiSp;
	@InjectView(R.id.songhuofee_sp)
	AppCompatSpinner songhuofeeSp;
	@InjectView(R.id.bao_xian_e_et)
	EditText huowuJiazhiEt;
	@InjectView(R.id.songhuofee_et)
	EditText songhuofeeEt;

	@InjectView(R.id.fujiafee_et)
	EditText fujiafeeEt;

	private ProgressDialog proressDialog;
	private String fuKuanNameArry[] = {"到付", "现付", "月结", "回单付", "代中扣","自定义"};
	private String huoHaoType[] = {"自动","手工"};
	private String daishouType[] = {"网转","现金"};
	private String fuKuanFangShiId = "1";
	private boolean isHistoryReture = false;

	private List<FeeRetureBean> songhuoFeeTypeList=new ArrayList<>();
	private List<String> songhuoFeeTypeShowList=new ArrayList<>();

	private void initEvent() {
		shou_dong_fee_cb.setVisibility(PermissionUtils.checkPermission("522")?View.VISIBLE:View.GONE);
		shou_dong_fee_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Freight is editable only in manual mode; automatic mode locks it.
				yunfeiEt.setEnabled(b);
				CustomToast.showToast("当前为"+(b?"手动运费":"自动运费"));
			}
		});
		shouFangJinBanRenChaTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoad("加载中...");
				// The receiver lookups are scoped to daozhanId, and all three pass their result to
				// onShouFangInfoSuccess. The loader is dismissed on error too, so it cannot stay
				// up.
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&lx=4&key=" + shouFangJinBanRenEt.getText().toString() + "&parentid=" +jieSuanDanWeiId+ "&wdid=" + daozhanId;
				Log.d("url", url);
				OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback(){

					@Override
					public void onError(Exception e) {
						dissLoad();
					}

					@Override
					public void onResponse(String result) {
						dissLoad();
						onShouFangInfoSuccess(result);
					}
				});
			}

		});
		jiesuanDanWeiAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, jiesuanDanWeiArr);
		jieSuanDanWeiSp.setAdapter(jiesuanDanWeiAdapter);
		jieSuanDanWeiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The id list must be index-aligned with jiesuanDanWeiArr. The adapter holds that
				// list, so both lists must change together.
				jieSuanDanWeiId = jiesuanDanWeiIDArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		baozhuangAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, baozhuangArr);
		baoZhuangSp.setAdapter(baozhuangAdapter);
		baoZhuangSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Same index alignment as above, between baozhuangArr and baozhuangIdArr.
				baozhuangId = baozhuangIdArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// Fees are prefilled only when the stored flag is exactly "1"; otherwise the field keeps
		// its layout text.
		if (LocalDataUtils.getkqzdf(this).equals("1")) {
		 	zhidanfeeEt.setText(LocalDataUtils.getzdfje(this));
		}

		if (LocalDataUtils.getkqfwf(this).equals("1")) {
			fuWuFeeEt.setText(LocalDataUtils.getfwfje(this));
		}
		// The insurance fee field starts enabled only when haveBaoFee() allows it. The type
		// listener below also does nothing without it.
		baofeeEt.setEnabled(haveBaoFee());
		songHuoQuYuAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, songHuoQuYuArr);
		songHuoQuYu.setAdapter(songHuoQuYuAdapter);
		songHuoQuYu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Same index alignment as above, between songHuoQuYuArr and songHuoQuYuIDArr.
				songHuoQuYuId = songHuoQuYuIDArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		faHuoQuYuAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, faHuoQuYuArr);
		faHuoQuYu.setAdapter(faHuoQuYuAdapter);
		faHuoQuYu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Same index alignment as above, between faHuoQuYuArr and faHuoQuYuIDArr.
				faHuoQuYuId = faHuoQuYuIDArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		ArrayAdapter<String> danjiaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"件数单价","重量单价","体积单价","套数单价"});
		danjiaTypeSp.setAdapter(danjiaAdapter);
		// isCanSet only turns true after the user touches the spinner, so selection callbacks
		// fired before any touch leave danjiaEt alone.
		danjiaTypeSp.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				isCanSet = true;
				return false;
			}
		});
		danjiaTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (isCanSet) {
					// Removing before adding keeps exactly one registration of textWatcher,
					// however many times this runs.
					danjiaEt.removeTextChangedListener(textWatcher);
					danjiaEt.addTextChangedListener(textWatcher);
					if (i == 0) {
						// A stored price is written only when above 0; otherwise the previous text
						// stays in danjiaEt.
						if (jianShuDanJia>0)
							danjiaEt.setText(""+jianShuDanJia);
					} else if (i == 1) {
						if (zhongLiangDanJia>0)
							danjiaEt.setText(""+zhongLiangDanJia);
					} else if (i == 2) {
						if (tiJiDanJia>0)
							danjiaEt.setText(""+tiJiDanJia);
					} else if (i == 3) {
						if (taoShuDanJia>0)
							danjiaEt.setText(""+taoShuDanJia);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// The watcher is attached on first touch, so text set in code before the user touches the
		// field does not trigger it. The remove-then-add keeps a single registration.
		jianShuEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				jianShuEt.removeTextChangedListener(textWatcher);
				jianShuEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		tijiEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				tijiEt.removeTextChangedListener(textWatcher);
				tijiEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		zhongliangEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				zhongliangEt.removeTextChangedListener(textWatcher);
				zhongliangEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		danjiaEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				danjiaEt.removeTextChangedListener(textWatcher);
				danjiaEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		taoShuEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// This field uses textWatcher1, unlike the other quantity fields.
				taoShuEt.removeTextChangedListener(textWatcher1);
				taoShuEt.addTextChangedListener(textWatcher1);
				return false;
			}
		});
		huomingChaTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showHuoMingDialog();
			}
		});
		fujiafeeEt.setEnabled(PermissionUtils.checkPermission("419"));
		// Checked shows the receipt panel; unchecked hides it with GONE so it takes no layout
		// space.
		wuHuiDanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isHasHuiDan) {
				if (isHasHuiDan) {
					huidanLin.setVisibility(View.VISIBLE);
				} else {
					huidanLin.setVisibility(View.GONE);
				}
			}
		});

		ArrayAdapter<String> kaihuhangadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, yingHangList);
		kaiHuHangEt.setAdapter(kaihuhangadapter);


		//送货费类型
		ArrayAdapter<String> songhuofeeadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, songhuoFeeTypeShowList);
		songhuofeeSp.setAdapter(songhuofeeadapter);
		songhuofeeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The custom entry is checked before the index, so it stays editable even at
				// position 0. songhuoFeeTypeShowList and songhuoFeeTypeList must stay
				// index-aligned.
				if(songhuoFeeTypeList.get(i).getShuoMing().equals("自定义")){
					songhuofeeEt.setEnabled(true);
				}else if (i==0){
					songhuofeeEt.setEnabled(false);
					songhuofeeEt.setText("");
				}else{
					songhuofeeEt.setEnabled(false);
					if(songhuoFeeTypeList.get(i).getLeiXing() == 1){
						// Per-piece fee truncated to an int: 12 pieces at rate 2 gives 24. The
						// piece count is read at the moment of selection.
						songhuofeeEt.setText(""+(int)(StringUtils.decode(jianShuEt.getText().toString())*(songhuoFeeTypeList.get(i).getFeeLv())));
					}else if(songhuoFeeTypeList.get(i).getLeiXing() == 0){
						// Percentage of the freight, truncated: freight 450 at rate 3 gives 13.
						songhuofeeEt.setText(""+(int)(StringUtils.decode(yunfeiEt.getText().toString())*(songhuoFeeTypeList.get(i).getFeeLv())/100));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		//获取保险费类型
		ArrayAdapter<String> huowujiazhiadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, huowujiazhiTypeShowList);
		huowuJiazhiSp.setAdapter(huowujiazhiadapter);
		huowuJiazhiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (haveBaoFee()) {
					// Reset on every pick so that only a rate-based type leaves a non-zero
					// baoFeeLv behind.
					baoFeeLv = 0;
					// Id "-1" unlocks manual entry and keeps whatever text is there; id "0" clears
					// the fee and locks it.
					if(huowuJiaZhiTypeList.get(i).getId().equals("-1")){
						baofeeEt.setEnabled(true);
					}else if(huowuJiaZhiTypeList.get(i).getId().equals("0")){
						baofeeEt.setEnabled(false);
						baofeeEt.setText("");
					}else{
						if (huowuJiaZhiTypeList.get(i).getLeiXing()==1) {
							baofeeEt.setText(""+(int)(huowuJiaZhiTypeList.get(i).getFeeLv()*1));
						} else if (huowuJiaZhiTypeList.get(i).getLeiXing()==0){
							baoFeeLv=huowuJiaZhiTypeList.get(i).getFeeLv();
							// Per-mille rate on the declared value: 5000 with rate 3 gives 15. A
							// result below 1, such as 200 with rate 3, falls back to the rate
							// itself as the minimum fee.
							int baofei = (int) (StringUtils.decode(huowuJiazhiEt.getText().toString()) * huowuJiaZhiTypeList.get(i).getFeeLv() / 1000);
							if (baofei < 1) {
								baofei= StringUtils.decode(""+huowuJiaZhiTypeList.get(i).getFeeLv());
							}
							baofeeEt.setText("" +baofei);
						}
						// Both computed types lock the field so the computed value cannot be
						// edited.
						baofeeEt.setEnabled(false);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// proressDialog must be assigned before initEvent runs.
		proressDialog.setMessage("加载中");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, fuKuanNameArry);
		fukuanFangshiSp.setAdapter(adapter);
		fukuanFangshiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Each position maps to the id at the same index, so fuKuanNameArry and this array
				// must keep the same length and order. fuKuanFangShiId is set before
				// changeFuKuan() so that call sees the new method.
				String[] fukuanFangshiIds = {"1", "2", "3", "4", "5", "6"};
				fuKuanFangShiId = fukuanFangshiIds[i];
				changeFuKuan();
				// When the local setting requires a receipt, picking the fourth payment entry
				// forces wuHuiDanCb on, which in turn shows huidanLin.
				if (LocalDataUtils.getMustHaveHuidan(LaunchOrderActivity.this)) {
					if (i == 3) {
						wuHuiDanCb.setChecked(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		shouHuowangDianTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DaoZhanAddressDialog newFragment = new DaoZhanAddressDialog();
				newFragment.isFaZhan=true;
				newFragment.show(getSupportFragmentManager(), "AUTO_MODE");
				newFragment.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
					@Override
					public void onConfirm(String wangdianTel, String wangdianName, String jiezhan, String sheng, String shi, String wangdianId) {
						shouHuowangDianTv.setText(wangdianName);
						faHuoWangDianId = wangdianId;
						getFaHuoQuYuWithId(faHuoQuYuId,"");
					}

					@Override
					public void onMultiSelect(List<ChildAdd> selectlist1) {
					}
				});

			}
		});
		ArrayAdapter<String> huohaoAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, huoHaoType);
		huohaoSp.setAdapter(huohaoAdapter);
		huohaoSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// When the form was filled from history, the existing number is kept and only its
				// editability changes. A fresh form shows the auto placeholder text, or clears the
				// field for manual entry.
				if (isHistoryReture) {
					if (i==1) {
						huohaoTv.setEnabled(true);
					} else {
						huohaoTv.setEnabled(false);
					}
				} else {
					if (i==0) {
						huohaoTv.setText("自动生成");
						huohaoTv.setEnabled(false);
					} else {
						huohaoTv.setText("");
						huohaoTv.setEnabled(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});


		ArrayAdapter<String> daishouAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, daishouType);
		daishouTypeSp.setAdapter(daishouAdapter);
		// Defaults to the second collection type unless the local setting enables the first one.
		if (!LocalDataUtils.getIsWangZhuan(this)) {
			daishouTypeSp.setSelection(1);
		}
		jiFangNameChaTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String jieSuanDanweiId = jieSuanDanWeiId;
				String faHuoWangDianIdtemp = faHuoWangDianId;
				// The sender lookup is scoped to the sending station, faHuoWangDianId, and runs
				// through iRequest with code 54 instead of OkHttpManager.
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&tiaojian=mohu&key=" + jifangNameEt.getText().toString() + "&parentid=" +jieSuanDanweiId+ "&wdid=" + faHuoWangDianIdtemp;
				Log.d("url", url);
				showLoad("加载中...");
				iRequest.getStringRequestNormal(url,54);
			}

		});

		shou_fang_cha_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoad("加载中...");
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&tiaojian=mohu&key=" + shoufangNameEt.getText().toString() + "&parentid=" +jieSuanDanWeiId+ "&wdid=" + daozhanId;
				Log.d("url", url);
				OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback(){

					@Override
					public void onError(Exception e) {
						dissLoad();
					}

					@Override
					public void onResponse(String result) {
						dissLoad();
						onShouFangInfoSuccess(result);
					}
				});
			}

		});
		shou_fang_sj_cha_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoad("加载中...");
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&tiaojian=mohu&key=" + shouFangSjEt.getText().toString() + "&parentid=" +jieSuanDanWeiId+ "&wdid=" + daozhanId;
				Log.d("url", url);
				OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback(){

					@Override
					public void onError(Exception e) {
						dissLoad();
					}

					@Override
					public void onResponse(String result) {
						dissLoad();
						onShouFangInfoSuccess(result);
					}
				});
			}

		});
		// Loading starts only after every listener and adapter above is in place.
		getHuoMingList();
		getShouHuoBeizhu();
		inputEvent();
		shou_fang_qing_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both clear buttons pass true along with the current person id.
				changeShouHuorenInput(shouhuorenId,true);
			}
		});
		ji_fang_qing_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeFaHuorenInput(fahuorenId,true);
			}
		});
	}
}

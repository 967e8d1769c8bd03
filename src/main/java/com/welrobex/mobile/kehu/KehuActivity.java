/*
 * Shows a paged customer list in a RecyclerView and fetches pages asynchronously over HTTP. Each
 * onResume reloads from the first page, and the adapter's load-more callback asks for the next
 * page at the URL saved from the previous response. Tapping a row opens a dialog whose two buttons
 * either print that customer or open AddKehuActivity with the customer's id. The menu action opens
 * the same screen with id "0". The activity reads dataList, the list handed to the adapter, both
 * for row clicks and for the end-of-data check.
 */
package com.welrobex.mobile.kehu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrobex.mobile.LaunchGoods.KeHuInfoBean;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.KehuListAdapter;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.pagebean.BaseResponseBean;
import com.welrobex.mobile.pagebean.Fenyestrx;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 客户列表页
 *
 */
public class KehuActivity extends AppCompatActivity {

    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.list_rv)
    RecyclerView listRv;
    /**
     * Handed to the adapter at construction. The click handler indexes it by adapter position and
     * the paging check counts it, so it has to be the same list the adapter fills.
     */
    private List<KeHuInfoBean> dataList = new ArrayList<>();
    private KehuListAdapter kehuListAdapter;

    //下一页的地址
    private String xiaYeUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_hu);
        // Must follow setContentView, since injection looks views up in the inflated layout; until
        // then the three view fields are null.
        ButterKnife.inject(this);

        // The toolbar's own title is blanked and the screen title is shown through titleTv
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleTv.setText("客户列表");

        listRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        kehuListAdapter = new KehuListAdapter(R.layout.ke_hu_list_item, dataList);
        listRv.setAdapter(kehuListAdapter);
        // Passing false sends the request to xiaYeUrl and appends the rows. Binding to listRv lets
        // the adapter fire this callback as the list scrolls toward its end.
        kehuListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPageData(false);
            }
        }, listRv);
        kehuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeHuInfoBean bean = dataList.get(position);
                showEditDialog(bean);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again whenever the screen returns, for example after
        // AddKehuActivity finishes, so the list is rebuilt from page one each time.
        getPageData(true);
    }

    private void showEditDialog(final KeHuInfoBean keHuInfoBean) {
         final MyCustomDialog customDialog = new MyCustomDialog(this);
        customDialog.setTitle(keHuInfoBean.getMingcheng());
        // The cancel callback prints and the confirm callback opens the editor. Both dismiss the
        // dialog before acting.
        customDialog.setBtnClickLitener("编辑","打印",  new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View v) {
                customDialog.dissmiss();

                HanYinPrinterUtils.printKehuIngo(KehuActivity.this,keHuInfoBean);
            }

            @Override
            public void onConfirmClick(View v) {
                customDialog.dissmiss();

                jump2Add(keHuInfoBean.getId());
            }


        });
        customDialog.show();
    }

    /**
     * 分页获取客户数据
     *
     * @param isClear 是否清空重头开始获取
     */
    private void getPageData(boolean isClear) {
        // An already empty list needs no clearing. The adapter refresh sits in a try block so a
        // failure there is logged rather than stopping the reload.
        if (isClear && dataList.size() > 0) {
            dataList.size();
            dataList.clear();
            try {
                kehuListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String baseUrl = UrlConfig.getAllUrl(this) + "&x=getdwlist";
        String url = "";
        // true starts from the first-page URL; false continues from the next-page URL stored by
        // the last response.
        if (isClear) {
            url = baseUrl;
        } else {
            url = xiaYeUrl;
        }

        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                // The response is parsed into a list of KeHuInfoBean together with paging info.
                BaseResponseBean baseResponseBean = (BaseResponseBean) GsonUtils.fromJsonArray(response, KeHuInfoBean.class);
                List<KeHuInfoBean> listInfo = (List<KeHuInfoBean>) baseResponseBean.getList();

                // An empty page ends load-more; otherwise its rows are appended.
                if (listInfo.size() < 1) {
                    kehuListAdapter.loadMoreEnd();
                } else {
                    kehuListAdapter.addData((Collection) baseResponseBean.getList());
                }

                Fenyestrx fenyestrx = baseResponseBean.getFenyestrx();
                xiaYeUrl = fenyestrx.getXiaye();

                // For example, with a total of 25 and 20 rows held, loadMoreComplete allows
                // another page to be requested. Once 25 rows are held, loadMoreEnd stops further
                // requests.
                int zongtiaoshu = StringUtils.decode(fenyestrx.getZongtiaoshu());
                if (dataList.size() >= zongtiaoshu) {
                    kehuListAdapter.loadMoreEnd();
                } else {
                    kehuListAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                // Marks the load-more footer as failed and tells the user the load did not
                // succeed.
                kehuListAdapter.loadMoreFail();
                Toast.makeText(KehuActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kehu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                finish();
                break;
            }
            // "0" is sent for a new customer, where editing sends the customer's own id.
            case R.id.new_che_ci:
                jump2Add("0");
                break;
        }
        // After handling the item, the superclass result is still returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adding and editing both open AddKehuActivity and differ only in the "id" extra.
     */
    private void jump2Add(String id) {
        Intent intent = new Intent(this, AddKehuActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

}

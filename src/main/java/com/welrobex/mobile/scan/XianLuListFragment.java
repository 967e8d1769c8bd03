/*
 * Shows a paged list of routes fetched from the server for the type and status passed in the
 * arguments, and lets the user act on a route through dialogs. A GET built from those two values
 * loads page one when the view is created and whenever the fragment becomes visible. Each reply
 * appends rows to dataList, which the adapter displays, and stores the next-page URL that
 * load-more requests then follow. Tapping a row either asks for arrival confirmation, which sends
 * a request and reloads page one, or opens XianLuXieCheActivity for unloaded or not-yet-unloaded
 * details.
 */
package com.welrobex.mobile.scan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.XianLuListAdapter;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.pagebean.BaseResponseBean;
import com.welrobex.mobile.pagebean.Fenyestrx;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XianLuListFragment extends Fragment {

    @InjectView(R.id.list_rv)
    RecyclerView listRv;


    private XianLuListAdapter adapter;
    /**
     * Backing list handed to the adapter; the click handler and the end-of-list check read it
     * directly, so they rely on the adapter adding rows into this same list.
     */
    private List<NewXianLuBean> dataList = new ArrayList<>();


    private ProgressDialog progressDialog;

    /**
     * Sent as leixing in list requests and mapped to 中卸 (0) or 到卸 (any other value) for the detail
     * screen.
     */
    private int type = 0;


    /**
     * Sent as zhuangtai in list requests; 0 makes a row tap offer arrival confirmation, and any
     * other value goes straight to the detail chooser.
     */
    private int zhuangTai = 0;


    /**
     * Next-page URL from the last applied reply's paging block, used by load-more; empty until the
     * first reply is applied.
     */
    private String xiaYeUrl = "";

    private Context getMyContext() {
        return getActivity();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read here, so the fragment must be created through newInstance; without
        // them getArguments() returns null and these calls throw.
        type = getArguments().getInt("type", 0);
        zhuangTai = getArguments().getInt("zhuangTai", 0);
    }

    /**
     * 创建实例
     */
    public static XianLuListFragment newInstance(int type, int zhuangTai) {
        XianLuListFragment fragment = new XianLuListFragment();
        // 设置参数
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("zhuangTai", zhuangTai);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_xianlu, container, false);
        // Injection must come before initView, which uses listRv, and initView before getData,
        // whose callback uses the adapter.
        ButterKnife.inject(this, v);
        initData();
        initView();
        // Page one request with action getdzxllist; true clears the list once the reply arrives.
        getData(UrlConfig.getAllUrl(getMyContext()) + "&x=getdzxllist&leixing=" + type + "&zhuangtai=" + zhuangTai, true);
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page one each time the fragment becomes visible to the user; the context check
        // skips calls made before attach, when getActivity() is null.
        if (isVisibleToUser&&getMyContext()!=null) {
            getData(UrlConfig.getAllUrl(getMyContext()) + "&x=getdzxllist&leixing=" + type + "&zhuangtai=" + zhuangTai, true);
        }
    }

    private void initView() {
        listRv.setLayoutManager(new LinearLayoutManager(getMyContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new XianLuListAdapter(R.layout.xianlu_list_dialog_item, dataList);
        listRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final NewXianLuBean bean = dataList.get(position);
                // Status 0 rows get the choice dialog that includes arrival confirmation; other
                // rows open the unloaded/not-unloaded chooser directly, titled fazhan→daozhan.
                if (zhuangTai == 0) {
                    showItemInfoDialog(bean);
                } else {
                    showXlInfoDialog(bean.getFazhan() + "→" + bean.getDaozhan(), bean.getZcxlid());
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Follows the stored next-page URL without the progress dialog; false keeps
                // existing rows so the page is appended.
                getData(xiaYeUrl, false);
            }
        }, listRv);

    }

    /**
     * The dialog's cancel callback opens the unloaded/not-unloaded chooser and its confirm
     * callback asks for arrival confirmation.
     */
    private void showItemInfoDialog(final NewXianLuBean xianLuBean) {
        MyCustomDialog dialog = new MyCustomDialog(getMyContext());
        dialog.setTitle("车次查看");
        dialog.setMessage("查看车次明细或者到站确认");
        dialog.setBtnClickLitener("到站确认", "查看明细", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View v) {
                showXlInfoDialog(xianLuBean.getFazhan() + "→" + xianLuBean.getDaozhan(), xianLuBean.getZcxlid());
            }

            @Override
            public void onConfirmClick(View v) {
                showQueRenDialog(xianLuBean.getZcxlid());
            }
        });
        dialog.show();
    }


    /**
     * Extra step before the server call; the negative button has no listener, so it only closes
     * the dialog.
     */
    private void showQueRenDialog(final String xianLuId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMyContext());
        builder.setTitle("到站确认");
        builder.setMessage("确定要到站确认吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                daozhanQuerenAct(xianLuId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();

    }


    /**
     * Sends action xldzqrbyid for the route id, shows the server's miaoshu text whatever the
     * outcome, and reloads page one only when jieguo is "1"; a reply that is not JSON or lacks
     * those keys is only logged.
     */
    private void daozhanQuerenAct(String xianLuId) {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(getMyContext()) + "&x=xldzqrbyid&zcxlid=" + xianLuId, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                CustomToast.showToast("网络出错");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    CustomToast.showToast(object.getString("miaoshu"));
                    if (object.getString("jieguo").equals("1")) {
                        String url = UrlConfig.getAllUrl(getMyContext()) + "&x=getdzxllist&leixing=" + type + "&zhuangtai=" + zhuangTai;
                        getData(url, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both buttons start XianLuXieCheActivity with the same id, title and unload type; only
     * isYiXie differs, false from the cancel callback and true from confirm, which selects the
     * not-unloaded or unloaded list there.
     */
    private void showXlInfoDialog(final String title, final String xlId) {
        MyCustomDialog dialog = new MyCustomDialog(getMyContext());
        dialog.setTitle(title);
        dialog.setMessage("查看装车明细");
        dialog.setBtnClickLitener("已卸明细", "未卸明细", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View v) {
                Intent intent = new Intent(getMyContext(), XianLuXieCheActivity.class);
                intent.putExtra("id", xlId);
                intent.putExtra("name", title);
                // The unload type of the list (0 中卸, 1 到卸) goes out as the scan query's leixing.
                intent.putExtra("type", type == 0 ? "中卸" : "到卸");
                intent.putExtra("isYiXie", false);
                startActivity(intent);
            }

            @Override
            public void onConfirmClick(View v) {
                Intent intent = new Intent(getMyContext(), XianLuXieCheActivity.class);
                intent.putExtra("id", xlId);
                intent.putExtra("name", title);
                intent.putExtra("type", type == 0 ? "中卸" : "到卸");
                intent.putExtra("isYiXie", true);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Creates one ProgressDialog on first use and reuses it afterwards, changing only the message.
     */
    private void showLoad(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getMyContext());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    private void dissLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * initData true means a fresh first page: it shows the progress dialog and clears dataList
     * when the reply arrives; false appends a load-more page and reports errors to the adapter's
     * load-more footer instead.
     */
    private void getData(String url, final boolean initData) {
        if (initData) {
            showLoad("加载中...");
        }
        Log.d("uuu", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                dissLoad();
                if (!initData) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                // Replies are applied only while the fragment is visible; otherwise the response
                // is dropped and the list stays as it was.
                if (isVisible()) {
                    dissLoad();
                    if (initData) {
                        dataList.clear();
                    }
                    BaseResponseBean sb = GsonUtils.fromJsonArray(response, NewXianLuBean.class);
                    // A reply GsonUtils cannot turn into a page gives null; the refresh still
                    // matters because a first-page load has just cleared the list.
                    if (sb == null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    if (((List) sb.getList()).size() < 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addData((Collection) sb.getList());
                    }
                    Fenyestrx fenye = sb.getFenyestrx();
                    xiaYeUrl = fenye.getXiaye();
                    // Example: with zongtiaoshu 25, a first page of 20 rows leaves load-more open,
                    // and the next page bringing dataList to 25 ends it, so no further xiaye
                    // request is made.
                    if (dataList.size() >= StringUtils.decode(fenye.getZongtiaoshu())) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    private void initData() {
    }
}

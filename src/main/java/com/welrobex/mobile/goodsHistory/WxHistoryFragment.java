/*
 * Shows a paged list of WeChat orders. getData fetches one page of searchUrl with &page=N; page 1
 * replaces the rows in dataList and later pages append to it. The scroll listener asks for page +
 * 1 when the last row shows and more pages remain, and isLoad stops it from starting another
 * request while one is running. An advanced search swaps searchUrl and reloads page 1, and so does
 * a return from LaunchOrderActivity. getScanInfo is public and takes a scanned order code.
 */
package com.welrobex.mobile.goodsHistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.WXOrderHistoryBean;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.pagebean.BaseResponseBean;
import com.welrobex.mobile.pagebean.Fenyestrx;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信订单列表. 高级搜索 opens HistoryMoreActivity (iswx), whose URL (result code 21) replaces the
 * list query; a row or a scanned code opens the order in LaunchOrderActivity.
 */
public class WxHistoryFragment extends Fragment {

    /**
     * The adapter is given this same list object, so it is changed in place, followed by
     * notifyDataSetChanged, and never replaced.
     */
    private List<WXOrderHistoryBean> dataList = new ArrayList<>();
    private WxOrderHistoryListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    //查询地址(不含页码)
    private String searchUrl = "";
    /**
     * Last page number whose response was applied; the next page requested by scrolling is page +
     * 1.
     */
    private int page = 1;
    /**
     * Page count taken from the latest response. It starts at 1, so nothing more is requested
     * before the first response arrives.
     */
    private int pageCount = 1;
    /**
     * True from the start of getData until either callback runs.
     */
    private boolean isLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wx_history, container, false);
        RecyclerView listRv = (RecyclerView) v.findViewById(R.id.list_rv);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listRv.setLayoutManager(linearLayoutManager);
        adapter = new WxOrderHistoryListAdapter(getActivity(), dataList);
        adapter.setOnItemClickListener(new WxOrderHistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the adapter and indexes dataList, the list the adapter
                // displays.
                openOrder(dataList.get(position));
            }
        });
        listRv.setAdapter(adapter);
        listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到最后一条时加载下一页
                if (dy > 0 && !isLoad && page < pageCount
                        && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                    // Only the page after the last applied one is requested, so pages arrive in
                    // order.
                    getData(page + 1);
                }
            }
        });
        v.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HistoryMoreActivity.class);
                intent.putExtra("iswx", true);
                // The result comes back through onActivityResult with request code 21.
                startActivityForResult(intent, 21);
            }
        });
        // Default query, used until an advanced search replaces it; the page number is appended on
        // each request.
        searchUrl = UrlConfig.getAllUrl(getActivity()) + "&x=getwxkdls";
        getData(1);
        return v;
    }

    private void getData(final int pageNum) {
        // Set before the request, so the scroll listener does not ask for the same page again in
        // the meantime.
        isLoad = true;
        OkHttpManager.getAsyn(searchUrl + "&page=" + pageNum, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                // A failed page leaves the list and page unchanged, so scrolling to the end again
                // retries it.
                isLoad = false;
            }

            @Override
            public void onResponse(String response) {
                isLoad = false;
                // An unparsable response is ignored and the list stays as it was.
                BaseResponseBean<List<WXOrderHistoryBean>> responseBean = GsonUtils.fromJsonArray(response, WXOrderHistoryBean.class);
                if (responseBean == null) {
                    return;
                }
                // Page 1 means a new query or a refresh, so the old rows go. They are cleared only
                // after a parsed reply, so a failed request keeps the old list on screen.
                if (pageNum == 1) {
                    dataList.clear();
                }
                if (responseBean.getList() != null) {
                    dataList.addAll(responseBean.getList());
                }
                // page advances only on a parsed reply.
                page = pageNum;
                Fenyestrx fes = responseBean.getFenyestrx();
                // Without a paging block, pageCount equals this page, which ends further loading.
                // Otherwise pageCount is what StringUtils.decode makes of getGongjiye.
                pageCount = fes != null ? StringUtils.decode(fes.getGongjiye()) : pageNum;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 扫描到的订单号: first looked up in the loaded list, then asked of the server.
     */
    public void getScanInfo(String code) {
        // Also covers a detached fragment, since getAllUrl needs the activity.
        if (getActivity() == null || code == null) {
            return;
        }
        // Surrounding whitespace is dropped before matching and before sending.
        final String id = code.trim();
        // Rows already loaded are searched first, which saves a request when the order is already
        // on screen.
        WXOrderHistoryBean bean = findById(dataList, id);
        if (bean != null) {
            openOrder(bean);
            return;
        }
        // Built from the base URL rather than searchUrl, so advanced-search filters do not limit
        // the lookup; the id is URL-encoded as a query value.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(getActivity()) + "&x=getwxkdls&id=" + URLEncoder.encode(id), new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                if (getActivity() != null) {
                    CustomToast.showToast(getActivity(), "查询订单失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onResponse(String response) {
                BaseResponseBean<List<WXOrderHistoryBean>> responseBean = GsonUtils.fromJsonArray(response, WXOrderHistoryBean.class);
                // The reply must contain a row whose id equals the scanned one; a list without
                // such a row counts as not found.
                WXOrderHistoryBean found = responseBean == null ? null : findById(responseBean.getList(), id);
                if (found != null) {
                    openOrder(found);
                } else if (getActivity() != null) {
                    CustomToast.showToast(getActivity(), "未查到该订单", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private WXOrderHistoryBean findById(List<WXOrderHistoryBean> list, String id) {
        if (list != null) {
            for (WXOrderHistoryBean bean : list) {
                // equals is called on id, the trimmed non-null code, so beans whose id is null are
                // tolerated.
                if (id.equals(bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void openOrder(WXOrderHistoryBean bean) {
        // Callbacks can arrive after the fragment is detached, when there is no activity to start
        // from.
        if (getActivity() == null) {
            return;
        }
        // A WeChat order is not a waybill yet: no "id" extra, the order goes in as "wxBean".
        Intent intent = new Intent(getActivity(), LaunchOrderActivity.class);
        intent.putExtra("wxBean", bean);
        // Request code 99 makes onActivityResult reload page 1 however that activity ends.
        startActivityForResult(intent, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an advanced-search result that returns code 21 along with a url replaces the query;
        // any other result keeps the current one.
        if (requestCode == 21 && resultCode == 21 && data != null && data.getStringExtra("url") != null) {
            searchUrl = data.getStringExtra("url");
            // The returned URL is used as it is, with the page number appended on each request.
            getData(1);
        } else if (requestCode == 99) {
            // 开单后刷新列表
            getData(1);
        }
    }
}

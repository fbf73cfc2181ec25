/*
 * Shows a paged list of orders from the server, requested with type "3"; pulling down reloads page
 * one and pulling up appends the next page. onCreateView wires the list and the pull-to-refresh
 * layout, then, if MyApplication holds a user, requests page one with the stored token. That reply
 * reaches OnRequestComplete, which builds a fresh list and adapter. Load-more replies go instead
 * to the listener inside loadDataMore, which appends to that same list and notifies the adapter.
 * Because page and list are shared by both paths, a first page has to arrive before anything can
 * be appended, and tapping a row opens OrderDetailActivity with that order's id.
 */
package zscm.com.zhihuidalian.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.OrderDetailActivity;
import zscm.com.zhihuidalian.adapter.OrderAllBaseAdapte;
import zscm.com.zhihuidalian.bean.OrderList_Modle;
import zscm.com.zhihuidalian.pullableview.PullToRefreshLayout;
import zscm.com.zhihuidalian.update.MyApplication;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;
import zscm.com.zhihuidalian.util.UserService;

public class NoUseFragment extends Fragment implements OnRequestCompleteListener {

    private View view;
    private ListView listView;
    private PullToRefreshLayout refresh_view;
    /**
     * Set from MyApplication only when a user is present, then sent with every order-list request.
     */
    private String token;
    /**
     * Static, so one reference is shared by every instance of this fragment and reassigned each
     * time onCreateView runs.
     */
    private static MyApplication myApplication;
    /**
     * Holds the most recent parsed reply, written by both the first-page callback and the
     * load-more callback.
     */
    private OrderList_Modle orderList_modle;
    private OrderAllBaseAdapte orderAllBaseAdapte;
    /**
     * Rows behind the adapter; null until a first page succeeds, and the very object that the
     * adapter and the click handler both index into.
     */
    private List<OrderList_Modle.ResultBean.ListBean> list;

    /**
     * One-based page number sent as text, so page 3 goes out as "3"; set to 1 by pull-down, raised
     * by pull-up, lowered again when a load-more request fails.
     */
    private int page = 1;
    /**
     * Filter argument passed unchanged to every MyOrderList call this fragment makes.
     */
    private String type = "3";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载视图
        view = inflater.inflate(R.layout.fragment_allorder, container, false);
        //listView
        listView = (ListView) view.findViewById(R.id.content_view);
        //服务器刷新和加载
        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // Both reload and load-more are started only through this listener's delayed handlers.
        refresh_view.setOnRefreshListener(new MyListener());
        //初始请求
        myApplication = (MyApplication) getActivity().getApplication();
        // Without a user, token stays unset and no first page is requested, so list remains null
        // until a later pull asks again.
        if (myApplication.getUser_2() != null) {
            //登录
            token = myApplication.getToken();
            //请求数据
            loadData(page);
        }

        //设置监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // position indexes list directly, which lines up because the adapter was built on
                // this same list object.
                intent.putExtra("id", list.get(position).getIdStr());
                startActivity(intent);
            }
        });
        return view;
    }

    //加载
    private void loadData(int page) {
        // The reply comes back to this fragment's own OnRequestComplete, which replaces the rows,
        // whereas loadDataMore's listener appends them.
        new UserService().MyOrderList(token, type, page + "", this);
    }

    //返回
    @Override
    public void OnRequestComplete(RequestID requestID, Object[] object) {
        // A reply that comes after the screen has gone has no activity to show it in.
        if (getActivity() == null) {
            return;
        }
        //这边的是判断请求的数据
        if (object[0].equals("-1")) {
            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
        } else {
            // Like "-1" above, a "TimeOut" reply is told as a failure.
            if (object[0].equals("TimeOut")) {
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("UID", "这边是返回的数据" + object.toString());
                //定义缓冲字符串
                StringBuffer buffer = new StringBuffer();
                // Every element's toString is joined in order into one string, so a reply split
                // across several elements is parsed as a single JSON text.
                for (int i = 0; i < object.length; i++) {
                    //将返回数据依次追加到buffer中
                    buffer.append(object[i].toString());
                }
                String jsonStr = buffer.toString();
                Log.e("UID", "此处应该是JSON字符串：" + jsonStr);
                //解析数据
                Gson gson = new Gson();
                // The rows are used only if the result is non-null and its msg equals the success
                // text "请求成功"; anything else gets the same failure toast.
                orderList_modle = gson.fromJson(jsonStr, OrderList_Modle.class);
                if (orderList_modle != null && orderList_modle.getMsg().equals("请求成功")) {
                    //获取第一页数据并加入适配器
                    list = new ArrayList<>();
                    // A new list rather than a cleared one, so after a pull-down the screen holds
                    // only this page's rows.
                    list.addAll(orderList_modle.getResult().getList());
                    // A new adapter is built and set on every successful first page, replacing the
                    // one load-more appends through.
                    orderAllBaseAdapte = new OrderAllBaseAdapte(getActivity(), list);
                    listView.setAdapter(orderAllBaseAdapte);
                } else {
                    Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //服务器刷新和加载
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {

        /**
         * The reload runs when the empty message is handled 1000 ms later, on the Looper of the
         * thread that created the Handler.
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            //下拉刷新页面
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    //加载最新数据
                    page = 1;
                    loadData(page);
                    // Ends the refresh right after the request is sent; the rows change later,
                    // when OnRequestComplete runs.
                    pullToRefreshLayout.refreshFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }

        /**
         * Also delayed 1000 ms; whether list exists decides between asking for the first page
         * again or fetching the next one.
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            //上拉数据
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Until a first page has loaded there is no list to add to, so that page is
                    // asked for.
                    if (list == null) {
                        // page is still 1 here, since it is only raised once list exists, so a
                        // success creates list through OnRequestComplete.
                        loadData(page);
                    } else {
                        //当前页加一
                        page++;
                        // page has already advanced; a failed request takes it back.
                        loadDataMore(page);
                    }
                    // Like refreshFinish in onRefresh, this ends the pull-up before the reply
                    // arrives.
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Needs list and orderAllBaseAdapte from a successful first page, because its reply only
     * appends to them.
     */
    private void loadDataMore(int page) {
        new UserService().MyOrderList(token, type, page + "", new OnRequestCompleteListener() {
            @Override
            public void OnRequestComplete(RequestID requestID, Object[] object) {
                if (getActivity() == null) {
                    return;
                }
                //这边的是判断请求的数据
                if (object[0].equals("-1")) {
                    // Example: after pull-up asked for page 2 and got "-1", page drops back to 1,
                    // so the next pull-up asks for 2 again.
                    NoUseFragment.this.page--;
                    Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (object[0].equals("TimeOut")) {
                        NoUseFragment.this.page--;
                        Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("UID", "这边是返回的数据" + object.toString());
                        //定义缓冲字符串
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < object.length; i++) {
                            //将返回数据依次追加到buffer中
                            buffer.append(object[i].toString());
                        }
                        String jsonStr = buffer.toString();
                        Log.e("UID", "此处应该是JSON字符串：" + jsonStr);
                        //解析数据
                        Gson gson = new Gson();
                        // Overwrites the same orderList_modle field that the first-page callback
                        // writes.
                        orderList_modle = gson.fromJson(jsonStr, OrderList_Modle.class);
                        if (orderList_modle != null && orderList_modle.getMsg().equals("请求成功")) {
                            // New rows go after those already shown, in reply order; a page with
                            // no rows leaves list as it was while page stays advanced.
                            list.addAll(orderList_modle.getResult().getList());
                            // The adapter wraps this same list, so positions stay aligned with the
                            // click handler and the list keeps its scroll position.
                            orderAllBaseAdapte.notifyDataSetChanged();
                        } else {
                            // A reply with a different msg leaves page advanced, unlike "-1" and
                            // "TimeOut", so the next pull-up asks for the page after it.
                            Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }
}

/*
 * Lists the paged articles of one category, chosen by the type_url intent extra, with
 * pull-to-refresh and load-more. getUrl turns the type and the current page into a request URL.
 * submit fetches that URL with Volley, and parseData replaces listBeans and attaches an adapter
 * whose item clicks open ServiceDetailActivity. Load-more raises page and calls submitMore, which
 * appends the next page to the same list and lowers page again on a network error. page and
 * listBeans are the state that all these paths share.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.analysis.MobclickAgent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.ServiceDetailActivity;
import zscm.com.zhihuidalian.bean.XinwenBean;
import zscm.com.zhihuidalian.customview.CommonAlertLoading;
import zscm.com.zhihuidalian.customview.CommonLoadingView;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.pullableview.PullToRefreshLayout;
import zscm.com.zhihuidalian.util.Url;

@SuppressLint({ "ShowToast", "InflateParams" })
public class NewsActivity extends Activity implements View.OnClickListener {
	private CommonAlertLoading alertLoading = new CommonAlertLoading();
	private ListView jourListView;
	private RequestQueue mQueue;
	private JourAdapter jourAdapter;
	private XinwenBean xinwenBean;
	private String categoryId;
	private String userCode;
	// Page number put into every URL, starting at 1; refresh resets it to 1, load-more raises it
	// by one, and a failed load-more lowers it again.
	private int page = 1;
	private int pageSize = 10;
	// Rows the adapter shows. It stays null until the first successful parse, and load-more uses
	// that to tell whether a first page exists.
	private List<XinwenBean.ResultBean.ListBean> listBeans;
	private PullToRefreshLayout ptrl;
	// The adapter attached to the list; submitMore notifies it after appending rows.
	private JourAdapter adapter;
	private String title;
	// Category code from the intent. It picks the URL in getUrl and the detail type passed on item
	// clicks.
	public int type_url;
	// Named category codes 0 to 7; codes 8 to 11 appear as bare numbers in the switches below.
	private final int type_yule = 0;
	private final int type_shopping = 1;
	private final int type_service = 2;
	private final int type_jieri = 3;
	private final int type_nongjiale = 4;
	private final int type_wenquan = 5;
	private final int type_quanwei = 6;
	private final int type_news = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type_url = getIntent().getIntExtra("type_url", 0);
		title = getIntent().getStringExtra("title");
		setContentView(R.layout.activity_scencelist_notab);
		CommonTopView top = (CommonTopView) findViewById(R.id.scence_list_topview);
		top.setAppTitle(title);
		ImageView goback = top.getGoBack();
		goback.setOnClickListener(this);
		RadioGroup tabMenu = (RadioGroup) findViewById(R.id.radio_group_scencelist2);
		// The shared layout's tab bar is hidden because this screen shows a single category.
		tabMenu.setVisibility(View.GONE);
		mQueue = Volley.newRequestQueue(this);
		// The loading overlay stays up until parseData hides it or a failed request switches it to
		// the network-error view.
		CommonLoadingView.showLoadingView(this, R.id.loading_layout_scen_list_id2);

		ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());

		jourListView = (ListView) findViewById(R.id.content_view);
		// Requests page 1 for the chosen category.
		submit(type_url);
	}

	private void submit(int type) {

		final String url = getUrl(type);
		Log.e("url", "url-----------------" + url);
		// A success is parsed into the list; a failure switches the overlay to its error state and
		// shows a toast.
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.e("url", url + "response-----------------" + response);
				parseData(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				CommonLoadingView.netError(NewsActivity.this, R.id.loading_layout_scen_list_id2);
				Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
				Log.e("TAG", error.getMessage(), error);
			}
		});
		mQueue.add(stringRequest);
	}

	private String getUrl(int type) {
		// Stays empty for any type without a case, which includes 0 (type_yule).
		String url = "";
		switch (type) {
		// Most types call Url.all with a category id string. For example, type_news on page 2
		// gives Url.all(2, 10, "180", userCode). type_service uses Url.fuwu, and type_wenquan uses
		// Url.wenquan with no id.
		case type_shopping:
			url = Url.all(page, pageSize, "187", userCode);
			break;
		case type_service:
			url = Url.fuwu(page, pageSize, "86", userCode);
			break;
		case type_jieri:
			url = Url.all(page, pageSize, "173", userCode);
			break;
		case type_nongjiale:
			url = Url.all(page, pageSize, "178", userCode);
			break;
		case type_wenquan:
			url = Url.wenquan(page, pageSize, userCode);
			break;
		case type_quanwei:
			url = Url.all(page, pageSize, "186", userCode);
			break;
		case type_news:
			url = Url.all(page, pageSize, "180", userCode);
			break;
		case 8:
			url = Url.all(page, pageSize, "182", userCode);
			break;
		case 9:
			url = Url.all(page, pageSize, "183", userCode);
			break;
		case 10:
			url = Url.all(page, pageSize, "184", userCode);
			break;
		case 11:
			url = Url.all(page, pageSize, "185", userCode);
			break;
		}

		return url;
	}

	protected void parseData(String response) {
		// The overlay is hidden before parsing, so it is gone even when the parse result is null
		// and a toast is shown instead.
		CommonLoadingView.hindLoadingView(this, R.id.loading_layout_scen_list_id2);
		xinwenBean = new Gson().fromJson(response.toString(), XinwenBean.class);
		if (xinwenBean != null) {
			// A new list replaces the old one, so a refresh drops any pages loaded before and
			// shows page 1 only.
			listBeans = new ArrayList<XinwenBean.ResultBean.ListBean>();
			listBeans.addAll(xinwenBean.getResult().getList());
			if (jourAdapter == null)
				adapter = new JourAdapter(this);
			// Setting the adapter again makes the list read the new listBeans from the first row.
			jourListView.setAdapter(adapter);
			jourListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(NewsActivity.this, ServiceDetailActivity.class);
					// listBeans is read at click time, so positions always match the rows now
					// shown.
					intent.putExtra("id", listBeans.get(position).getNewsId());
					intent.putExtra("title", listBeans.get(position).getTitle());// 标题
					// The detail screen gets type "service" for type_service and "jour" for codes
					// 3 to 11. It gets no type extra for type_shopping or any other code.
					switch (type_url) {
					case type_shopping:
						break;
					case type_service:
						intent.putExtra("type", "service");
						break;
					case type_jieri:
					case type_nongjiale:
					case type_wenquan:
					case type_quanwei:
					case type_news:
					case 8:
					case 9:
					case 10:
					case 11:
						intent.putExtra("type", "jour");
						break;
					}
					startActivity(intent);
				}

			});

		} else {
			Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
		}
	}

	// getUrl reads the page field, which onLoadMore has already advanced.
	private void submitMore(int type) {
		String url = getUrl(type);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Parsed with the same bean as the first page; only the list inside result is
				// used.
				xinwenBean = new Gson().fromJson(response.toString(), XinwenBean.class);
				Log.e("response", "response---------------" + response);
				// An empty page (or body) ends loading. listBeans is left as it was and page is not
				// rolled back.
				if (xinwenBean != null && xinwenBean.getResult().getList().size() != 0) {
					// Rows are appended to the same list the adapter reads, then the adapter is
					// notified, so earlier rows stay and the new page follows them.
					listBeans.addAll(xinwenBean.getResult().getList());
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getApplicationContext(), "没有更过数据", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// The page was not loaded, so the next pull asks for it again.
				NewsActivity.this.page--;
				Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
				Log.e("TAG", error.getMessage(), error);
			}
		});
		mQueue.add(stringRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 页面统计(一个页面开始时)
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 页面统计(一个页面结束时间)
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The top bar's back arrow closes the screen.
		case R.id.goback:
			finish();
			break;

		}
	}

	private class JourAdapter extends BaseAdapter {
		private boolean mBusy = false;
		private ImageLoader mImageLoader = ImageLoader.getInstance();

		public JourAdapter(Context context) {
		}

		@Override
		public int getCount() {
			return listBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// The holder pattern: views are looked up once per inflated row and then reused
			// through the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.all_class_list_item, null);
				viewHolder.mainImg = (ImageView) convertView.findViewById(R.id.alllist_main_img);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.alllist_name_text);
				viewHolder.addText = (TextView) convertView.findViewById(R.id.alllist_adress_text);
				viewHolder.alllist_favourite_text = (TextView) convertView
						.findViewById(R.id.alllist_favourite_text);
				viewHolder.callBtn = (Button) convertView.findViewById(R.id.alllist_call_btn);
				viewHolder.colImg = (ImageView) convertView.findViewById(R.id.alllist_favourite);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Reset on every bind because rows are recycled. The call button, favourite icon and
			// favourite text are always hidden in this list; the image shows when the item has one.
			viewHolder.colImg.setImageResource(R.drawable.collect_small);
			viewHolder.callBtn.setVisibility(View.GONE);
			viewHolder.colImg.setVisibility(View.GONE);
			viewHolder.alllist_favourite_text.setVisibility(View.GONE);
			String url = listBeans.get(position).getImgUrl();
			if (!TextUtils.isEmpty(url)) {
				viewHolder.mainImg.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(url, viewHolder.mainImg, ConstantData.OPTIONS, null);
			} else {
				viewHolder.mainImg.setVisibility(View.GONE);
			}
			// The introduction is put into the hotel_detail_add format string for the second line
			// of text.
			viewHolder.addText.setText(String.format(getResources().getString(R.string.hotel_detail_add),
					listBeans.get(position).getIntroduction()));
			viewHolder.nameText.setText(listBeans.get(position).getTitle());
			return convertView;
		}
	}

	private static class ViewHolder {
		private ImageView mainImg;
		private Button callBtn;
		private ImageView colImg;
		private TextView nameText;
		private TextView addText;
		private TextView alllist_favourite_text;
	}

	// Both actions wait one second through a delayed Handler message. They then tell the layout
	// they are finished right after queuing the request, not when the response arrives.
	private class MyListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {

					// 千万别忘了告诉控件刷新完毕了哦！
					page = 1;
					submit(type_url);
					pullToRefreshLayout.refreshFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {

					// 千万别忘了告诉控件加载完毕了哦！
					// Until a first page has loaded there is no list to add to, so that page is asked for.
					if (listBeans == null) {
						submit(type_url);
					} else {
						// Raised before submitMore, which reads it. For example, after page 1 has
						// loaded, this pull asks for page 2, and an error sets page back to 1.
						page++;
						submitMore(type_url);
					}
					// Ends the load-more state at once; the appended rows show later, when the
					// response comes back.
					pullToRefreshLayout.loadmoreFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}
	}
}

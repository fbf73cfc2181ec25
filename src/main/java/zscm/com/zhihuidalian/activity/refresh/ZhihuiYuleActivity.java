/*
 * Shows a paged list of places for one category, picked by the int "type_url" extra, with
 * pull-down refresh and pull-up load more. onCreate reads the extras and calls submit, which sends
 * a Volley GET built by getUrl from the shared page and pageSize fields. parseData then replaces
 * listBeans with the first page and sets a JourAdapter on the list. MyListener resets page to 1
 * for a refresh, or increments it and calls submitMore, which appends the next page to the same
 * listBeans and notifies the adapter. Tapping a row opens SceneDetailActivity2 with that row's id
 * and title.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import zscm.com.zhihuidalian.bean.ScenceBean;
import zscm.com.zhihuidalian.customview.CommonAlertLoading;
import zscm.com.zhihuidalian.customview.CommonLoadingView;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.pullableview.PullToRefreshLayout;
import zscm.com.zhihuidalian.util.Url;

/**
 * 分类列表界面，支持下拉刷新和上拉加载更多
 */

@SuppressLint({ "ShowToast", "InflateParams" })
public class ZhihuiYuleActivity extends Activity implements View.OnClickListener {

	// Rows shown by the list; the adapter and the item click listener read this field directly. It
	// stays null until parseData succeeds, and onLoadMore uses that to decide whether to fetch a
	// first page or the next one.
	private List<ScenceBean.ZhihuijinshiBean> listBeans;
	private ScenceBean scenceBean;
	private RequestQueue mQueue;
	// 类别id
	private String title, categoryId;
	// 登陆名称
	protected String userCode;
	private PullToRefreshLayout ptrl;
	private CommonAlertLoading alertLoading = new CommonAlertLoading();
	private ListView jourListView;
	private JourAdapter jourAdapter;
	// The adapter that is set on the list view and that submitMore notifies after rows are
	// appended.
	private JourAdapter adapter;

	// 当前页 和每页数据量
	protected int page = 1, pageSize = 10;
	// Taken from the "type_url" extra. It picks the request url in getUrl and the "type" extra
	// passed on to SceneDetailActivity2.
	public int type_url;
	// 智慧娱乐的url type
	private final int type_yule = 0, type_shopping = 1, type_service = 2, type_jieri = 3,
			type_nongjiale = 4, type_wenquan = 5, type_quanwei = 6, type_news = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the extra is absent; the same value drives every later request,
		// refresh and load more.
		type_url = getIntent().getIntExtra("type_url", 0);
		title = getIntent().getStringExtra("title");
		setContentView(R.layout.activity_scencelist_notab);
		CommonTopView topView = (CommonTopView) findViewById(R.id.scence_list_topview);
		topView.setAppTitle(title);
		ImageView backImageView = topView.getGoBack();
		backImageView.setOnClickListener(this);
		RadioGroup group = (RadioGroup) findViewById(R.id.radio_group_scencelist2);
		group.setVisibility(View.GONE);
		// The queue must exist before submit is called below, since every request is added to it.
		mQueue = Volley.newRequestQueue(this);
		// The loading view stays up until parseData hides it, or until submit's error listener
		// switches it to the network error state.
		CommonLoadingView.showLoadingView(this, R.id.loading_layout_scen_list_id2);
		// 加载布局
		ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new MyListener());
		jourListView = (ListView) findViewById(R.id.content_view);

		// 加载数据
		submit(type_url);

	}

	/**
	 * volley提交数据
	 */
	protected void submit(int type) {
		// page is read from the field, so it is 1 here on first load and after a refresh.
		String url = getUrl(type);

		Log.e("url", "url-----------------" + url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("url", url + "response-----------------" + response);
						parseData(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only the first-page path shows the error layout; a failed load more just
						// shows a toast and rolls page back.
						CommonLoadingView.netError(ZhihuiYuleActivity.this,
								R.id.loading_layout_scen_list_id2);
						Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT)
								.show();
						Log.e("TAG", error.getMessage(), error);
					}
				});

		mQueue.add(stringRequest);

	}

	/**
	 * 根据type判断走那个url
	 */
	protected String getUrl(int type) {
		// A type with no case leaves the url empty, and submit still hands it to Volley.
		String url = "";
		// Java requires distinct constant case labels, so the Url constants cannot equal 1 to 11
		// or each other. For example, with page 2 and type 9 the request url is Url.all(2, 10,
		// "183", userCode).
		switch (type) {
		case type_shopping:
			url = Url.all(page, pageSize, "187", userCode);
			break;
		case type_service:// 周边服务
			url = Url.fuwu(page, pageSize, "86", userCode);
			break;
		case type_jieri:// 主题节日
			url = Url.all(page, pageSize, "173", userCode);
			break;
		case type_nongjiale:// 主题农家乐
			url = Url.all(page, pageSize, "178", userCode);
			break;
		case type_wenquan:// 主题温泉
			url = Url.wenquan(page, pageSize, userCode);
			break;
		case type_quanwei:// 主题全委服务
			url = Url.all(page, pageSize, "186", userCode);
			break;
		case type_news:// 智慧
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
		case Url.zhihuiyule:
			url = Url.zhihuiyuke(page, pageSize, userCode);
			break;
		case Url.lvyoufuwu:
			url = Url.all(page, pageSize, "130", userCode);
			break;
		// Three types share the category id "167" and so load the same list.
		case Url.dalianzixun:
			url = Url.all(page, pageSize, "167", userCode);
			break;
		case Url.daliangaikuang:
			url = Url.all(page, pageSize, "167", userCode);
			break;
		case Url.dalianshiqu:
			url = Url.all(page, pageSize, "188", userCode);
			break;
		case Url.dalianlishi:
			url = Url.all(page, pageSize, "167", userCode);
			break;
		default:
			break;
		}
		return url;
	}

	/**
	 * 解析列表数据
	 */
	protected void parseData(String response) {
		// The loading view is hidden before parsing, so it is gone even when the body does not
		// yield a bean.
		CommonLoadingView.hindLoadingView(this, R.id.loading_layout_scen_list_id2);
		// Gson throws on a body that is not valid JSON for ScenceBean, and nothing here catches
		// it.
		scenceBean = new Gson().fromJson(response.toString(), ScenceBean.class);
		if (scenceBean != null) {
			// A fresh list replaces any earlier one, so a refresh drops rows added by load more
			// and starts again from page 1.
			listBeans = new ArrayList<ScenceBean.ZhihuijinshiBean>();
			listBeans.addAll(scenceBean.getZhihuijinshi());
			if (jourAdapter == null) {
				adapter = new JourAdapter(this);
			}
			jourListView.setAdapter(adapter);
			// The listener reads the listBeans field at click time, so positions match whatever
			// list the adapter currently shows.
			jourListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(ZhihuiYuleActivity.this,SceneDetailActivity2.class);
					intent.putExtra("id", listBeans.get(position).getId());
					intent.putExtra("title", listBeans.get(position).getTitle());
					
					// Only type_service sends "service". The other listed types send "jour", and
					// any other type starts the detail screen with no "type" extra.
					switch (type_url) {
					case type_nongjiale:
						intent.putExtra("type", "jour");
						break;
					case type_jieri:
						intent.putExtra("type", "jour");
						break;
					case type_service:
						intent.putExtra("type", "service");
						break;
					case type_shopping:
						intent.putExtra("type", "jour");
						break;
					case type_wenquan:
						intent.putExtra("type", "jour");
						break;
					case type_quanwei:
						intent.putExtra("type", "jour");
						break;
					case type_news:
						intent.putExtra("type", "jour");
						break;
					case 8:
						intent.putExtra("type", "jour");
						break;
					case 9:
						intent.putExtra("type", "jour");
						break;
					case 10:
						intent.putExtra("type", "jour");
						break;
					case 11:
						intent.putExtra("type", "jour");
						break;
					case Url.zhihuiyule:
						intent.putExtra("type", "jour");
						break;
					default:
						break;
					}
					startActivity(intent);

				}
			});
		} else {
			Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 上拉加载更多数据
	 */
	private void submitMore(int type) {
		String url = getUrl(type);
		// Uses the page already incremented by onLoadMore; for example, the second load more after
		// a first page asks for page 3.
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// On an empty page (or body) the list and adapter are left unchanged and
						// only a toast is shown.
						scenceBean = new Gson().fromJson(response.toString(), ScenceBean.class);
						Log.e("response", "response---------------" + response);
						if (scenceBean != null && scenceBean.getZhihuijinshi().size() != 0) {
							// Appending to the list object the adapter already reads, then
							// notifying, keeps the earlier rows in place.
							listBeans.addAll(scenceBean.getZhihuijinshi());
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(getApplicationContext(), "没有更过数据",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The page was not loaded, so the next pull asks for it again.
						page--;
						Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT)
								.show();
						Log.e("TAG", error.getMessage(), error);
					}
				});
		mQueue.add(stringRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause below, so the analytics agent sees each time the screen is shown and
		// left.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// Binds listBeans rows to all_class_list_item views. It holds no copy of the data, so it
	// always reflects the field's current list.
	private class JourAdapter extends BaseAdapter {

		private ImageLoader mImageLoader;
		private boolean mBusy = false;

		public JourAdapter(Context context) {
			mImageLoader = ImageLoader.getInstance();
		}

		@Override
		public int getCount() {
			return listBeans.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row bean; code here looks rows up in
			// listBeans instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflated rows keep their child views in a ViewHolder tag, so recycled rows skip the
			// findViewById lookups.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(ZhihuiYuleActivity.this).inflate(
						R.layout.all_class_list_item, null);
				viewHolder.mainImg = (ImageView) convertView.findViewById(R.id.alllist_main_img);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.alllist_name_text);
				viewHolder.addText = (TextView) convertView.findViewById(R.id.alllist_adress_text);
				viewHolder.callBtn = (Button) convertView.findViewById(R.id.alllist_call_btn);
				viewHolder.colImg = (ImageView) convertView.findViewById(R.id.alllist_favourite);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind because a recycled row view may still carry state from another
			// position.
			viewHolder.colImg.setImageResource(R.drawable.collect_small);
			viewHolder.callBtn.setVisibility(View.GONE);
			String url = listBeans.get(position).getImgurl();
			if (!mBusy) {
				mImageLoader.displayImage(url, viewHolder.mainImg, ConstantData.OPTIONS, null);
			} else {
				mImageLoader.displayImage(url, viewHolder.mainImg, ConstantData.OPTIONS, null);
			}
			// The address is passed as the format argument of the hotel_detail_add string
			// resource.
			viewHolder.addText.setText(String.format(getResources().getString(
					R.string.hotel_detail_add), listBeans.get(position).getAddress()));
			viewHolder.nameText.setText(listBeans.get(position).getTitle());
			return convertView;
		}

	}

	// Static, so holders keep no reference to the activity; one is stored as the tag of each
	// inflated row view.
	private static class ViewHolder {
		private ImageView mainImg;
		private TextView nameText;
		private TextView addText;
		private ImageView colImg;
		private Button callBtn;
	}

	/**
	 * 下拉刷新和上拉加载更多
	 * 
	 */
	private class MyListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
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
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 千万别忘了告诉控件加载完毕了哦！
					// Until a first page has loaded there is no list to add to, so that page is asked for.
					if (listBeans == null) {
						submit(type_url);
					} else {
						// Incremented before the request. If page 2 fails, the error listener
						// returns page to 1, so the next pull asks for 2 again.
						page++;
						submitMore(type_url);
					}
					pullToRefreshLayout.loadmoreFinish(0);
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}

	}

	@Override
	public void onClick(View v) {
		// The back image from the top view is wired to this listener in onCreate; a click matching
		// goback finishes the activity.
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;

		default:
			break;
		}

	}

}

/*
 * Shows one paged list of news-style items picked by the "type_url" intent extra, fetched with
 * Volley and parsed by Gson into XinwenBean. onCreate reads the extras, shows a loading view and
 * calls submit, whose response goes to parseData; parseData replaces the shared listBeans list,
 * sets a JourAdapter on the ListView and sends item clicks to ServiceDetailActivity. Pull-down
 * refresh resets page to 1 and repeats submit. Once a list exists, pull-up raises page and calls
 * submitMore, which appends to listBeans and notifies the adapter. getUrl builds every request
 * from the page, pageSize and userCode fields, so page must be set before a request is made.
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
import zscm.com.zhihuidalian.activity.ServiceDetailActivity;
import zscm.com.zhihuidalian.bean.XinwenBean;
import zscm.com.zhihuidalian.customview.CommonAlertLoading;
import zscm.com.zhihuidalian.customview.CommonLoadingView;
import zscm.com.zhihuidalian.customview.CommonTopView;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.pullableview.PullToRefreshLayout;
import zscm.com.zhihuidalian.util.Url;

/**
 * 资讯列表界面
 * 
 */
@SuppressLint({ "ShowToast", "InflateParams" })
public class NoTabListActivity2 extends Activity implements View.OnClickListener {
	// Last parsed response; both the first-page callback and the load-more callback overwrite it.
	private XinwenBean xinwenBean;
	// 请求队列
	private RequestQueue mQueue;
	private ListView jourListView;
	// 动态列表Adapter
	private JourAdapter jourAdapter;
	// The adapter actually set on the list; JourAdapter reads the listBeans field on each call, so
	// it shows whatever list that field holds at the time.
	private JourAdapter adapter;
	// 适配器集合
	private List<XinwenBean.ResultBean.ListBean> listBeans;
	private CommonAlertLoading alertLoading = new CommonAlertLoading();
	// 页数
	private int page = 1;
	private String title;
	// 每页项目数
	private int pageSize = 10;
	private PullToRefreshLayout ptrl;
	// Read from the "type_url" extra, with 0 as default; it picks both the request URL in getUrl
	// and the "type" extra sent to ServiceDetailActivity.
	public int type_url;
	private String categoryId;
	
	// Passed into every URL that getUrl builds.
	private String userCode;
	// 0,娱乐，1，购物，2。便民服务，3节日，4.农家乐，5温泉，6.全味
	final private int type_yule = 0;
	// These type constants serve as switch case labels, so they must stay compile-time constants
	// that differ from each other, from the literals 8 to 11 and from the Url constants used
	// alongside them.
	final private int type_shopping = 1;
	final private int type_service = 2;
	final private int type_jieri = 3;
	final private int type_nongjiale = 4;
	final private int type_wenquan = 5;
	final private int type_quanwei = 6;
	final private int type_news = 7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be read here, before submit at the end of onCreate builds the first URL
		// from them.
		type_url=getIntent().getIntExtra("type_url", 0);
		title=getIntent().getStringExtra("title");
		setContentView(R.layout.activity_scencelist_notab);
		// 初始化标题标题
		CommonTopView topView = (CommonTopView) this
				.findViewById(R.id.scence_list_topview);
		topView.setAppTitle(title);
		// 设置标题栏点击事件
		ImageView backImageView = topView.getGoBack();
		backImageView.setOnClickListener(this);
		((RadioGroup) this.findViewById(R.id.radio_group_scencelist2))
				.setVisibility(View.GONE);
		// 创建请求队列
		mQueue = Volley.newRequestQueue(this);
		// The loading view stays up until parseData hides it or the error listener in submit
		// switches it to the network-error state.
		CommonLoadingView.showLoadingView(this,
				R.id.loading_layout_scen_list_id2);
		ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// MyListener handles both pull-down refresh and pull-up load more.
		ptrl.setOnRefreshListener(new MyListener());
		// 得到列表视图的引用
		jourListView = (ListView) findViewById(R.id.content_view);
		//发送服务器请求
		submit(type_url);
	
	}
	/**
	 * 发送服务器请求
	 * 
	 * @param type
	 *            列表类型
	 */
	private void submit(final int type) {
		// 得到请求地址
		final String url=getUrl(type);
		// The request uses whatever page holds now, which is 1 on the first load and after a
		// refresh.
		Log.e("url", "url-----------------"+url);
		// 创建请求
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("url", url+"response-----------------"+response);
						// 解析数据
						parseData(response);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed first page replaces the loading view with the network-error
						// view; page is left as it was, unlike in submitMore.
						CommonLoadingView.netError(NoTabListActivity2.this,
								R.id.loading_layout_scen_list_id2);
						Toast.makeText(getApplicationContext(), "网络连接错误",
								Toast.LENGTH_SHORT).show();
						Log.e("TAG", error.getMessage(), error);
					}
				});
		// 将请求加入请求队列
		mQueue.add(stringRequest);
	}
	
	// Maps a list type to a request URL from the current page, pageSize and userCode. Most types
	// use Url.all with a fixed category id string, while the service, wenquan and zhihuiyule types
	// have their own builders. The parameter shadows the type_url field, and a type with no case
	// returns the empty string. For example, type 1 on page 2 gives Url.all(2, 10, "187",
	// userCode).
	private String getUrl(int type_url){
		String url="";
		switch (type_url) {
		case type_shopping:
			url=Url.all(page, pageSize, "187", userCode);
			
			break;
		case type_service:
			url = Url.fuwu(page, pageSize, "86", userCode);
			
			break;
		case type_jieri:
			url = Url.all(page, pageSize, "173", userCode);
			
			break;
		case type_nongjiale:
			url =Url.all(page, pageSize, "178", userCode);
			
			break;
		case type_wenquan:
			url =Url.wenquan(page, pageSize, userCode);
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
		// Case labels taken from Url must be compile-time constants whose values differ from every
		// other label in this switch.
		case Url.zhihuiyule:
			url = Url.zhihuiyuke(page, pageSize, userCode);
			
			break;
		case Url.lvyoufuwu:
			url = Url.all(page, pageSize, "130", userCode);
			
			break;
		// dalianzixun, daliangaikuang and dalianlishi all request category "167", so they return
		// the same list.
		case Url.dalianzixun:
			url = Url.all(page, pageSize, "167", userCode);
			
			break;
		case Url.daliangaikuang:
			url = Url.all(page, pageSize, "167", userCode);
			
			break;
		case Url.dalianshiqu:
			url =Url.all(page, pageSize, "188", userCode);
			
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
	 * 解析数据
	 * 
	 * @param data
	 *            数据
	 */
	protected void parseData(String data) {
		// The loading view is hidden before parsing starts, so it is gone even when the body
		// cannot be parsed.
		CommonLoadingView.hindLoadingView(NoTabListActivity2.this,
				R.id.loading_layout_scen_list_id2);
		Gson gson = new Gson();
		xinwenBean = gson.fromJson(data.toString(), XinwenBean.class);
		//校验数据合法性
		if (xinwenBean != null ) {
			// A fresh list replaces the old one, so a refresh drops every page loaded before; the
			// refresher has already reset page to 1.
			listBeans = new ArrayList<XinwenBean.ResultBean.ListBean>();
			listBeans.addAll(xinwenBean.getResult().getList());
			if (jourAdapter == null) {
				adapter = new JourAdapter(NoTabListActivity2.this);
			}
			// Setting the adapter and click listener again on each first-page load makes the view
			// read the new listBeans.
			jourListView.setAdapter(adapter);
			/**
			 * itemclick to the ServiceDetailActivity
			 */
			jourListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(NoTabListActivity2.this,
							ServiceDetailActivity.class);
					// position indexes listBeans, the same list the adapter draws from, so the
					// clicked row and the extras match.
					intent.putExtra("id",
							listBeans.get(position).getNewsId());
					intent.putExtra("title", listBeans.get(position)
							.getTitle());
					// Only type_service sends "service"; every other listed type sends "jour", and
					// a type with no case sends no "type" extra.
					switch (type_url) {
					case type_shopping:
						intent.putExtra("type", "jour");
						break;
					case type_service:
						intent.putExtra("type", "service");
						break;
					case type_jieri:
						intent.putExtra("type", "jour");
						break;
					case type_nongjiale:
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
					case Url.lvyoufuwu:
						intent.putExtra("type", "jour");
						break;
					case Url.dalianzixun:
						intent.putExtra("type", "jour");
						break;
					case Url.daliangaikuang:
						intent.putExtra("type", "jour");
						break;
					case Url.dalianshiqu:
						intent.putExtra("type", "jour");
						break;
					case Url.dalianlishi:
						intent.putExtra("type", "jour");
						break;
					
					default:
						break;
					}
					startActivity(intent);
				}
			});
		}else{
			Toast.makeText(getApplicationContext(), "网络连接错误",
					Toast.LENGTH_SHORT).show();
		}
	}

	// Fetches the next page for type_url after onLoadMore has raised page; unlike submit, it never
	// touches the loading view, and it appends rows instead of replacing them.
	private void submitMore(final int type_url) {
		String url = "";
		// 得到请求地址
		url=getUrl(type_url);
		// 创建请求
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						xinwenBean = gson.fromJson(response.toString(),
								XinwenBean.class);
						Log.e("response", "response---------------"+response);
						
						// Needs listBeans and adapter to exist already; onLoadMore calls submit
						// instead while listBeans is still null.
						if (xinwenBean != null && xinwenBean.getResult().getList().size() != 0) {
							
							listBeans.addAll(xinwenBean.getResult().getList());
							// Makes the list call getCount again and redraw with the appended
							// rows.
							adapter.notifyDataSetChanged();
						} else {
							// An empty page (or body) leaves the list unchanged and only shows a toast.
							Toast.makeText(getApplicationContext(), "没有更过数据",
									Toast.LENGTH_SHORT).show();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The page was not loaded, so the next pull asks for it again.
						page--;
						Toast.makeText(getApplicationContext(), "网络连接错误",
								Toast.LENGTH_SHORT).show();
						Log.e("TAG", error.getMessage(), error);
					}
				});
		// 将请求加入请求队列
		mQueue.add(stringRequest);
	}

	/**
	 * 动态列表Adapter
	 * 
	 */
	private class JourAdapter extends BaseAdapter {
		private boolean mBusy = false;
		private ImageLoader mImageLoader;

		/**
		 * The context is not kept; every row image goes through the ImageLoader singleton.
		 */
		public JourAdapter(Context context) {
			mImageLoader = ImageLoader.getInstance();
		}

		@Override
		public int getCount() {
			// Reads the outer listBeans field on each call, so replacing or extending that list
			// changes what the ListView shows.
			return listBeans.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Each row is inflated once, with its child views cached in a ViewHolder tag that
			// recycled rows reuse.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(NoTabListActivity2.this)
						.inflate(R.layout.all_class_list_item, null);
				viewHolder.mainImg = (ImageView) convertView
						.findViewById(R.id.alllist_main_img);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.alllist_name_text);
				viewHolder.addText = (TextView) convertView
						.findViewById(R.id.alllist_adress_text);
				viewHolder.callBtn = (Button) convertView
						.findViewById(R.id.alllist_call_btn);
				viewHolder.colImg = (ImageView) convertView
						.findViewById(R.id.alllist_favourite);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows keep their earlier state, so the favourite icon and the hidden call
			// button are set again on every bind.
			viewHolder.colImg.setImageResource(R.drawable.collect_small);
			viewHolder.callBtn.setVisibility(View.GONE);
			String url = listBeans.get(position).getImgUrl();
			if (!mBusy) {
				mImageLoader.displayImage(url, viewHolder.mainImg,
						ConstantData.OPTIONS, null);
			} else {
				mImageLoader.displayImage(url, viewHolder.mainImg,
						ConstantData.OPTIONS, null);
			}
			// The item's introduction is inserted into the hotel_detail_add format string.
			viewHolder.addText.setText(String.format(getResources().getString(
					R.string.hotel_detail_add), listBeans.get(position)
					.getIntroduction()));
			viewHolder.nameText.setText(listBeans.get(position).getTitle());
			return convertView;
		}

	}

	// Holds the child views of one row, so getView skips findViewById when a row is recycled.
	private static class ViewHolder {
		private ImageView mainImg;
		private TextView nameText;
		private TextView addText;
		private ImageView colImg;
		private Button callBtn;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics calls come in pairs: onResume here and onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back image of the top view registers this listener, in onCreate.
		case R.id.goback:
			finish();
			break;
		
		default:
			break;
		}
	}
	
	private class MyListener implements
	PullToRefreshLayout.OnRefreshListener {

/**
 * Runs after a one-second delay through a Handler bound to the calling thread's Looper.
 */
@Override
public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
// 下拉刷新操作
new Handler() {
  @Override
  public void handleMessage(Message msg) {
		// 千万别忘了告诉控件刷新完毕了哦！
		page = 1;
		// page returns to 1 before submit runs, because getUrl reads the field.
		submit(type_url);
		// The refresh indicator closes right after the request is queued, not when the response
		// arrives.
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
	  // Page is raised before submitMore runs, because getUrl reads the field; after the first
	  // load (page 1) the first pull-up asks for page 2.
	  // Until a first page has loaded there is no list to add to, so that page is asked for.
	  if (listBeans == null) {
		  submit(type_url);
	  } else {
		  page++;
		  submitMore(type_url);
	  }
		// This indicator also closes at once; if load more fails, its error listener undoes the
		// page raise.
		pullToRefreshLayout.loadmoreFinish(0);
  }
}.sendEmptyMessageDelayed(0, 1000);
}

}
}

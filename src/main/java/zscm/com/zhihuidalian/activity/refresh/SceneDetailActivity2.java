/*
 * Shows one scenic spot: onCreate takes "id" and "agentId" from the intent, binds the views and
 * asks SceneService for the details with this activity as the listener. OnRequestComplete turns
 * the JSON reply into the title, address, phone, introduction and image. It also builds a comment
 * list sized by setListViewHeight and a ticket list drawn by CustomListAdapter. scenicDeteil_modle
 * and priceList are set only by that reply and are shared with the map click, the adapter and
 * MyListener, so routing and ordering work only after a successful response. Other clicks go back,
 * return home, open the photo viewer or dial the listed number.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.MainActivity;
import zscm.com.zhihuidalian.adapter.ScenicCommentAdapter;
import zscm.com.zhihuidalian.bean.Product;
import zscm.com.zhihuidalian.model.CommentModel;
import zscm.com.zhihuidalian.model.ScenicDeteil_ModleV27;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.provider.MySharedPreference;
import zscm.com.zhihuidalian.route.RouteActivity;
import zscm.com.zhihuidalian.update.MyApplication;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;
import zscm.com.zhihuidalian.util.SceneService;
import zscm.com.zhihuidalian.view.NoScrollListView;

/**
 * 景区详情
 */
public class SceneDetailActivity2 extends Activity implements View.OnClickListener, OnRequestCompleteListener{

	private ImageView detailImage;
	private LinearLayout backLinearLayout;
	private ImageLoader mImageLoader;
	private TextView titleTextView;
	private TextView addressTextView;
	private TextView contentTextView;
	private MyApplication application;
	private TextView telTextView;
	private TextView homeTextView;
	private String token;
	private LinearLayout photoListLiner;
    SharedPreferences sp;
	private LinearLayout informationLinear;
	List<CommentModel> commentList;
	private LinearLayout liner_map;
	private String productId;
	private NoScrollListView ticketLv;
	/**
	 * Ticket prices taken from the response. CustomListAdapter keeps no copy and reads this field
	 * for its count and every row.
	 */
	List<ScenicDeteil_ModleV27.ResultBean.PriceListBean> priceList;
	
	private String agentId;
	private ListView scenic_detail_listview;

	/**
	 * Whole response mapped by OnRequestComplete. It stays null until a successful reply, which
	 * the map click checks for and MyListener depends on.
	 */
	private ScenicDeteil_ModleV27 scenicDeteil_modle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scene_detail2);

		//初始化ImageLoader
		mImageLoader = ImageLoader.getInstance();
		sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		application = (MyApplication) getApplication();
		// Both intent values are sent with the detail request. productId also goes to the photo
		// viewer and agentId to the order screen.
		productId = getIntent().getStringExtra("id");
		agentId = getIntent().getStringExtra("agentId");

		detailImage =(ImageView)findViewById(R.id.scenic_detail_img);
		ticketLv = (NoScrollListView)findViewById(R.id.scenic_detail_ticket_type_lv);
		titleTextView =(TextView)findViewById(R.id.scenic_detail_title);
		backLinearLayout=(LinearLayout)findViewById(R.id.scenic_detail_back);
		liner_map = (LinearLayout) findViewById(R.id.liner_map);
		photoListLiner = (LinearLayout)findViewById(R.id.liner_photo_list);    
		informationLinear = (LinearLayout)findViewById(R.id.information_linear);
		homeTextView=(TextView) findViewById(R.id.scenic_detail_backhome);
		addressTextView=(TextView) findViewById(R.id.scenic_detail_address_tv);
		telTextView=(TextView) findViewById(R.id.scenic_detail_tel);
		contentTextView=(TextView) findViewById(R.id.scenic_detail_shopping_intro_tv);
		scenic_detail_listview = (ListView) findViewById(R.id.scenic_detail_listview);
		//返回
		backLinearLayout.setOnClickListener(this);
		//返回首页
		homeTextView.setOnClickListener(this);
		detailImage.setOnClickListener(this);
		telTextView.setOnClickListener(this);
		photoListLiner.setOnClickListener(this);
		informationLinear.setOnClickListener(this);
		liner_map.setOnClickListener(this);
		// The request is sent once per creation, and all content views are filled in later when
		// OnRequestComplete is called back.
		new SceneService().GetScenicDetail(productId, agentId,this);
	}
    /**
     * 动态设置ListView的高度
     */
    private void setListViewHeight() {
        // Gives the list a fixed height covering every row. Each row view is built and measured
        // with unspecified constraints, the heights are summed, 180 px is added, and one divider
        // is counted between each pair of rows. For example, three 100 px rows with 2 px dividers
        // give 300 + 180 + 4 = 484. Nothing happens while no adapter is set.
        ListAdapter listAdapter = scenic_detail_listview.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = listAdapter.getView(i, null, scenic_detail_listview);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams paramsListView = scenic_detail_listview.getLayoutParams();
            paramsListView.height = totalHeight + 180 + (scenic_detail_listview.getDividerHeight() * (listAdapter.getCount() - 1));
            scenic_detail_listview.setLayoutParams(paramsListView);
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId()){
        case R.id.scenic_detail_back:
        	finish();
        	break;
        case R.id.scenic_detail_backhome:
			Intent intent = new Intent(this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task and closes
			// the screens above it, rather than stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
        case R.id.scenic_detail_img:
			Intent intent1=new Intent(this,LookPhotoActivity.class);
			intent1.putExtra("productId", productId);
			startActivity(intent1);
			break;
        case R.id.liner_map:
        	MySharedPreference mSharedPreference = new MySharedPreference(getBaseContext());
        	// Routing needs a loaded model with non-empty destination coordinates; otherwise a
        	// toast is shown. The start point comes from "latitude" and "longitude" in the
        	// "userinfo" preferences. These must already be stored there as numeric strings, since
        	// Double.parseDouble throws on the empty default.
        	if(scenicDeteil_modle != null && scenicDeteil_modle.getResult().getLatitude()!= null && scenicDeteil_modle.getResult().getLongitude() != null 
        			&& !scenicDeteil_modle.getResult().getLatitude().equals("") && !scenicDeteil_modle.getResult().getLongitude().equals("")){
        		Intent intent4 = new Intent(this, RouteActivity.class);
        		//终点纬度
        		double endLatitude = Double.parseDouble(scenicDeteil_modle.getResult().getLatitude());
        		//终点经度
        		double endLongitude = Double.parseDouble(scenicDeteil_modle.getResult().getLongitude());
        		//终点名称
        		String name = scenicDeteil_modle.getResult().getProductName();
        		//起点纬度
        		double startLatitude = Double.parseDouble(sp.getString("latitude",""));
        		//起点经度
        		double startLongitude = Double.parseDouble(sp.getString("longitude", ""));
        		intent4.putExtra("latitude", endLatitude);
        		intent4.putExtra("longitude", endLongitude);
        		intent4.putExtra("mapName", name);
        		intent4.putExtra("startLatitude", startLatitude);
        		intent4.putExtra("startLongitude", startLongitude);
        		startActivity(intent4);
        	}else{
        		Toast.makeText(this, "暂无相关信息。", Toast.LENGTH_LONG).show();
        	}
        	
        	break;
        case R.id.liner_photo_list:
			Intent intent2=new Intent(this,LookPhotoActivity.class);
			intent2.putExtra("productId", productId);
			startActivity(intent2);
        	break;
        case R.id.scenic_detail_tel:
        	// The number is recovered from the label set in OnRequestComplete by removing the
        	// prefix and trimming, so "电话:    12345" becomes "12345". ACTION_CALL dials directly
        	// and requires the CALL_PHONE permission.
        	Intent intent3 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+telTextView.getText().toString().replace("电话:", "").trim()));
			intent3.putExtra("productId", productId);
			startActivity(intent3);
        	break;
        default:
        	break;
		}
	}
	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
		// The first element carries either a failure marker ("-1" or "TimeOut"), which leads to
		// the network toast in the last branch, or the JSON body that is parsed below.
		if(object[0]!="-1" && object[0]!="TimeOut")
		{
			if(object[0]!=SceneService.GETSCENICDETAIL_ID)
			{
				JSONObject resultJson = JSONObject
						.parseObject(object[0].toString());
				// A status of "0" marks success, and any other status shows the server-error
				// toast. On success the whole body goes into scenicDeteil_modle. "result" is then
				// parsed separately into a Product for the header views and again for the
				// commentList and priceList arrays.
				if (resultJson.getString("status") != null
						&& resultJson.getString("status").equals("0"))
				{
					
					scenicDeteil_modle= new Gson().fromJson(resultJson.toString(), ScenicDeteil_ModleV27.class);
					Type entityType = new TypeToken<Product>(){}.getType(); 
					Product product=new Gson().fromJson(resultJson.getString("result"), entityType);
					Type listType = new TypeToken<List<CommentModel>>(){}.getType(); 
					JSONObject resultJson1 = JSONObject.parseObject(resultJson.getString("result"));
					commentList=new Gson().fromJson(resultJson1.getString("commentList"),listType);
					// The comment adapter is set only for a non-empty list. setListViewHeight must
					// come after setAdapter because it measures rows through getAdapter.
					if(commentList != null && commentList.size() > 0){
						
						scenic_detail_listview.setAdapter(new ScenicCommentAdapter(this, commentList));
						setListViewHeight();
						scenic_detail_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
							}
						});
					}
					Type mListType = new TypeToken<List<ScenicDeteil_ModleV27.ResultBean.PriceListBean>>(){}.getType();
					JSONObject resultJson2 = JSONObject.parseObject(resultJson.getString("result"));
					priceList = new Gson().fromJson(resultJson2.getString("priceList"),mListType);
					// The ticket adapter is attached only when prices exist, which is what lets
					// CustomListAdapter assume priceList is non-null.
					if(priceList != null && priceList.size() > 0){
						ticketLv.setAdapter(new CustomListAdapter(SceneDetailActivity2.this ));
					}
					
					Log.e("url", "imgurl--------------->" + product.getImgUrl());
					mImageLoader.displayImage(product.getImgUrl(), detailImage, ConstantData.OPTIONS);
					titleTextView.setText(product.getProductName());
					addressTextView.setText("地址:    "+product.getAddress());
					// The "电话:" prefix written here is the one the tel click strips off again to
					// get the number.
					telTextView.setText("电话:    "+product.getTel());
					contentTextView.setText(product.getIntroduction());
							
				}
				else 
				{
					Toast.makeText(
							getBaseContext(),
							"请求失败，服务器有误", Toast.LENGTH_SHORT)
							.show();
				}
			}
			else
			{
				Toast.makeText(
						getBaseContext(),
						"请求失败，请重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
		else
		{
			Toast.makeText(
					getBaseContext(),
					"请求失败，请检查您的网络连接", Toast.LENGTH_SHORT)
					.show();
		}
		
	}
	
	/**
	 * 
	 * @功能描述 :私有监听类
	 */
	private class MyListener implements View.OnClickListener {
		/**
		 * Row position captured when the row is bound. The click uses it to index
		 * scenicDeteil_modle's price list, so that list must be in the same order as priceList,
		 * which filled the row.
		 */
		int mPosition;
		public MyListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			// 跳转创建订单
			Intent intent3 = new Intent(SceneDetailActivity2.this, ScenicOrderActivity.class);
			// The chosen price entry's id goes out as productId and the scenic product's own id as
			// pid, together with agentId from this screen's intent.
			intent3.putExtra("productId", scenicDeteil_modle.getResult().getPriceList().get(mPosition).getId());
			intent3.putExtra("pid", scenicDeteil_modle.getResult().getProductId());
			intent3.putExtra("agentId", agentId);
			startActivity(intent3);
		}
	}

	/**
	 * Ticket list adapter backed by the outer priceList field. getCount, getItem and getView all
	 * dereference that field directly.
	 */
	class CustomListAdapter extends BaseAdapter {
		private Context mContext = null;
		private LayoutInflater mInflater;

		public CustomListAdapter(Context c) {
			mContext = c;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public Object getItem(int position) {
			return priceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return priceList.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;
			if (v == null) {
				// A recycled row is reused as it is. Inflating with a null parent means the root
				// layout's parameters from the XML are not applied.
				v = mInflater.inflate(R.layout.activity_scenic_detail_ticket, null);
			}
			// A new listener is made on every bind, so a recycled row's pay button points at its
			// current position rather than the one it was first built for.
			MyListener ml = new MyListener(position);

			TextView titleTv = (TextView) v.findViewById(R.id.ticket_title);
			TextView priceTv = (TextView) v.findViewById(R.id.ticket_price);
			TextView sellPriceTv = (TextView) v.findViewById(R.id.ticket_sellprice);
			TextView vipPriceTv = (TextView) v.findViewById(R.id.ticket_vipprice);
			Button payButton = (Button) v.findViewById(R.id.ticket_pay);

			// Each row shows the entry's title and its three price values, each after a fixed
			// label and currency sign.
			titleTv.setText(priceList.get(position).getTitle());
			priceTv.setText("原价:¥"+priceList.get(position).getPrice());
			sellPriceTv.setText("折扣价:¥" + priceList.get(position).getSell_price());
			vipPriceTv.setText("携票价:¥" + priceList.get(position).getVip_price());

			// 事件
			payButton.setOnClickListener(ml);

			return v;
		}

	}
}

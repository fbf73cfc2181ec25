/*
 * Shows the details of one order and lets a pending order be cancelled or paid. onCreate reads the
 * "id" and "orderNo" extras; initView shows a progress dialog and takes the token from
 * MyApplication, and only then does loadData call UserService.MyOrderDetail, which reports back
 * through OnRequestComplete. That callback parses the reply with Gson into OrderDetail_Modle, then
 * fills the views and sets the status label. For an order that is neither paid nor cancelled, it
 * also attaches a cancel handler that calls MyOrderCancel and a pay handler that opens
 * PayOrderActivity. The dialog is dismissed when the callback finishes.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.model.OrderDetail_Modle;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.update.MyApplication;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;
import zscm.com.zhihuidalian.util.UserService;

/**
 * 我的订单
 * 
 */
public class OrderDetailActivity extends Activity implements OnRequestCompleteListener{
	private ImageView order_img;
	private TextView order_payhao, order_type, order_title, order_price,
			order_time, order_phone, order_name, order_tel,order_quxiao,order_zhifubao;
	private ImageLoader mImageLoader;
	/**
	 * Stays null when MyApplication has no token; both the detail request and the cancel request
	 * send it.
	 */
	private String token;
	/**
	 * Sent with the detail request and again with the cancel request.
	 */
	private String id;
	private String orderNo;
	/**
	 * Shown in initView and dismissed at the end of OnRequestComplete.
	 */
	private ProgressDialog dialog;
	/**
	 * Kept as a field because the pay handler reads it later, after the callback has returned.
	 */
	private OrderDetail_Modle orderDetail_modle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mImageLoader = ImageLoader.getInstance();
		setContentView(R.layout.orderdetail_activity);
		id=getIntent().getStringExtra("id");
		orderNo=getIntent().getStringExtra("orderNo");
		// initView must run first, because it sets token and loadData sends token.
		initView();
		loadData();
	}

	private void loadData() {
		UserService service = new UserService();
		// Passing this routes the result to OnRequestComplete.
		service.MyOrderDetail(token,id,orderNo, this);
	}

	private void initView() {
		dialog = new ProgressDialog(this);
		dialog.setIcon(R.drawable.ic120_01);
		dialog.setTitle("提示：");
		dialog.setMessage("正在加载...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.show();
		order_img = (ImageView)findViewById(R.id.order_img);
		order_payhao = (TextView)findViewById(R.id.order_payhao);
		order_type = (TextView)findViewById(R.id.order_type);
		order_title = (TextView)findViewById(R.id.order_title);
		order_price = (TextView)findViewById(R.id.order_price);
		order_time = (TextView)findViewById(R.id.order_time);
		order_phone = (TextView)findViewById(R.id.order_phone);
		order_name = (TextView)findViewById(R.id.order_name);
		order_tel = (TextView)findViewById(R.id.order_tel);
		order_quxiao= (TextView)findViewById(R.id.order_quxiao);
		order_zhifubao= (TextView)findViewById(R.id.order_zhifubao);

		//通过getAppliaction获取MyAppliaction类型
		MyApplication myApplication = (MyApplication)getApplication();
		//通过调用getToken（）方法获取到用户信息
		if(myApplication.getToken() != null){
			token = myApplication.getToken();
		}
	}
	/**
	 * 返回点击事件
	 * @param v
	 */
	public void onBackClick(View v){
		finish();
	}
	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
		// An object[0] equal to "-1" or "TimeOut" marks a failed request, and the detail views
		// then stay empty.
		if (object[0].equals("-1") || object[0].equals("TimeOut")) {
            Toast.makeText(getBaseContext(), "请求失败，请重新进入。。", Toast.LENGTH_SHORT).show();
        } else {
        	Log.e("UID","这边是返回的数据"+object.toString());
            StringBuffer buffer=new StringBuffer();
            // The string form of every element is joined into one JSON text.
            for (int i = 0; i < object.length; i++) {
          	  buffer.append(object[i].toString());
            }
            String json = buffer.toString();
            Log.e("UID","此处应该是JSON字符串："+json);
            Gson gson = new Gson();
            orderDetail_modle = gson.fromJson(json,OrderDetail_Modle.class);
            // The views are filled only when msg is the success text and status is 0; otherwise
            // nothing is shown, but the dialog still closes.
            if(orderDetail_modle.getMsg().equals("请求成功")&&orderDetail_modle.getStatus()==0){
            	order_payhao.setText(orderDetail_modle.getResult().getOrderNo());
            	// The result status is a string parsed as an int. A value of 2 shows as paid and 4
            	// as cancelled, and both hide the cancel and pay buttons; any other value counts
            	// as pending. A non-numeric status makes parseInt throw NumberFormatException.
            	if(Integer.parseInt(orderDetail_modle.getResult().getStatus())==2){
            		order_type.setText("已支付");
            		order_quxiao.setVisibility(View.GONE);
            		order_zhifubao.setVisibility(View.GONE);
            	}else if(Integer.parseInt(orderDetail_modle.getResult().getStatus())==4){
            		order_type.setText("已取消");
            		order_quxiao.setVisibility(View.GONE);
            		order_zhifubao.setVisibility(View.GONE);
            	}else {
            		order_type.setText("待支付");
            		//取消按钮事件
            		order_quxiao.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Log.e("Tag", "取消按钮");
							UserService services = new UserService();
							 // The cancel request sends only the token and id; orderNo is not
							 // sent.
							 services.MyOrderCancel(token, id, new OnRequestCompleteListener() {
								
								@Override
								public void OnRequestComplete(RequestID requestID, Object[] object) {
									if (object[0].equals("-1") || object[0].equals("TimeOut")) {
							            Toast.makeText(getBaseContext(), "订单取消失败", Toast.LENGTH_SHORT).show();
							        } else {
										Log.e("UID","这边是返回的数据"+object.toString());
							            StringBuffer buffer=new StringBuffer();
							            for (int i = 0; i < object.length; i++) {
							          	  buffer.append(object[i].toString());
							            }
							            String json = buffer.toString();
							            Log.e("UID","此处应该是JSON字符串："+json);
										// Unlike the detail reply, only object[0] is parsed here,
										// and with fastjson.
										JSONObject obj1 = JSONObject.parseObject((String) object[0]);

							            // Only status "0" cancels the order; then the label and
							            // buttons show it as status 4 does.
							            if(obj1.getString("status").equals("0")){
							            	order_type.setText("已取消");
							            	order_quxiao.setVisibility(View.GONE);
							            	order_zhifubao.setVisibility(View.GONE);
												Toast.makeText(getBaseContext(), "订单取消成功", Toast.LENGTH_SHORT).show();																
							            } else {
							            	Toast.makeText(getBaseContext(), "订单取消失败", Toast.LENGTH_SHORT).show();
							            }
							        }
								}
							}) ;
						}
					});
            	
            	//支付按钮事件
            	order_zhifubao.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Log.e("Tag", "支付按钮");
							 // The pay screen gets the order number as both title and id; the "" +
							 // prefix turns a value into a string, so a null value arrives as
							 // "null".
							 Intent intent1=new Intent(OrderDetailActivity.this,PayOrderActivity.class);
							 intent1.putExtra("title",orderDetail_modle.getResult().getOrderNo());
							 intent1.putExtra("miaoshu",orderDetail_modle.getResult().getProduct().getProductName());
							 intent1.putExtra("price",""+orderDetail_modle.getResult().getOrderAmount());
							 intent1.putExtra("id",""+orderDetail_modle.getResult().getOrderNo());
							 intent1.putExtra("tel",""+orderDetail_modle.getResult().getMobile());
							 intent1.putExtra("name",""+orderDetail_modle.getResult().getAcceptName());
							 startActivity(intent1);
						}
					});
            	

            }
            // These lines sit inside the success branch, so the fields are filled only for a
            // successful reply.
            order_title.setText(orderDetail_modle.getResult().getProduct().getProductName());
            order_price.setText(orderDetail_modle.getResult().getOrderAmount());
            order_time.setText(orderDetail_modle.getResult().getAddTime());
            order_phone.setText(orderDetail_modle.getResult().getMobile());
            order_name.setText("姓名："+orderDetail_modle.getResult().getAcceptName());
            order_tel.setText("手机号："+orderDetail_modle.getResult().getMobile());
			mImageLoader.displayImage(orderDetail_modle.getResult().getProduct().getImgUrl(), order_img,ConstantData.OPTIONS);
            }
        }
		// Reached on every path that does not throw, so the dialog closes after success and after
		// failure.
		dialog.dismiss();
	}

}

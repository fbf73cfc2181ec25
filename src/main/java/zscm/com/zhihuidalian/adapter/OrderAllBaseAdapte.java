/*
 * Binds a list of order entries to order rows, showing the order number, product name, amount,
 * time and product image. It chooses a status label and the visible action buttons from the
 * entry's status and payment status. Rows with status 2 or 4 offer only the view button, which
 * opens OrderDetailActivity with the order's id string; all other rows hide it and offer cancel
 * and pay instead. Cancel sends a request through UserService with the token read in the
 * constructor and reports the outcome in a toast, while pay starts PayOrderActivity with the
 * order's fields as extras. Images load through the shared ImageLoader, and a static listener
 * fades each image URL in only the first time it finishes loading.
 */
package zscm.com.zhihuidalian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.refresh.OrderDetailActivity;
import zscm.com.zhihuidalian.activity.refresh.PayOrderActivity;
import zscm.com.zhihuidalian.bean.OrderList_Modle;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.update.MyApplication;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;
import zscm.com.zhihuidalian.util.UserService;

public class OrderAllBaseAdapte extends BaseAdapter {
    private Context context;
    private String token;
    private List<OrderList_Modle.ResultBean.ListBean> list;
    private int pt;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * The application context must be a MyApplication or the cast throws. The token is read once
     * here, so every cancel request from this adapter uses the token that was current at
     * construction.
     */
    public OrderAllBaseAdapte(Context context, List<OrderList_Modle.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
        MyApplication app = (MyApplication) context.getApplicationContext();
        this.token = app.getToken();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ViewHolder holder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       // Each call builds a fresh holder and inflates a new row instead of using convertView, so
       // the visibility changes and click listeners set below always start from the layout's
       // defaults and never carry over from another position.
       holder = new ViewHolder();

        convertView = LayoutInflater.from(context).inflate(R.layout.orderall_item, null);
        holder.imageView = (ImageView) convertView.findViewById(R.id.order_item_img);
        holder.order_item_payhao = (TextView) convertView.findViewById(R.id.order_item_payhao);
        holder.order_item_type = (TextView) convertView.findViewById(R.id.order_item_type);
        holder.order_item_title = (TextView) convertView.findViewById(R.id.order_item_title);
        holder.order_item_price = (TextView) convertView.findViewById(R.id.order_item_price);
        holder.order_item_time = (TextView) convertView.findViewById(R.id.order_item_time);
        holder.order_chakan = (TextView) convertView.findViewById(R.id.order_chakan);
        holder.order_quxiao = (TextView) convertView.findViewById(R.id.order_quxiao);
        holder.order_zhifubao = (TextView) convertView.findViewById(R.id.order_zhifubao);

        holder.order_item_payhao.setText(list.get(position).getOrderNo() + "");
        // Status and payment status go through Integer.parseInt, so a null or non-numeric value
        // throws NumberFormatException; payment status is parsed only when status is 2, because &&
        // short-circuits. The branches are tested in order. For example, status "2" with payment
        // status "2" fails the first test and the status-4 test, then matches the third and shows
        // 未使用, while status "1" reaches the last branch and shows 待支付.
        if (Integer.parseInt(list.get(position).getStatus()) == 2 && Integer.parseInt(list.get(position).getPaymentStatus()) != 2) {
            holder.order_item_type.setText("已支付");
            holder.order_quxiao.setVisibility(View.GONE);
            holder.order_zhifubao.setVisibility(View.GONE);
            // The listener captures this row's position when the row is bound, so the detail
            // screen receives the id string of the order shown in this row.
            holder.order_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Tag", "点击了查看按钮");
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("id", list.get(position).getIdStr());
                    context.startActivity(intent);
                }
            });
        } else if (Integer.parseInt(list.get(position).getStatus()) == 4) {
            holder.order_item_type.setText("已取消");
            holder.order_quxiao.setVisibility(View.GONE);
            holder.order_zhifubao.setVisibility(View.GONE);
            holder.order_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Tag", "点击了查看按钮");
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("id", list.get(position).getIdStr());
                    context.startActivity(intent);
                }
            });
        }else if(Integer.parseInt(list.get(position).getStatus()) == 2 && Integer.parseInt(list.get(position).getPaymentStatus()) == 2){
            holder.order_item_type.setText("未使用");
            holder.order_quxiao.setVisibility(View.GONE);
            holder.order_zhifubao.setVisibility(View.GONE);
            holder.order_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Tag", "点击了查看按钮");
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("id", list.get(position).getIdStr());
                    context.startActivity(intent);
                }
            });
        }
        else {
            holder.order_item_type.setText("待支付");
            // Only this branch hides the view button. It does not touch the visibility of cancel
            // and pay, so those two keep the layout's setting.
            holder.order_chakan.setVisibility(View.GONE);
            holder.order_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped button is disabled before the request so repeat taps do not send
                    // a second cancel. A failed request enables it again.
                    v.setClickable(false);
                    UserService userService = new UserService();
                    userService.MyOrderCancel(token, list.get(position).getIdStr(), new OnRequestCompleteListener() {
                        @Override
                        public void OnRequestComplete(RequestID eID, Object[] returnObjs) {
                            // The first return value is either one of the failure markers "-1" or
                            // "TimeOut", or a JSON string. On either marker the button is made
                            // clickable again so the user can retry.
                            if (returnObjs[0].equals("-1") || returnObjs[0].equals("TimeOut")) {
                                v.setClickable(true);
                                Toast.makeText(context,"订单取消失败",Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("UID","这边是返回的数据"+returnObjs.toString());
                                // All returned objects are joined only for the log line; the parse
                                // below uses just the first one.
                                StringBuffer sb = new StringBuffer();
                                for(int i=0;i<returnObjs.length;i++){
                                    sb.append(returnObjs[i].toString());
                                }
                                String strData=sb.toString();
                                Log.e("UID","此处应该是JSON字符串："+strData);
                                // The first return value is cast to String and parsed as a JSON
                                // object. Only a "status" of "0" shows the success toast; any
                                // other status shows nothing and leaves the cancel button
                                // unclickable.
                                JSONObject object = JSONObject.parseObject((String) returnObjs[0]);
                                String status = object.getString("status");
                                if (status.equals("0")) {
                                    Log.e("Tag","进入这里土司了");
                                    Toast.makeText(context,"订单取消成功",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            });
            holder.order_zhifubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Tag", "点击了支付按钮");
                    // The "title" and "id" extras both carry the order number, not the id string
                    // used for the detail screen. The "price" extra is the order amount turned
                    // into a String, and "miaoshu", "tel" and "name" carry the product name,
                    // mobile and accept name.
                    Intent intent2 = new Intent(context, PayOrderActivity.class);
                    intent2.putExtra("title", list.get(position).getOrderNo());
                    intent2.putExtra("miaoshu", list.get(position).getProduct().getProductName());
                    intent2.putExtra("price", list.get(position).getOrderAmount() + "");
                    intent2.putExtra("id", list.get(position).getOrderNo());
                    intent2.putExtra("tel", list.get(position).getMobile());
                    intent2.putExtra("name", list.get(position).getAcceptName());

                    context.startActivity(intent2);

                }
            });
        }


        // These fields are set the same way whatever the status. Appending "" turns each getter
        // result into a String, so setText always receives a CharSequence and a numeric value is
        // never taken as a string resource id.
        holder.order_item_title.setText(list.get(position).getProduct().getProductName() + "");
        holder.order_item_price.setText(list.get(position).getOrderAmount() + "");
        holder.order_item_time.setText(list.get(position).getAddTime() + "");
        // The image URL comes from the order's product. ConstantData.OPTIONS supplies the display
        // options and animateFirstListener decides whether the image fades in.
        mImageLoader.displayImage(list.get(position).getProduct().getImgUrl(), holder.imageView, ConstantData.OPTIONS, animateFirstListener);
        return convertView;
    }
    /**
     * Holds the views of a single bind. Judged by their click handlers, order_chakan is the view
     * button, order_quxiao the cancel button and order_zhifubao the pay button.
     */
    class ViewHolder {
        ImageView imageView;//商品图片
        TextView order_item_payhao;//订单号
        TextView order_item_type;//订单状态
        TextView order_item_title;//标题
        TextView order_item_price;//金额
        TextView order_item_time;//时间
        TextView order_zhifubao;
        TextView order_chakan;
        TextView order_quxiao;
    }
    //图片加载
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Because the field is static, every listener instance in every adapter shares this list.
         * It records each URI that has completed loading, gains one entry per distinct URI, and
         * nothing here removes entries. The synchronized wrapper lets loading callbacks on
         * different threads add to it without corrupting the list.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap means nothing was loaded, so there is nothing to animate. The first
            // completion for a URI fades the image in over 500 ms, and later completions for the
            // same URI, for example when a row is rebound, show it at once.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


}

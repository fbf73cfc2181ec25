/*
 * Shows one product's photos in a grid. onCreate reads productId from the intent and asks
 * CommonService for the photos, passing this activity as the listener. OnRequestComplete receives
 * the result and, when it is a list, attaches the adapter. Each grid cell loads that photo's
 * original path through the shared ImageLoader. The back bar closes the screen.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.bean.PhotoModel;
import zscm.com.zhihuidalian.provider.ConstantData;
import zscm.com.zhihuidalian.util.CommonService;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;

/**
 *@Description: 查看相册
 *@FileName: LookPhotoActivity.java 
 */
public class LookPhotoActivity extends Activity implements  View.OnClickListener,OnRequestCompleteListener{
	private GridView photoGridView;
	private ImageLoader mImageLoader;
	private String productId;
	private List<Map<String, Object>> dataList;
	private ImageView detailImage;
	private LinearLayout photo_back;
	/**
	 * Set by OnRequestComplete; the adapter reads its rows and count from this list, so it must be
	 * set before the adapter is attached.
	 */
	List<PhotoModel> list;
	private MySimpleAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_photo);
		mImageLoader =ImageLoader.getInstance();
		productId = this.getIntent().getStringExtra("productId");
		dataList = new ArrayList<Map<String, Object>>();
		photoGridView = (GridView)findViewById(R.id.photo_gridView);
		photo_back=(LinearLayout)findViewById(R.id.photo_back);
		photo_back.setOnClickListener(this);
		new CommonService().GetAllPhoto(productId, this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_back:
			finish();
			break;

		default:
			break;
		}
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void OnRequestComplete(RequestID requestID, Object[] object) {
				// Any first result other than the strings "-1" and "TimeOut" is taken to be the
				// photo list; those two values show a network toast and leave the grid empty.
				if(!object[0].equals("-1")&&!object[0].equals("TimeOut")){
					list = (List<PhotoModel>) object[0];
					for(int i=0;i<list.size();i++){
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("images",list.get(i).getOriginal_path());
						dataList.add(map);
					}
					// The adapter is created only after list is assigned, because getCount reads
					// list.size() as soon as the grid asks for rows.
					adapter = new MySimpleAdapter();
					photoGridView.setAdapter(adapter);
				}
				else{
					Toast.makeText(this,"网络连接有问题", Toast.LENGTH_SHORT).show();
				}

	}
	
	private class MySimpleAdapter extends BaseAdapter{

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
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
						ViewHolder holder=null;
						// Rows are reused: a row is inflated and its ImageView stored in a
						// ViewHolder tag only when no recycled convertView is given.
						if(convertView==null){
							holder=new ViewHolder();
							convertView=LayoutInflater.from(LookPhotoActivity.this.getBaseContext()).inflate(R.layout.photo_gridview_item_img, null);
							holder.detailImage=(ImageView) convertView.findViewById(R.id.photo_detail_item_img);
							convertView.setTag(holder);
						}else{
							holder=(ViewHolder) convertView.getTag();
						}
					   // Every bind asks the loader for this position's photo, so a recycled cell
					   // is pointed at its new photo rather than keeping the old one.
					   mImageLoader.displayImage(list.get(position).getOriginal_path(), holder.detailImage,ConstantData.OPTIONS);
					return convertView;
		}

	}
	
	
	private class ViewHolder{
		private ImageView detailImage;
	}

}

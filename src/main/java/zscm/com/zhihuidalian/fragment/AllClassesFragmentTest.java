/*
 * Shows a twelve-tile category grid through an inner BaseAdapter and starts a screen chosen by the
 * tapped tile's drawable. onCreateView inflates the grid layout, attaches an AllClassesAdapter and
 * then calls setListener. The adapter's getView reads imgIds and titles at the same position. The
 * click handler switches on imgIds[position], so the drawable stored at an index decides which
 * activity opens and which extras it gets. The label shown under that tile does not affect
 * routing. getData builds image/label maps in the SimpleAdapter style, with labels taken from
 * string resources rather than from titles.
 */
package zscm.com.zhihuidalian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.MipcaActivityCapture;
import zscm.com.zhihuidalian.activity.ServiceDetailActivity;
import zscm.com.zhihuidalian.activity.refresh.NoTabListActivity2;
import zscm.com.zhihuidalian.activity.refresh.TabListActivity;
import zscm.com.zhihuidalian.activity.refresh.ZhihuiYuleActivity;
import zscm.com.zhihuidalian.bus.BusActivity;
import zscm.com.zhihuidalian.traffic.HcpSearchActivity;
import zscm.com.zhihuidalian.util.Url;

public class AllClassesFragmentTest extends Fragment {

	private GridView gridView;
	/**
	 * This array runs parallel to titles: getView shows imgIds[i] above titles[i]. Both arrays
	 * hold twelve entries, and getCount returns imgIds.length, so titles needs at least as many
	 * entries or getView throws ArrayIndexOutOfBoundsException.
	 */
	private int[] imgIds = { R.drawable.all_classes_zhusu,
			R.drawable.all_classes_gouwu, R.drawable.all_classes_yule,
			R.drawable.all_classes_zhihui, R.drawable.all_classes_shenqing,
			R.drawable.all_classes_bbs, R.drawable.all_classes_meishi,
			R.drawable.all_classes_fuwu, R.drawable.all_classes_journey,
			R.drawable.all_classes_bianmin, R.drawable.all_classes_zhengfu,
			R.drawable.all_classes_sao };
	/**
	 * These are literal labels that getView displays directly. The click switch puts its own
	 * literal "title" extras, so the text under a tile and the title sent to the next screen come
	 * from separate strings.
	 */
	private String[] titles = { "智慧景区", "智慧酒店", "智慧美食", "智慧娱乐",
			"旅游服务", "火车查询", "公交查询", "大连资讯", "大连概况", "大连市区", "大连历史",
			"扫一扫" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_selection_all_classes, container, false);

		gridView = (GridView) rootView.findViewById(R.id.home_page_gridview);
		AllClassesAdapter adapter = new AllClassesAdapter();
		gridView.setAdapter(adapter);
		setListener();
		getArguments();
		return rootView;
	}

	private void setListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// A single Intent field on the anonymous listener is reused across taps. Each case
			// assigns a new Intent before startActivity, so extras from an earlier tap do not
			// carry over.
			Intent intent;
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
				// Routing depends on the drawable value at the position, so moving an entry within
				// imgIds moves its target screen along with its icon, while the text from titles
				// stays at the old index.
				switch (imgIds[position]) {
				case R.drawable.all_classes_zhusu:
					intent = new Intent(getActivity(), TabListActivity.class);
					intent.putExtra("title", "智慧景区");
					intent.putExtra("type", "scence");
					startActivity(intent);
					break;

				case R.drawable.all_classes_gouwu:
					intent = new Intent(getActivity(), TabListActivity.class);
					intent.putExtra("title", "智慧酒店");
					intent.putExtra("type", "hotel");
					startActivity(intent);
					break;

				case R.drawable.all_classes_yule:
					intent = new Intent(getActivity(), TabListActivity.class);
					intent.putExtra("title", "智慧美食");
					intent.putExtra("type", "cate");
					startActivity(intent);
					break;

				// BusActivity receives only a title and no type or type_url extra.
				case R.drawable.all_classes_meishi:
					intent = new Intent(getActivity(), BusActivity.class);
					intent.putExtra("title", "公交查询");
					startActivity(intent);
					break;

				case R.drawable.all_classes_zhihui:
					intent = new Intent(getActivity(), ZhihuiYuleActivity.class);
					intent.putExtra("title", "智慧娱乐");
					intent.putExtra("type_url", Url.zhihuiyule);
					startActivity(intent);
					break;

				// The three NoTabListActivity2 cases differ only in their title and in the Url
				// field passed as type_url (lvyoufuwu, dalianzixun, dalianshiqu).
				case R.drawable.all_classes_shenqing:
					intent = new Intent(getActivity(),
							NoTabListActivity2.class);
					intent.putExtra("title", "旅游服务");
					intent.putExtra("type_url", Url.lvyoufuwu);
					startActivity(intent);
					break;

				case R.drawable.all_classes_bbs:
					intent = new Intent(getActivity(),
							HcpSearchActivity.class);
					intent.putExtra("title", "火车查询");
					startActivity(intent);
					break;

				case R.drawable.all_classes_fuwu:
					intent = new Intent(getActivity(),
							NoTabListActivity2.class);
					intent.putExtra("title", "大连资讯");
					intent.putExtra("type_url", Url.dalianzixun);
					startActivity(intent);
					break;

				case R.drawable.all_classes_bianmin:
					intent = new Intent(getActivity(),
							NoTabListActivity2.class);
					intent.putExtra("title", "大连市区");
					intent.putExtra("type_url", Url.dalianshiqu);
					startActivity(intent);
					break;

				// Both ServiceDetailActivity cases pass type "jour" and a fixed id string, and
				// they differ only in that id ("4186" here, "3088" below).
				case R.drawable.all_classes_journey:
					intent = new Intent(getActivity(),
							ServiceDetailActivity.class);
					intent.putExtra("type", "jour");
					intent.putExtra("id", "4186");
					startActivity(intent);
					break;

				case R.drawable.all_classes_zhengfu:
					intent = new Intent(getActivity(),
							ServiceDetailActivity.class);
					intent.putExtra("type", "jour");
					intent.putExtra("id", "3088");
					startActivity(intent);
					break;

				// The scanner screen is started with no extras.
				case R.drawable.all_classes_sao:
					intent = new Intent();
					intent.setClass(getActivity(),
							MipcaActivityCapture.class);
					startActivity(intent);
					break;

				default:
					break;
				}

			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * With twelve drawables this loop runs for indices 0 to 11. Indices 0 to 7 get individual
	 * resource labels, and 8 through 11 all fall to the else branch and get all_classes_sao.
	 * getResources requires the fragment to be attached.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < imgIds.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			Log.i("life", "imgIds" + imgIds[i]);
			if (i == 0) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_zhihui));
			} else if (i == 1) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_meishi));
			}

			else if (i == 2) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_zhusu));
			} else if (i == 3) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_yule));
			} else if (i == 4) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_gouwu));
			} else if (i == 5) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_service));
			} else if (i == 6) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_journey));
			} else if (i == 7) {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_apply));
			} else {
				map.put("ItemText",
						getResources().getString(R.string.all_classes_sao));
			}
			data.add(map);
		}
		return data;
	}

	/**
	 * The item count comes from imgIds. getItem returns null and getItemId returns 0, so anything
	 * that needs to tell rows apart must use the position, as the click handler does.
	 */
	private class AllClassesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imgIds.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A view is inflated and its children are looked up only when no recycled view is
			// offered. The lookups are cached in a ViewHolder stored as the view's tag. Later
			// calls read the holder back from the tag instead of calling findViewById again.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.test_all_classes_gridview_item, null);
				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.gridItemImage);
				viewHolder.titleTextView = (TextView) convertView
						.findViewById(R.id.gridItemTitle);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Image and text are set on every call, because a recycled view may still show another
			// position's tile.
			viewHolder.img.setImageResource(imgIds[position]);
			viewHolder.titleTextView.setText(titles[position]);
			return convertView;
		}

	}

	/**
	 * Holds child views of one inflated grid item. It is kept as that item's tag so getView can
	 * reuse them.
	 */
	private static class ViewHolder {
		private ImageView img;
		private TextView titleTextView;
		private RelativeLayout rala;
	}

}

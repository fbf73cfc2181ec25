/*
 * Shows a grid of nine category tiles and opens a different screen for whichever tile is tapped.
 * onCreateView builds one map per imgIds entry through getData and binds the maps to the grid item
 * layout with a SimpleAdapter. It then installs the click handler through setListener. The handler
 * routes on the drawable id at the tapped position, not on the position itself, so each drawable
 * id also serves as the routing key. getData picks each label by index, so the order of imgIds and
 * the order of its label chain must stay in step.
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
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.MipcaActivityCapture;
import zscm.com.zhihuidalian.activity.refresh.NewsActivity;
import zscm.com.zhihuidalian.activity.refresh.NoTabListActivity2;
import zscm.com.zhihuidalian.activity.refresh.TabListActivity;
import zscm.com.zhihuidalian.activity.refresh.ZhihuiYuleActivity;
import zscm.com.zhihuidalian.util.Url;

public class AllClassesFragment extends Fragment {

	private GridView gridView;
	/**
	 * This order sets the on-screen tile order and, through getData's index chain, which label
	 * each tile gets. Entries must be distinct because the click switch matches on the value. For
	 * example, position 3 holds allclasses_yule, so it is labelled all_classes_yule and opens
	 * ZhihuiYuleActivity.
	 */
	private int[] imgIds = { R.drawable.all_classes_zhihui,
			R.drawable.allclasses_meishi, R.drawable.allclasses_zhusu,
			R.drawable.allclasses_yule, R.drawable.allclasses_gouwu,
			R.drawable.allclasses_service, R.drawable.allclasses_journey,
			R.drawable.allclasses_apply, R.drawable.saosao1 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_selection_all_classes,
				container, false);
		// The from-keys ItemImage and ItemText must equal the keys getData puts in each map.
		// SimpleAdapter binds the first, a drawable resource id, to the ItemImage view and the
		// second, a String, to the ItemText view.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(),
				getData(), R.layout.all_classes_gridview_item, new String[] {
				"ItemImage", "ItemText" }, new int[] { R.id.ItemImage,
				R.id.ItemText });

		gridView = (GridView) rootView.findViewById(R.id.home_page_gridview);
		gridView.setAdapter(adapter);
		// This call must come after gridView is assigned above, because setListener attaches the
		// handler to that field.
		setListener();
		getArguments();
		return rootView;
	}

	private void setListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// The grid rows were built from imgIds in this same order, so imgIds[position]
				// yields the drawable of the tapped tile. Reordering imgIds changes which screen a
				// position opens but keeps each icon bound to its own target.
				switch (imgIds[position]) {
					case R.drawable.allclasses_zhusu:
						// The three TabListActivity cases pass a String extra "type" (hotel,
						// scence, cate). The NewsActivity cases instead pass an int extra
						// "type_url".
						Intent hotelIntent = new Intent(getActivity(), TabListActivity.class);
						hotelIntent.putExtra("title", getResources().getString(R.string.all_classes_zhusu));
						hotelIntent.putExtra("type", "hotel");
						startActivity(hotelIntent);
						break;
					case R.drawable.allclasses_service:
                        Intent serviceIntent = new Intent(getActivity(), NewsActivity.class);
                        serviceIntent.putExtra("title", getResources().getString(R.string.all_classes_service));
                        // NewsActivity gets a literal int under type_url (2 here, 7 for journey, 1
                        // for shopping). The NoTabListActivity2 and ZhihuiYuleActivity cases put
                        // Url fields under the same key.
                        serviceIntent.putExtra("type_url", 2);
                        startActivity(serviceIntent);
						break;
					case R.drawable.all_classes_zhihui:
                        Intent scenceIntent = new Intent(getActivity(), TabListActivity.class);
                        scenceIntent.putExtra("title", getResources().getString(R.string.all_classes_zhihui));
                        scenceIntent.putExtra("type", "scence");
                        startActivity(scenceIntent);
						break;
					case R.drawable.allclasses_journey:
						Intent jourIntent = new Intent(getActivity(), NewsActivity.class);
						jourIntent.putExtra("title", getResources().getString(R.string.all_classes_journey));
						jourIntent.putExtra("type_url", 7);
                        startActivity(jourIntent);
						break;
					case R.drawable.allclasses_meishi:
                        Intent foodIntent = new Intent(getActivity(), TabListActivity.class);
                        foodIntent.putExtra("title", getResources().getString(R.string.all_classes_meishi));
                        foodIntent.putExtra("type", "cate");
                        startActivity(foodIntent);
						break;
					case R.drawable.saosao1:
						// The scanner screen is started with no title or type extras, unlike every
						// other case.
						Intent intent = new Intent();
						intent.setClass(getActivity(), MipcaActivityCapture.class);
						startActivity(intent);
						break;
					case R.drawable.allclasses_gouwu:
						Intent shopIntent = new Intent(getActivity(), NewsActivity.class);
						shopIntent.putExtra("title", getResources().getString(R.string.all_classes_gouwu));
						shopIntent.putExtra("type_url", 1);
                        startActivity(shopIntent);
						break;
					case R.drawable.allclasses_apply:
						Intent applyIntent = new Intent(getActivity(), NoTabListActivity2.class);
						applyIntent.putExtra("title", getResources().getString(R.string.all_classes_apply));
						applyIntent.putExtra("type_url", Url.lvyoufuwu);
						startActivity(applyIntent);
						break;
					case R.drawable.allclasses_yule:
						Intent yuleIntent = new Intent(getActivity(), ZhihuiYuleActivity.class);
						yuleIntent.putExtra("title", getResources().getString(R.string.all_classes_yule));
						yuleIntent.putExtra("type_url", Url.zhihuiyule);
                        startActivity(yuleIntent);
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
	 * Builds the list with getResources, so the fragment must be attached to an activity when this
	 * runs. Indices 0 to 7 each get their own label string, and any later index falls to the final
	 * else. For example, index 8 (saosao1) gets all_classes_sao.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < imgIds.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			// Writes each drawable id to the log under the tag "life" while the list is built.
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

}

/*
 * Binds train ticket results to rows showing the from and to stations, start and arrival times,
 * duration and train number, plus up to four seat availability lines. The first character of the
 * train number decides which seat classes appear: "G" and "D" trains show three lines and any
 * other train shows four. Rows are recycled through a ViewHolder kept in each view's tag, so each
 * bind must set every text and visibility it depends on.
 */
package zscm.com.zhihuidalian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.bean.TrainTicketBean;

public class TicketListADapter extends BaseAdapter {
    private Context context;
    private List<TrainTicketBean.ResultBean> dataList;
    /**
     * These are the same eleven keys that the constructor maps to seat labels in sortMap.
     */
    private String[] ketstr = {"gr_num","qt_num","rw_num","rz_num","tz_num","wz_num","yw_num","yz_num","ze_num","zy_num","swz_num"};
    private List<String[]> textlist;
    private Map<String,String> keyMap;
    private Map<String,String> seatMap;
    private Map<String,String> sortMap;

    public TicketListADapter(Context context, List<TrainTicketBean.ResultBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        seatMap = new HashMap<String, String>();
        keyMap = new HashMap<String, String>();
        sortMap = new HashMap<String, String>();

        textlist = new ArrayList<>();

        // sortMap gets one display label for each of the eleven keys in ketstr.
        sortMap.put("gr_num","高级软卧");
        sortMap.put("qt_num","其他");
        sortMap.put("rw_num","软卧");
        sortMap.put("rz_num","软座");
        sortMap.put("tz_num","特等座");
        sortMap.put("wz_num","无座");
        sortMap.put("yw_num","硬卧");
        sortMap.put("yz_num","硬座");
        sortMap.put("ze_num","二等座");
        sortMap.put("zy_num","一等座");
        sortMap.put("swz_num","商务座");
    }

    private void text(){

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the ten view lookups happen only when convertView is null; a recycled row
        // gives back its holder from the tag.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_list,null);
            viewHolder.ticket_from = convertView.findViewById(R.id.ticket_from);
            viewHolder.ticket_to = convertView.findViewById(R.id.ticket_to);

            viewHolder.ticket_from_time = convertView.findViewById(R.id.ticket_from_time);
            viewHolder.ticket_to_time = convertView.findViewById(R.id.ticket_to_time);
            viewHolder.ticket_time = convertView.findViewById(R.id.ticket_time);
            viewHolder.seat_1 = convertView.findViewById(R.id.seat_1);
            viewHolder.seat_2 = convertView.findViewById(R.id.seat_2);
            viewHolder.seat_3 = convertView.findViewById(R.id.seat_3);
            viewHolder.seat_4 = convertView.findViewById(R.id.seat_4);
            viewHolder.ticket_train_name = convertView.findViewById(R.id.ticket_train_name);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.ticket_from.setText(dataList.get(position).getFrom_station_name());
        viewHolder.ticket_to.setText(dataList.get(position).getTo_station_name());
        viewHolder.ticket_from_time.setText(dataList.get(position).getStart_time());
        viewHolder.ticket_to_time.setText(dataList.get(position).getArrive_time());
        viewHolder.ticket_time.setText(dataList.get(position).getLishi());
        viewHolder.ticket_train_name.setText(dataList.get(position).getTrain_no());
       // substring(0,1) takes the first character, so the train number must be non-null and
       // non-empty, and the comparison is case-sensitive. For "G1234" this branch shows 一等座 from
       // zy_num, 二等座 from ze_num and 商务座 from swz_num and hides seat_4, while "g1234" falls
       // through to the last branch.
       if(dataList.get(position).getTrain_no().substring(0,1).equals("G")){
            viewHolder.seat_1.setText("一等座:"+dataList.get(position).getZy_num());
            viewHolder.seat_1.setVisibility(View.VISIBLE);
            viewHolder.seat_2.setText("二等座:"+dataList.get(position).getZe_num());
            viewHolder.seat_2.setVisibility(View.VISIBLE);
            viewHolder.seat_3.setText("商务座:"+dataList.get(position).getSwz_num());
            viewHolder.seat_3.setVisibility(View.VISIBLE);
            viewHolder.seat_4.setVisibility(View.GONE);
        }
       else if(dataList.get(position).getTrain_no().substring(0,1).equals("D")){

            // D trains show 无座 from wz_num, 二等座 from ze_num and 软卧 from rw_num, and they hide
            // seat_4 as well.
            viewHolder.seat_1.setText("无座:"+dataList.get(position).getWz_num());
            viewHolder.seat_1.setVisibility(View.VISIBLE);
            viewHolder.seat_2.setText("二等座:"+dataList.get(position).getZe_num());
            viewHolder.seat_2.setVisibility(View.VISIBLE);
            viewHolder.seat_3.setText("软卧:"+dataList.get(position).getRw_num());
            viewHolder.seat_3.setVisibility(View.VISIBLE);
            viewHolder.seat_4.setVisibility(View.GONE);
        }else{
            // Every other train, for example "K123" or "T5", shows 无座, 硬座, 硬卧 and 软卧. Visibility
            // is set in every branch because a recycled row may still have seat_4 hidden from a G
            // or D train it showed earlier, and setting VISIBLE here restores it.
            viewHolder.seat_1.setText("无座:"+dataList.get(position).getWz_num());
            viewHolder.seat_1.setVisibility(View.VISIBLE);
            viewHolder.seat_2.setText("硬座:"+dataList.get(position).getYz_num());
            viewHolder.seat_2.setVisibility(View.VISIBLE);
            viewHolder.seat_3.setText("硬卧:"+dataList.get(position).getYw_num());
            viewHolder.seat_3.setVisibility(View.VISIBLE);
            viewHolder.seat_4.setText("软卧:"+dataList.get(position).getRw_num());
            viewHolder.seat_4.setVisibility(View.VISIBLE);

        }
        return convertView;
    }



    /**
     * There is one holder per inflated row, stored as the row's tag, so the ten findViewById
     * lookups run once per row rather than on every bind.
     */
    private class ViewHolder{
        private TextView ticket_from;
        private TextView ticket_to;
        //出发时间
        private TextView ticket_from_time;
        //到达时间
        private TextView ticket_to_time;
        //历时
        private TextView ticket_time;
        //座位1
        private TextView seat_1;
        //座位2
        private TextView seat_2;
        //座位3
        private TextView seat_3;
        //座位4
        private TextView seat_4;
        //车次名
        private TextView ticket_train_name;
    }
}

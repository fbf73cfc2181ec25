/*
 * HcpSearchActivity parses train search replies into this class with Gson. The top-level "result"
 * array becomes a list of ResultBean, one per train, holding the station names, times, lishi,
 * train_no and the seat count fields. Gson matches JSON keys to field names by default, which is
 * why the fields keep their snake_case names.
 */
package zscm.com.zhihuidalian.bean;

import java.util.List;

/**
 * 火车票查询返回数据
 */
public class TrainTicketBean {
	/**
	 * Stays null when the reply has no "result" key.
	 */
	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public static class ResultBean {
		private String from_station_name;
		private String to_station_name;
		private String start_time;
		private String arrive_time;
		private String lishi;
		private String train_no;
		/**
		 * Seat counts are kept as strings exactly as received and are not interpreted here.
		 */
		private String zy_num;
		private String ze_num;
		private String swz_num;
		private String wz_num;
		private String rw_num;
		private String yz_num;
		private String yw_num;

		public String getFrom_station_name() {
			return from_station_name;
		}

		public String getTo_station_name() {
			return to_station_name;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getArrive_time() {
			return arrive_time;
		}

		public String getLishi() {
			return lishi;
		}

		public String getTrain_no() {
			return train_no;
		}

		public String getZy_num() {
			return zy_num;
		}

		public String getZe_num() {
			return ze_num;
		}

		public String getSwz_num() {
			return swz_num;
		}

		public String getWz_num() {
			return wz_num;
		}

		public String getRw_num() {
			return rw_num;
		}

		public String getYz_num() {
			return yz_num;
		}

		public String getYw_num() {
			return yw_num;
		}
	}
}

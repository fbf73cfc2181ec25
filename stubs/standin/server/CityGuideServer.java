/*
 * Replacement for the app's server, http://city-guide.example, which can't be had here.
 * A small HTTP server on 127.0.0.1: every reply is computed from data.json beside this file and from
 * the request (paging, filters, sorting); registrations and orders are kept in memory; images are small
 * solid-colour PNGs. The app reaches it through the JVM proxy properties http.proxyHost/http.proxyPort.
 * Start alone: see README.md.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class CityGuideServer {
	private static final int PAGE_SIZE = 10;
	/** the place kind each list address serves */
	private static final Map<String, String> KINDS = Map.of("attractionWebService.ashx", "scence",
			"hotelWebService.ashx", "hotel", "restaurantWebService.ashx", "cate");
	private final HttpServer server;
	private final JSONObject data;
	/** the last code sent to each phone; register asks for it */
	private final Map<String, String> codes = new HashMap<>();

	public CityGuideServer(int port) throws IOException {
		try (InputStream in = CityGuideServer.class.getResourceAsStream("data.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** the port is the system property "port" (8080 when not set) */
	public static void main(String[] args) throws IOException {
		CityGuideServer server = new CityGuideServer(Integer.getInteger("port", 8080));
		System.out.println("city-guide server on 127.0.0.1:" + server.port());
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> q = params(uri.getRawQuery());
		q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		try {
			if (path.startsWith("/img/")) {
				send(exchange, 200, "image/png", image(path));
				return;
			}
			Object reply = reply(path.substring(path.lastIndexOf('/') + 1), q.getOrDefault("action", ""), q);
			if (reply == null) {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				String text = reply instanceof String ? (String) reply : JSON.toJSONString(reply);
				send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object reply(String file, String action, Map<String, String> q) {
		if (KINDS.containsKey(file) && action.matches("get\\w+InfoList(Renqi|Juli|Price)")) {
			return placeList(KINDS.get(file), action.replaceAll(".*InfoList", ""), q);
		}
		switch (file + "?" + action) {
		case "common.ashx?newsList":
			return newsList(q.get("categoryId"), q);
		case "common.ashx?newsDetail":
			return newsDetail(q.get("id"));
		case "relaxation.ashx?list":
			return newsList("wenquan", q);
		case "jsRecreationWebService.ashx?getAllJSRecreationInfo":
			return placeList("yule", "Renqi", q);
		case "scenicWebService.ashx?getScenicDetail":
			return scenicDetail(q.get("productId"));
		case "scenicWebService.ashx?getAllPhoto":
			return photos(q.get("productId"));
		case "userWebService.ashx?smsSend":
			System.out.println("SMS to " + q.get("phone") + ": code " + q.get("code"));
			codes.put(q.get("phone"), q.get("code"));
			return result("0", null);
		case "userWebService.ashx?register":
			boolean sent = q.get("code") != null && q.get("code").equals(codes.get(q.get("phone")));
			return !sent || data.getJSONArray("users").contains(q.get("phone")) ? "0" : register(q.get("phone"));
		case "userWebService.ashx?myOrderList":
			return orderList(q);
		case "userWebService.ashx?myOrderDetail":
			return orderDetail(q);
		case "userWebService.ashx?myOrderCancel":
			return orderCancel(q);
		case "userWebService.ashx?createOrder":
			return createOrder(q);
		case "trainWebService.ashx?search":
			return trains(q.getOrDefault("from", ""), q.getOrDefault("to", ""));
		case "busWebService.ashx?line":
			return busLine(q.get("name"));
		default:
			return null;
		}
	}

	private String register(String phone) {
		data.getJSONArray("users").add(phone);
		return "1";
	}

	/** a successful reply; a List result is sent as result.list, a null one is left out */
	private static JSONObject result(Object status, Object result) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", status);
		reply.put("msg", "请求成功");
		if (result != null) {
			reply.put("result", result instanceof List ? new JSONObject().fluentPut("list", result) : result);
		}
		return reply;
	}

	/** a refused request: status 1 and the reason */
	private static JSONObject refused(String msg) {
		return new JSONObject().fluentPut("status", 1).fluentPut("msg", msg);
	}

	private static List<Object> page(List<?> items, Map<String, String> q, int pageSize) {
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
		int from = Math.min(items.size(), (page - 1) * pageSize);
		return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
	}

	private static int pageSize(Map<String, String> q) {
		String size = q.get("pageSize");
		return size == null || size.isEmpty() ? PAGE_SIZE : Integer.parseInt(size);
	}

	/** the items of a data.json array whose key holds the value */
	private List<JSONObject> where(String array, String key, String value) {
		List<JSONObject> items = new ArrayList<>();
		for (Object o : data.getJSONArray(array)) {
			if (((JSONObject) o).getString(key).equals(value)) {
				items.add((JSONObject) o);
			}
		}
		return items;
	}

	/** the first item whose key holds the value, or null */
	private JSONObject first(String array, String key, String value) {
		List<JSONObject> items = where(array, key, value);
		return items.isEmpty() ? null : items.get(0);
	}

	private JSONObject newsList(String categoryId, Map<String, String> q) {
		return result(0, page(where("news", "categoryId", categoryId), q, pageSize(q)));
	}

	private JSONObject newsDetail(String id) {
		JSONObject news = first("news", "newsId", id);
		return news == null ? refused("没有该资讯") : result(0, news);
	}

	/** places of one kind, sorted for 人气 (Renqi, most first), 价格 (Price) or 距离 (Juli, from the sent point) */
	private JSONObject placeList(String kind, String sort, Map<String, String> q) {
		List<JSONObject> items = where("places", "kind", kind);
		switch (sort) {
		case "Price":
			items.sort(Comparator.comparingDouble(place -> place.getDoubleValue("price")));
			break;
		case "Juli":
			items.sort(Comparator.comparingDouble(place -> distance(place, q)));
			break;
		default:
			items.sort((a, b) -> Integer.compare(b.getIntValue("renqi"), a.getIntValue("renqi")));
		}
		return new JSONObject().fluentPut("zhihuijinshi", page(items, q, pageSize(q)));
	}

	/** squared distance in degrees (longitude scaled) from the sent point; places or requests without a position last */
	private static double distance(JSONObject place, Map<String, String> q) {
		String latitude = place.getString("latitude");
		String from = q.getOrDefault("latitude", "");
		if (latitude.isEmpty() || from.isEmpty()) {
			return Double.MAX_VALUE;
		}
		double dLat = Double.parseDouble(latitude) - Double.parseDouble(from);
		double dLon = (Double.parseDouble(place.getString("longitude")) - Double.parseDouble(q.get("longitude")))
				* Math.cos(Math.toRadians(Double.parseDouble(latitude)));
		return dLat * dLat + dLon * dLon;
	}

	private JSONObject scenicDetail(String productId) {
		JSONObject place = first("places", "id", productId);
		if (place == null) {
			return refused("没有该景区");
		}
		JSONObject detail = new JSONObject(true);
		detail.put("productId", place.getString("id"));
		detail.put("productName", place.getString("title"));
		detail.put("imgUrl", place.getString("imgurl"));
		for (String key : new String[] { "address", "tel", "introduction", "latitude", "longitude", "commentList", "priceList" }) {
			detail.put(key, place.get(key));
		}
		return result("0", detail);
	}

	private JSONArray photos(String productId) {
		JSONArray list = new JSONArray();
		JSONObject place = first("places", "id", productId);
		if (place != null) {
			for (Object path : place.getJSONArray("photos")) {
				list.add(new JSONObject().fluentPut("original_path", path));
			}
		}
		return list;
	}

	private boolean signedIn(Map<String, String> q) {
		return data.getJSONObject("account").getString("token").equals(q.get("token"));
	}

	private static JSONObject signInFailed() {
		return refused("登录已失效，请重新登录");
	}

	/** type "" all, "3" unused (paid, not used), "5" cancelled */
	private JSONObject orderList(Map<String, String> q) {
		if (!signedIn(q)) {
			return signInFailed();
		}
		String type = q.getOrDefault("type", "");
		List<Object> items = new ArrayList<>();
		for (Object o : data.getJSONArray("orders")) {
			JSONObject order = (JSONObject) o;
			boolean unused = "2".equals(order.getString("status")) && "2".equals(order.getString("paymentStatus"));
			if (type.isEmpty() || type.equals("3") && unused || type.equals("5") && "4".equals(order.getString("status"))) {
				items.add(order);
			}
		}
		return result(0, page(items, q, PAGE_SIZE));
	}

	private JSONObject order(Map<String, String> q) {
		for (Object o : data.getJSONArray("orders")) {
			JSONObject order = (JSONObject) o;
			if (order.getString("idStr").equals(q.get("id")) || order.getString("orderNo").equals(q.get("orderNo"))) {
				return order;
			}
		}
		return null;
	}

	private JSONObject orderDetail(Map<String, String> q) {
		if (!signedIn(q)) {
			return signInFailed();
		}
		JSONObject order = order(q);
		return order == null ? refused("订单不存在") : result(0, order);
	}

	/** only a pending order (neither paid nor cancelled) can be cancelled */
	private JSONObject orderCancel(Map<String, String> q) {
		JSONObject order = signedIn(q) ? order(q) : null;
		if (order == null || "2".equals(order.getString("status")) || "4".equals(order.getString("status"))) {
			return new JSONObject().fluentPut("status", "1");
		}
		order.put("status", "4");
		return new JSONObject().fluentPut("status", "0");
	}

	/** a pending order of one ticket (price item productId of place pid) for the signed-in account */
	private JSONObject createOrder(Map<String, String> q) {
		if (!signedIn(q)) {
			return signInFailed();
		}
		JSONObject place = first("places", "id", q.get("pid"));
		JSONObject ticket = null;
		for (Object o : place == null || !place.containsKey("priceList") ? new JSONArray() : place.getJSONArray("priceList")) {
			if (((JSONObject) o).getString("id").equals(q.get("productId"))) {
				ticket = (JSONObject) o;
			}
		}
		if (ticket == null) {
			return refused("没有该票种");
		}
		JSONArray orders = data.getJSONArray("orders");
		int number = orders.size() + 1;
		JSONObject order = new JSONObject(true);
		order.put("idStr", String.valueOf(1000 + number));
		order.put("orderNo", String.format("DL2026080%04d", number));
		order.put("status", "1");
		order.put("paymentStatus", "1");
		order.put("orderAmount", ticket.getString("sell_price"));
		order.put("mobile", q.get("mobile"));
		order.put("acceptName", q.get("name"));
		order.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.put("product", new JSONObject().fluentPut("productName", place.getString("title")).fluentPut("imgUrl", place.getString("imgurl")));
		orders.add(0, order);
		return result(0, null).fluentPut("orderNo", order.getString("orderNo"));
	}

	/** trains between stations whose names begin with the asked ones (a city finds all its stations) */
	private JSONObject trains(String from, String to) {
		JSONArray list = new JSONArray();
		for (Object o : data.getJSONArray("trains")) {
			JSONObject train = (JSONObject) o;
			if (!from.isEmpty() && !to.isEmpty() && train.getString("from_station_name").startsWith(from)
					&& train.getString("to_station_name").startsWith(to)) {
				list.add(train);
			}
		}
		return result(0, null).fluentPut("result", list);
	}

	private JSONObject busLine(String name) {
		JSONObject line = first("buses", "name", name);
		return line == null ? refused("没有该线路") : result(0, line);
	}

	/** a solid square whose colour follows the image's name */
	private static byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(color);
		graphics.fillRect(0, 0, 64, 64);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

/*
 * Builds request URLs for the app's web services from string constants and caller values. Nothing
 * is sent or stored. Each builder joins a base endpoint with "&name=value" pairs and returns the
 * string. A base either ends in "?" and is followed by an action constant, or already carries
 * "?action=...". The list builders paste page, pageSize, userCode and their filters in as given.
 * The detail, user, order, train and bus builders pass each value through encode first.
 */
package zscm.com.zhihuidalian.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 该类是保存所有接口的,每个接口的选择的标签，每个接口的路径、前缀、后缀、最终路径，然后对外的方法是调用该接口，设置页码，每页最多显示项，然后返回最终路径。
 * <p/>
 * 每个接口还包含有该接口所用的标签
 **/
public class Url {
    /**
     * 新闻接口,所有左侧的列表都是这个，// 所有服务
     */
    public static final String fuwu = "http://city-guide.example/common.ashx?action=newsList";
    /**
     * 新闻接口,所有左侧的列表都是这个，//所有资讯
     */
    public static final String all = "http://city-guide.example/common.ashx?action=newsList";
    /**
     * 大连概况列表1
     */
    public static final int daliangaikuang = 2016080315;
    /**
     * 大连历史列表2
     */
    public static final int dalianlishi = 2016080317;
    /**
     * 大连市区列表1
     */
    public static final int dalianshiqu = 2016080316;
    /**
     * 大连资讯
     */
    public static final int dalianzixun = 2016080314;
    /**
     * 更多
     */
    public static final int lvyoufuwu = 2016080312;
    /**
     * 查询
     */
    public static final int huochechaxun = 2016080313;
    /**
     * 美食小吃地址
     */
    public static final String MEISHI = "http://city-guide.example/restaurantWebService.ashx?";
    /**
     * 酒店的地址
     */
    public static final String JIUDIAN = "http://city-guide.example/hotelWebService.ashx?";
    /**
     * 景点的地址
     */
    public static final String JINGDIAN = "http://city-guide.example/attractionWebService.ashx?";
    /**
     * 景点类型接口
     */
    public static final String JD_LEIXING = "action=getAttractionInfoByTicketType";
    /**
     * 景点人气接口
     */
    public static final String JD_RENQI = "action=getAttractionInfoListRenqi";
    /**
     * 景点价格接口
     */
    public static final String JD_JIAGE = "action=getAttractionInfoListPrice";
    /**
     * 景点区间接口
     */
    public static final String JD_QUJIAN = "action=getAttractionInfoListbyRange";
    /**
     * 景点星级接口
     */
    public static final String JD_XINGJI = "action=getAttractionInfoByLevel";
    /**
     * 景点距离接口
     */
    public static final String JD_JULI = "action=getAttInfoListJuli";
    /**
     * 美食人气接口
     */
    public static final String MS_RENQI = "action=getRestaurantInfoListRenqi";
    /**
     * 距离接口
     */
    public static final String MS_JULI = "action=getRestaurantInfoListJuli";
    /**
     * 价格接口
     */
    public static final String MS_JIAGE = "action=getRestaurantInfoListPrice";
    /**
     * 酒店人气
     */
    public static final String hotel_RENQI = "action=getHotelInfoListRenqi";
    /**
     * 距离
     */
    public static final String hotel_JULI = "action=getHotelInfoListJuli";
    /**
     * 价格
     */
    public static final String hotel_JIAGE = "action=getHotelInfoListPrice";
    /**
     * 区间
     */
    public static final String hotel_QUJIAN = "action=getHotelInfoListbyRange";
    /**
     * 星级
     */
    public static final String hotel_XINGJI = "action=getHotelInfoByLevel";
    /**
     * 景点名称
     */

    public static final String mingcheng = "http://city-guide.example/attractionWebService.ashx?action=getAttractionsName";
    /**
     * 智慧娱乐
     */
    public static final String yule = "http://city-guide.example/jsRecreationWebService.ashx?action=getAllJSRecreationInfo";
    /**
     * 景区购物的地址
     */
    public static final String shopping = "http://city-guide.example/jsShopWebService.ashx?action=getAllJSShopInfo";
    /**
     * 智慧娱乐
     */
    public static final String zhihui_yule = "http://city-guide.example/jsRecreationWebService.ashx?action=getAllJSRecreationInfo";
    public static final int zhihuiyule = 2016080311;
    /**
     * 温泉
     */
    public static final String wenquan = "http://city-guide.example/v25/relaxation.ashx?action=list";
    /**
     * 资讯详情
     */
    public static final String newsDetail = "http://city-guide.example/common.ashx?action=newsDetail";
    /**
     * 景区详情、相册的地址
     */
    public static final String SCENIC = "http://city-guide.example/v27/scenicWebService.ashx?";
    /**
     * 火车票查询的地址
     */
    public static final String TRAIN = "http://city-guide.example/trainWebService.ashx?";
    /**
     * 公交线路查询的地址
     */
    public static final String BUS = "http://city-guide.example/busWebService.ashx?";
    /**
     * 用户（短信、注册、订单）的地址
     */
    public static final String USER = "http://city-guide.example/userWebService.ashx?";
    /**
     * 连接网络所用的变量
     */
    private static int page;
    private static int pageSize;
    private static String userCode;

    /**
     * 景点热度
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String renqi_jdurl(int page, int pageSize, String userCode) {
        // Example: renqi_jdurl(1, 10, "u1") gives JINGDIAN +
        // "action=getAttractionInfoListRenqi&page=1&pageSize=10&userCode=u1". Java string
        // concatenation turns a null userCode into the text "null", and characters such as "&" or
        // spaces are not escaped here.
        String url = Url.JINGDIAN + Url.JD_RENQI + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 景点距离
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String juli_jdurl(int page, int pageSize, String longitude, String latitude, String userCode) {
        // Longitude and latitude go in exactly as passed, so the caller decides their format and
        // precision.
        String url = Url.JINGDIAN + Url.JD_JULI + "&page=" + page + "&pageSize=" + pageSize + "&longitude=" + longitude + "&latitude=" + latitude + "&userCode=" + userCode;
        return url;
    }

    /**
     * 景点价格
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String jiage_jdurl(int page, int pageSize, String userCode) {
        // Same shape as renqi_jdurl, with only the action string changed to JD_JIAGE.
        String url = Url.JINGDIAN + Url.JD_JIAGE + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 景点区间
     *
     */

    public static String qujian_jdurl(int page, int pageSize, String userCode, String startPrice, String endPrice) {
        // The price bounds follow userCode as "&startPrice=...&endPrice=..." and are passed
        // unchanged and unchecked, so an empty bound is sent as an empty value.
        String url = Url.JINGDIAN + Url.JD_QUJIAN + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode + "&startPrice=" + startPrice +
                "&endPrice=" + endPrice;
        return url;
    }

    public static String xingji_jdurl(int page, int pageSize, String userCode, String level) {
        // The level value follows userCode unescaped: level "5" with userCode "u1" ends the URL
        // with "&userCode=u1&level=5".
        String url = Url.JINGDIAN + Url.JD_XINGJI + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode + "&level=" + level;
        return url;
    }

    /**
     * 景点类型
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String leixing_jdurl(int page, int pageSize, String userCode) {
        // Only paging and userCode are appended; this builder adds no type value to the query.
        String url = Url.JINGDIAN + Url.JD_LEIXING + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 美食人气接口
     */
    public static String renqi_msurl(int page, int pageSize, String userCode) {
        // Uses the restaurant base MEISHI with the same page, pageSize and userCode order as the
        // attraction builders.
        String url = Url.MEISHI + Url.MS_RENQI + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 美食距离接口
     */
    public static String juli_msurl(int page, int pageSize, String longitude, String latitude, String userCode) {
        // Longitude comes before latitude, the same order as juli_jdurl, and both are inserted as
        // the caller formatted them.
        String url = Url.MEISHI + Url.MS_JULI + "&page=" + page + "&pageSize=" + pageSize + "&longitude=" + longitude + "&latitude=" + latitude + "&userCode=" + userCode;
        return url;
    }

    /**
     * 美食价格接口
     */
    public static String jiage_msurl(int page, int pageSize, String userCode) {
        String url = Url.MEISHI + Url.MS_JIAGE + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }


    /**
     * 酒店人气
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String renqi_hotelurl(int page, int pageSize, String userCode) {
        // Hotel requests use the JIUDIAN base; the parameter order matches the attraction and
        // restaurant list builders.
        String url = Url.JIUDIAN + Url.hotel_RENQI + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 酒店距离
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String juli_hotelurl(int page, int pageSize, String longitude, String latitude, String userCode) {
        String url = Url.JIUDIAN + Url.hotel_JULI + "&page=" + page + "&pageSize=" + pageSize + "&longitude=" + longitude + "&latitude=" + latitude + "&userCode=" + userCode;
        // Every hotel distance URL is written to the log at error level under the tag "url" before
        // it is returned.
        Log.e("url", "--------------------------------" + url);
        return url;
    }

    /**
     * 酒店价格
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String jiage_hotelurl(int page, int pageSize, String userCode) {
        String url = Url.JIUDIAN + Url.hotel_JIAGE + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 酒店区间接口
     */
    public static String qujian_hotelurl(int page, int pageSize, String userCode, String startPrice, String endPrice) {
        // Same parameter layout as qujian_jdurl, ending in "&startPrice=...&endPrice=...", on the
        // hotel base.
        String url = Url.JIUDIAN + Url.hotel_QUJIAN + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode + "&startPrice=" + startPrice +
                "&endPrice=" + endPrice;
        return url;
    }

    public static String xingji_hotelurl(int page, int pageSize, String userCode, String level) {
        // Level is appended last and unescaped, as in xingji_jdurl.
        String url = Url.JIUDIAN + Url.hotel_XINGJI + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode + "&level=" + level;
        return url;
    }

    //智慧娱乐
    public static String yule(int page, int pageSize, String userCode) {
        // Url.yule without parentheses names the String field, not this method, so the base is the
        // recreation list URL that already holds "?action=".
        String url = Url.yule + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    //景区购物
    public static String shopping(int page, int pageSize, String userCode) {
        // As in yule(), Url.shopping resolves to the String field with the same name, and paging
        // is appended with "&".
        String url = Url.shopping + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    //景区的名称
    public static String mingcheng(int page, int pageSize) {
        // Only paging is sent here; this URL carries no userCode.
        String url = Url.mingcheng + "&page=" + page + "&pageSize=" + pageSize;
        return url;
    }

    /**
     * 所有服务
     *
     * @param page
     * @param pageSize
     * @param categoryId
     * @param userCode
     * @return
     */
    public static String fuwu(int page, int pageSize, String categoryId, String userCode) {
        // Url.fuwu is the String field. It adds a categoryId, passed unescaped, to choose which
        // list the server returns.
        String url = Url.fuwu + "&page=" + page + "&pageSize=" + pageSize + "&categoryId=" + categoryId + "&userCode=" + userCode;
        return url;
    }

    /**
     * 所有资讯
     *
     * @param page
     * @param pageSize
     * @param categoryId
     * @param userCode
     * @return
     */
    public static String all(int page, int pageSize, String categoryId, String userCode) {
        // The all field holds the same text as fuwu, so all(p, s, c, u) and fuwu(p, s, c, u)
        // return identical URLs for the same arguments.
        String url = Url.all + "&page=" + page + "&pageSize=" + pageSize + "&categoryId=" + categoryId + "&userCode=" + userCode;
        return url;
    }

    /**
     * 智慧娱乐
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String zhihuiyuke(int page, int pageSize, String userCode) {
        // zhihui_yule holds the same text as the yule field, so this returns the same URL as
        // yule(page, pageSize, userCode).
        String url = Url.zhihui_yule + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 温泉接口
     *
     * @param page
     * @param pageSize
     * @param userCode
     * @return
     */
    public static String wenquan(int page, int pageSize, String userCode) {
        // The hot-spring base already contains "?action=list", so the first parameter is joined
        // with "&".
        String url = Url.wenquan + "&page=" + page + "&pageSize=" + pageSize + "&userCode=" + userCode;
        return url;
    }

    /**
     * 参数编码，null 作为空值
     */
    public static String encode(String value) {
        try {
            // Null becomes an empty value, and everything else is form-encoded as UTF-8: encode("a
            // b&c") gives "a+b%26c", so spaces and separators cannot split the query.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap into an unchecked exception is
            // not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 景区详情
     */
    public static String scenicDetail(String productId, String agentId) {
        // Both ids go through encode. A null agentId yields "...&agentId=" with an empty value
        // rather than the text "null".
        String url = Url.SCENIC + "action=getScenicDetail&productId=" + encode(productId) + "&agentId=" + encode(agentId);
        return url;
    }

    /**
     * 景区相册
     */
    public static String photo(String productId) {
        // SCENIC ends in "?", so the action is written without a leading "&".
        String url = Url.SCENIC + "action=getAllPhoto&productId=" + encode(productId);
        return url;
    }

    /**
     * 发送短信验证码
     */
    public static String smsSend(String phone, String code) {
        // Encoding matters for phone input: a leading "+" becomes "%2B" instead of being read by
        // the server as a space.
        String url = Url.USER + "action=smsSend&phone=" + encode(phone) + "&code=" + encode(code);
        return url;
    }

    /**
     * 注册（手机号、密码、验证码以表单提交）
     */
    public static String register() {
        // Returns only the base plus the action; no caller data is put into the query.
        String url = Url.USER + "action=register";
        return url;
    }

    /**
     * 我的订单列表
     */
    public static String orderList(String token, String type, String page) {
        // Here page is a String and is encoded like the other values, unlike the int page of the
        // list builders.
        String url = Url.USER + "action=myOrderList&token=" + encode(token) + "&type=" + encode(type) + "&page=" + encode(page);
        return url;
    }

    /**
     * 订单详情
     */
    public static String orderDetail(String token, String id, String orderNo) {
        // All three values are encoded; a null id or orderNo is sent as an empty parameter.
        String url = Url.USER + "action=myOrderDetail&token=" + encode(token) + "&id=" + encode(id) + "&orderNo=" + encode(orderNo);
        return url;
    }

    /**
     * 取消订单
     */
    public static String orderCancel(String token, String id) {
        // Token and id are encoded the same way as in orderDetail.
        String url = Url.USER + "action=myOrderCancel&token=" + encode(token) + "&id=" + encode(id);
        return url;
    }

    /**
     * 资讯详情，type 为 service 或 jour
     */
    public static String newsDetail(String id, String type) {
        // The newsDetail base already ends in "?action=newsDetail", so id and type are joined with
        // "&".
        String url = Url.newsDetail + "&id=" + encode(id) + "&type=" + encode(type);
        return url;
    }

    /**
     * 门票下单（订单信息以表单提交）
     */
    public static String createOrder() {
        // No parameters are added; the caller supplies everything else outside the URL.
        String url = Url.USER + "action=createOrder";
        return url;
    }

    /**
     * 火车票查询
     */
    public static String train(String from, String to, String date) {
        // The date goes in exactly as the caller formatted it, only percent-encoded; this method
        // does no date parsing.
        String url = Url.TRAIN + "action=search&from=" + encode(from) + "&to=" + encode(to) + "&date=" + encode(date);
        return url;
    }

    /**
     * 公交线路查询
     */
    public static String bus(String name) {
        // The line name is encoded, so non-ASCII characters are sent as %XX sequences of their
        // UTF-8 bytes.
        String url = Url.BUS + "action=line&name=" + encode(name);
        return url;
    }
}

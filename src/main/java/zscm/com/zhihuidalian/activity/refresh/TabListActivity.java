package zscm.com.zhihuidalian.activity.refresh;

public class TabListActivity extends ZhihuiYuleActivity {
}

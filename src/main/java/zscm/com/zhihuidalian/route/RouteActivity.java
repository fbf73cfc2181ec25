package zscm.com.zhihuidalian.route;

import android.app.Activity;

public class RouteActivity extends Activity {
}

package zscm.com.zhihuidalian.activity;

import android.app.Activity;

public class ServiceDetailActivity extends Activity {
}

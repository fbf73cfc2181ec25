package zscm.com.zhihuidalian.traffic;

import android.app.Activity;

public class HcpSearchActivity extends Activity {
}

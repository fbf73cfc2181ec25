package zscm.com.zhihuidalian.bus;

import android.app.Activity;

public class BusActivity extends Activity {
}

package zscm.com.zhihuidalian.activity.refresh;

import android.app.Activity;

public class ScenicOrderActivity extends Activity {
}

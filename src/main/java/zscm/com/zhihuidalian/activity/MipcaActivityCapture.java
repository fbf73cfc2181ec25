package zscm.com.zhihuidalian.activity;

import android.app.Activity;

public class MipcaActivityCapture extends Activity {
}

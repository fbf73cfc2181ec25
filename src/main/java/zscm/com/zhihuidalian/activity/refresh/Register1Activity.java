/*
 * Collects a phone number, an SMS code and a password typed twice to register an account. Tapping
 * the get-code view checks the number, makes a 4-digit code, stores it in
 * ClubConstants.randomCode, asks CommonService to text it and starts a 60-second TimeCount that
 * blocks the view. Tapping next validates the fields in turn, compares the typed code with the
 * stored one and then calls UserService.UserRegister. Both services report back through
 * OnRequestComplete, which shows the outcome and, after a successful registration, moves on to
 * MainActivity.
 */
package zscm.com.zhihuidalian.activity.refresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zscm.com.zhihuidalian.R;
import zscm.com.zhihuidalian.activity.MainActivity;
import zscm.com.zhihuidalian.util.ClubConstants;
import zscm.com.zhihuidalian.util.CommonService;
import zscm.com.zhihuidalian.util.MyToast;
import zscm.com.zhihuidalian.util.OnRequestCompleteListener;
import zscm.com.zhihuidalian.util.RequestID;
import zscm.com.zhihuidalian.util.UserService;

public class Register1Activity extends Activity implements View.OnClickListener,
        OnRequestCompleteListener {

    private Button nextstepTextView;
    private LinearLayout backImageView;
    private EditText authcodeText;
    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText repasswordEditText;
    public String phone;
    public String authcode;
    public String password;
    public String repassword;
    private TextView getauthTextView;
    /**
     * Rebuilt at the start of every onClick. OnRequestComplete also uses it, which works because
     * both requests are only sent from onClick after it has been set.
     */
    MyToast dnwToast;

    public boolean isphoneOk = false;
    public boolean isnickOk = false;
    public boolean isnickOK = true;
    public boolean isauthOk = false;

    /**
     * Accepts exactly 11 digits: a leading 1, then one of 3, 4, 5, 7 or 8, then any digit, then
     * eight more. For example 13812345678 matches, while 12812345678 and any 10-digit number do
     * not.
     */
    Pattern pattern = Pattern
            .compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$"); // 定义正则表达式
    String forbidden = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>》《/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？「」\"【】-]";
    /**
     * Matches a run of characters in U+4E00–U+9FA5 or U+F900–U+FA2D. It is compiled into pattern3,
     * which getInputLength applies to one character at a time.
     */
    String forbidden2 = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
    String teString = "";
    // 定义一个pattern 用来整理正则表达式
    Pattern pattern2 = Pattern.compile(forbidden);
    Pattern pattern3 = Pattern.compile(forbidden2);
    String forbidden1 = "\\s";
    Pattern pattern4 = Pattern.compile(forbidden1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.activity_register1);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initView() {
        nextstepTextView = (Button) findViewById(R.id.register1_next_txv);
        backImageView = (LinearLayout) findViewById(R.id.register1_back_ll);
        phoneEditText = (EditText) findViewById(R.id.register_phone_edt);
        authcodeText = (EditText) findViewById(R.id.register_authcode_edt);
        passwordEditText = (EditText) findViewById(R.id.register_password_edt);
        repasswordEditText = (EditText) findViewById(R.id.register_repassword_edt);
        getauthTextView = (TextView) findViewById(R.id.register_getauth_txv);
        // 点击事件
        nextstepTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        getauthTextView.setOnClickListener(this);
    }

    /**
     * Weighted length in which each character matching pattern3 counts 2 and every other character
     * counts 1. For "ab中" that is 1 + 1 + 2 = 4, and an empty string gives 0.
     */
    public int getInputLength(String inputString) {
        int count = 0; // 统计字节长度
        for (int i = 0; i < inputString.length(); i++) {
            Matcher m = pattern3.matcher(inputString.charAt(i) + "");
            if (m.matches()) {
                count += 2; // 输入的是中文
            } else {
                count += 1; // 英文字符只算一个
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        dnwToast = new MyToast(this);
        switch (v.getId()) {
            case R.id.register1_back_ll:
                finish();
                break;
            case R.id.register_getauth_txv:
                // The raw text is checked here without trimming, so surrounding spaces make the
                // phone pattern fail.
                phone = phoneEditText.getText().toString();
                if (pattern.matcher(phone).matches()) {
                    // The code is generated on the device and kept in ClubConstants.randomCode.
                    // The next-step branch compares the user's entry against it before
                    // registering.
                    ClubConstants.randomCode = randomCode(4);
                    new CommonService().UserSmsSend(phone, ClubConstants.randomCode,
                            Register1Activity.this);
                    // Each successful tap starts a new 60 s countdown with 1 s ticks. It disables
                    // the view and shows the remaining seconds until onFinish restores it.
                    new TimeCount(60000, 1000).start();
                } else {
                    dnwToast.show("\u624b\u673a\u53f7\u6709\u8bef", 10);
                }
                break;
            case R.id.register1_next_txv:
                phone = phoneEditText.getText().toString().trim();
                authcode = authcodeText.getText().toString();// 验证码
                password = passwordEditText.getText().toString().trim();// 密码
                repassword = repasswordEditText.getText().toString();// 重复密码
                // Checks run in this order and stop at the first failure, each showing its own
                // toast: empty phone, empty code, empty password, mismatched repeat, phone
                // pattern, and finally the code against the stored one. Only when all of them pass
                // is the register request sent.
                if (phone.equals("")) {
                    dnwToast.show("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a", 10);
                } else if (authcode.equals("")) {
                    dnwToast.show("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a", 10);
                } else if (password.equals("")) {
                    dnwToast.show("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a",
                            10);
                } else if (!password.equals(repassword)) {
                    dnwToast.show("\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4",
                            10);
                } else if (!pattern.matcher(phone).matches()) {
                    dnwToast.show("\u624b\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", 10);
                } else if (!authcode.equals(ClubConstants.randomCode)) {
                    dnwToast.show("\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef", 10);
                } else {
                    new UserService().UserRegister(phone, password, authcode, this);
                }
                break;
        }
    }

    /**
     * Builds count distinct digits, because each picked digit is removed from the pool. For
     * example, picking index 3 of "0123456789" appends '3' and leaves "012456789". Since the pool
     * shrinks by one per step, a count above 10 makes nextInt receive 0 and throw
     * IllegalArgumentException.
     */
    public String randomCode(int count) {
        StringBuffer teString = new StringBuffer();
        String code = "0123456789";
        Random rand = new SecureRandom();
        for (int i = 0; i < count; i++) {
            int index = rand.nextInt(code.length());
            teString.append(code.charAt(index));
            // 已用过的数字不再出现
            code = code.replace(code.charAt(index) + "", "");
        }
        return teString.toString();
    }

    @Override
    public void OnRequestComplete(RequestID requestID, Object[] object) {
        // Every response element is logged with toString before dispatch. The checks below read
        // object[0], so the array must hold at least one element.
        for (int i = 0; i < object.length; i++) {
            Log.e("register", object[i].toString());
        }
        // For SMS sending, "-1" or "TimeOut" in the first element means the request failed, and
        // any other value is treated as sent. Responses for request IDs other than SMSSEND and
        // REGISTER fall through with no action.
        if (requestID.equals(CommonService.SMSSEND) && (object[0].equals("-1") || object[0].equals("TimeOut"))) {
            dnwToast.show("请求失败，请检查您的网络连接", 10);
        } else if (requestID.equals(CommonService.SMSSEND)) {
            dnwToast.show("\u9a8c\u8bc1\u7801\u5df2\u6210\u529f\u53d1\u9001\u81f3\u60a8\u7684\u624b\u673a", 10);
        } else if (requestID.equals(UserService.REGISTER)) {
            // A first element of "1" means the account was created. The screen then opens
            // MainActivity and finishes itself, so going back does not return to registration. Any
            // other value shows the failure toast and clears isauthOk.
            if(object[0].toString().equals("1")){
                dnwToast.show("\u6ce8\u518c\u6210\u529f", 10);
                // 跳转首页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }else{
                dnwToast.show("\u6ce8\u518c\u5931\u8d25,\u8be5\u4f1a\u5458\u540d\u5df2\u7ecf\u5b58\u5728", 10);
                isauthOk = false;
            }
        }
    }

    /* 定义一个计时器的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的间隔
        }

        /**
         * Restores the original label and clickability once the 60 s have passed, so another code
         * can be requested.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            getauthTextView.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
            getauthTextView.setClickable(true);
        }

        /**
         * Runs about once per second. Disabling the view on every tick keeps it blocked for the
         * whole countdown, and integer division shows whole seconds, for example 59400 ms as 59.
         */
        @Override

        public void onTick(long millisUntilFinished) {// 计时过程显示

            getauthTextView.setClickable(false);
            getauthTextView.setText("\u53d1\u9001\u9a8c\u8bc1\u7801" + "("
                    + millisUntilFinished / 1000 + ")");
        }
    }
}

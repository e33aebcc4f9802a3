/*
 * Collects feedback text, shows a live count of the characters remaining out of 500, and submits
 * the text to the feedback endpoint. OnActCreate binds the views with ButterKnife, fills in the
 * service number from the stored static content, and installs a text watcher that updates the
 * counter and the commit button's background. The commit click requires non-empty text and a
 * logged-in user, sending anyone else to Login2BindPhoneActivity. goSuggestion then posts the
 * text, shows the server's errmsg and closes the screen. Tapping the service number opens the
 * dialer with it.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseMethod;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AppManager;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.activity_suggestion_editText_content)
    EditText et_content;
    @Bind(R.id.activity_suggestion_textView_left)
    TextView tv_left;
    @Bind(R.id.activity_suggestion_button_commit)
    Button bt_commit;
    @Bind(R.id.activity_suggestion_textView_servicePhone)
    TextView tv_servicePhone;

    @Override
    public int getLayout() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        // Fields annotated with Bind stay null until this call, so it must come before every use
        // below; onDestroy undoes it.
        ButterKnife.bind(this);
        titleBar.setTitle("意见反馈");
        titleBar.leftBack(this);

        bt_commit.setOnClickListener(this);
        tv_servicePhone.setOnClickListener(this);

        // If the stored JSON cannot be parsed or has no serviceTel, the number text is left as the
        // layout sets it.
        try {
            JSONObject obj = new JSONObject(
                    BaseApplication.getInstance().getBaseSharePreference().readStaticContent());
            tv_servicePhone.setText(obj.getString("serviceTel"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts down from 500; for example, 12 typed characters show 488.
                tv_left.setText(String.valueOf(500 - editable.toString().length()));
                // An empty field gets the round_corner_red4 background, and any text switches it
                // to round_corner_red.
                if (editable.toString().equals("")) {
                    bt_commit.setBackgroundResource(R.drawable.round_corner_red4);
                } else {
                    bt_commit.setBackgroundResource(R.drawable.round_corner_red);
                }
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.activity_suggestion_button_commit:
                // Blank text only produces a toast; a single space counts as content because the
                // text is not trimmed.
                if (!"".equals(et_content.getText().toString())) {
                    if (BaseMethod.getInstance().isLogin()) {
                        goSuggestion();
                    } else {
                        // Users who are not logged in are sent to Login2BindPhoneActivity with
                        // skip set to "1", and the typed text stays in this screen.
                        Intent intent = new Intent(this, Login2BindPhoneActivity.class);
                        intent.putExtra("skip", "1");
                        startActivity(intent);
                    }

                } else {
                    showToast("请填写您的建议");
                }
                break;
            case R.id.activity_suggestion_textView_servicePhone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + tv_servicePhone.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * 界面:SuggestionActivity 方法:意见反馈访问
     */
    public void goSuggestion() {
        // On a successful response, the server's errmsg is shown whatever it says and the screen
        // closes. A body that is not JSON or lacks errmsg is only logged, and the screen stays
        // open.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class,
                new IUpdateUI<String>() {
                    @Override
                    public void updata(String jsonStr) throws JSONException {
                        try {
                            JSONObject obj = new JSONObject(jsonStr);
                            showToast(obj.getString("errmsg"));
                            SuggestionActivity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Failures are ignored, so the screen and its text remain for another attempt.
                    @Override
                    public void sendFail(ExceptionType s) {
                    }

                    @Override
                    public void finish() {
                    }
                });
        // Sends the text as it stands when the request is built.
        http.post("https://api.app.example/api.php?m=publics.feedback",
                Z_RequestParams.getSuggestionParams(et_content.getText().toString()), true);

    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the view fields are cleared as the activity goes away.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}

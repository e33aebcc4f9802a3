/*
 * Checks a phone number from the launching intent by SMS code, then logs in or registers that
 * number and may bind a third-party profile to the account. The intent extras are read first, and
 * the user then requests a code. A successful send-code reply starts a 60-second countdown on the
 * code label and stores a uuid. On confirm, an empty or "null" uuid sends the typed code to the
 * register endpoint; otherwise it goes to the SMS login endpoint. Both save account fields to
 * shared preferences. With a login type present they navigate at once; without one they first call
 * the bind endpoint and navigate from its reply.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.LoginBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.Validation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机号：
 * 已有账号则短信登录，否则注册；
 * 未带登录类型时，登录/注册后再绑定第三方账号
 */
public class BindePhoneforverifiActivity extends BaseActivity {
	private EaseTitleBar titleBar;
	private EditText edittext_verifi; 
	private TextView tv_getcode;
	private Button btn_ok;
	private String code_real = "";
    /**
     * Filled only by a successful send-code reply. It stays empty if no code was requested, so
     * confirming then always takes the register path.
     */
    private String uuid = "";
    private String regist_Phone = "";//输入的验证码
    
    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick rewrites the code label with the whole
     * seconds left.
     */
    private MyCount mc = new MyCount(60000, 1000);
    
    private String pfUid;   //第三方账号的uid
    private String pfAvatar;   //第三方账号的头像
	private String pfNickName;  //第三方账号的昵称
	
	private String key;
    private String wxunionid;
    /**
     * Holds the same "tel" extra as tel below. This copy is checked and sent when requesting a
     * code; tel is sent to the register and login endpoints.
     */
    private String str_telnum;
    private String wxsex;
    
    /**
     * A non-empty value makes register and login navigate directly and skip the bind request.
     */
    private String loginType;
    
    private String tel;

	@Override
	public int getLayout() {
		return R.layout.activity_login2_bindphone_forverifi;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// Extras must be read before the views are wired, because the click handler checks
		// str_telnum.
		getintentdata();
		intitView();
	}
	
	private void getintentdata(){
		pfUid=getIntent().getStringExtra("pfUid");
		pfAvatar=getIntent().getStringExtra("pfAvatar");
		pfNickName=getIntent().getStringExtra("pfNickName");
		key = getIntent().getStringExtra("key");
		wxunionid = getIntent().getStringExtra("wxunionid");
		str_telnum = getIntent().getStringExtra("tel");		
		tel =getIntent().getStringExtra("tel");
		loginType = getIntent().getStringExtra("loginType");
	}

	private void intitView() {
		titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
		titleBar.leftBack(this);
		titleBar.setTitle("验证手机号");
		edittext_verifi= (EditText) findViewById(R.id.edittext_verifi);
		tv_getcode= (TextView) findViewById(R.id.tv_getcode);
		btn_ok= (Button) findViewById(R.id.btn_ok);
		tv_getcode.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		
		// Toggles the confirm button on the typed length alone, with no check on the characters
		// themselves.
		edittext_verifi.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The threshold is four characters: "123" disables the button and "1234" enables
				// it.
				if (s.length()>=4) {
					btn_ok.setBackgroundResource(R.drawable.round_corner_red);
					btn_ok.setEnabled(true);
				}else {
					btn_ok.setBackgroundResource(R.drawable.round_corner_red4);
					btn_ok.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
		// The number comes from the intent, not from user input. An empty value shows the format
		// toast.
		case R.id.tv_getcode://获取验证码
			if (TextUtils.isEmpty(str_telnum)) {
				showToast("手机号格式不正确");
			} else if (str_telnum.startsWith("100") || Validation.isPhoneNum(str_telnum)) {
				// The label is marked selected before the request, and timer() selects it again
				// once the send succeeds.
				tv_getcode.setSelected(true);
				sendSms();
			}  else {
				showToast("手机号格式不正确");
			}
			break;
		case R.id.btn_ok://确定
			// Trimmed code from the input box, passed to register or login.
			regist_Phone = edittext_verifi.getText().toString().trim();
			LogUtils.d("uuid", "uuid====" + uuid);
			// The uuid chooses the flow. Empty, or the text "null" in any case, means register;
			// any other value means SMS login.
			if(TextUtils.isEmpty(uuid) || uuid.equalsIgnoreCase("null")){
				doRegister(regist_Phone);
			}else {
				doLogin(regist_Phone);
			}
			break;
		default:
			break;
		}
		
	}

	/** 发送验证码 */
    private void sendSms() {
        // With no network only a toast is shown, and no progress dialog or request follows.
        boolean NetState = NetworkUtil.isNetworkAvailable(this);
        if (!NetState) {
            showToast("网络不可用！");
        } else {
        	CustomProgress.show(BindePhoneforverifiActivity.this, "发送中...", true, null);
            AsyncHttpUtil.post("https://api.service.example/api.php?m=login.send_pcode", SGQ_RequestParams.getfirstSendCodeParams(str_telnum), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String s) {
                    super.onSuccess(statusCode, s);
                    try {
                        LogUtils.d("sendSms", "s====" + s);
                        JSONObject jsonObject = new JSONObject(s);
                        // Any errno other than "0" just shows the server message.
                        if (jsonObject.getString("errno").equals("0")) {
                            // The countdown starts before "rst" is parsed. A reply without rst or
                            // uuid therefore still starts the timer, then lands in the
                            // JSONException catch, and the uuid keeps its old value.
                            timer();
                            JSONObject rst = new JSONObject(jsonObject.getString("rst"));
                            uuid = rst.getString("uuid");
                            showToast(jsonObject.getString("errmsg"));
                        }else {
                            showToast(jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog is also hidden in onFinish, so both paths close it.
                    CustomProgress.hideProgress();
                }

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    super.onFailure(arg0, arg1);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    CustomProgress.hideProgress();
                }
            });
        }
    }
    
    /**
     * Called only after a successful send. Calling mc.start() again restarts the same 60-second
     * countdown.
     */
    private void timer(){
    	tv_getcode.setSelected(true);
    	mc.start();
    }
    
    
   
    
    /**
     * Registers the intent's tel as both username and mobile, with the fixed model id "6" and the
     * typed SMS code.
     */
    private void doRegister(String smsCode) {
        boolean NetState = NetworkUtil.isNetworkAvailable(this);

        if (!NetState) {
            showToast("您的网络不可用！");
        } else {
        	CustomProgress.show(BindePhoneforverifiActivity.this, "注册中...", true, null);
            RequestParams params = new RequestParams();
            params.put("uModelid", "6");
            params.put("username", tel);  
            params.put("mobile",  tel);
            params.put("smsCode", smsCode); 
            AsyncHttpUtil.post("https://api.service.example/api.php?m=login.register", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String s) {
                    super.onSuccess(statusCode, s);
                    LogUtils.d("register", "register接口信息====" + s);
                    try {
               
                        JSONObject jsonObject = new JSONObject(s);
                        String errno = jsonObject.getString("errno");
                        if ("0".equals(errno)) {
                            // 注册成功
                            showToast(jsonObject.getString("errmsg"));
                        	JSONObject rst = new JSONObject(jsonObject.getString("rst"));
                        	// The uuid and uid come from the reply. The avatar and name saved next
                        	// come from the third-party extras, so they are null when the intent
                        	// did not carry them.
                        	BaseApplication.getInstance().getBaseSharePreference().saveUuId(rst.getString("uuid"));
                        	BaseApplication.getInstance().getBaseSharePreference().saveUserId(rst.getString("uid"));
                        	BaseApplication.getInstance().getBaseSharePreference().saveAvatar(pfAvatar);
                        	BaseApplication.getInstance().getBaseSharePreference().saveRealname(pfNickName);
                        	// In this branch the dialog is closed here. In the bind branch it
                        	// stays open until the bind request's onFinish closes it.
                        	if(!TextUtils.isEmpty(loginType)){
                        		if (CustomProgress.dialogIshowing()) {
            						CustomProgress.hideProgress();
            					}
                        		Intent intent = new Intent(BindePhoneforverifiActivity.this,FillInformationActivity.class);
                				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                				// The fill type is fixed at "1" after registration. The bind
                				// branch passes the same "1", so both branches open the
                				// fill-information screen.
                				intent.putExtra("fillType", "1");  //到填写名片界面
                				BindePhoneforverifiActivity.this.startActivity(intent);
                				// Every navigation in this class posts the string "100" on the
                				// default EventBus right after starting the next screen.
                				EventBus.getDefault().post("100");
                				finish();
                        	}else{
                        		doBindWeixin("1");
                        	}
                        	      	
                        } else {
                            showToast(jsonObject.getString("errmsg"));
            				if (CustomProgress.dialogIshowing()) {
            					CustomProgress.hideProgress();
            				}
                        }
                    } catch (JSONException e) {
                        // A parse failure leaves the user on this screen with only the dialog
                        // closed.
                        e.printStackTrace();
                        if (CustomProgress.dialogIshowing()) {
        					CustomProgress.hideProgress();
        				}
                    }
                }

                @Override
                public void onFailure(Throwable arg0, String strResult) {
                    super.onFailure(arg0, strResult);
                    LogUtils.d("faile", "error====" + strResult);
    				if (CustomProgress.dialogIshowing()) {
    					CustomProgress.hideProgress();
    				}
                }

                // Nothing is done here, because each branch above closes the dialog itself, and
                // the bind branch must keep it showing.
                @Override
                public void onFinish() {
                    super.onFinish();
                  
                }
            });
        }
    }
   
	/**
	 * Logs in with t=sms, the intent's tel and the typed code. It runs only when a send-code reply
	 * supplied a uuid.
	 */
	private void doLogin(String smsCode) {
		boolean NetState = NetworkUtil.isNetworkAvailable(this);
        if (!NetState) {
            showToast("您的网络不可用！");
        } else {
        	CustomProgress.show(BindePhoneforverifiActivity.this, "登录中...", true, null);
            RequestParams params = new RequestParams();
            params.put("t", "sms");
            params.put("mobile", tel);
            params.put("smsCode", smsCode); 
            AsyncHttpUtil.post("https://api.service.example/api.php?m=login", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String s) {
                    super.onSuccess(statusCode, s);
                    try {               
                        JSONObject jsonObject = new JSONObject(s);
                        String errno = jsonObject.getString("errno");
                        if (errno.equals("0")) {
                            // The "rst" object is mapped to LoginBean with FastJson. Its fields
                            // fill the same preferences as registration, plus the VIP type, lock
                            // state and VIP date.
                            LoginBean loginBean = FastJsonUtils.parseObject(jsonObject.getString("rst"),LoginBean.class);
                            BaseApplication.getInstance().getBaseSharePreference().saveUuId(loginBean.getuUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveUserId(loginBean.getUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveAvatar(loginBean.getAvatar());
                            BaseApplication.getInstance().getBaseSharePreference().saveRealname(loginBean.getNickname());
                            BaseApplication.getInstance().getBaseSharePreference().saveisOpenVip(loginBean.getViptype());
                            BaseApplication.getInstance().getBaseSharePreference().saveisLock(loginBean.getIslock());
                            BaseApplication.getInstance().getBaseSharePreference().savevipdate(loginBean.getVipdate());
                        	if(!TextUtils.isEmpty(loginType)){
                        		if (CustomProgress.dialogIshowing()) {
            						CustomProgress.hideProgress();
            					}
                        		// Only a status of exactly "0" opens MainActivity. Any other
                        		// value, including empty or null, opens FillInformationActivity
                        		// with that value as fillType.
                        		if (!TextUtils.isEmpty(loginBean.getBusinesscardPerfectStatus()) &&"0".equals(loginBean.getBusinesscardPerfectStatus())){
                        		    Intent intent = new Intent(BindePhoneforverifiActivity.this,MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									BindePhoneforverifiActivity.this.startActivity(intent);
									EventBus.getDefault().post("100");
									finish();
								}else{
									Intent intent = new Intent(BindePhoneforverifiActivity.this,FillInformationActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									intent.putExtra("fillType", loginBean.getBusinesscardPerfectStatus());  //到填写名片界面
									BindePhoneforverifiActivity.this.startActivity(intent);
									EventBus.getDefault().post("100");
									finish();
								}
                        	}else{
                        		// The card status is handed to the bind step, which applies the
                        		// same "0" check once binding succeeds.
                        		doBindWeixin(loginBean.getBusinesscardPerfectStatus());
                        	}
                        } else {
                            // A failed login keeps the screen open with the server message so the
                            // user can retry.
                            showToast(jsonObject.getString("errmsg"));
            				if (CustomProgress.dialogIshowing()) {
            					CustomProgress.hideProgress();
            				}
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (CustomProgress.dialogIshowing()) {
        					CustomProgress.hideProgress();
        				}
                    }
                }

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    super.onFailure(arg0, arg1);
                    if (CustomProgress.dialogIshowing()) {
    					CustomProgress.hideProgress();
    				}
                }

                @Override
                public void onFinish() {
                    super.onFinish();
           
                }
            });
        }
		
	}
	
	
	
	//登录/注册后，绑定微信
	private void doBindWeixin(final String type) {
		// The extras are read again here rather than reusing the fields. Only the nickname,
		// avatar, uid and unionid reach the request, with null as the fifth argument.
		pfUid=getIntent().getStringExtra("pfUid");
		pfAvatar=getIntent().getStringExtra("pfAvatar");
		pfNickName=getIntent().getStringExtra("pfNickName");
		key = getIntent().getStringExtra("key");
		wxsex = getIntent().getStringExtra("wxsex");
		wxunionid = getIntent().getStringExtra("wxunionid");
		str_telnum = getIntent().getStringExtra("tel");
		
		RequestParams params = SGQ_RequestParams.BangdingWxParams(pfNickName,pfAvatar,pfUid,wxunionid,null);
		AsyncHttpUtil.post("https://api.service.example/api.php?m=user.bindWxInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, String arg1) {
            	super.onSuccess(arg0, arg1);
            	try {
					JSONObject jsonObject = new JSONObject(arg1);
					String errno = jsonObject.getString("errno");
					if ("0".equals(errno)) {
						// A type of "0" means the card is complete and opens the main screen. Any
						// other type, such as "1" from registration, opens the fill-information
						// screen with it.
						if("0".equals(type)){
							 Intent intent = new Intent(BindePhoneforverifiActivity.this,MainActivity.class);
			 				 intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			 				 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			 				 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 				 BindePhoneforverifiActivity.this.startActivity(intent);
			 				EventBus.getDefault().post("100");
			 				 finish();
						}else{
							Intent intent = new Intent(BindePhoneforverifiActivity.this,FillInformationActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("fillType", type);  //到填写名片界面
							BindePhoneforverifiActivity.this.startActivity(intent);
							EventBus.getDefault().post("100");
							finish();
						}
					} else {
						// A bind error leaves the user signed in, since preferences were already
						// saved, and keeps them on this screen.
						showToast(jsonObject.getString("errmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
            
            // This closes the dialog that register or login left open before calling the bind
            // step, whether binding succeeded or not.
            @Override
            public void onFinish() {
            	super.onFinish();
            	if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
            }
        });
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Drives the code label during the wait. Ticks grey it out and block clicks, and the finish
	 * restores the red text and re-enables it.
	 */
	class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // The label's text colour, selection and clickable state are reset here, so a new code
            // can be requested.
            tv_getcode.setTextColor(getResources().getColor(R.color.mx_text_red));
            tv_getcode.setSelected(false);
            tv_getcode.setText("获取验证码");
            tv_getcode.setClickable(true);
            tv_getcode.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            tv_getcode.setTextColor(Color.parseColor("#808080"));
            tv_getcode.setClickable(false);
            // The whole seconds left are shown by integer division: 59850 ms displays as 59.
            tv_getcode.setText(millisUntilFinished / 1000 + "s后获取验证码");
        }
    }

}

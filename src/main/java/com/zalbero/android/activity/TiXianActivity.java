/*
 * Withdraws part of the user's balance in three stages. The amount typed is checked against the
 * maximum passed in the intent, a password dialog collects the withdrawal password, and then four
 * steps run in a fixed chain. appealGetMoney files the withdrawal and stores the returned sysSn,
 * getTokenMoney fetches a fresh uToken, genPayReq builds a nonce, timestamp and sign from those,
 * and getPrepareOrder posts them. Each step starts only from the previous step's success callback,
 * and values pass between steps through shared fields. A reply lacking "rst", or JSON that fails
 * to parse, stops the chain at that step.
 */
package com.zalbero.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.OnPasswordInputFinish;
import com.zalbero.android.customView.PasswordView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.wxPay.MD5;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.LinkedList;
import java.util.List;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TiXianActivity extends BaseActivity {

	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	@Bind(R.id.et_money)
	EditText etMoney;
	@Bind(R.id.bt_tixian)
	Button btTixian;
	private PasswordView pwdView;
	@Bind(R.id.tv_total_number)
	TextView tvTotalNumber;
	/**
	 * Way id taken from the intent and passed unchanged as "wayid" in the withdrawal request.
	 */
	private String wayid;
	/**
	 * Upper limit from the intent, kept as text and parsed again on every click, so it must be a
	 * numeric string.
	 */
	private String totalMoney;
	/**
	 * Shared between the request steps. sysSn is set by appealGetMoney and uToken by
	 * getTokenMoney. nonce_str, timestamp and sign are set by genPayReq, and getPrepareOrder reads
	 * all of them.
	 */
	private String sysSn,timestamp,nonce_str,uToken,sign;
	@Override
	public int getLayout() {
		return R.layout.activity_tixian;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		titleBar.leftBack(this);
		titleBar.setTitle("余额提现");
		titleBar.setRightText("提现说明");
		titleBar.setRightTextClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToast("提现说明");
			}
		});
		btTixian.setOnClickListener(this);

		wayid = getIntent().getStringExtra("wayid");
		totalMoney = getIntent().getStringExtra("totalMoney");
		// Throws if the "totalMoney" extra is missing or not numeric. Parsing also normalises the
		// shown figure, e.g. "12.50" is displayed as 12.5.
		tvTotalNumber.setText("本次最多转出"+Double.parseDouble(totalMoney)+"元");
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.bt_tixian:
				try {
					// Accepts any non-zero amount not above the limit. With a limit of "100", "30"
					// opens the dialog, while "150" or "0" shows the error toast. "abc" or an
					// empty field throws NumberFormatException and reaches the same toast below.
					if (Double.parseDouble(etMoney.getText().toString())<= Double.parseDouble(totalMoney)&&Double.parseDouble(etMoney.getText().toString())!=0){
						// The withdrawal password is asked for next; the withdrawal starts once it is
						// complete.
						showPwdDiaLog();
					}else{
						showToast("提现金额不正确");
					}
				} catch (NumberFormatException e) {
					showToast("提现金额不正确");
				}
				break;
		}
	}

	/**
	 * 生成支付密码对话框
	 */
	private void showPwdDiaLog() {
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.pop_getmoney_pwd, null);
		// Outside touches do not close the dialog, but the back key does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addContentView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		Window dialogWindow = dialog.getWindow();
		// Anchors the dialog at the bottom at full width, with its height following the content.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.AnimBottom); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.y = 0; // 新位置Y坐标

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);

		dialog.show();
		// The password view comes from this freshly inflated layout, so its listeners are attached
		// anew each time the dialog is built.
		pwdView = (PasswordView) view.findViewById(R.id.pwd_view_getmoney);
		//密码输入完毕回调接口
		pwdView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				// Re-parses the amount so it is sent in double form, e.g. "10" is sent as "10.0".
				// The password is read before clearpwd empties it, so this order must be kept.
				appealGetMoney(""+Double.parseDouble(etMoney.getText().toString()), pwdView.getStrPassword());
				pwdView.clearpwd();
				dialog.dismiss();
			}

			@Override
			public void forgetPwd() {
				Intent addcard = new Intent(TiXianActivity.this, SetTiXianPasswordActivity.class);
				// Opens the password setting screen with request code 111, then closes the dialog
				// if it is still showing.
				startActivityForResult(addcard, 111);
				if (dialog.isShowing()) {
					pwdView.clearpwd();
					dialog.dismiss();
				}
			}
		});
		//关闭键盘回调接口
		pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					pwdView.clearpwd();
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the four bound view fields after the activity is torn down.
		ButterKnife.unbind(this);
	}



	//	提现接口
	private void appealGetMoney(String money, String password) {
		// Sends the stored uuid and user id together with the amount, the way id and the typed
		// password.
		RequestParams params = new RequestParams();
		params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
		params.put("uid",BaseApplication.getInstance().getBaseSharePreference().readUserId());
		params.put("money",money);
		params.put("wayid",wayid);
		params.put("password",password);

		AsyncHttpUtil.post("https://api.app-backend.example/api.php?m=account.balanceWithdraw", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String response) {
				super.onSuccess(statusCode, response);
				try {
					JSONObject obj = new JSONObject(response);
					// A response without "rst" shows the reply's errmsg and stops the chain; one
					// without "sysSn" throws JSONException, which is only logged.
					JSONObject obj1 = obj.optJSONObject("rst");
					if (obj1 == null) {
						showToast(obj.optString("errmsg"));
						return;
					}
					sysSn = obj1.getString("sysSn");
					getTokenMoney();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	//	    获取预先支付的订单
	private void getPrepareOrder() {
		// Posts the fields genPayReq just filled in, so it must run after genPayReq.
		RequestParams params = new RequestParams();
		params.put("nonce_str", nonce_str);
		params.put("sysSn", sysSn);
		params.put("timestamp", timestamp);
		params.put("sign", sign);
		params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
		params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
		AsyncHttpUtil.post("https://api.app-backend.example/api.php?m=account.wxpayToAccount", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String response) {
				super.onSuccess(statusCode, response);
				try {
					JSONObject object = new JSONObject(response);
					// On errno "0" the screen closes; otherwise it stays open. Either way the
					// toast shows the reply's errmsg.
					if (object.getString("errno").equals("0")) {
						showToast(object.getString("errmsg"));
						finish();
					} else {
						showToast(object.getString("errmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	//	提现支付
	private void getTokenMoney() {
		RequestParams params = new RequestParams();
		params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
		// The uToken returned here is stored, and genPayReq runs next.
		params.put("isflush", "1");
		AsyncHttpUtil.post("https://api.app-backend.example/api.php?m=get.uToken", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String response) {
				super.onSuccess(statusCode, response);
				try {
					JSONObject obj = new JSONObject(response);
					JSONObject obj1 = obj.optJSONObject("rst");
					if (obj1 == null) {
						showToast(obj.optString("errmsg"));
						return;
					}
					uToken = obj1.getString("uToken");
					genPayReq();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Joins each pair as name=value with '&' in list order, drops the trailing '&', and returns
	 * the upper-cased result of MD5.getMessageDigest. For example, pairs a=1 and b=2 are digested
	 * as "a=1&b=2". An empty list would make substring get an end of -1 and throw.
	 */
	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}

		String appSign = MD5.getMessageDigest(sb.substring(0, sb.length() - 1).getBytes());
		return appSign.toUpperCase();
	}
	private void genPayReq() {
		// The nonce is the MD5 of a random long's decimal text, so each request gets a new value.
		nonce_str = MD5.getMessageDigest(String.valueOf(new SecureRandom().nextLong()).getBytes());
		// Timestamp in whole seconds since the epoch.
		long time = System.currentTimeMillis() / 1000;
		timestamp = String.valueOf(time);
		// The order of pairs here fixes the order in the signed string, so adding or reordering
		// pairs changes the sign.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("nonce_str", nonce_str));
		signParams.add(new BasicNameValuePair("sysSn",sysSn));
		signParams.add(new BasicNameValuePair("timestamp", timestamp));
		signParams.add(new BasicNameValuePair("uToken", uToken));
		signParams.add(new BasicNameValuePair("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId()));
		signParams.add(new BasicNameValuePair("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId()));
		sign = genAppSign(signParams);
		// Runs only after sign is set, since getPrepareOrder posts the fields filled in just
		// above.
		getPrepareOrder();
	}
}

/*
 * Shows a card preview page in a WebView and publishes the card when asked. OnActCreate binds the
 * views, reads the extras, takes the request params from NewEnterpriseCardActivity.myParams and
 * loads the page URL. The WebView clients send tel: links to the dialer, copy each page title into
 * the title bar and drive the progress bar. The publish button calls doIt, which posts the params
 * to a create or an update endpoint depending on cardid and opens CardshareActivity on success,
 * while Back steps through the WebView history before leaving.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.SystemBarTintManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPreViewActivity extends BaseActivity {

	@Bind(R.id.web_view)
	WebView webView;

	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;

	@Bind(R.id.progressBar1)
	ProgressBar progressBar1;

	@Bind(R.id.advanced_setup)
	Button advancedSetup;
	@Bind(R.id.release_right_now)
	Button releaseRightNow;

	private String cardid;
	private String url;
	private String title;
	private String param;
	/**
	 * OnActCreate replaces this empty instance with the editor's static myParams, so doIt posts
	 * whatever that field holds when this screen is created.
	 */
	private RequestParams params = new RequestParams();

	@Override
	public int getLayout() {
		// On KitKat and later the status bar is made translucent and tinted with a transparent
		// colour; the flag is ORed in so the window keeps its existing flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);
		}
		return R.layout.activity_cardpreview;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// This must run before any bound field is touched, since it is what fills them from the
		// layout.
		ButterKnife.bind(this);
		// 创建标题状态栏
		titleBar.leftBack(this);
		releaseRightNow.setOnClickListener(this);
		advancedSetup.setOnClickListener(this);

		Intent intent = getIntent();
		cardid = intent.getStringExtra("cardid");
		url = intent.getStringExtra("url");
		param = intent.getStringExtra("param");
		// The form data comes through a static field of the editor activity, not through the
		// intent extras.
		params = NewEnterpriseCardActivity.myParams;
		titleBar.setTitle(title);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// A secure page may load insecure images but not insecure scripts. The method only
			// exists from Lollipop on.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);

		ws.setUseWideViewPort(false);
		webView.loadUrl(url);

		// Any URL containing "tel:" goes to the dialer and is not loaded: for "tel:12345" the text
		// after the last colon, "12345", becomes the number of a new tel: URI, and returning true
		// tells the WebView the load is handled. Other URLs go to the default implementation,
		// which returns false so the WebView loads them itself.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean falg;
				String phoneNumber = "tel:";
				if (url.contains(phoneNumber)) {
					falg = true;
					String number = url.substring(url.lastIndexOf(":") + 1);
					Uri uri = Uri.parse(phoneNumber + number);
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				} else {
					falg = super.shouldOverrideUrlLoading(view, url);
				}
				return falg;
			}
		});

		// onReceivedTitle copies each page title into the title bar, replacing whatever it showed
		// before.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleBar.setTitle(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden once loading reaches 100 and shown with the current value for
				// anything below, so it reappears for each new page load.
				if (newProgress == 100) {
					progressBar1.setVisibility(View.GONE);// 进度条消失
				} else {
					progressBar1.setVisibility(View.VISIBLE); // 进度条显示
					progressBar1.setProgress(newProgress);
				}
			}
		});

	}

	@Override
	public void OnViewClick(final View v) {
		switch (v.getId()) {
		// Finishing returns to the previous screen and leaves the card unpublished.
		case R.id.advanced_setup:
			finish();
			break;
		case R.id.release_right_now:
			doIt();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and consumes the key; only when no history
		// is left is the activity finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 现在发布
	 */
	private void doIt() {
		// The dialog stays up until the request's onFinish runs, which happens after success and
		// after failure alike.
		CustomProgress.show(CardPreViewActivity.this, "发布中...", true, null);
		// With no or an empty "cardid" extra (the editor passes "" while the user has no card) the
		// card is created with businesscard.publish. With a cardid it is updated with
		// businesscard.editInfo. Both send the same params and handle the reply the same way.
		if (TextUtils.isEmpty(cardid)) {
			AsyncHttpUtil.post("https://api.cardapp.example/api.php?m=businesscard.publish", params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					LogUtils.e("-----onSuccess---", content);
					try {
						JSONObject object = new JSONObject(content);
						// errno is read with getString, so a numeric 0 and the string "0" both
						// match. Only on "0" does the share screen open and this one finish; the
						// errmsg toast is shown in either case. A body that is not JSON or lacks
						// these keys ends in the catch with only a printed stack trace.
						if (object.getString("errno").equals("0")) {
							Intent yulan = new Intent(CardPreViewActivity.this, CardshareActivity.class);
							CardPreViewActivity.this.startActivity(yulan);
							finish();
						}
						CardPreViewActivity.this.showToast(object.getString("errmsg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					CardPreViewActivity.this.showToast("网络请求超时");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					LogUtils.e("-----onFinish---", "onFinish");
					CustomProgress.hideProgress();
				}
			});
		} else {

			// Handled exactly like the publish branch; only the endpoint differs.
			AsyncHttpUtil.post("https://api.cardapp.example/api.php?m=businesscard.editInfo", params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					LogUtils.e("-----onSuccess---", content);
					try {
						JSONObject object = new JSONObject(content);
						if (object.getString("errno").equals("0")) {
							Intent yulan = new Intent(CardPreViewActivity.this, CardshareActivity.class);
							CardPreViewActivity.this.startActivity(yulan);
							finish();
						}
						CardPreViewActivity.this.showToast(object.getString("errmsg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					CardPreViewActivity.this.showToast("网络请求超时");
				}

				@Override
				public void onFinish() {
					super.onFinish();
					LogUtils.e("-----onFinish---", "onFinish");
					CustomProgress.hideProgress();
				}
			});
		}
	}

}

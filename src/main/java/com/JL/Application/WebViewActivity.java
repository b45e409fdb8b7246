/*
 * Shows one of two agreement pages in a WebView, chosen by the data extra in the launching intent,
 * and puts the page title in a text view. The layout and view ids are looked up by name through
 * MainActivity.myContext. Both the on-screen button and the hardware back key step back through
 * WebView history before leaving, and onDestroy tears the WebView down.
 */
package com.JL.Application;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

public class WebViewActivity extends Activity {
	private WebView mWVmhtml;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getIdentifier returns 0 when no resource has the name, so these names must match the
		// resource files.
		int layout = MainActivity.myContext.getResources().getIdentifier("activity_web_view", "layout", MainActivity.myContext.getPackageName());
		setContentView(layout);

		int mWVmhtmlid = MainActivity.myContext.getResources().getIdentifier("WV_Id", "id", MainActivity.myContext.getPackageName());
		mWVmhtml = findViewById(mWVmhtmlid);


		//获取参数
		Intent intent = getIntent();
		String data = intent.getStringExtra("data");

		String url = "https://app.example/pages/my/protocol/userAgreement";
		String title = "用户协议";
		// Only the value 1 selects the second page and title; any other value keeps the defaults.
		if (data.equals("1")) {
			url = "https://app.example/pages/my/protocol/index";
			title = "隐私政策";
		}
		TextView webTitle = findViewById(MainActivity.myContext.getResources().getIdentifier("web_title", "id", MainActivity.myContext.getPackageName()));
		webTitle.setText(title);

		mWVmhtml.getSettings().setJavaScriptEnabled(true);
		mWVmhtml.loadUrl(url);
		// With this client, links open inside the same WebView and not in another app.
		mWVmhtml.setWebViewClient(new MyWebViewClient());
		mWVmhtml.setWebChromeClient(new MyWebChromeClient());

		//加入返回处理
		int butid = MainActivity.myContext.getResources().getIdentifier("web_button", "id", MainActivity.myContext.getPackageName());
		ImageButton but = findViewById(butid);
		but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWVmhtml.canGoBack()) {
					mWVmhtml.goBack();//返回上一页面
				} else {
					finish();//退出网页
				}

			}
		});


	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView mWVmhtml, WebResourceRequest request) {
			// Returning true after loading the URL here means the WebView does not handle the
			// navigation itself, so each link goes through this explicit loadUrl.
			mWVmhtml.loadUrl(request.getUrl().toString());
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.d("JLTag","开始访问网页");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.d("JLTag","访问网页结束");
		}
	}

	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Copies the page's own title to the activity title. The text view set in onCreate is
			// left unchanged.
			WebViewActivity.this.setTitle(title);
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown runs before super.onDestroy, so the WebView is still attached while it is
		// cleared and removed.
		destroyWebView();
		super.onDestroy();

	}

	public void destroyWebView() {
		if (mWVmhtml != null) {

			//移除View
			mWVmhtml.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWVmhtml.clearHistory();
			((ViewGroup) mWVmhtml.getParent()).removeView(mWVmhtml);
			mWVmhtml.destroy();
			mWVmhtml = null;
		}
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only consumes the back key while there is history. Otherwise the default handling closes
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWVmhtml.canGoBack()) {
			mWVmhtml.goBack(); //goBack()表示返回webView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

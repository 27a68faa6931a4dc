package com.weltedor.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * The notice page: a full screen WebView showing the bundled page assets/notice.html, which
 * stands in for the notice server. Back closes it.
 */
public class WebNoticeActivity extends Activity {

	static final String NOTICE_URL = "file:///android_asset/notice.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(NOTICE_URL);
	}
}

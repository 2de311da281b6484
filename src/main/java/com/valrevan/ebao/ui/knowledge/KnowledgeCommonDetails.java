/*
 * Opens the page named by the url intent extra in a WebView with JavaScript and zoom enabled and
 * file access off. The back key steps through the page's history before it leaves the screen.
 */
package com.valrevan.ebao.ui.knowledge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 配置H5界面作为知识库详情界面
 * 
 */
public class KnowledgeCommonDetails extends BaseActivity implements View.OnClickListener {
	//========================= UI属性 ===============================
	WebView mEbaoWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_knowledge_details);
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		initTopbar();
		btnRight.setImageResource(R.drawable.collection);
		btnRight.setOnClickListener(this);
		mEbaoWebView = (WebView) findViewById(R.id.webView);
		// A plain WebViewClient keeps link navigation inside this WebView.
		mEbaoWebView.setWebViewClient(new WebViewClient());
		mEbaoWebView.setWebChromeClient(new WebChromeClient());
		WebSettings webSettings = mEbaoWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		String url = getIntent().getStringExtra("url");
		// Without a network only a toast is shown and nothing is loaded; an empty url is also
		// ignored.
		if (NetworkUtil.isNetworkAvailable()) {
			if (!TextUtils.isEmpty(url)) {
				// 相对路径补全为服务器地址
				if (url.startsWith("/")) {
					url = "https://medicare.example/portal" + url;
				}
				mEbaoWebView.loadUrl(url);
			}
		} else {
			ToastUtil.show(this, getString(R.string.exception));
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page while the WebView has one; only on its first page does
		// the key fall through to the activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mEbaoWebView.canGoBack()) {
			mEbaoWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

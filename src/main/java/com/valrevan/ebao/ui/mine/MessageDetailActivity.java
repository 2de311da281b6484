/*
 * Shows one message's detail page in a WebView. onCreate starts cookie sync, removes session
 * cookies, turns off WebView caching, file access, geolocation, database and DOM storage, and then
 * posts the message id taken from the "id" intent extra. The reply carries a relative detail path,
 * which is added to the portal base and loaded with ApiUrls.sharedHeaders. onDestroy clears the
 * WebView's cache, history and form data.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.entities.MessageDetails;
import com.valrevan.ebao.net.ApiUrls;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

import java.util.Map;

/**消息详情
 * @ClassName MessageDetailActivity
 *
 */
public class MessageDetailActivity extends BaseActivity {
	
	private WebView content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_detail);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		// This runs before initData, so session cookies left from an earlier WebView session are
		// removed before the detail page loads.
		CookieManager.getInstance().removeSessionCookie();
		initView();
		initData();
	}

	private void initView(){
		initTopbar();
		tvTitle.setText("消息详情");
		content = (WebView) findViewById(R.id.content);
		
		content.setWebChromeClient(new WebChromeClient());
		WebSettings wv_settings = content.getSettings();
		wv_settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv_settings.setAllowFileAccess(false);
		wv_settings.setGeolocationEnabled(false);
		wv_settings.setDatabaseEnabled(false);
		wv_settings.setDomStorageEnabled(false);
		wv_settings.setAppCacheEnabled(false);
	}
	
	private void initData(){
		RequestParams params = new RequestParams();
		params.put("tm_msg_id", getIntent().getStringExtra("id"));
		loadForPost(1, "https://portal.example:31002/ebao123/personal/queryMessageDetail.htm", params, MessageDetails.class, new ResultCallback<MessageDetails>() {
			@Override
			public void onResult(int resultCode, MessageDetails entity) {
				Map<String, String> header = ApiUrls.sharedHeaders;
				// The returned path is joined straight onto the base with no separator added, so
				// it has to begin with its own slash.
				content.loadUrl("https://portal.example:31002/ebao123" + entity.getMsgDetail().getMsgDetailUrl(),header);
			}
		});
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		content.clearCache(true);
		content.clearHistory();
		content.clearFormData();
	}
	
}

/*
 * Shows one document in a WebView and toggles whether the user has saved it. initData posts the id
 * extra, loads the returned page path under the portal's base address and reads has_store into
 * type, which also picks the bookmark icon. The top-right button calls cancelCollect when type is
 * 1 and addCollect otherwise. Each of these updates type and the icon only after the server
 * answers. Users who are not logged in are sent to the login screen instead.
 */
package com.valrevan.ebao.ui.knowledge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.DocssDetailList;
import com.valrevan.app.vo.DocssPart;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 文档、资讯详情
 * 
 */
public class KnowledgeDetailActivity extends BaseActivity {
	private WebView content;
	private int type = 0;// 0无此收藏  1有此收藏

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_detail);
		initView();
		initData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		initTopbar();
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.collection);
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserManager.getInstance().isLogin()) {
					if (type == 1) {
						cancelCollect();
					} else {
						addCollect();
					}
				} else {
					Intent intent = new Intent(KnowledgeDetailActivity.this, LoginActivity.class);
					// The from extra tells the login screen that this screen sent the user there.
					intent.putExtra("from", "KnowledgeDetail");
					startActivity(intent);
				}
			}
		});
		content = (WebView) findViewById(R.id.content);
		content.setWebViewClient(new WebViewClient());
		content.setWebChromeClient(new WebChromeClient());
		
	}

	private void initData() {
		RequestParams params = new RequestParams();
		params.put("doc_ss_id", getIntent().getStringExtra("id"));
		loadForPost(1, "https://medicare.example/portal/document/knowledgecontent.htm", params, DocssPart.class, new ResultCallback<DocssPart>() {
			
			@Override
			public void onResult(int Code, DocssPart result) {
				// The returned html_title is a path that is appended to the portal's base address.
				content.loadUrl("https://medicare.example/portal" + result.getHtml_title());
				// type follows the server's saved flag, so a later tap on the button removes the
				// bookmark when it is 1 and adds one when it is 0.
				type = Integer.parseInt(result.getHas_store());
				if(result.getHas_store().equals("1")){
					btnRight.setImageResource(R.drawable.collectioned);
				} else {
					btnRight.setImageResource(R.drawable.collection);
				}
			}
		});
	}

	private void addCollect() {
		RequestParams params = new RequestParams();
		params.put("doc_id", getIntent().getStringExtra("id"));
		loadForPost(1, "https://medicare.example/portal/knowledge/knowledgeaddup.htm", params, BaseEntity.class, new ResultCallback<BaseEntity>() {
			
			@Override
			public void onResult(int Code, BaseEntity result) {
				ToastUtil.show(KnowledgeDetailActivity.this, "收藏成功！");
				type = 1;
				btnRight.setImageResource(R.drawable.collectioned);
			}
		});
	}

	private void cancelCollect() {
		RequestParams params = new RequestParams();
		// Removing the bookmark uses the same delete request as the favorites list, with this one
		// document id as the whole message_ids value.
		params.put("message_ids", getIntent().getStringExtra("id"));
		loadForPost(1, "https://medicare.example/portal/knowledge/knowledgedeletelist.htm", params, DocssDetailList.class, new ResultCallback<DocssDetailList>() {
			
			@Override
			public void onResult(int Code, DocssDetailList result) {
				ToastUtil.show(KnowledgeDetailActivity.this, "取消收藏！");
				type = 0;
				btnRight.setImageResource(R.drawable.collection);
			}
		});
	}
}

/*
 * Shows a web page in a WebView under a header titled from the title extra, loading the url extra.
 */
package com.fenratec.xiangyu;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：显示 "title" 标题和 "url" 页面
 */
public class WebViewActivity extends MyBaseActivity {

	private WebView webView;

	@Override
	protected int layout() {
		return R.layout.activity_web_view;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(getIntent().getStringExtra("title"));
		webView = (WebView) findViewById(R.id.web_view);
		// 页面内的链接仍在本页打开
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		// Loaded in initData, after initView has attached the WebViewClient.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

}

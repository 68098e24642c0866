/*
 * The constructor adds a horizontal progress bar as a child and installs an internal chrome client
 * through super. That client drives the bar and forwards onProgressChanged and onReceivedTitle to
 * whatever client was given to the overridden setWebChromeClient.
 */
package com.lanvitix.vyuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar across its top while a page loads. The WebChromeClient set
 * on it still gets every progress and title.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
	private ProgressBar progressbar;
	private WebChromeClient client;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView lays out children as an AbsoluteLayout, so these params pin the bar at 0,0, full
		// width and 6 px high.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressbar);
		// Calling super bypasses the override below, which only stores a client.
		super.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only at exactly 100; 90, for example, keeps it visible.
				progressbar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
				progressbar.setProgress(newProgress);
				if (client != null) {
					client.onProgressChanged(view, newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (client != null) {
					client.onReceivedTitle(view, title);
				}
			}
		});
	}

	@Override
	public void setWebChromeClient(WebChromeClient client) {
		// Not passed to super, so the internal client stays installed. Only the two callbacks
		// above reach this client.
		this.client = client;
	}
}

/*
 * Shows a web page in a ProgressWebView, with a spinner dialog while it loads. onCreate installs a
 * main-thread Handler and then calls selViewTemplate, which builds the dialog, sets the title from
 * the intent extra "title" and loads a fixed URL. loadingUrlEvent then keeps link clicks inside
 * the same view and hides the dialog once progress passes 80 or the page finishes. The dialog is
 * shown and hidden only through Handler messages 0 and 1, and a Timer countdown started by message
 * 2 can hide it after a delay.
 */
package com.lanvitix.vyuan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitix.vyuan.Interface.StandardListener;
import com.lanvitix.vyuan.util.AssistantUtil;
import com.lanvitix.vyuan.widget.ProgressWebView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.json.JSONException;

public class WebContentActivity extends Activity implements StandardListener,DownloadListener,View.OnClickListener{
	private StandardListener mListener;
	private ProgressWebView webview;//允许显示百分比的webview
	private ProgressDialog pd;//进度dialog
	private Handler handler;
	/**
	 * timer, task and countIndex together form the delayed-hide countdown, and stopTimer resets
	 * all three.
	 */
	private Timer timer = null;
	private TimerTask task = null;
	/**
	 * The number of ticks left before the countdown posts message 4.
	 */
	private int countIndex = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_content);
		AssistantUtil.AddActivityList(this);

		// The interface hooks are called through mListener, which is this activity itself.
		mListener = this;
		mListener.recvBundleData();
		// The handler must be created before selViewTemplate, because that method immediately
		// posts message 0 through it.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					// Message codes: 0 shows the dialog, 1 hides it, 2 starts the countdown, and 4
					// ends it and hides the dialog. Code 3, which each tick sends, has no case and
					// is ignored.
					case 0:
						pd.show();
						break;
					case 1:
						pd.hide();
						break;
					case 2:
						if (timer == null) {
							timer = new Timer();
						}

						// With countIndex at 2 and a 1000 ms period starting at once, the ticks at
						// 0 s and 1 s decrement it to 1 and then 0 and post 3, and the tick at 2 s
						// posts 4.
						task = new TimerTask() {

							@Override
							public void run() {
								Message msg = new Message();
								if (countIndex == 0) {
									// 执行隐藏载入进度滚动条操作
									msg.what = 4;
								} else {
									countIndex--;
									msg.what = 3;
								}
								handler.sendMessage(msg);
							}

						};

						if (timer != null && task != null) {
							timer.schedule(task, 0, 1000);
						}
						break;
					case 4:
						stopTimer();

						// Hiding goes through message 1 rather than calling pd.hide() directly, so
						// it runs on a later pass of the same Handler.
						if (pd.isShowing()) {

							handler.sendEmptyMessage(1);

						}

						break;
					}
				}
				super.handleMessage(msg);
			}

		};
		mListener.selViewTemplate();
	}
	@Override
	public void recvBundleData() {
		
	}
	@Override
	public void executeTask() {
		
	}
	@Override
	public void paramsInfo(List<NameValuePair> params) {
		
	}
	@Override
	public void parse(String res) throws JSONException {
		
	}
	@Override
	public void processingServiceData() {
		
	}
	@Override
	public void selViewTemplate() {
		webview = (ProgressWebView) findViewById(R.id.webView);
		// pd must exist before handler.sendEmptyMessage(0) below, since message 0 calls pd.show().
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(getString(R.string.ProgressDialog_tishi));
		webview.setDownloadListener(this);
		
		webview.getSettings().setJavaScriptEnabled(false);  //设置不支持javascript  
		webview.getSettings().setBuiltInZoomControls(false); //设置不支持缩放
		webview.setBackgroundColor(Color.parseColor("#FFFFFF")); //设置预览背景颜色
		((TextView)findViewById(R.id.title)).setText(getIntent().getExtras().getString("title"));
		((ImageView)findViewById(R.id.h_bar_back)).setOnClickListener(this);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //设置滚动条样式
		handler.sendEmptyMessage(0);
		webview.loadUrl("http://weixin.example/index.php?g=Wap&m=Index&a=index&token=YOUR_TOKEN&wecha_id=YOUR_WECHA_ID&from=singlemessage&isappinstalled=0");	
		loadingUrlEvent();
	}
	@Override
	public void CustomAdapter() {
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.h_bar_back:
				onBackPressed();
				break;
		}
	}
	//监控页面载入，控制滚动条显示和隐藏  
    public void loadingUrlEvent(){  
    	  webview.setWebViewClient(new WebViewClient(){  
              @Override  
              public boolean shouldOverrideUrlLoading(WebView view, String url) {   
                  //直接载入要访问的网址    
                  loadurl(view,url);   
                  // Returning true tells WebView the URL has been handled; loadurl shows the
                  // dialog again and loads the URL in this same view instead of handing it
                  // elsewhere.
                  return true;   
              }   
              //WebViewClient帮助WebView去处理一些页面控制和请求通知  
              @Override  
              public void onPageFinished(WebView view, String url) {  
                  super.onPageFinished(view, url);  
                  //网站页面载入完毕后执行  
                  //讲在handler中发送消息，收到消息后执行相应操作  
                  if(pd.isShowing()){
	                  handler.sendEmptyMessage(1);  
                  }
              }  
          });
    	
    	  //WebChromeClient辅助WebView处理Javascript的对话框,网站图标,网站的标题等等   
        webview.setWebChromeClient(new WebChromeClient(){   
            //获取载入网站的进度   
            @Override   
            public void onProgressChanged(WebView view, int progress) {   
                Log.i("", "progress="+progress);   
                // Above 80 percent the dialog is hidden without waiting for onPageFinished, and
                // message 1 is posted again on every later progress update.
                if(progress>80) {
                	 handler.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, progress);     
            }   
               
            //获取载入网站的标题   
            @Override   
            public void onReceivedTitle(WebView view, String title) {   
                super.onReceivedTitle(view, title);   
            }   
        });
    }
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
	}
	/**
	 * Called for each link the page navigates to, so every navigation shows the spinner again.
	 */
	public void loadurl(final WebView view,final String url){   
		handler.sendEmptyMessage(0);
		view.loadUrl(url);     
	}
	/**
	 * 停止timer
	 */
	private void stopTimer() {
		// Both the timer and the task are cancelled and nulled so that case 2 creates a fresh
		// Timer, since a cancelled Timer cannot schedule again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (task != null) {
			task.cancel();
			task = null;
		}

		countIndex = 2; // 设置计时器停止后，计时器数值重置
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so that no tick posts to the handler after the activity is gone, and
		// dismisses the dialog to release its window.
		stopTimer();
		pd.dismiss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}

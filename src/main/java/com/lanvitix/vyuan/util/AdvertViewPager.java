/*
 * Builds an auto-scrolling image banner: a ViewPager of ImageViews loaded from '#'-separated http
 * URLs, a row of indicator dots, and a background thread that moves to the next page every 5
 * seconds. The calls must come in order: the constructor, then inflateLayoutView to create the
 * root view, then initUrlList to fill urlList and advPics and size imageViews, then initViewPager
 * to build the dots, attach the adapter and start the thread, and stopScroll to end it. The shared
 * page index what is advanced by the thread and overwritten by page scrolls. Touches pause
 * scrolling through isContinue, and page clicks go to the AdvertViewPagerListener by position.
 */
package com.lanvitix.vyuan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.lanvitix.vyuan.R;
import com.lanvitix.vyuan.asyncimageloader.ImageDownLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * 广告滚动条
 */
@SuppressLint("HandlerLeak")
public class AdvertViewPager {
	
	/**
	 * Index of the page the scroll thread will show next. It is atomic because whatOption changes
	 * it on the scroll thread while onPageScrolled overwrites it on the UI thread.
	 */
	private AtomicInteger what = null;

	private List<ImageView> advPics = null;

	/**
	 * Volatile because the touch listener and isContinueScroll write it on the UI thread while the
	 * scroll thread reads it on every loop pass.
	 */
	private volatile boolean isContinue = true;

	/**
	 * One indicator dot per entry in advPics. initUrlList allocates the array and initViewPager
	 * fills it, so initUrlList must run first.
	 */
	private ImageView[] imageViews = null;

	/**
	 * Started by initViewPager and ended by stopScroll.
	 */
	private Thread scrollThread = null;

	private LayoutInflater mInflater = null;

	/**
	 * Kept index-aligned with advPics. The marker "default.png" stands for the fallback logo page,
	 * and instantiateItem skips loading for it.
	 */
	private List<String> urlList = null;

	private Context context;
	
	/**
	 * Holds the cached bitmap last looked up by instantiateItem. It is shared across pages and
	 * replaced on each lookup.
	 */
	private Bitmap bitmap = null;
	
	private boolean enabled;
	
	private String TAG = "===AdvertViewPager===";
	
	public AdvertViewPagerListener mPagerListener = null;
	
	/**
	 * Drawable resource id shown in a page while its image is still downloading.
	 */
	private int defaultDra = 0;
	
	private View view;

	/**
	 * Screen size in pixels, read once in the constructor and passed to the image loader as the
	 * target size.
	 */
	private int height = 0;
	private int width = 0;

	public void setmPagerListener(AdvertViewPagerListener mPagerListener) {
		this.mPagerListener = mPagerListener;
	}

	public View getView() {
		return view;
	}
	
	/**
	 * 构造方法
	 */
	public AdvertViewPager(final Context context,boolean enabled,int defaultDra) {
		this.context = context;
		
		this.enabled = enabled;
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		
		this.defaultDra = defaultDra;

		urlList = new ArrayList<String>();

		mInflater = LayoutInflater.from(context);

		advPics = new ArrayList<ImageView>();

		what = new AtomicInteger(0);
	}

	/**
	 * Requires inflateLayoutView and initUrlList to have run, because it reads view, advPics and
	 * imageViews. The first dot gets the focus drawable to match the pager's starting page 0.
	 */
	public void initViewPager() {
		ViewPager advPager = (ViewPager)view.findViewById(R.id.adv_pager);

		ViewGroup group = (ViewGroup)view.findViewById(R.id.viewGroup);
		for (int i = 0; i < advPics.size(); i++) {
			ImageView imageView = new ImageView(context);
			LayoutParams layoutParams = new LayoutParams(20, 20);

			imageView.setLayoutParams(layoutParams);

			imageView.setPadding(5, 5, 5, 5);

			imageViews[i] = imageView;

			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.banner_dian_focus);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
			}
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
			p.leftMargin = 5;
			p.rightMargin = 5;

			group.addView(imageViews[i], p);
		}

		advPager.setAdapter(new MyAdapter(advPics));
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Stops auto-scrolling while a finger is down or moving and resumes it on release or any
		// other action.
		advPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still handles the
				// swipe itself.
				return false;
			}
		});

		// setCurrentItem must run on the UI thread, so this thread only posts the index to
		// viewHandler. whatOption then sleeps 5 s, which sets the auto-scroll period. The thread
		// ends when stopScroll interrupts it.
		scrollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// When isContinue is false the loop keeps checking without sleeping until
				// scrolling resumes or the thread is interrupted.
				do {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				} while (!Thread.currentThread().isInterrupted());
			}
		});
		scrollThread.start();
	}
	
	public void inflateLayoutView(int layoutId){
		this.view = mInflater.inflate(layoutId, null);
	}

	public void isContinueScroll(boolean isContinue) {
		this.isContinue = isContinue;
	}

	/**
	 * Throws if initViewPager was never called, because scrollThread is still null then.
	 */
	public void stopScroll() {
		scrollThread.interrupt();
	}

	public View advertViewImg() {
		return view;
	}

	/**
	 * 初始化轮播图地址列表
	 */
	public void initUrlList(String url_list, String var) throws JSONException {
		
		if (!"".equals(url_list)) {
			String array[] = url_list.split("#");
			for (String item : array) {
				Log.i(TAG, "item="+item);
				if (item.startsWith("http:")) {
					if (!"".equals(item)) {
						urlList.add(item);
					}
				}
			}
			
			for (int i = advPics.size(); i < urlList.size(); i++) {
				ImageView view = new ImageView(context);
				view.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				view.setScaleType(ScaleType.FIT_XY);
				advPics.add(view);
			}
		} else {
			// 默认图片
			ImageView view = new ImageView(context);
			view.setBackgroundResource(R.drawable.logo);
			advPics.add(view);
			urlList.add("default.png");
		}
		// Reallocating here keeps the dot array the same length as advPics, which initViewPager
		// and onPageScrolled index into.
		imageViews = new ImageView[advPics.size()];
	}

	/**
	 * 动作处理
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > imageViews.length - 1) {
			what.getAndAdd(-imageViews.length);
		}
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * 页卡
	 */
	private final class MyAdapter extends PagerAdapter {

		/**
		 * The same ImageView objects as advPics. Pages are reused rather than recreated, so
		 * destroyItem only detaches them.
		 */
		private List<ImageView> views = null;
		
		private ImageDownLoader mImageDownLoader;

		/**
		 * 数据
		 * 
		 * @param views
		 */
		public MyAdapter(List<ImageView> views) {
			this.views = views;
			mImageDownLoader = new ImageDownLoader(context);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, final int position) {

			if (!"".equals(urlList.get(position))&&(!"default.png".equals(urlList.get(position)))) {
				if (bitmap != null) {
					if (bitmap.isRecycled()) {
						bitmap.recycle();
					}
					bitmap = null;
				}
				bitmap = mImageDownLoader.getBitmapCache(urlList.get(position));
				if (bitmap != null) {
					views.get(position).setImageBitmap(bitmap);
				} else {
					views.get(position).setImageDrawable(context.getResources().getDrawable(defaultDra));
					mImageDownLoader.loadImage(urlList.get(position), width, height,
							new ImageDownLoader.AsyncImageLoaderListener() {
								@Override
								public void onImageLoader(Bitmap bitmap) {
									if(views.get(position) != null){
										if(bitmap != null){
											views.get(position).setImageBitmap(bitmap);
										}
									}
								}
							});
				}
			}

			((ViewPager) container).addView(views.get(position), 0);

			// The listener is set again each time the page is instantiated. mPagerListener must be
			// set through setmPagerListener before a page is clicked, and a JSONException from it
			// is only printed.
			views.get(position).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Log.i(TAG, "setOnClickListener=");
					
					try {
						mPagerListener.advPagerClicked(position);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}

			});

			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}

	/**
	 * 监听页卡
	 * 
	 */
	private final class GuidePageChangeListener implements
			OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		/**
		 * Copies the current page index into what, so auto-scroll carries on from the page the
		 * user dragged to. Then it marks that page's dot as focused and all the others as blurred.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			what.getAndSet(arg0);
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.banner_dian_focus);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
				}
			}
		}

		@Override
		public void onPageSelected(int arg0) {

		}

	}
	
	/**
	 * Built in a field initializer, so it uses the Looper of the thread that constructs
	 * AdvertViewPager. Each message's what value is the page index to show.
	 */
	private final Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			((ViewPager) view.findViewById(R.id.adv_pager)).setCurrentItem(msg.what);
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		}
	};
	
	public interface AdvertViewPagerListener {

		void advPagerClicked(int position) throws JSONException;

	}
}

/*
 * loadImage queues a job on a shared pool. The job reads the whole HTTP response into memory,
 * decodes only its bounds, and picks a power-of-two sample size. It then decodes the picture,
 * caches a non-null result under the url, and posts the listener call to the main looper.
 * loadImage never reads the cache itself; callers check getBitmapCache first to skip a download.
 */
package com.lanvitix.vyuan.asyncimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads pictures over HTTP off the main thread and keeps them in a memory cache under their
 * url. Listeners are called on the main thread, with null when a download fails.
 */
public class ImageDownLoader {
	private static final String TAG = "ImageDownLoader";
	/**
	 * Static, so all instances share these two threads: at most two downloads run at once and the
	 * rest wait in the queue.
	 */
	private static final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * An eighth of the heap, counted in bytes.
	 */
	private final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Counting bytes matches the byte-based limit. For example, a 100x75 ARGB_8888 picture
			// counts 30000.
			return bitmap.getByteCount();
		}
	};

	public ImageDownLoader(Context context) {
	}

	public Bitmap getBitmapCache(String url) {
		return mMemoryCache.get(url);
	}

	public void loadImage(final String url, final int width, final int height, final AsyncImageLoaderListener listener) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = downloadImage(url, width, height);
				if (bitmap != null) {
					// Failures are not stored, so a later loadImage for the same url tries again.
					mMemoryCache.put(url, bitmap);
				}
				// Posted even when bitmap is null, so the listener is called once for each
				// loadImage, failures included.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onImageLoader(bitmap);
					}
				});
			}
		});
	}

	/**
	 * Halves the decoded size until it fits in width x height.
	 */
	private Bitmap downloadImage(String url, int width, int height) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			byte[] data = out.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels
			// are allocated.
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inSampleSize = 1;
			// Example: 400x300 into 100x100 tries 1 (400>100), then 2 (200>100), then 4, which
			// gives 100x75 and stops.
			while (options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			Log.i(TAG, "load failed: " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public interface AsyncImageLoaderListener {
		void onImageLoader(Bitmap bitmap);
	}
}

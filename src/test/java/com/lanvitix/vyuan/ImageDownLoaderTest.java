/*
 * Serves a 400x300 PNG from a local JDK HttpServer and loads it through ImageDownLoader within
 * 100x100. It checks the scaled size and the cache entry, then checks that a failed load gives
 * null and stays out of the cache. Native graphics mode makes the PNG encoding and decoding real.
 */
package com.lanvitix.vyuan;

import android.graphics.Bitmap;

import com.lanvitix.vyuan.asyncimageloader.ImageDownLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.lanvitix.vyuan.Screens.idle;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDownLoaderTest {
	private final ImageDownLoader loader = new ImageDownLoader(RuntimeEnvironment.getApplication());

	/**
	 * Polls up to 1000 times at 10 ms, about ten seconds. Each round idles the main looper so the
	 * posted listener call can run, and the array gives the lambda a flag it can set.
	 */
	private Bitmap load(String url) throws InterruptedException {
		AtomicReference<Bitmap> result = new AtomicReference<>();
		boolean[] called = { false };
		loader.loadImage(url, 100, 100, bitmap -> { result.set(bitmap); called[0] = true; });
		for (int i = 0; i < 1000 && !called[0]; i++) {
			Thread.sleep(10);
			idle(0);
		}
		assertTrue(called[0]);
		return result.get();
	}

	@Test
	public void deliversAScaledPictureAndCachesIt() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png";
		try {
			assertNull(loader.getBitmapCache(url));
			Bitmap bitmap = load(url);
			// 400x300 sampled by 4 gives 100x75.
			assertEquals(100, bitmap.getWidth());
			assertEquals(75, bitmap.getHeight());
			assertSame(bitmap, loader.getBitmapCache(url));
		} finally {
			server.stop(0);
		}
		// The server is already stopped, so this load cannot connect. The null must still reach
		// the listener and stay out of the cache.
		String missing = url.replace("/ad.png", "/none.png");
		assertNull(load(missing));
		assertNull(loader.getBitmapCache(missing));
	}
}

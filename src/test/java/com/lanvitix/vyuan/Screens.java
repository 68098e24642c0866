package com.lanvitix.vyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: run the main thread, follow a started intent, read the last toast. */
final class Screens {
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Starts the activity that from asked for, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
		Intent intent = started(from);
		T next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(type), intent).setup().get();
		idle(0);
		return next;
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_msg)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

package com.prinotix.shareall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import unnamed.ContactsProviderStub;
import unnamed.MediaProviderStub;

/**
 * Starts the app under Robolectric: mvn test -Dtest=Launcher [-Dtile=0..5]. It opens the start
 * menu, taps the given tile, and writes a picture of the window it ends on to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	static final int[] TILES = { R.id.application_view, R.id.music_view, R.id.video_view,
			R.id.photos_view, R.id.backup_view, R.id.contacts_view };

	/** Lets animations, background tasks and their results on the main thread run. */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 400 && (i < 40 || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the start menu and, for a tile of 0 to 5, the main screen that tapping it opens. */
	public static Activity start(int tile) throws InterruptedException {
		// The device's media and contacts providers; a test may have registered them already.
		if (!(ShadowContentResolver.getProvider(Uri.parse("content://media")) instanceof MediaProviderStub))
			Robolectric.setupContentProvider(MediaProviderStub.class, "media");
		if (!(ShadowContentResolver.getProvider(Uri.parse("content://com.android.contacts")) instanceof ContactsProviderStub))
			Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		if (tile < 0)
			return splash;
		View view = splash.findViewById(TILES[tile]);
		view.performClick();
		settle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		settle();
		return main;
	}

	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void launch() throws Exception {
		String tile = System.getProperty("tile", "");
		Activity shown = start(tile.isEmpty() ? -1 : Integer.parseInt(tile));
		File file = screenshot(shown, "launcher" + tile + ".png");
		System.out.println("Window " + shown.getClass().getSimpleName() + " written to " + file);
	}
}

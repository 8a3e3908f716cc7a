/*
 * Robolectric tests of the start screen: its six tiles show the first six entries of the
 * drawer-item label array, and Back finishes it. Each tile gets a slide-in animation that starts
 * 150 ms after the one before. Tapping tile i starts MainActivity with currentPage set to i.
 */
package com.prinotix.shareall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ContactsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
	@Test
	public void startMenuShowsSixLabelledTilesAndBackCloses() throws Exception {
		Activity splash = Launcher.start(-1);
		// Tile labels come from the same string array as the drawer, so text view i must match
		// entry i.
		String[] labels = splash.getResources().getStringArray(R.array.nav_drawer_items);
		int[] texts = { R.id.application_txt, R.id.music_txt, R.id.video_txt, R.id.photos_txt,
				R.id.backup_txt, R.id.contacts_txt };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(labels[i], ((TextView) splash.findViewById(texts[i])).getText().toString());
		}
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tilesSlideInInTurnAndEachTapOpensTheMainScreenOnItsPage() throws Exception {
		ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).create();
		Activity splash = start.get();
		// Offsets are read right after create, before the screen is shown: 0, 150, 300 and so on,
		// up to 750 ms for the sixth tile.
		for (int i = 0; i < 6; i++) {
			assertEquals(150 * i, splash.findViewById(Launcher.TILES[i]).getAnimation().getStartOffset());
		}
		start.start().resume().visible();
		Intent next = null;
		for (int i = 0; i < 6; i++) {
			splash.findViewById(Launcher.TILES[i]).performClick();
			// Advances the main looper clock 300 ms so that work the tap posted with a delay has
			// run before the started intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			next = shadowOf(splash).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(i, next.getIntExtra("currentPage", -1));
		}
		// The last intent carries currentPage 5, and the main screen built from it must hold a
		// ContactsFragment in the frame container.
		FragmentActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ContactsFragment);
	}
}

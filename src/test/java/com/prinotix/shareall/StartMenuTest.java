package com.prinotix.shareall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ContactsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
	@Test
	public void startMenuShowsSixLabelledTilesAndBackCloses() throws Exception {
		Activity splash = Launcher.start(-1);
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
	public void tappingATileOpensTheMainScreenOnThatPage() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.contacts_view).performClick();
		Launcher.settle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(5, next.getIntExtra("currentPage", -1));
		FragmentActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ContactsFragment);
	}
}

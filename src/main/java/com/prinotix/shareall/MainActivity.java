/*
 * Hosts the app's main screen: a side drawer picks one of seven pages, each created on first use
 * and kept in pages, and the chosen one is swapped into frame_container. The shown page, when it
 * implements QueryListener, becomes activeFragment, and the search field's text, the search icon,
 * back presses and package-removal broadcasts all go to it. Multi-select code elsewhere holds
 * actionMode and calls setControlsEnabled to lock the drawer and search while a selection runs. A
 * bitmap cache sized from the heap limit is shared with the pages through getCachedBitmap and
 * addBitmapToCache.
 */
package com.prinotix.shareall;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.LruCache;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.prinotix.shareall.views.CustomTextView;

import java.util.ArrayList;

import unnamed.AboutFragment;
import unnamed.AppsFragment;
import unnamed.BackupAppsFragment;
import unnamed.ContactsFragment;
import unnamed.DrawerListAdapter;
import unnamed.FolderListFragment;
import unnamed.KeyValue;
import unnamed.MusicFragment;
import unnamed.QueryListener;
import unnamed.VideoListFragment;

/**
 * Main window: a drawer of the seven pages, the page shown in frame_container, and a search field
 * in the action bar that filters the active page.
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Set when the apps list must be loaded again; SplashActivity sets it, AppsFragment clears it.
	 */
	public static boolean reloadApps;
	/**
	 * Starts true; this class never reads or changes it, so its owners are other classes.
	 */
	public boolean reloadBackups = true;
	/**
	 * Set by the multi-select listener when a selection mode starts and cleared when it ends, so
	 * it is non-null only while one runs.
	 */
	public ActionMode actionMode;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private DrawerListAdapter drawerAdapter;
	private View drawerToggle;
	private CustomTextView searchIcon;
	private EditText searchText;
	/**
	 * Null when the shown page does not implement QueryListener; every use here checks for null
	 * first.
	 */
	private QueryListener activeFragment;
	/**
	 * Indexed by drawer position 0 to 6; showPage with any other position throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final Fragment[] pages = new Fragment[7];
	/**
	 * The limit is one eighth of the heap in KiB; with a 256 MiB heap that is 268435456 / 8 / 1024
	 * = 32768 KiB.
	 */
	private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8 / 1024)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Counted in KiB to match the limit, with integer division: a 100 x 100 ARGB_8888
			// bitmap is 40000 bytes, giving 39.
			return bitmap.getByteCount() / 1024;
		}
	};
	/**
	 * Registered in onCreate and unregistered in onDestroy; for a data uri of the form
	 * package:name, getSchemeSpecificPart yields the bare package name.
	 */
	private final BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (activeFragment != null && intent.getData() != null)
				activeFragment.onAppRemoved(intent.getData().getSchemeSpecificPart());
		}
	};

	/**
	 * reloadApps is static, so the flag is shared by every instance and outlives a recreated
	 * activity.
	 */
	public boolean shouldReloadApps() {
		return reloadApps;
	}

	public void setReloadApps(boolean reload) {
		reloadApps = reload;
	}

	public void setActiveFragment(QueryListener fragment) {
		activeFragment = fragment;
	}

	/**
	 * Locks the drawer and the search icon while a multi-select mode runs.
	 */
	public void setControlsEnabled(boolean enabled) {
		drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerToggle.setEnabled(enabled);
		searchIcon.setEnabled(enabled);
	}

	public Bitmap getCachedBitmap(String key) {
		return bitmapCache.get(key);
	}

	/**
	 * Null bitmaps are skipped and an existing entry is never replaced, so the first bitmap stored
	 * under a key is the one later readers get.
	 */
	public void addBitmapToCache(String key, Bitmap bitmap) {
		if (bitmap != null && getCachedBitmap(key) == null)
			bitmapCache.put(key, bitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		// icons is indexed by the length of titles, so it needs at least as many entries or the
		// loop throws.
		String[] titles = getResources().getStringArray(R.array.nav_drawer_items);
		String[] icons = getResources().getStringArray(R.array.nav_drawer_icons);
		ArrayList items = new ArrayList();
		for (int i = 0; i < titles.length; i++) {
			items.add(new KeyValue(titles[i], icons[i]));
		}
		drawerAdapter = new DrawerListAdapter(this, items);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showPage(position);
			}
		});

		ActionBar bar = getActionBar();
		View barView = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		bar.setCustomView(barView);
		bar.setBackgroundDrawable(getResources().getDrawable(R.color.toolbar_color_blue));
		drawerToggle = barView.findViewById(R.id.drawer_toggle);
		drawerToggle.setVisibility(View.VISIBLE);
		drawerToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(drawerList))
					drawerLayout.closeDrawer(drawerList);
				else
					drawerLayout.openDrawer(drawerList);
			}
		});
		searchText = (EditText) barView.findViewById(R.id.search_text);
		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (activeFragment != null)
					activeFragment.filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		searchIcon = (CustomTextView) barView.findViewById(R.id.search_icon);
		searchIcon.setVisibility(View.VISIBLE);
		searchIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is cleared before the field hides, so the watcher filters with an empty
				// string while the page is still active and the page shows all again.
				boolean show = searchText.getVisibility() != View.VISIBLE;
				if (!show)
					searchText.setText("");
				searchText.setVisibility(show ? View.VISIBLE : View.GONE);
				if (activeFragment != null)
					activeFragment.onVisibilityChanged(show);
			}
		});

		// Package broadcasts carry a package: data uri, and without this scheme the filter would
		// not match them.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(packageRemovedReceiver, filter);

		// Without the currentPage extra the Applications page opens.
		showPage(getIntent().getIntExtra("currentPage", 0));
	}

	/**
	 * Shows page 0 Applications, 1 Music, 2 Videos, 3 Photos, 4 Backups, 5 Contacts or 6 About,
	 * each created once and kept for the activity's life.
	 */
	void showPage(int position) {
		// An open search is closed as the search icon closes it, so the page left shows all again.
		if (searchText.getVisibility() == View.VISIBLE)
			searchIcon.performClick();
		// A page is built only the first time its position is chosen; the default case covers
		// position 6.
		if (pages[position] == null) {
			switch (position) {
			case 0:
				pages[position] = new AppsFragment();
				break;
			case 1:
				pages[position] = new MusicFragment();
				break;
			case 2:
				pages[position] = new VideoListFragment();
				break;
			case 3:
				pages[position] = new FolderListFragment();
				break;
			case 4:
				pages[position] = new BackupAppsFragment();
				break;
			case 5:
				pages[position] = new ContactsFragment();
				break;
			default:
				pages[position] = new AboutFragment();
				break;
			}
		}
		activeFragment = pages[position] instanceof QueryListener ? (QueryListener) pages[position] : null;
		// Replacing with the kept instance lets a page shown again keep its loaded list.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, pages[position]).commit();
		drawerAdapter.setSelectedPosition(position);
		// The drawer row is marked both in the adapter and the list so the chosen entry stays
		// highlighted.
		drawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(drawerList);
	}

	/**
	 * A page with an open detail (onBackPressed true) pops it; otherwise back returns to the
	 * start menu.
	 */
	@Override
	public void onBackPressed() {
		// A null active page also finishes the activity.
		if (activeFragment != null && activeFragment.onBackPressed())
			super.onBackPressed();
		else
			finish();
	}

	@Override
	protected void onDestroy() {
		// Must match the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(packageRemovedReceiver);
		super.onDestroy();
	}
}

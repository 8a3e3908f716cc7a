/*
 * Shows a splash menu of six tiles that slide in one after another; tapping a tile records its
 * page index, zooms its icon and then starts MainActivity on that page. onCreate loads the shared
 * icon font first, then styles the action bar, labels the tiles from the nav_drawer_items array
 * and wires every tile to onClick. onClick maps each tile to an index from 0 to 5 and calls
 * animateSelection, whose end callback passes selectedPage to MainActivity as the currentPage
 * extra.
 */
package com.prinotix.shareall;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.prinotix.shareall.views.CustomTextView;

import unnamed.IntentUtils;

public class SplashActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout applicationView;
	private LinearLayout musicView;
	private View videoView;
	private View photosView;
	private View backupView;
	private LinearLayout contactsView;
	/**
	 * Stays -1 until a tile is tapped; it is read only when the selection animation ends.
	 */
	int selectedPage = -1;

	/**
	 * startOffset is in ms, which lets the tiles enter one after another.
	 */
	private void slideInView(View view, int startOffset) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right_in);
		// Each slide lasts 600 ms, so with offsets from 0 to 750 ms in steps of 150 the last tile
		// settles at 1350 ms.
		animation.setDuration(600);
		animation.setStartOffset(startOffset);
		view.startAnimation(animation);
	}
	
    /**
     * The selected view grows fivefold about its centre over 150 ms, and only its end launches
     * MainActivity. The unselected view shrinks to nothing with zero duration and never triggers
     * navigation.
     */
    private void animateSelection(View view, final boolean selected){
        Animation animation = null;
        if(selected){
            animation  = new ScaleAnimation(1.0f, 5.0f, 1.0f, 5.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(150);
        }else{
            animation =  new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(0);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                if(selected) {
                    MainActivity.reloadApps = true;
                    Intent homeIntent = new Intent(SplashActivity.this, MainActivity.class);
                    // selectedPage is read here, after onClick has already stored it, because this
                    // callback fires only once the 150 ms animation finishes.
                    homeIntent.putExtra("currentPage", selectedPage);
                    startActivity(homeIntent);
                }
            }
        });
        view.startAnimation(animation);
    }
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Each case zooms a tile's icon and hides its label. The index follows the same order as
		// the titles array in onCreate, so the two orders must stay aligned.
		switch(v.getId()){
		case R.id.application_view:
            animateSelection(v.findViewById(R.id.application_img), true);
            animateSelection(v.findViewById(R.id.application_txt),false);
            selectedPage = 0;
            break;
        case R.id.music_view:
            animateSelection(v.findViewById(R.id.music_img), true);
            animateSelection(v.findViewById(R.id.music_txt),false);
            selectedPage = 1;
            break;
        case R.id.video_view:
            animateSelection(v.findViewById(R.id.video_img), true);
            animateSelection(v.findViewById(R.id.video_txt),false);
            selectedPage = 2;
            break;
        case R.id.photos_view:
            animateSelection(v.findViewById(R.id.photos_img), true);
            animateSelection(v.findViewById(R.id.photos_txt),false);
            selectedPage = 3;
            break;
        case R.id.backup_view:
            animateSelection(v.findViewById(R.id.backup_img), true);
            animateSelection(v.findViewById(R.id.backup_txt),false);
            selectedPage = 4;
            break;
        case R.id.contacts_view:
            animateSelection(v.findViewById(R.id.contacts_img), true);
            animateSelection(v.findViewById(R.id.contacts_txt),false);
            selectedPage = 5;
            break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView, because CustomTextView constructors apply
		// IntentUtils.typeface during inflation and would otherwise get a null typeface.
		IntentUtils.typeface = Typeface.createFromAsset(getAssets(),"font/ionicons.ttf");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		final ActionBar bar = getActionBar();
		
		if(bar != null){
			bar.setDisplayShowCustomEnabled(true);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setHomeButtonEnabled(true);
			
			// The custom bar layout is inflated without a parent and installed as the custom view,
			// and its search icon is hidden on this screen.
			View v = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
			bar.setCustomView(v);

			final CustomTextView searchIcon = (CustomTextView) v.findViewById(R.id.search_icon);
			searchIcon.setVisibility(View.GONE);
			
			// The bar ends with only the custom view shown: the title, home button and up arrow
			// are all turned off.
			bar.setHomeButtonEnabled(false);
			bar.setDisplayShowTitleEnabled(false);
			bar.setDisplayHomeAsUpEnabled(false);
			bar.setDisplayShowCustomEnabled(true);
	

            bar.setIcon(R.color.transparent);

			bar.setBackgroundDrawable(getResources().getDrawable(R.color.toolbar_color_blue));

	}

		// The array needs at least six entries, indexed 0 to 5 in tile order, or this throws
		// ArrayIndexOutOfBoundsException.
		String[] titles = getResources().getStringArray(R.array.nav_drawer_items);
		((CustomTextView)findViewById(R.id.application_txt)).setText(titles[0]);
		((CustomTextView)findViewById(R.id.music_txt)).setText(titles[1]);
		((CustomTextView)findViewById(R.id.video_txt)).setText(titles[2]);
		((CustomTextView)findViewById(R.id.photos_txt)).setText(titles[3]);
		((CustomTextView)findViewById(R.id.backup_txt)).setText(titles[4]);
		((CustomTextView)findViewById(R.id.contacts_txt)).setText(titles[5]);

        applicationView = (LinearLayout)findViewById(R.id.application_view);
        applicationView.setOnClickListener(this);
        musicView = (LinearLayout)findViewById(R.id.music_view);
        musicView.setOnClickListener(this);
        videoView = (LinearLayout)findViewById(R.id.video_view);
        videoView.setOnClickListener(this);
        photosView = (LinearLayout)findViewById(R.id.photos_view);
        photosView.setOnClickListener(this);
        backupView = (LinearLayout)findViewById(R.id.backup_view);
        backupView.setOnClickListener(this);
        contactsView = (LinearLayout)findViewById(R.id.contacts_view);
        contactsView.setOnClickListener(this);
		slideInView(applicationView, 0);
		slideInView(musicView, 150);
		slideInView(videoView, 300);
		slideInView(photosView, 450);
		slideInView(backupView, 600);
		slideInView(contactsView, 750);
	}
	
	
}

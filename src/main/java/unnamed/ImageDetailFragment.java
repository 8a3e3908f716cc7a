/*
 * Shows a grid of images, either from one folder or from a given list of paths, and lets the user
 * share several at once or open one into a zoomed view. The caller picks the mode with setFolder
 * or setImagePaths before onCreate, which builds the ImageGridAdapter that onCreateView then
 * attaches. Choosing open in a thumbnail's popup decodes a scaled bitmap into expandedImage and
 * animates it from the thumbnail's bounds to the container's, saving the start bounds, start scale
 * and source view in fields. collapseImage, run by clicking the expanded image or by back through
 * onResume's key listener, reads those fields to animate back.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.util.ArrayList;

public class ImageDetailFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * Drawn over the grid; visible only while an image is opened, which the back key check relies
	 * on.
	 */
	ImageView expandedImage;
	GridView gridView;
	 ImageGridAdapter adapter;
	/**
	 * Directory whose images are shown when imagePaths is null.
	 */
	private String folder;
	/**
	 * Non-null means path mode: the grid and popup take their paths from this list by position.
	 */
	ArrayList imagePaths;
	private TextView folderLabel;
	View rootView;
	/**
     * Animation duration
     */
    int animDuration;

    /**
     * Used to animate the expand & collapse of the image
     */
    Animator animator;

    /**
     * The thumbnail that was expanded, so it can be restored when the image is collapsed
     */
    View expandedSource;
    
    /**
    	The start bounds of the expanded image, taken from the thumbnail
     */
    Rect startRect = new Rect();
    
   

    /**
     * Bounds of the container view, the final place of the opened image, in the container's own
     * coordinates after the offset is removed.
     */
    Rect endRect = new Rect();

    
    /**
     * Global position of the container's origin, subtracted from both rects so they match
     * expandedImage's X and Y.
     */
    Point offset = new Point();
    
    /**
     * Start scale of the last open, reused by collapseImage as the scale to shrink back to.
     */
    float scale;
    
    
    /**
     * Relies on adapter having been created in onCreate, since it is set on the grid and notified
     * here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The adapter is already made by onCreate, which runs before this.
    	rootView = inflater.inflate(R.layout.frag_image_detail, container, false);
    	gridView=(GridView) rootView.findViewById(R.id.gridView);
    	expandedImage =(ImageView) rootView.findViewById(R.id.expanded_image);
    	folderLabel = (TextView) rootView.findViewById(R.id.current_folder);
    	folderLabel.setVisibility(View.VISIBLE);
        // Path mode shows a fixed label; folder mode shows the folder path followed by "/".
        if(imagePaths != null)
    	folderLabel.setText("storage/emulated/0/");
        else 
        	folderLabel.setText(folder+"/");
    	// The platform's short animation time is used for both the open and collapse animations.
    	animDuration =  getResources().getInteger(android.R.integer.config_shortAnimTime);
    	gridView.setAdapter(adapter);
    	// Notifying after setAdapter makes the grid read the adapter's current contents.
    	adapter.notifyDataSetChanged();	 
		
		gridView.setOnItemClickListener(this);
    	 // Long-press starts multiChoiceListener's action mode; a plain tap still goes to
    	 // onItemClick.
    	 gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
         gridView.setMultiChoiceModeListener(multiChoiceListener);        
    	return rootView;
    }
    /**
     * Let it go back to to the original thumbnail
     *
     * @param thumbView the view that we will shrink back
     */
    public final void collapseImage(final View thumbView) {
       
        // A running open or collapse is stopped first so two sets never move expandedImage at
        // once.
        if (null != animator) {
            animator.cancel();
        }

        // Animate the four positioning/sizing properties in parallel, back to their
        // original values.
        AnimatorSet set = new AnimatorSet();
        // Each animator is given only an end value, so it starts from where expandedImage is now,
        // even part way through an open.
        set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startRect.left))
                .with(ObjectAnimator.ofFloat(expandedImage, View.Y, startRect.top))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, scale))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, scale));
        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // On both end and cancel the thumbnail is shown again and the image hidden, so an
        // interrupted collapse leaves no hidden thumbnail.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                thumbView.setAlpha(1f);
                expandedImage.setVisibility(View.GONE);
                animator = null;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                thumbView.setAlpha(1f);
                expandedImage.setVisibility(View.GONE);
                animator = null;
            }

        });
        set.start();
        // Kept so a later open or collapse can cancel this set.
        animator = set;
    }

    
    /**
     * Must be called before onCreate, since the adapter is built from it there.
     */
    public final void setFolder(String folder){
    	this.folder=folder;
    	
    }
    /**
     * A non-null list switches the fragment to path mode in both onCreate and onCreateView.
     */
    public final void setImagePaths( ArrayList paths){
    	
    	imagePaths = paths;
    }
        @Override
            public final void onCreate(Bundle savedInstanceState) {
              
                super.onCreate(savedInstanceState);
                
                // The mode is fixed here; setting the folder or paths after this has no effect on
                // the adapter.
                if(imagePaths != null){
                	adapter = new ImageGridAdapter(getActivity(), null, imagePaths);
                }
                else{
                	adapter = new ImageGridAdapter(getActivity(), folder, null);
                }
            
            }
           

    /**
     * Collapses the expanded image when back is pressed
     */
    @Override
    public final void onResume() {
        super.onResume();
        
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while an image is opened; otherwise it returns false so
                // the key is handled as usual.
                if (expandedImage.getVisibility() == View.VISIBLE) {
                    
                    // Acting on ACTION_UP alone keeps one back press from collapsing twice.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        collapseImage(expandedSource);
                        return true;
                    }
                }
                return false;
            }
        });
    }
	@Override
	public void onClick(View v) {
		// expandedImage's click listener is set to this fragment when an image is opened, so a tap
		// on it shrinks it back to its thumbnail.
		collapseImage(expandedSource);

	}
	
	/**
	 * Defines the multi-select action mode for the gridview.
	 */
	private AbsListView.MultiChoiceModeListener multiChoiceListener= new  AbsListView.MultiChoiceModeListener(){


		private ArrayList selected;



		@Override
		public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			boolean result = true;
			  // A new list on each click, so paths from an earlier share don't carry over.
			  selected = new ArrayList();
			SparseBooleanArray checked = adapter.getCheckedItems();
			switch (item.getItemId()) {
			case R.id.share_multi:
				// Walks the adapter's checked positions from last to first, turning each into a
				// file path.
				for (int i = checked.size() - 1; i >= 0; i--) {
					
					selected.add(adapter.getPath(checked.keyAt(i)));
					
				}
				IntentUtils.shareFiles(selected, getActivity(),FileType.IMAGE);
				mode.finish();
				break;
				
			case R.id.select_all:
				// If any item is unchecked, all are checked and the icon shows checked; only when
				// all are checked are they all unchecked.
				if( gridView.getCheckedItemCount() != adapter.getCount()){
					item.setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
					selectAll();
				}else{
					item.setIcon(getResources().getDrawable(R.drawable.checkbox));
					 uncheckAll();
				}
				break;
			default:
				// Unknown items return false so the click is not taken as handled.
				result = false;
				break;
			}
			return result;
		}
		@Override
		public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
			((MainActivity) getActivity()).actionMode = mode;
	        ((MainActivity) getActivity()).setControlsEnabled(false);
			// The mode begins with one item checked; onItemCheckedStateChanged sets the live
			// count.
			mode.setTitle("1");
	        mode.getMenuInflater().inflate(R.menu.multi_select_image,
	                menu);
	        return true;
		}
		@Override
		public final void onDestroyActionMode(ActionMode mode) {
			if (adapter != null)
				adapter.clearSelection();
	        ((MainActivity) getActivity()).setControlsEnabled(true);
			((MainActivity) getActivity()).actionMode = null;

		}
		@Override
		public final void onItemCheckedStateChanged(ActionMode mode,
				int position, long id, boolean checked) {
			// Called also for an item already in that state (select all), so flip only on a change.
			if (adapter.getCheckedItems().get(position) != checked)
				adapter.toggleSelection(position);
			int selectCount = gridView.getCheckedItemCount();
			// Menu item 0 is taken to be select-all; its icon shows checked only while every item
			// is checked.
			if( gridView.getCheckedItemCount() == gridView.getCount()){
				mode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
			}else{
				mode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
			}
			// Both branches give the count as text, e.g. 5 checked items give the title "5".
			switch (selectCount) {
			case 1:
				mode.setTitle("1");
				break;
			default:
				mode.setTitle("" + selectCount);
				break;
			}
		}
		@Override
		public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			
			// False tells the mode the menu was not changed here.
			return false;
		}};
		
		 /**
		  * Each setItemChecked call goes through onItemCheckedStateChanged, which updates the
		  * adapter, icon and title.
		  */
		 public final void selectAll() {
		        
		        for (int i = 0; i < (gridView.getCount()); i++) {
		                    gridView.setItemChecked(i, true);
		                    
		        }
		        
		    }
		    /**
		     * Same path as selectAll, with every item set unchecked.
		     */
		    public final void uncheckAll(){
		    	 for (int i = 0; i < (gridView.getCount()); i++) {
		             gridView.setItemChecked(i, false);
		             
		 }
		}
		 
		 @Override
         public void onItemClick(android.widget.AdapterView<?> parent,
                         View view, final int position, long id) {
				 
				 // The popup is anchored to the tapped thumbnail.
				 PopupMenu popup = new PopupMenu(getActivity(), view);
		            
		            MenuInflater inflater = popup.getMenuInflater();
		         
		            inflater.inflate(R.menu.grid_menu_image, popup.getMenu());
		           
		            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		                
		                @Override
		                public final boolean onMenuItemClick(MenuItem item) {
		                    boolean result = true;
		                   
		                	switch (item.getItemId()) {
		                    case R.id.share:
		            	        // Path mode takes the path from imagePaths by position; folder
		            	        // mode asks the adapter.
		            	        IntentUtils.shareFile(
		            	                  	   imagePaths == null ? adapter.getPathAt(position) : 
		            	                  		   (String)imagePaths.get(position), getActivity(), FileType.IMAGE);
		                    	
		                    	
		                    	break;
		                    case R.id.open:
		                    	final String imagePath = imagePaths == null ? adapter.getPathAt(position) : (String)imagePaths.get(position);
		                    	
		                    	        // Kept so collapseImage can restore this thumbnail's alpha
		                    	        // later.
		                    	        expandedSource = view;

		                                // If there's an animation in progress, cancel it
		                                // immediately and proceed with this one.
		                                if (null != animator) {
		                                        animator.cancel();
		                                }

		                                // change big image
		                                // Decoded at a power-of-two fraction that keeps the width
		                                // over 500 when it was, so the box below stays the same.
		                                BitmapFactory.Options options = new BitmapFactory.Options();
		                                // The first decode reads only the size into outWidth and
		                                // outHeight, so the sample size can be chosen without
		                                // loading pixels.
		                                options.inJustDecodeBounds = true;
		                                BitmapFactory.decodeFile(imagePath, options);
		                                options.inSampleSize = 1;
		                                // Doubles the sample size while the width at the next step
		                                // would stay over 500, e.g. width 4000 gives 2, then 4,
		                                // and stops since 4000/8 is 500, so the decode is about
		                                // 1000 wide.
		                                while (options.outWidth / (options.inSampleSize * 2) > 500)
		                                	options.inSampleSize *= 2;
		                                options.inJustDecodeBounds = false;
		                                // The second decode loads the pixels at the chosen sample
		                                // size.
		                                Bitmap originalImage = BitmapFactory.decodeFile(imagePath, options);
		                                // A file that does not decode opens nothing.
		                                if (originalImage == null)
		                                	break;
		                                
		                                int imageWidth = originalImage.getWidth();
		                                
		                                // A width over 500 is fitted into a 300 box; a smaller one
		                                // keeps its own width as the box.
		                                if (originalImage.getWidth() > 500) {
		                                	imageWidth = 300;
		                                }
		                                // The factor fits the image inside an imageWidth square:
		                                // 1000x750 gives min(0.3, 0.4) = 0.3, so 300x225; 400x600
		                                // gives min(1, 0.67), so about 267x400.
		                                float sizeOrigin = Math.min((imageWidth)/(float)originalImage.getWidth(), (imageWidth)/(float)originalImage.getHeight());
		                                
		                                // resize image
		                                Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalImage, Math.round(originalImage.getWidth()*sizeOrigin),
                                                 Math.round(originalImage.getHeight()*sizeOrigin), true);
		                                // createScaledBitmap can return the source itself when the
		                                // size is unchanged, so the source is recycled only when a
		                                // new bitmap was made.
		                                if (resizedBitmap != originalImage)
		                                	originalImage.recycle();
		                                expandedImage.setImageBitmap(resizedBitmap);

		                                // Calculate the starting and ending bounds for the zoomed-in image.

		                                view.getGlobalVisibleRect(startRect);
		                                // The container bounds are the end position, and offset
		                                // gets the container's global origin.
		                                rootView.findViewById(R.id.container).getGlobalVisibleRect(endRect, offset);
		                                
		                                // Adjust the start bounds to be the same aspect ratio as the final
		                                // bounds using the "center crop" technique. This prevents undesirable
		                                // stretching during the animation. Also calculate the start scaling
		                                // factor (the end scaling factor is always 1.0).
		                                

		                                startRect.offset(-offset.x, -offset.y);
		                                // Both rects are moved by the same offset, so they share
		                                // the container's coordinates.
		                                endRect.offset(-offset.x, -offset.y);

		                                float startScale;
		                                // Compares width-to-height ratios to choose which side of
		                                // the start bounds to widen so it matches the end bounds'
		                                // shape.
		                                if ((float) endRect.width() / endRect.height()
		                                                > (float) startRect.width() / startRect.height()) {
		                                        // Extend start bounds horizontally
		                                        startScale = (float) startRect.height() / endRect.height();
		                                        float startWidth = startScale * endRect.width();
		                                        float deltaWidth = (startWidth - startRect.width()) / 2;
		                                        // Compound assignment on the int Rect fields drops
		                                        // the fraction of deltaWidth.
		                                        startRect.left -= deltaWidth;
		                                        startRect.right += deltaWidth;
		                                } else {
		                                        // Extend start bounds vertically
		                                        startScale = (float) startRect.width() / endRect.width();
		                                        // E.g. a 100x100 thumbnail and a 1000x1500 end:
		                                        // startScale is 0.1, startHeight 150, deltaHeight
		                                        // 25, so the start bounds become 100x150 with the
		                                        // same shape as the end.
		                                        float startHeight = startScale * endRect.height();
		                                        float deltaHeight =
		                                                        (startHeight - startRect.height()) / 2;
		                                        startRect.top -= deltaHeight;
		                                        startRect.bottom += deltaHeight;
		                                }

		                                // Hide the thumbnail and show the zoomed-in view. When the animation
		                                // begins, it will position the zoomed-in view in the place of the
		                                // thumbnail.
		                                view.setAlpha(0f);
		                                // The thumbnail is hidden at the same time the full image
		                                // shows, so only one copy is seen.
		                                expandedImage.setVisibility(View.VISIBLE);

		                                // Set the pivot point for SCALE_X and SCALE_Y transformations
		                                // to the top-left corner of the zoomed-in view (the default
		                                // is the center of the view).
		                                expandedImage.setPivotX(0f);
		                                // A top-left pivot makes the X and Y values below the
		                                // image's top-left corner at every scale.
		                                expandedImage.setPivotY(0f);

		                                // Construct and run the parallel animation of the four translation and
		                                // scale properties (X, Y, SCALE_X, and SCALE_Y).
		                                AnimatorSet set = new AnimatorSet();
		                                // Moves the image from the adjusted thumbnail bounds to
		                                // the container bounds while its scale grows from
		                                // startScale to 1.
		                                set
		                                                
		                                                .play(ObjectAnimator.ofFloat(expandedImage, View.X,
		                                                                startRect.left, endRect.left))
		                                                .with(ObjectAnimator.ofFloat(expandedImage, View.Y,
		                                                                startRect.top, endRect.top))
		                                                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X,
		                                                                startScale, 1f))
		                                                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y,
		                                                                startScale, 1f));
		                                set.setDuration(animDuration);
		                                set.setInterpolator(new DecelerateInterpolator());
		                                // Both end and cancel clear animator, so a later open or
		                                // collapse only cancels a set that is still running.
		                                set.addListener(new AnimatorListenerAdapter() {
		                                        @Override
		                                        public final void onAnimationEnd(Animator animation) {
		                                                animator  = null;
		                                        }

		                                        @Override
		                                        public final void onAnimationCancel(Animator animation) {
		                                                animator = null;
		                                        }
		                                });
		                                set.start();
		                                animator = set;
		                                // collapseImage shrinks back to this scale and to
		                                // startRect's corner.
		                                scale = startScale;
		                                // Clicking the opened image now reaches onClick, which
		                                // collapses it.
		                                expandedImage.setOnClickListener(ImageDetailFragment.this);
		                    	 
		                    	
		                    	break;
		                    	default:
		                                // Unknown items return false so the click is not taken as
		                                // handled.
		                                result = false;
			           	                break;
		                    
		                	}
		                	return result;
		                }
		            });
		            
		        
		                popup.show();
		                // The tapped thumbnail stays highlighted while the popup is open; the
		                // dismiss listener clears it, and both are set only on these releases.
		                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            view.setSelected(true);
                            popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                
                                @Override
                                public void onDismiss(PopupMenu menu) {
                                      view.setSelected(false);
                    }
                });
            }
	}
		
	
}

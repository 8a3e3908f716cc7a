package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists top-level folders of external storage that MediaStore reports as holding images. A "0"
 * entry stands for images lying directly in the root. A tap opens an ImageDetailFragment in the
 * frame.
 */
public final class FolderListFragment extends BaseProgressFragment implements
		QueryListener {

	ListView listView;
	
	//The path of the folders is saved in this list
	ArrayList folderPaths;
	
	//The names of the folders is stored in this list
	ArrayList folderNames;
	FolderAdapter folderAdapter;
	
	//Frame layout for making fragment transatcion between folderlistFragment and ImageDetailFragment
	 FrameLayout container;
	 
	 //Hashmap for storing the image count in each folder
	 Map folderCounts = new HashMap();
	 private File currentDir;
	 
	 //Images in root directory are stored in this array
	 ArrayList rootImagePaths;
	 private int rootImageCount;
	 FragmentManager fragmentManager;
	 FragmentTransaction transaction;
	 
	 
	  /**
     * Shows the folder list, loading the folders first if they are not loaded yet
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
    	View mainView = inflater.inflate(R.layout.frag_image, parent, false);
    	 listView = (ListView) mainView.findViewById(R.id.list);
    	 container = (FrameLayout) mainView.findViewById(R.id.frame);
    	 // Lists already loaded are reused when the view is recreated. Otherwise they are loaded
    	 // in the background.
    	 if (folderNames != null && !folderNames.isEmpty()) {
             if (folderAdapter == null) {
                 folderAdapter = new FolderAdapter(this, getActivity(),
                         folderNames, folderCounts);
             }
             listView.setAdapter(folderAdapter);
             listView.setOnItemClickListener(itemClickListener);
     } else
             new FolderLoadTask(this).execute();
    	 
        
        return mainView;
    }

    
    /**
     * Load image folder names and it's paths
     */
    public final void loadFolders(){
    	
    	//Array containing folder names, initialised
        folderNames = new ArrayList();
       
        //Array containing path of each folder, initialised
        folderPaths = new ArrayList();
        
        //Array containing images in root directory, initialised
        rootImagePaths = new ArrayList();
    	
    	final String externalStorageDirectory = Environment
                .getExternalStorageDirectory().toString();
        rootImageCount = 0;
        currentDir = new File(externalStorageDirectory);
        
        // The filter accepts every non-hidden file or directory. Image extensions are checked in
        // the loop below.
        File[] files = currentDir.listFiles(new ImageFileFilter(this));
        // Storage that cannot be listed gives null: no folders.
        if (files == null)
            return;
        
        Log.e("Size of list ",files.length+"");
        
        for (int i = 0; i < files.length; i++) {
        	if (files[i].isDirectory()) {
        		
        		
        		String name = files[i].getName();
        		String directoryPath = files[i].getAbsolutePath();
        		 final String[] PROJECTION = new String[] { MediaStore.Images.Media.DATA };
        		 // Counts MediaStore images whose path lies under the directory, so images in
        		 // subfolders are included.
        		 final String WHERE = MediaStore.Images.Media.DATA
                         + " like ?";
        		 //The query to get the images from the directory
        		 final Cursor cursor = getActivity().managedQuery(
        				 MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                         WHERE, new String[] { directoryPath + "/%"}, null);
        		 
        		 //Gettting the number of images in thr folder
        		 int count =cursor.getCount();
        		 
        		 // A count is recorded for every directory, even zero. Only non-zero folders are
        		 // listed.
        		 folderCounts.put(name, count);
        		 
        		 Log.e("Count : "+count, files[i].getAbsolutePath());
        		 // Path and name are added together, so the same index means the same folder in
        		 // both lists. FolderAdapter depends on that.
        		 if(count != 0) 
        		 {  folderPaths.add(files[i].getAbsolutePath());
        		    folderNames.add(name);
        		 }
        		 
        		 
        	} else if (files[i].getName().toLowerCase().endsWith(".png")
                    || files[i].getName().toLowerCase().endsWith(".jpg")
                    || files[i].getName().toLowerCase().endsWith(".jpeg")
                    || files[i].getName().toLowerCase().endsWith(".gif")) {
        		
        		// "0" is added once, as both name and path. Its count is rewritten after each root
        		// image.
        		if (!folderNames.contains("0")) {
                    folderNames.add("0");
                    folderPaths.add("0");
        		
        		}
            	
            	rootImagePaths.add(files[i].getAbsolutePath());
            	rootImageCount++;
            	folderCounts.put("0", rootImageCount);
            
            }
        
        	
        	
        }
        
    	
    }
    
    
    /**
     *  List item click listener. Start a fragment transaction that opens the images
     *  of the selected folder in an ImageDetailFragment.
     */
    
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	container.setVisibility(View.VISIBLE);
            	 fragmentManager = getFragmentManager();
                 transaction = fragmentManager.beginTransaction();
                 ImageDetailFragment fragment = new ImageDetailFragment();
                 
                 // Child 1 of the row is taken to be the view whose tag holds the folder path set
                 // by FolderAdapter. The "0" tag selects the root image list.
                 if(!((ViewGroup)view).getChildAt(1).getTag().equals("0")) {
                 int index = folderPaths.indexOf(((ViewGroup)view).getChildAt(1).getTag());
               	fragment.setFolder((String)folderPaths.get(index));
                 }else {
                	 	fragment.setImagePaths(rootImagePaths);
                 	} 
                                   
                 transaction.replace(R.id.frame, fragment);
                 // Added to the back stack so back pops the detail fragment off the frame.
                 transaction.addToBackStack(ImageDetailFragment.class.getSimpleName());
                 transaction.commit();
            }
    };
    
	@Override
	public final void onAppRemoved(String packageName) {
		
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		
	}

	@Override
	public final void filter(String query) {
		
	}

	/**
	 * Returns true only while a detail fragment is on the back stack, and then also hides the
	 * frame.
	 */
	@Override
	   public final boolean onBackPressed() {
	        boolean handled = false;
	          if (fragmentManager != null && fragmentManager.getBackStackEntryCount()>0) {   
	                handled = true;
	                fragmentManager.executePendingTransactions();
	                  container.setVisibility(View.GONE);
	                return handled;
	           }
	           return handled;
	   }
	 @Override
	    public final void onResume() {
	        super.onResume();
	        ((MainActivity)getActivity()).setActiveFragment(this);
	    }

}

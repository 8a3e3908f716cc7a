/*
 * Fills MusicFragment's musicList off the UI thread through the MediaLoader singleton. Back on the
 * UI thread, it shows either the list or the empty view, with a progress dialog covering the load.
 */
package unnamed;

import android.os.AsyncTask;

import com.prinotix.shareall.R;

final class LoadMusicTask extends AsyncTask
{
    
    public LoadMusicTask( MusicFragment fragment )
    {
        this.fragment = fragment;
        appName = this.fragment.getResources().getString( R.string.app_name );
    }
    
    protected Object doInBackground( Object... params )
    {
        IntentUtils.nop( "myaudioTask doInBackground executing" );
        // An already filled list is kept, so only an empty list triggers a load.
        if ( fragment.musicList.isEmpty() ) {
        	MediaLoader loader = MediaLoader.getInstance();
        	fragment.musicList = loader.loadAudio(fragment.getActivity());
        }
        IntentUtils.logIgnored( MusicFragment.TAG, "audio files size:: " + fragment.musicList.size() );
        return null;
    }
    
    protected void onPostExecute( Object result )
    {
        super.onPostExecute( result );
        IntentUtils.nop( "myaudioTask post : size of data: " + fragment.musicList.size() );
        if ( fragment.musicList.size() > 0 ) {
            try {
            	// The adapter shares the fragment's checkedPositions map. bindListeners must
            	// follow it, since it gives the adapter its listener.
            	fragment.adapter = new MediaListAdapter( fragment.getActivity(), fragment.musicList, fragment.checkedPositions );
                fragment.listView.setAdapter( fragment.adapter );
                fragment.bindListeners();
                fragment.hideProgress();
            } catch ( Exception e ) {
                // A failure is logged and leaves the list without an adapter.
                IntentUtils.logError( MusicFragment.TAG, "myaudioTask exception:: " + e.getMessage() );
            }
        } else {
        	fragment.setListVisible( false );
        }
        // Hiding again here covers the empty and failed paths.
        fragment.hideProgress();
    }
    
    protected void onPreExecute()
    {
        super.onPreExecute();
        IntentUtils.nop( "myaudioTask preExecute" );
        fragment.showProgress( appName, "Please wait. Loading music from your device..." );
    }
    
    private MusicFragment fragment;
    private String appName;
}

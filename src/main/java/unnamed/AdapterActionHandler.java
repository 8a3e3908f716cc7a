/*
 * Turns per-row actions from the music list adapter into effects on MusicFragment. PLAY opens the
 * row's file in another app with a view intent, SHARE hands the path to the share helper, and
 * SELECTION_MODE starts or toggles multi-selection. Rows are looked up in the fragment's musicList
 * by position, so each position must index that list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;

final class AdapterActionHandler implements ActionListener
{
    private MusicFragment owner;
    
    AdapterActionHandler( MusicFragment fragment )
    {
        owner = fragment;
    }
    
    public final void onItemAction( int position, ItemAction itemAction )
    {
        switch ( itemAction ) {
        case PLAY:
            MediaItem mediaItem = ( MediaItem ) owner.musicList.get( position );
            Intent intent = new Intent();
            intent.setAction( Intent.ACTION_VIEW );
            // Any failure to start the viewer, such as no installed app taking the intent, becomes
            // a toast instead of an exception.
            try {
                IntentUtils.nop( "file path: " + mediaItem.path + "song name: " + ( String ) null );
                intent.setDataAndType( Uri.fromFile( new File( mediaItem.path ) ), "audio/" );
                owner.getActivity().startActivity( intent );
            } catch ( Exception e ) {
                IntentUtils.showToast( owner.getActivity(), "Cannot play.No application on your phone can play this file." );
            }
            break;
        case SHARE:
            IntentUtils.shareFile( ( ( MediaItem ) owner.musicList.get( position ) ).path, owner.getActivity(), FileType.MUSIC );
            break;
        case SELECTION_MODE:
        	// Outside the mode, switching the list to modal multi-choice and checking the row
        	// makes the list open the action mode through MultiChoiceHandler, with this row as its
        	// first pick.
        	if ( owner.actionMode == null ) {
        		owner.listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE_MODAL );
                owner.listView.setMultiChoiceModeListener( owner.multiChoiceListener );
                owner.listView.setItemChecked( position, true );
        	} else {
        		// Once the mode is open, the toggle goes through the list as a tap does, so the
        		// list's checks stay in step and the list ends the mode only when none is left.
        		owner.listView.setItemChecked( position, owner.checkedPositions.get( position, -1 ) == -1 );
        	}
        	break;
        default:
            break;
        }
    }
    
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.prinotix.shareall.R;

import java.io.File;

/**
 * Handles per-row actions raised by the adapter. position indexes musicList.
 */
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
            try {
                IntentUtils.nop( "file path: " + mediaItem.path + "song name: " + ( String ) null );
                // Any exception here, such as no app handling the intent, ends in a toast instead
                // of a crash.
                intent.setDataAndType( Uri.fromFile( new File( mediaItem.path ) ), "audio/" );
                owner.getActivity().startActivity( intent );
            } catch ( Exception e ) {
                IntentUtils.showToast( owner.getActivity(), "Cannot play.No application on your phone can play this file." );
            }
            break;
        case SHARE:
            IntentUtils.shareFile( ( ( MediaItem ) owner.musicList.get( position ) ).path, owner.getActivity(), MediaType2.MUSIC );
            break;
        case SELECTION_MODE:
        	// With no mode open, checking the row through the list starts one. The list then calls
        	// MultiChoiceHandler, which records the position.
        	if ( owner.actionMode == null ) {
        		owner.listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE_MODAL );
                owner.listView.setMultiChoiceModeListener( owner.multiChoiceListener );
                owner.listView.setItemChecked( position, true );
        	} else {
        		// Once the mode is open, the toggle goes straight to checkedPositions and follows
        		// the same rules as a tap. Removing the last row finishes the mode.
        		if ( owner.checkedPositions.get( position, -1 ) != -1 ) {
	                owner.checkedPositions.delete( position );
	                owner.checkedCount--;
	            } else {
	                owner.checkedPositions.put( position, position );
	                owner.checkedCount++;
	            }
	            if ( owner.checkedCount <= 0 ) {
	                owner.actionMode.finish();
	            } else {
	                owner.actionMode.setTitle( owner.checkedCount + "" );
	            }
	            if ( owner.checkedCount > 0 ) {
	                if ( owner.checkedCount == owner.musicList.size() )
	                    owner.actionMode.getMenu().getItem( 0 ).setIcon( owner.getResources().getDrawable( R.drawable.checked_checkbox ) );
	                else
	                    owner.actionMode.getMenu().getItem( 0 ).setIcon( owner.getResources().getDrawable( R.drawable.checkbox ) );
	            }
	            owner.adapter.notifyDataSetChanged();
        	}
        	break;
        default:
            break;
        }
    }
    
}

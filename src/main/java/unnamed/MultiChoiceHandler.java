/*
 * Drives the contextual action mode for selecting rows in MusicFragment. onCreateActionMode
 * publishes the mode to the fragment and MainActivity and turns on the adapter's selection mode.
 * onItemCheckedStateChanged keeps checkedPositions and checkedCount in step with each check.
 * onDestroyActionMode resets that state and re-enables the activity's controls. The menu offers
 * sharing the checked files and a select-all toggle.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.util.ArrayList;

final class MultiChoiceHandler implements AbsListView.MultiChoiceModeListener
{
    private MusicFragment owner;
    
    MultiChoiceHandler( MusicFragment fragment )
    {
        owner = fragment;
    }
    
    public final boolean onActionItemClicked( ActionMode mode, MenuItem item )
    {
        switch ( item.getItemId() ) {
        case R.id.share_multi:
            ArrayList< String > filenames = new ArrayList< String >();
            for ( int i = 0; i < owner.checkedPositions.size(); i++ ) {
                // Values in checkedPositions are row positions, and the map keeps its keys
                // ascending, so paths come out in list order; for example, rows {4, 1} share row
                // 1, then row 4.
                filenames.add( ( ( MediaItem ) owner.musicList.get( owner.checkedPositions.valueAt( i ) ) ).path );
            }
            // After sharing, finishing the mode runs onDestroyActionMode, which clears the
            // selection.
            IntentUtils.shareFiles( filenames, owner.getActivity(), FileType.MUSIC );
            // Close CAB
            mode.finish();
            return true;
        case R.id.select_all:
            // Select all works as a toggle. With every row checked it clears them all, which ends
            // the mode. Otherwise it checks only the missing rows in the list, whose callback counts
            // them, so checkedCount keeps matching the map size: 3 of 5 checked adds 2, giving 5.
            boolean isAllSelected = owner.checkedPositions.size() == owner.musicList.size();
            if ( !isAllSelected ) {
                for ( int i = 0; i < owner.musicList.size(); i++ ) {
                    if ( owner.checkedPositions.get( i, -1 ) == -1 ) {
                        owner.listView.setItemChecked( i, true );
                    }
                }
            } else {
                owner.checkedCount = 0;
                owner.checkedPositions.clear();
            }
            // Same title and icon refresh as in onItemCheckedStateChanged.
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
            return true;
        default:
            break;
        }
        return false;
    }
    
    public final boolean onCreateActionMode( ActionMode mode, Menu menu )
    {
        owner.actionMode = mode;
        owner.adapter.selectionMode = true;
        ( ( MainActivity ) owner.getActivity() ).actionMode = mode;
        ( ( MainActivity ) owner.getActivity() ).setControlsEnabled( false );
        // The title starts at "1", since the mode opens on the single row just checked.
        mode.setTitle( "1" );
        mode.getMenuInflater().inflate( R.menu.multi_select_video, menu );
        return true;
    }
    
    public final void onDestroyActionMode( ActionMode mode )
    {
        // Clearing actionMode here sends later taps and long presses back to their normal
        // branches.
        owner.actionMode = null;
        owner.adapter.selectionMode = false;
        owner.checkedPositions.clear();
        owner.checkedCount = 0;
        ( ( MainActivity ) owner.getActivity() ).setControlsEnabled( true );
    }
    
    public final void onItemCheckedStateChanged( ActionMode mode, int position, long id, boolean checked )
    {
        // The checked flag is not read; the row is toggled from the map instead. There, -1 means
        // absent, since stored values are positions of 0 or more. Example: with map {1, 4}, an
        // event for row 4 deletes it, the count drops to 1 and the title reads "1".
        if ( owner.checkedPositions.get( position, -1 ) != -1 ) {
            owner.checkedPositions.delete( position );
            owner.checkedCount--;
        } else {
            owner.checkedPositions.put( position, position );
            owner.checkedCount++;
        }
        // At zero the mode finishes. The first menu item's icon becomes the filled box only when
        // every row of musicList is checked.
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
    
    public final boolean onPrepareActionMode( ActionMode mode, Menu menu )
    {
        return true;
    }
}

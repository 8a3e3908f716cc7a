/*
 * Handles taps on MusicFragment's list rows. Outside selection mode, a tap expands or collapses
 * the row through the adapter's expandedStates flags and selectedIndex. Inside the mode, it
 * toggles the row in checkedPositions and refreshes the count title and select-all icon, with the
 * same bookkeeping MultiChoiceHandler uses.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.prinotix.shareall.R;

final class ItemClickHandler implements AdapterView.OnItemClickListener
{
    private MusicFragment owner;
    
    ItemClickHandler( MusicFragment fragment )
    {
        owner = fragment;
    }
    
    public final void onItemClick( AdapterView< ? > parent, View view, int position, long id )
    {
        	if ( owner.actionMode == null ) {
        		// A tap on a different row clears every flag first, so at most one row stays
        		// expanded. Tapping the same row again only flips it.
        		if(owner.adapter.selectedIndex!=position){
        			for (int i =0; i<owner.adapter.expandedStates.size(); i++) {
        				owner.adapter.expandedStates.set(i, false);
    				}
        		}
        		// Example: with row 2 open, tapping row 5 clears all flags and sets row 5 to true.
        		// Tapping row 5 again leaves the others alone and sets it back to false.
        		boolean expanded = (Boolean) owner.adapter.expandedStates.get(position);
        		owner.adapter.expandedStates.set(position, !expanded);
        		owner.adapter.selectedIndex = position;
        		owner.adapter.notifyDataSetChanged();
        	} else {
	            if ( owner.checkedPositions.get( position, -1 ) != -1 ) {
	                owner.checkedPositions.delete( position );
	                owner.checkedCount--;
	            } else {
	                owner.checkedPositions.put( position, position );
	                owner.checkedCount++;
	            }
	            // At zero checks the mode ends. Otherwise the first menu item's icon shows whether
	            // every row is checked.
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
    }
}

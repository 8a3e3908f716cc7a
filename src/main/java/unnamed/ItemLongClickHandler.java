/*
 * A long press outside selection mode turns on modal multi-choice and checks the row, which opens
 * the action mode through MusicFragment's MultiChoiceHandler and consumes the press. During the
 * mode it does nothing and returns false.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener
{
    private MusicFragment owner;
    
    ItemLongClickHandler( MusicFragment fragment )
    {
        owner = fragment;
    }
    
    public final boolean onItemLongClick( AdapterView< ? > parent, View view, int position, long id )
    {
            if ( owner.actionMode == null ) {
                owner.listView.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE_MODAL );
                owner.listView.setMultiChoiceModeListener( owner.multiChoiceListener );
                owner.listView.setItemChecked( position, true );
                return true;
            }
        return false;
    }
}

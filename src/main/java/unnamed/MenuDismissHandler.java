/*
 * When the popup menu closes, clears the selected state that AppsFragment.onItemClick set on the
 * tapped cell; only the anchor view is kept.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

final class MenuDismissHandler implements PopupMenu.OnDismissListener
{
    private final View anchorView;
    
    MenuDismissHandler( AppsFragment fragment, View view )
    {
        anchorView = view;
    }
    
    public final void onDismiss( PopupMenu menu )
    {
        anchorView.setSelected( false );
    }
}

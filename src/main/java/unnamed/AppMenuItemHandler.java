/*
 * Runs the choice picked from the popup menu of an app cell in AppsFragment. The app is read from
 * the adapter once, at construction, by the tapped position. Each branch then passes that app's
 * package name or APK path to a helper. A handled item returns true, and an unknown id returns
 * false.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.prinotix.shareall.R;

import java.util.ArrayList;

final class AppMenuItemHandler implements PopupMenu.OnMenuItemClickListener
{
    private final int position;
    private AppsFragment owner;
    private AppInfo selectedApp;
    
    AppMenuItemHandler( AppsFragment fragment, int position )
    {
        owner = fragment;
        this.position = position;
        selectedApp = ( AppInfo ) owner.adapter.getItem( position );
    }
    
    public final boolean onMenuItemClick( MenuItem menuItem )
    {
        switch ( menuItem.getItemId() ) {
        case R.id.backup:
            // Backup wraps the single app in a list and starts SaveApkTask, keeping the running
            // task in the fragment's loadTask field.
            ArrayList< AppInfo > appList = new ArrayList< AppInfo >();
            appList.add( selectedApp );
            owner.loadTask = new SaveApkTask( owner, appList ).execute();
            return true;
        case R.id.share:
            IntentUtils.shareFile( selectedApp.sourceDir, owner.getActivity(), FileType.APPLICATION );
            return true;
        case R.id.play_store:
            // The store link is a market details URI for the package taken from the fragment's
            // apps list at the same position.
            IntentUtils.openUriOrPlayStore( selectedApp.packageName, owner.getActivity(),
                    Uri.parse( "market://details?id=" + ( ( AppInfo ) owner.apps.get( position ) ).packageName ) );
            return true;
        case R.id.Uninstall:
            IntentUtils.uninstallPackage( selectedApp.packageName, owner.getActivity() );
            return true;
        case R.id.app_info:
            IntentUtils.openAppSettings( selectedApp.packageName, owner.getActivity() );
            return true;
        case R.id.launch_app:
            // A null launch intent means the package has no launcher entry, which shows a toast.
            // The package these classes belong to gets a toast instead of launching itself, and
            // any exception becomes an error toast.
            Intent launchIntent = owner.getActivity().getPackageManager().getLaunchIntentForPackage( selectedApp.packageName );
            try {
                if ( launchIntent != null ) {
                    if ( selectedApp != null && selectedApp.packageName != null ) {
                        if ( selectedApp.packageName.equals( "com.prinotix.shareall" ) ) {
                            Toast.makeText( owner.getActivity(), owner.getResources().getString( R.string.same_app ), Toast.LENGTH_SHORT ).show();
                        } else {
                            IntentUtils.launchApp( selectedApp.packageName, owner.getActivity() );
                        }
                    }
                } else {
                    Toast.makeText( owner.getActivity(), owner.getResources().getString( R.string.no_launcher ), Toast.LENGTH_SHORT ).show();
                }
            } catch ( Exception e ) {
                Toast.makeText( owner.getActivity(), owner.getResources().getString( R.string.error_occured ), Toast.LENGTH_SHORT ).show();
            }
            return true;
        default:
            break;
        }
        return false;
    }
}

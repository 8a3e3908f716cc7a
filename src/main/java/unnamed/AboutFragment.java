/*
 * Shows the installed version of the running app's package and sends a tap on the update button to
 * IntentUtils.openUriOrPlayStore with a market details URI for that same package. The version is
 * read on each view creation, before the text view is filled.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prinotix.shareall.R;

public class AboutFragment extends BaseProgressFragment implements View.OnClickListener {
    private static final String TAG = AboutFragment.class.getSimpleName();
    private View rootView;
    private String versionName;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        try {
            // On lookup failure versionName becomes an empty string, which the check below treats
            // as unknown and hides.
            this.versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            this.versionName = "";
            Log.e(TAG, e.getMessage());
        }
        TextView textView = (TextView) this.rootView.findViewById(R.id.txt_version);
        Button button = (Button) this.rootView.findViewById(R.id.btn_check_update);
        button.setOnClickListener(this);
        if (this.versionName.equals("")) {
            // An unknown version takes no space.
            textView.setVisibility(View.GONE);
        } else {
            textView.setText("Version " + this.versionName);
        }
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_update:
                // The URI ends with this app's own package name, so the details page opened is
                // this app's; the package name is also passed on separately.
                IntentUtils.openUriOrPlayStore(getActivity().getPackageName(), getActivity(),
                        Uri.parse("market://details?id=" + getActivity().getPackageName()));
                return;
            default:
                return;
        }
    }
}

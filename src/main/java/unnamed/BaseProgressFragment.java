/*
 * Gives subclass fragments one reusable, non-cancelable progress dialog: showProgress creates it
 * lazily and updates its title and message, while hideProgress dismisses it and drops the
 * reference so the next show builds a new one.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseProgressFragment extends Fragment {
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected final void showProgress(String title, String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.setTitle(title);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMessage(message);
        // Checking isShowing lets repeated calls just update the text of an open dialog instead of
        // showing it twice.
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    protected final void hideProgress() {
        // If the dialog exists but is not showing, the reference is kept and reused.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

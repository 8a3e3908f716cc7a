/*
 * Produces the +1 button view by loading a creator class through the Google Play services
 * package's class loader, and falls back to a PlusOneDummyView when anything fails. createView is
 * the entry point and calls getCreator, which caches the remote Context and the resulting
 * ButtonCreator in static fields, so all instances share them and later calls skip the lookup. As
 * an ActionListener2, the class returns its public fields and exposes five collections through
 * getters.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.plus.PlusOneDummyView;
import com.google.android.gms.plus.PlusOneDummyView$1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlusOneHelper implements ActionListener2 {
    public static final int SIGN_IN_ICON_DARK = com.prinotix.shareall.R.drawable.common_signin_btn_icon_dark;
    public static final int SIGN_IN_ICON_LIGHT = com.prinotix.shareall.R.drawable.common_signin_btn_icon_light;
    public static final int SIGN_IN_TEXT_DARK = com.prinotix.shareall.R.drawable.common_signin_btn_text_dark;
    public static final int SIGN_IN_TEXT_LIGHT = com.prinotix.shareall.R.drawable.common_signin_btn_text_light;
    public static final int UNKNOWN_ISSUE_TEXT = com.prinotix.shareall.R.string.common_google_play_services_unknown_issue;
    public static final int SIGN_IN_BUTTON_TEXT = com.prinotix.shareall.R.string.common_signin_button_text;
    public static final int SIGN_IN_BUTTON_TEXT_LONG = com.prinotix.shareall.R.string.common_signin_button_text_long;

    /**
     * Stays null until a getCreator call succeeds, so each failing call repeats the whole lookup.
     */
    public static ButtonCreator creator;
    /**
     * A null result from RemoteContextHelper is not cached, and getCreator throws CreatorException
     * until a later call obtains one.
     */
    public static Context remoteContext;
    public Bundle arguments;
    public String tag;
    public Fragment fragment;
    public OptionsProvider listener;
    public ViewProvider viewMode;
    public Class viewClass;
    public String accountName;
    
    public final Set pendingRequests = new HashSet();
    public final Map viewsByTag = new HashMap();
    public final Map handlers = new HashMap();
    public final Map counters = new HashMap();
    public final Map bindings = new HashMap();
    

	@Override
	public OptionsProvider getListener() {
		return listener;
	}

	@Override
	public void dispatch(String name) {
		this.getDelegate().dispatch(name);
	}

	@Override
	public ViewProvider getMode() {
		return viewMode;
	}

	@Override
	public String getTag() {
	    return tag;
	}

	@Override
	public synchronized Delegate getDelegate() {
		return null;
	}
    
	public Set getPendingRequests() {
	    return pendingRequests;
	}
	
	public Map getViewsByTag() {
	    return viewsByTag;
	}

	public Map getHandlers() {
	    return handlers;
	}

	public Map getBindings() {
	    return bindings;
	}


	public Map getCounters() {
		return counters;
	}
	
	public PropertiesHolder getLoader() {
		return null;
	}

	/*
	 * Creates the +1 button view through the remote creator, or a dummy view
	 * when that fails.
	 */
	public static View createView(Context context, int size, int annotation, String url, int activityRequestCode) {
		View buttonView;
		try {
			// A null url throws NullPointerException, which the catch below turns into the
			// fallback view before the creator is touched.
			if (url == null) {
				throw null;
			}
			ButtonCreator creator = PlusOneHelper.getCreator(context);
			// The context is wrapped for the remote side, and the returned object is unwrapped and
			// cast to View; the other four arguments pass through unchanged.
			buttonView = (View) ViewFactory.unwrap(creator.createButton(ViewFactory.wrap(context), size, annotation, url, activityRequestCode));
		} catch (Exception e) {
			// Any exception, including CreatorException or a failed cast, yields this local view
			// built from the same context and size.
			buttonView = new PlusOneDummyView(context, size);
		}
		return buttonView;
	}

	public static ButtonCreator getCreator(Context context)
			throws CreatorException {
		PlusOneDummyView$1.b(context);

		if (creator == null) {

			/*
			 * Retrieve the Plus One Creator from the Google Play Services
			 * package if needed
			 */

			if (remoteContext == null) {
				remoteContext = RemoteContextHelper
						.getRemoteContext(context);
			}
			if (remoteContext == null) {
				throw new CreatorException("Could not get remote context.");
			}

			/*
			 * Cast the binder object obtained from the Google Play Services
			 * package to a Plus One Button Creator interface and store it to be
			 * reused later.
			 */
			ClassLoader loader = remoteContext.getClassLoader();
			try {
				// Loading by name through the remote class loader lets the class come from the
				// other package; newInstance needs an accessible no-argument constructor.
				Class creatorClass = loader
						.loadClass("com.google.android.gms.plus.plusone.PlusOneButtonCreatorImpl");
				Object creatorObject = creatorClass.newInstance();
				creator = CreatorFactory.asInterface((IBinder) creatorObject);
			} catch (ClassNotFoundException e) {
				// Each reflective failure becomes a CreatorException with its own message and
				// leaves creator null.
				throw new CreatorException("Could not load creator class.");
			} catch (InstantiationException e) {
				throw new CreatorException("Could not instantiate creator.");
			} catch (IllegalAccessException e) {
				throw new CreatorException("Could not access creator.");
			}
		}

		return creator;
	}
}

/*
 * List page of the device's music. The first view creation starts LoadMusicTask, and later ones
 * reuse the held list and adapter. The click, long-click, row-action and multi-choice handlers all
 * hold this fragment and read and write its package-level fields. So actionMode, checkedPositions,
 * checkedCount and musicList form their shared selection state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.util.ArrayList;

public class MusicFragment extends BaseProgressFragment implements
		QueryListener {
	public MediaListAdapter adapter;
	ListView listView;
	/**
	 * Non-null only while the action mode is open. MultiChoiceHandler sets and clears it, and the
	 * other handlers branch on it.
	 */
	ActionMode actionMode;
	private View rootView;
	private TextView emptyView;
	ArrayList musicList = new ArrayList();
	static final String TAG = MusicFragment.class.getSimpleName();
	/**
	 * Checked rows, each stored with its position as both key and value. The adapter gets the same
	 * map to draw checks.
	 */
	SparseIntArray checkedPositions = new SparseIntArray();
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler( this );
	private ActionListener adapterListener = new AdapterActionHandler( this );

	public MusicFragment() {
	}

	/**
	 * Needs adapter set first, since the row-action listener is given to it.
	 */
	final void bindListeners() {
		listView.setOnItemClickListener( itemClickListener );
		listView.setOnItemLongClickListener( itemLongClickListener );
		adapter.setListener( adapterListener );
	}

	AbsListView.MultiChoiceModeListener multiChoiceListener = new MultiChoiceHandler( this );
	/**
	 * Kept in step with checkedPositions' size by the handlers that change the map. It drives the
	 * mode's title and ends the mode at zero.
	 */
	int checkedCount = 0;

	/**
	 * Handler for long click on listview item
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickHandler( this );

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		rootView = inflater.inflate( R.layout.fragment_my_music, container,
				false );
		emptyView = ( TextView ) rootView.findViewById( R.id.no_data );
		listView = ( ListView ) rootView.findViewById( R.id.lvMyMusic );
		if ( musicList == null || musicList.isEmpty() ) {
			new LoadMusicTask( this ).execute();
		} else {
			if ( musicList.size() > 0 ) {
				// An existing adapter is kept, so row states and checks survive the view being
				// rebuilt.
				if ( adapter == null ) {
					adapter = new MediaListAdapter( getActivity(), musicList, checkedPositions );
				}
				bindListeners();
				listView.setAdapter( adapter );
			} else {
				setListVisible( false );
			}
		}
		return rootView;
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void filter( String text ) {
		try {
			if ( adapter != null ) {
				// A zero match count from the adapter swaps in the empty view, and errors are only
				// logged.
				if ( adapter.filter( text ) != 0 ) {
					setListVisible( true );
				} else {
					setListVisible( false );
				}
			}
		} catch ( Exception e ) {
			IntentUtils.logIgnored( TAG, e.getMessage() );
		}
	}

	@Override
	public void onResume() {
		MainActivity mainActivity = ( MainActivity ) getActivity();
		mainActivity.setActiveFragment( this );
		super.onResume();
	}

	@Override
	public void onAppRemoved( String packageName ) {
	}

	@Override
	public void onVisibilityChanged( boolean visible ) {
	}

	public void setListVisible( boolean visible ) {
		if ( visible ) {
			emptyView.setVisibility( View.GONE );
			listView.setVisibility( View.VISIBLE );
		} else {
			emptyView.setVisibility( View.VISIBLE );
			listView.setVisibility( View.GONE );
		}
	}

}

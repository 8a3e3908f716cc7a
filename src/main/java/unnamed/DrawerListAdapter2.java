/*
 * Adapts a list of KeyValue pairs to drawer rows, putting each pair's value into an icon text view
 * and its key into a title view. Only getCount and getView read the list; getItem and getItemId
 * return fixed values.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinotix.shareall.R;
import com.prinotix.shareall.views.CustomTextView;

import java.util.List;

public final class DrawerListAdapter2 extends BaseAdapter {
    private Context context;
    private List items;
    private CustomTextView iconView;
    private TextView titleView;

    public DrawerListAdapter2(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is; each call looks up both views again and overwrites
            // their text, so the two fields hold the views of the last row bound.
            view = LayoutInflater.from(this.context).inflate(R.layout.drawer_list_item, null);
        }
        this.iconView = (CustomTextView) view.findViewById(R.id.drawer_icon);
        this.titleView = (TextView) view.findViewById(R.id.drawer_title);
        this.iconView.setText(((KeyValue) this.items.get(i)).value);
        this.titleView.setText(((KeyValue) this.items.get(i)).key);
        return view;
    }
}

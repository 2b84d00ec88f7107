/*
 * Supplies rows for the drawer list from a list of DrawerModel items. getView inflates
 * drawer_item_layout only when no recycled view is passed in, then sets the icon and name from the
 * item at that position; item ids are the positions themselves.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerAdapter extends BaseAdapter {

	public final ArrayList drawerItems;

	public DrawerAdapter(ArrayList drawerItems) {
		this.drawerItems = drawerItems;
	}

	@Override
	public int getCount() {
		return drawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		Object item = drawerItems.get(position);
		// A null element in the list throws here instead of being returned.
		Intrinsics.checkNotNullExpressionValue(item, "drawerListItems[position]");
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View itemView = convertView;
		// A recycled view still shows an earlier row, which is why the icon and name are always
		// set below, not only after inflating.
		if (itemView == null) {
			// Inflated with no parent, so the row gets no layout params from the list here.
			itemView = View.inflate(parent.getContext(), R.layout.drawer_item_layout, null);
			Intrinsics.checkNotNullExpressionValue(itemView, "inflate(parent.context, …drawer_item_layout, null)");
		}
		View iconView = itemView.findViewById(R.id.imgIcon);
		View nameView = itemView.findViewById(R.id.tvName);
		((ImageView) iconView).setImageResource(((DrawerModel) drawerItems.get(position)).icon);
		((TextView) nameView).setText(((DrawerModel) drawerItems.get(position)).name);
		return itemView;
	}

}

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
	public Object getItem(int i) {
		Object item = drawerItems.get(i);
		Intrinsics.checkNotNullExpressionValue(item, "drawerListItems[position]");
		return item;
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when items are added or removed.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		View itemView = view;
		// A recycled row is reused; inflating with a null parent drops the root's layout_
		// attributes.
		if (itemView == null) {
			itemView = View.inflate(viewGroup.getContext(), R.layout.drawer_item_layout, null);
			Intrinsics.checkNotNullExpressionValue(itemView, "inflate(parent.context, …drawer_item_layout, null)");
		}
		View iconView = itemView.findViewById(R.id.imgIcon);
		View nameView = itemView.findViewById(R.id.tvName);
		((ImageView) iconView).setImageResource(((DrawerModel) drawerItems.get(i)).icon);
		((TextView) nameView).setText(((DrawerModel) drawerItems.get(i)).name);
		return itemView;
	}

}

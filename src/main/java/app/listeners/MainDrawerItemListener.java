/*
 * Maps taps on the drawer's list rows to actions on MainActivity. Row 0 runs the primary action
 * and row 1 shares a store page link through a chooser. Rows 2 and 3 open the privacy policy and
 * more-apps addresses read from string resources, and row 4 calls finishAffinity. Rows 0 to 3
 * close the drawer afterwards, while row 4 and any other position return without touching it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import databinding.MainBinding;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainDrawerItemListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public MainDrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MainBinding mainBinding;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The nested checks act as a switch on position.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            // Positions above 4 or below 0 do nothing and leave the drawer open.
                            return;
                        } else {
                            // Returns straight away, since the drawer is not closed on this path.
                            activity.finishAffinity();
                            return;
                        }
                    } else {
                        try {
                            // Any exception from startActivity, such as ActivityNotFoundException
                            // when no app handles the view intent, is caught and shown as a toast.
                            // The drawer is closed either way.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.more_apps))));
                        } catch (Exception e) {
                            Toast.makeText(activity, "We Are Unable to Open this link", Toast.LENGTH_SHORT).show();
                        }

                        mainBinding = activity.binding;
                        if (mainBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.privacy_policy))));
                    } catch (Exception e) {
                        Toast.makeText(activity, "We Are Unable to Open this link", Toast.LENGTH_SHORT).show();
                    }

                    mainBinding = activity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                    // The text is a store page address ending in the package name of the
                    // application context.
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
                    // createChooser shows the app picker on every share, with "share using" as its
                    // title.
                    activity.startActivity(Intent.createChooser(intent, "share using"));
                } catch (Exception e) {
                    Toast.makeText(activity, "We Are Unable to Open this link", Toast.LENGTH_SHORT).show();
                }

                mainBinding = activity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            activity.onPrimaryAction();

            mainBinding = activity.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ((DrawerLayout) mainBinding.drawerLayout).closeDrawer((LinearLayout) mainBinding.linearDrawer);
    }
}

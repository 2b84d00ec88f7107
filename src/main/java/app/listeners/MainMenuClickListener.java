/*
 * Routes MainActivity's menu taps by the mode fixed at construction. Modes 2, 3 and 4 share one
 * pattern. When AdGate reports suppression or no availability, beforeNavigation runs and the
 * target screen starts at once. Otherwise nothing starts here, and the matching menu row view is
 * handed to AdGate.showBeforeOpening. Modes 1, 5 and the default call beforeNavigation
 * unconditionally before their own work, while mode 0 never touches AdGate.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import databinding.MainBinding;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.AudioActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.HoldToSpeakActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.LiveMicrophoneActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.MainActivity;
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.RecordAudiosActivity;

import ads.AdGate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for MainActivity's menu views. Mode 0 goes back, 1 opens the start drawer, 2 to
 * 4 open a screen, and 5 opens audio files after a permission check. Any other value opens
 * Bluetooth settings.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own branches; anything else, negative included, opens Bluetooth
     * settings.
     */
    public final int mode;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Called before the drawer check, so it runs even when the drawer is already open
                // and nothing else happens.
                AdGate.beforeNavigation();

                MainBinding mainBinding = activity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DrawerLayout drawerLayout1 = (DrawerLayout) mainBinding.drawerLayout;

                // This branch only opens the drawer, never closes it. A tap while the start drawer
                // is open does nothing more.
                boolean isDrawerClosed = true;
                if (drawerLayout1.isDrawerOpen(GravityCompat.START)) {
                    isDrawerClosed = false;
                }
                if (isDrawerClosed) {
                    MainBinding mainBinding1 = activity.binding;
                    if (mainBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    DrawerLayout drawerLayout = (DrawerLayout) mainBinding1.drawerLayout;
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Takes the direct path when either check fails. For example, if isSuppressed is
                // true, isAvailable is never called, because || stops at the first true operand.
                if (AdGate.isSuppressed() || !AdGate.isAvailable()) {
                    AdGate.beforeNavigation();
                    // The intent is built on the application context, unlike mode 5, which uses
                    // the activity.
                    activity.startActivity(new Intent(activity.getApplicationContext(), LiveMicrophoneActivity.class));
                    return;
                }
                MainBinding mainBinding2 = activity.binding;
                if (mainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLiveMicrophone = (LinearLayout) mainBinding2.linearLiveMicrophone;
                // Throws if the binding's row view is null, before it reaches AdGate.
                Intrinsics.checkNotNullExpressionValue(linearLiveMicrophone, "binding.linearLiveMicrophone");
                // No startActivity happens here; what follows depends on AdGate.showBeforeOpening.
                AdGate.showBeforeOpening(activity, linearLiveMicrophone, true);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same pattern as mode 2, for HoldToSpeakActivity and its own menu row.
                if (AdGate.isSuppressed() || !AdGate.isAvailable()) {
                    AdGate.beforeNavigation();
                    activity.startActivity(new Intent(activity.getApplicationContext(), HoldToSpeakActivity.class));
                    return;
                }
                MainBinding mainBinding3 = activity.binding;
                if (mainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearHoldToSpeak = (LinearLayout) mainBinding3.linearHoldToSpeak;
                Intrinsics.checkNotNullExpressionValue(linearHoldToSpeak, "binding.linearHoldToSpeak");
                AdGate.showBeforeOpening(activity, linearHoldToSpeak, true);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AdGate.isSuppressed() || !AdGate.isAvailable()) {
                    AdGate.beforeNavigation();
                    activity.startActivity(new Intent(activity.getApplicationContext(), RecordAudiosActivity.class));
                    return;
                }
                MainBinding mainBinding4 = activity.binding;
                if (mainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearRecordAudios = (LinearLayout) mainBinding4.linearRecordAudios;
                Intrinsics.checkNotNullExpressionValue(linearRecordAudios, "binding.linearRecordAudios");
                AdGate.showBeforeOpening(activity, linearRecordAudios, true);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdGate.beforeNavigation();
                // API 33 and later check READ_MEDIA_AUDIO, and older releases check
                // READ_EXTERNAL_STORAGE. For example, on API 32 the second is checked and
                // requested.
                final String perm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO" : "android.permission.READ_EXTERNAL_STORAGE";
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    // AudioActivity is not started on this tap; the tap ends after the request,
                    // which carries audioPermissionRequestCode.
                    ActivityCompat.requestPermissions(activity, new String[]{perm}, activity.audioPermissionRequestCode);
                } else {
                    activity.startActivity(new Intent(activity, AudioActivity.class));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdGate.beforeNavigation();
                // Opens the system Bluetooth settings by its intent action string, with no
                // component named.
                activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                break;
        }
    }
}

/*
 * Main menu screen. onCreate inflates activity_main, checks every required view and builds
 * MainBinding before wiring anything. Seven menu views share MainMenuClickListener, told apart by
 * codes 0 to 6, and the drawer list gets five entries read by position. Back presses go to
 * BackPressCallback mode 0, and a native ad is requested with the id stored in preferences.
 * onPrimaryAction opens this app's store page.
 */
package com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import app.listeners.BackPressCallback;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdLoader;
import databinding.MainBinding;

import java.util.ArrayList;

import adstate.NativeAdState;
import app.dialog.AdsComponentDispatcher;
import app.listeners.DrawerAdapter;
import app.listeners.DrawerModel;
import app.listeners.MainDrawerItemListener;
import app.listeners.MainMenuClickListener;
import base.BaseActivity;
import prefs.AppPreferences;

/**
 * Main menu: the app's screens, the audio files, Bluetooth settings, a drawer and a native ad.
 */
public final class MainActivity extends BaseActivity {
    /**
     * Kept as a field, so a permission request and its result can be matched on the same value.
     */
    public final int audioPermissionRequestCode = 1001;

    /**
     * Assigned only when onCreate finds every required view, so it stays null if that method
     * throws.
     */
    public MainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached; the tree is attached only after all lookups
        // pass.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // viewId tracks the view being looked up, so a missing one can be reported
        int viewId = R.id.btnAudioFiles;
        LinearLayout btnAudioFiles = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnAudioFiles);
        // The checks nest, so a view is looked up only when every earlier one was found; all ten
        // must exist to reach the binding.
        if (btnAudioFiles != null) {
            viewId = R.id.btnBluetooth;
            LinearLayout btnBluetooth = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnBluetooth);
            if (btnBluetooth != null) {
                // The root is the drawer layout itself.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                viewId = R.id.drawerList;
                ListView drawerList = (ListView) ViewBindings.findChildViewById(view, R.id.drawerList);
                if (drawerList != null) {
                    viewId = R.id.imgBack;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
                    if (imgBack != null) {
                        viewId = R.id.imgMenu;
                        ImageView imgMenu = (ImageView) ViewBindings.findChildViewById(view, R.id.imgMenu);
                        if (imgMenu != null) {
                            viewId = R.id.linearDrawer;
                            LinearLayout linearDrawer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearDrawer);
                            if (linearDrawer != null) {
                                viewId = R.id.linearHoldToSpeak;
                                LinearLayout linearHoldToSpeak = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearHoldToSpeak);
                                if (linearHoldToSpeak != null) {
                                    viewId = R.id.linearLiveMicrophone;
                                    LinearLayout linearLiveMicrophone = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLiveMicrophone);
                                    if (linearLiveMicrophone != null) {
                                        viewId = R.id.linearRecordAudios;
                                        LinearLayout linearRecordAudios = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearRecordAudios);
                                        if (linearRecordAudios != null) {
                                            viewId = R.id.nativeAd;
                                            FrameLayout nativeAd = (FrameLayout) ViewBindings.findChildViewById(view, R.id.nativeAd);
                                            if (nativeAd != null) {
                                                // drawerLayout is passed both as root and as its own
                                                // field, so both fields hold the same view.
                                                binding = new MainBinding(drawerLayout, btnAudioFiles, btnBluetooth, drawerLayout,
                                                        drawerList, imgBack, imgMenu, linearDrawer, linearHoldToSpeak,
                                                        linearLiveMicrophone, linearRecordAudios, nativeAd);
                                                // Only after this call does the screen show the
                                                // inflated tree. A failed lookup above throws before
                                                // reaching it, so the screen gets no content.
                                                setContentView((DrawerLayout) binding.root);

                                                ((ImageView) binding.imgBack).setOnClickListener(new MainMenuClickListener(this, 0));
                                                ((ImageView) binding.imgMenu).setOnClickListener(new MainMenuClickListener(this, 1));
                                                ((LinearLayout) binding.linearLiveMicrophone).setOnClickListener(new MainMenuClickListener(this, 2));
                                                ((LinearLayout) binding.linearHoldToSpeak).setOnClickListener(new MainMenuClickListener(this, 3));
                                                ((LinearLayout) binding.linearRecordAudios).setOnClickListener(new MainMenuClickListener(this, 4));
                                                ((LinearLayout) binding.btnAudioFiles).setOnClickListener(new MainMenuClickListener(this, 5));
                                                ((LinearLayout) binding.btnBluetooth).setOnClickListener(new MainMenuClickListener(this, 6));

                                                // In the order MainDrawerItemListener reads the positions.
                                                ArrayList drawerItems = new ArrayList();
                                                // Position 0 is Rate Us and position 4 is Exit;
                                                // inserting an entry shifts every later position
                                                // that MainDrawerItemListener sees.
                                                drawerItems.add(new DrawerModel("Rate Us", R.drawable.ic_rate_us));
                                                drawerItems.add(new DrawerModel("Share", R.drawable.ic_share));
                                                drawerItems.add(new DrawerModel("Privacy Policy", R.drawable.ic_privacy_policy));
                                                drawerItems.add(new DrawerModel("More Apps", R.drawable.ic_more_apps));
                                                drawerItems.add(new DrawerModel("Exit", R.drawable.ic_exit));
                                                ((ListView) binding.drawerList).setAdapter(new DrawerAdapter(drawerItems));
                                                ((ListView) binding.drawerList).setOnItemClickListener(new MainDrawerItemListener(this));

                                                // Tied to this activity as lifecycle owner, so the
                                                // dispatcher drops the callback when the screen is
                                                // destroyed. Being enabled, it takes back presses in
                                                // place of the default finish.
                                                getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

                                                // Stored statically before the request, so
                                                // NativeAdState already refers to this screen while
                                                // the native ad loads.
                                                NativeAdState.myContext = this;
                                                // Stays null when no AppPreferences instance exists,
                                                // and loadNativeAd then receives null as the id.
                                                String nativeAdId = null;
                                                if (AppPreferences.instance != null) {
                                                    nativeAdId = AppPreferences.instance.sharedPreferences.getString("real_Native_id", "");
                                                }
                                                // The request gets an AdsComponentDispatcher built
                                                // with code 0 to receive its result.
                                                AdLoader.loadNativeAd(this, nativeAdId, new AdsComponentDispatcher(0));
                                                // Returning here skips the throw below, which runs
                                                // only when a lookup failed.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported; later ones were never looked up.
        String resourceName = view.getResources().getResourceName(viewId);
        // The message carries the full resource name of the first view not found, for example
        // drawerList's when that list is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rate us: opens the app's page in the store.
     */
    public final void onPrimaryAction() {
        // Builds the store details address from this app's package name, so the link follows the
        // installed package rather than a fixed id.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            Toast.makeText(this, "We Are Unable to Open this link", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Lets one class serve several callback interfaces, with its integer type choosing the branch. As
 * a component factory, create maps types 0–5 to executors or registrar-built instances, and any
 * other type to a version publisher over one shared registry. As a native-ad listener, it inflates
 * the ad into the Activity held in NativeAdState and puts it into that Activity's nativeAd frame.
 */
package app.dialog

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import callbacks.AdCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.FormError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.R
import com.dalnelin.mictospeaker.bluetoothloudspeaker.livebluetoothconnect.SplashActivity
import components.InstanceFactory
import components.RegistrarProcessor
import consent.ConsentFormHandle
import consent.FormReadyListener
import adstate.NativeAdState
import ads.BannerAdLoader
import concurrent.MainThreadExecutor
import listeners.NativeAdListener
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry
import versions.VersionSource
import java.util.concurrent.ScheduledExecutorService

 /**
  * The type is fixed when the object is built; values outside 0–5 take the else branches.
  */
 class AdsComponentDispatcher(public val type : Int) : AdCallback, NativeAdListener, VersionSource, InstanceFactory, FormReadyListener, RegistrarProcessor {
    companion object{
    @JvmStatic
    public fun logFormError(error : FormError){
        // Output reads "code: message"; for example, code 2 with message "x" logs "2: x", and a
        // null message prints as "null".
        Log.w("CONSENT_FORM", String.format("%s: %s", error.errorCode, error.message as String?));
    }}
    override fun create(container: ComponentContainer): Any? {
    when(type){
        // Types 0, 1 and 2 read a, c and b in that order; a result that isn't a
        // ScheduledExecutorService fails the cast.
        0->return  ExecutorsRegistrar.a.get() as ScheduledExecutorService
        1->return  ExecutorsRegistrar.c.get() as ScheduledExecutorService
        2->return  ExecutorsRegistrar.b.get() as ScheduledExecutorService
        3->return MainThreadExecutor.INSTANCE
        4->return DatabaseRegistrar.a(container)
        5->return  FirebaseInstallationsRegistrar.a(container)
        else-> {
            // Shared registry, created once under a class lock
            val registry = VersionRegistry.instance ?: synchronized(VersionRegistry::class.java) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a registry.
                VersionRegistry.instance ?: VersionRegistry(0).also { VersionRegistry.instance = it }
            }
            // Each call makes a new publisher over the container's VersionEntry set, but every
            // publisher shares one registry.
            return VersionPublisher(container.setOf(VersionEntry::class.java), registry)
        }
    }
    }

        override fun populateNativeAd(nativeAd: NativeAd) {
        when(type){
            0->{
                // myContext must be an Activity. With a null parent, the view stays detached until
                // it is added below.
                val c = NativeAdState.myContext;
                val nativeAdView: NativeAdView =
                    (c as Activity).layoutInflater.inflate(R.layout.lib_native_ad_layout, null) as NativeAdView;
                BannerAdLoader.populate(nativeAd, nativeAdView);

                val context = NativeAdState.myContext;
                // The frame is looked up again on each call, and clearing it first leaves only the
                // newest ad shown.
                NativeAdState.nativeAdLayout = (context as Activity).findViewById<FrameLayout>(R.id.nativeAd);
                NativeAdState.nativeAdLayout.removeAllViews();
                NativeAdState.nativeAdLayout.addView(nativeAdView);
            }
         else->{
            val c = NativeAdState.myContext;
            val nativeAdView: NativeAdView =
                (c as Activity).layoutInflater.inflate(R.layout.lib_native_ad_layout, null) as NativeAdView;
            BannerAdLoader.populate(nativeAd, nativeAdView);

            val context = NativeAdState.myContext;
            NativeAdState.nativeAdLayout = (context as Activity).findViewById<FrameLayout>(R.id.nativeAd);
            NativeAdState.nativeAdLayout.removeAllViews();
            NativeAdState.nativeAdLayout.addView(nativeAdView);
        }
        }
        }

        /**
         * A ready consent form is neither shown nor kept.
         */
        override fun onFormReady(form: ConsentFormHandle) {

        }

    override fun getComponents(registrar: ComponentRegistrar): List<Component<*>>? {
         // The registrar's list is returned unchanged.
         return registrar.components
    }
}

/*
 * Holds the root and eleven views of the main screen as untyped fields. MainActivity casts each
 * one before use, such as root to DrawerLayout and drawerList to ListView.
 */
package databinding;

/**
 * View binding of activity_main: the root, then the views in the order MainActivity looks them up.
 */
public final class MainBinding {
	public final Object root;
	public final Object btnAudioFiles;
	public final Object btnBluetooth;
	/**
	 * MainActivity passes its root view here too, so this field and root refer to the same
	 * DrawerLayout.
	 */
	public final Object drawerLayout;
	public final Object drawerList;
	public final Object imgBack;
	public final Object imgMenu;
	public final Object linearDrawer;
	public final Object linearHoldToSpeak;
	public final Object linearLiveMicrophone;
	public final Object linearRecordAudios;
	public final Object nativeAd;

	/**
	 * Twelve positional Object parameters, so only their order ties each argument to its field.
	 */
	public MainBinding(Object root, Object btnAudioFiles, Object btnBluetooth, Object drawerLayout, Object drawerList, Object imgBack, Object imgMenu, Object linearDrawer, Object linearHoldToSpeak, Object linearLiveMicrophone, Object linearRecordAudios, Object nativeAd) {
		this.root = root;
		this.btnAudioFiles = btnAudioFiles;
		this.btnBluetooth = btnBluetooth;
		this.drawerLayout = drawerLayout;
		this.drawerList = drawerList;
		this.imgBack = imgBack;
		this.imgMenu = imgMenu;
		this.linearDrawer = linearDrawer;
		this.linearHoldToSpeak = linearHoldToSpeak;
		this.linearLiveMicrophone = linearLiveMicrophone;
		this.linearRecordAudios = linearRecordAudios;
		this.nativeAd = nativeAd;
	}
}

package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase Installations' registrar (Firebase is not served): a() makes an
 * installations handle over the container; it talks to no server.
 */
public final class FirebaseInstallationsRegistrar {

	private FirebaseInstallationsRegistrar() {
	}

	public static Installations a(ComponentContainer container) {
		return new Installations(container);
	}

	public static final class Installations {
		public final ComponentContainer container;

		Installations(ComponentContainer container) {
			this.container = container;
		}
	}
}

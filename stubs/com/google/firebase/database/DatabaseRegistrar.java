package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase Realtime Database's registrar (Firebase is not served): a() makes a
 * database handle over the container; it talks to no server.
 */
public final class DatabaseRegistrar {

	private DatabaseRegistrar() {
	}

	public static Database a(ComponentContainer container) {
		return new Database(container);
	}

	public static final class Database {
		public final ComponentContainer container;

		Database(ComponentContainer container) {
			this.container = container;
		}
	}
}

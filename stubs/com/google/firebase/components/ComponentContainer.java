package com.google.firebase.components;

import java.util.Set;

/**
 * Stand-in for Firebase's component container (Firebase is not served), which Firebase's runtime
 * hands to component factories.
 */
public interface ComponentContainer {
	<T> Set<T> setOf(Class<T> type);
}

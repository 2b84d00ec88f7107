package com.google.firebase.components;

/**
 * Stand-in for Firebase's component description (Firebase is not served); the app only passes
 * components on.
 */
public final class Component<T> {
}

package com.google.android.ump;

/**
 * Stand-in for the consent SDK's form error (the SDK is not served): its error code and message.
 */
public final class FormError {
	public final int errorCode;
	public final Object message;

	public FormError(int errorCode, Object message) {
		this.errorCode = errorCode;
		this.message = message;
	}
}

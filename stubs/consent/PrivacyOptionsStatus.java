package consent;

/**
 * Stand-in for the consent SDK's privacy options requirement status (the SDK is not served).
 */
public enum PrivacyOptionsStatus {
	UNKNOWN,
	REQUIRED,
	NOT_REQUIRED
}

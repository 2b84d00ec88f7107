package consent;

/**
 * Stand-in for the consent SDK's form-loaded listener (the SDK is not served).
 */
public interface FormReadyListener {
	void onFormReady(ConsentFormHandle form);
}

package forms;

/**
 * Stand-in for the consent SDK's form-dismissed callback (the SDK is not served); it declares
 * nothing the app calls.
 */
public interface FormCallback {
}

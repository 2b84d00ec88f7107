package callbacks;

/**
 * Stand-in for an ad SDK callback type (the SDK is not served); it declares nothing the app calls.
 */
public interface AdCallback {
}

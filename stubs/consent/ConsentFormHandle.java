package consent;

/**
 * Stand-in for the consent SDK's consent form (the SDK is not served); the app calls nothing on it.
 */
public interface ConsentFormHandle {
}

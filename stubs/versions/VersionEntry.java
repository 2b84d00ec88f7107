package versions;

/**
 * Stand-in for Firebase's library version entry (Firebase is not served).
 */
public final class VersionEntry {
}

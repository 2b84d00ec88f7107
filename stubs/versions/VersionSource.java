package versions;

/**
 * Stand-in for a Firebase version source type (Firebase is not served); it declares nothing the
 * app calls.
 */
public interface VersionSource {
}

/*
 * Instance stays null until assigned, unlike Firebase's lazily created registrar.
 */
package versions;

/**
 * Stand-in for Firebase's global library version registry (Firebase is not served): the one shared
 * instance lives in instance.
 */
public final class VersionRegistry {
	public static VersionRegistry instance;

	public final int initialSize;

	public VersionRegistry(int initialSize) {
		this.initialSize = initialSize;
	}
}

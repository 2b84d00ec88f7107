/*
 * Only stores its arguments and builds no user agent string, unlike Firebase's publisher.
 */
package versions;

import java.util.Set;

/**
 * Stand-in for Firebase's user agent publisher (Firebase is not served): the version entries and
 * the shared registry it publishes from.
 */
public final class VersionPublisher {
	public final Set<VersionEntry> entries;
	public final VersionRegistry registry;

	public VersionPublisher(Set<VersionEntry> entries, VersionRegistry registry) {
		this.entries = entries;
		this.registry = registry;
	}
}

package di;

import javax.inject.Provider;

/**
 * Type accepted by ScopedProvider.of; it adds nothing to Provider.
 */
public interface SourceProvider extends Provider {
}

package di;

import inject.InstanceProvider;

/**
 * Type accepted by ScopedProvider.of; it adds nothing to InstanceProvider.
 */
public interface SourceProvider extends InstanceProvider {
}

/*
 * Wraps a SourceProvider so its result is computed once and then returned by every later call,
 * using double-checked locking on a volatile field with a private sentinel for the
 * not-yet-computed state.
 */
package di;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    /**
     * The sentinel rather than null marks the empty state, so a null result is cached like any
     * other.
     */
    public volatile Object value = UNINITIALIZED;
    public volatile Provider delegate;

    public ScopedProvider(SourceProvider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(SourceProvider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider(delegate);
    }

    @Override
    public Object get() {
        Object tmp = this.value;
        if (tmp == UNINITIALIZED) {
            synchronized (this) {
                tmp = this.value;
                if (tmp == UNINITIALIZED) {
                    tmp = this.delegate.get();
                    Object currentValue = this.value;
                    // A recursive get on the same thread may already have stored a value; a
                    // different second result throws.
                    if (currentValue != UNINITIALIZED && currentValue != tmp) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentValue + " & " + tmp + ". This is likely due to a circular dependency.");
                    }
                    this.value = tmp;
                    // The delegate is no longer needed once a value is stored.
                    this.delegate = null;
                }
            }
            return tmp;
        }
        return tmp;
    }
}

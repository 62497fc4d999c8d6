package encoders;

import java.io.IOException;

/**
 * Takes the one value a ScalarEncoder writes.
 */
public interface ScalarContext {
    /**
     * Returns a ScalarContext, so calls can be chained.
     */
    ScalarContext addString(String value) throws IOException;

    ScalarContext addBoolean(boolean value) throws IOException;
}

package encoders;

import java.io.IOException;

/**
 * Writes an object as one single value through a ScalarContext.
 */
public interface ScalarEncoder {
    /**
     * Unlike NestedEncoder, the result is one value, not tagged fields.
     */
    void encode(Object object, ScalarContext context) throws IOException;
}

package encoders;

import java.io.IOException;

/**
 * Writes an object as a message, field by field, into a FieldSink.
 */
public interface NestedEncoder {
    /**
     * IOException thrown by the sink passes through to the caller.
     */
    void encode(Object object, FieldSink sink) throws IOException;
}

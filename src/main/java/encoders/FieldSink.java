package encoders;

import java.io.IOException;

/**
 * Receives the fields of a message from a NestedEncoder.
 */
public interface FieldSink {
    /**
     * Both methods return a FieldSink, so calls can be chained.
     */
    FieldSink addObject(EncodedField field, Object object) throws IOException;

    FieldSink addLong(EncodedField field, long value) throws IOException;
}

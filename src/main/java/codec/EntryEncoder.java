package codec;

import encoders.FieldSink;
import encoders.NestedEncoder;
import proto.ProtobufDataEncoder;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a Map.Entry as a message: the key at tag 1 and the value at tag 2.
 */
public final class EntryEncoder implements NestedEncoder {
    /** Which kind of value this encoder writes; 1, a map entry, is the only kind. */
    public final int kind;

    public EntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object object, FieldSink sink) throws IOException {
        // An object that is not a Map.Entry fails here with ClassCastException, before anything
        // reaches the sink.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
        // Key first, then value; a null key or value goes to the sink as it is.
        sink.addObject(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
        sink.addObject(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}

/*
 * Lets a registered value encoder write one scalar for the field ProtobufDataEncoder put in
 * fieldDescriptor, with the skipDefault it passed; the owner resets encoded before each encoder
 * call.
 */
package proto;

import encoders.EncodedField;
import encoders.EncoderFailure;
import encoders.ScalarContext;

import java.io.IOException;

public final class ProtobufValueContext implements ScalarContext {
    public boolean encoded = false;
    public final ProtobufDataEncoder owner;
    public EncodedField fieldDescriptor;
    public boolean skipDefault = false;

    public ProtobufValueContext(ProtobufDataEncoder owner) {
        this.owner = owner;
    }

    @Override
    public ScalarContext addString(String value) throws IOException {
        // A second value in one call throws EncoderFailure.
        if (this.encoded) {
            throw new EncoderFailure("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        // Goes through encodeObject, so an empty string is dropped when skipDefault is set.
        this.owner.encodeObject(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public ScalarContext addBoolean(boolean value) throws IOException {
        if (this.encoded) {
            throw new EncoderFailure("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
        // Written as int32 0 or 1 under the field's IntEncoding.
        this.owner.encodeInt32(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
        return this;
    }
}

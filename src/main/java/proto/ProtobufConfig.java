/*
 * A plain Protobuf annotation value carrying a field number (tag) and an IntEncoding; the encoder
 * reads both when writing a field's key and choosing how integers are written.
 */
package proto;

public final class ProtobufConfig implements Protobuf {
    public final IntEncoding intEncoding;
    public final int tag;

    public ProtobufConfig(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class annotationType() {
        return Protobuf.class;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Protobuf)) {
            return false;
        }
        ProtobufConfig that = (ProtobufConfig) other;
        return this.tag == that.tag && this.intEncoding.equals(that.intEncoding);
    }

    public int hashCode() {
        // Both fields are mixed with fixed constants, so equal configs hash alike.
        return (this.intEncoding.hashCode() ^ 0x79ad669e) + (this.tag ^ 0xde0d66);
    }

    public String toString() {
        // No separator is written between the tag and intEncoding parts.
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}

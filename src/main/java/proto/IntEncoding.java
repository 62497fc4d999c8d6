package proto;

/**
 * How an integer field is written; ProtobufDataEncoder picks the form by ordinal.
 */
public enum IntEncoding {
    /** Plain varint. */
    DEFAULT,
    /** Zigzag varint, so small negative numbers stay short. */
    ZIGZAG,
    /** Fixed width: 4 bytes for an int, 8 for a long, little-endian. */
    FIXED
}

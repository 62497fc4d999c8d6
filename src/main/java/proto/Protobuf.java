package proto;

/**
 * Marks a field for protobuf encoding. It has no elements: ProtobufConfig is the instance that
 * carries the tag and integer encoding.
 */
public @interface Protobuf {
}

/*
 * Writes values as protobuf wire-format bytes to out, dispatching on each value's runtime type.
 * Strings and byte arrays become length-delimited fields, doubles and floats fixed little-endian
 * ones, and other numbers, booleans and enums varints or fixed values picked by the field's
 * IntEncoding, while a collection repeats its field. Map entries, registered object encoders and
 * the fallback encoder all go through encodeNested, which encodes the content twice, once into a
 * CountingStream to learn its length and once for real, swapping out and restoring it. Scalar
 * encoders write through the shared valueContext, which takes one value per call.
 */
package proto;

import codec.EntryEncoder;
import encoders.EncodedField;
import encoders.EncoderFailure;
import encoders.FieldSink;
import encoders.NestedEncoder;
import encoders.ScalarEncoder;
import fields.FieldBuilder;
import model.EnumValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoder implements FieldSink {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    /**
     * Descriptors for map entries: key is field 1 and value field 2, both with the default int
     * encoding, built in the static block.
     */
    public static final EncodedField KEY_DESCRIPTOR;
    public static final EncodedField VALUE_DESCRIPTOR;
    public static final EntryEncoder MAP_ENTRY_ENCODER;

    /**
     * Not final: encodeNested points it at a CountingStream for the measuring pass and then back.
     */
    public OutputStream out;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final NestedEncoder fallbackEncoder;
    /**
     * One context reused for every scalar encoder call; encodeObject resets it before each.
     */
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);

    static {
        FieldBuilder keyBuilder = EncodedField.builder("key");
        IntEncoding defaultEncoding = IntEncoding.DEFAULT;
        keyBuilder.withProperty(new ProtobufConfig(1, defaultEncoding));
        KEY_DESCRIPTOR = keyBuilder.build();
        FieldBuilder valueBuilder = EncodedField.builder("value");
        valueBuilder.withProperty(new ProtobufConfig(2, defaultEncoding));
        VALUE_DESCRIPTOR = valueBuilder.build();
        MAP_ENTRY_ENCODER = new EntryEncoder(1);
    }

    public ProtobufDataEncoder(ByteArrayOutputStream outputStream, Map objectEncoders, Map valueEncoders, NestedEncoder fallbackEncoder) {
        this.out = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static int getTag(EncodedField key) {
        // A field without a Protobuf property cannot get a key, so EncoderFailure is thrown.
        Protobuf protobuf = (Protobuf) key.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncoderFailure("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobuf).tag;
    }

    /**
     * skipDefault writes nothing for default values: an empty string or byte array, a zero number,
     * false, or a nested message of zero length; null is skipped either way.
     */
    public ProtobufDataEncoder encodeObject(EncodedField key, Object object, boolean skipDefault) throws IOException {
        if (object == null) {
            return this;
        }
        if (object instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) object;
            if (skipDefault && charSequence.length() == 0) {
                return this;
            }
            // The key is (tag << 3) | wire type, so tag 3 as a string gives 26. The length counts
            // UTF-8 bytes, so "é" gives 2.
            writeVarInt32((getTag(key) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarInt32(bytes.length);
            this.out.write(bytes);
            return this;
        }
        if (object instanceof Collection) {
            for (Object obj : (Collection) object) {
                // Elements share the field's tag and pass skipDefault false, so empty or zero
                // elements are still written.
                encodeObject(key, obj, false);
            }
            return this;
        }
        if (object instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) object).entrySet()) {
                // Each entry becomes its own nested field under this tag, with skipDefault false
                // so empty entries are kept.
                encodeNested(MAP_ENTRY_ENCODER, key, entry, false);
            }
            return this;
        }
        // Double and Float are tested before Number; otherwise they would be cut to longValue and
        // written as varints.
        if (object instanceof Double) {
            double doubleValue = ((Double) object).doubleValue();
            // -0.0 == 0.0 holds, so negative zero is skipped too.
            if (skipDefault && doubleValue == 0.0d) {
                return this;
            }
            // Wire type 1 is 64-bit fixed; the 5 used for floats below is 32-bit fixed.
            writeVarInt32((getTag(key) << 3) | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            return this;
        }
        if (object instanceof Float) {
            float floatValue = ((Float) object).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return this;
            }
            writeVarInt32((getTag(key) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return this;
        }
        if (object instanceof Number) {
            // Integer, Long and every other Number type take the 64-bit path.
            encodeInt64(key, ((Number) object).longValue(), skipDefault);
            return this;
        }
        if (object instanceof Boolean) {
            encodeInt32(key, ((Boolean) object).booleanValue() ? 1 : 0, skipDefault);
            return this;
        }
        if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarInt32((getTag(key) << 3) | 2);
            writeVarInt32(bytes.length);
            this.out.write(bytes);
            return this;
        }
        // Lookups use the exact runtime class, so a subclass matches only if it is registered
        // itself.
        NestedEncoder objectEncoder = (NestedEncoder) this.objectEncoders.get(object.getClass());
        if (objectEncoder != null) {
            encodeNested(objectEncoder, key, object, skipDefault);
            return this;
        }
        ScalarEncoder valueEncoder = (ScalarEncoder) this.valueEncoders.get(object.getClass());
        if (valueEncoder != null) {
            // Reset before each call so the encoder may add exactly one value for this field.
            this.valueContext.encoded = false;
            this.valueContext.fieldDescriptor = key;
            this.valueContext.skipDefault = skipDefault;
            valueEncoder.encode(object, this.valueContext);
            return this;
        }
        if (object instanceof NumberedEnum) {
            // Enum numbers pass skipDefault true whatever the caller asked, so 0 is left out even
            // inside a collection.
            encodeInt32(key, ((EnumValue) object).number, true);
            return this;
        }
        if (object instanceof Enum) {
            // Likewise an ordinal of 0 is never written.
            encodeInt32(key, ((Enum) object).ordinal(), true);
            return this;
        }
        encodeNested(this.fallbackEncoder, key, object, skipDefault);
        return this;
    }

    @Override
    public FieldSink addObject(EncodedField field, Object object) throws IOException {
        encodeObject(field, object, true);
        return this;
    }

    public void encodeInt32(EncodedField key, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) key.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncoderFailure("Field has no @Protobuf config");
            }
            ProtobufConfig config = (ProtobufConfig) protobuf;
            // The field's IntEncoding is taken by position: 0 writes a plain varint, 1 a zigzag
            // varint, 2 a little-endian fixed32, and any other position writes nothing.
            int ordinal = config.intEncoding.ordinal();
            int tag = config.tag;
            if (ordinal == 0) {
                writeVarInt32(tag << 3);
                // A negative int is shifted as unsigned 32 bits, so -1 takes five bytes.
                writeVarInt32(value);
            } else {
                if (ordinal == 1) {
                    writeVarInt32(tag << 3);
                    // Zigzag gives small magnitudes small codes: 0 gives 0, -1 gives 1, 1 gives 2,
                    // -2 gives 3.
                    writeVarInt32((value << 1) ^ (value >> 31));
                    return;
                }
                if (ordinal != 2) {
                    return;
                }
                writeVarInt32((tag << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
            }
        }
    }

    @Override
    public FieldSink addLong(EncodedField field, long value) throws IOException {
        encodeInt64(field, value, true);
        return this;
    }

    public void encodeInt64(EncodedField key, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) key.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncoderFailure("Field has no @Protobuf config");
            }
            ProtobufConfig config = (ProtobufConfig) protobuf;
            // Same positions as encodeInt32, with fixed64 (wire type 1) for position 2.
            int ordinal = config.intEncoding.ordinal();
            int tag = config.tag;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        return;
                    }
                    writeVarInt32((tag << 3) | 1);
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                    return;
                }
                writeVarInt32(tag << 3);
                // 64-bit zigzag: -1 becomes 1 and 1 becomes 2.
                writeVarInt64((value >> 63) ^ (value << 1));
                return;
            }
            writeVarInt32(tag << 3);
            // A negative long fills ten varint bytes, since 64 bits need ten groups of seven.
            writeVarInt64(value);
        }
    }

    public void encodeNested(NestedEncoder objectEncoder, EncodedField key, Object object, boolean skipDefault) throws IOException {
        long computeEncodedSize;
        CountingStream countingStream = new CountingStream();
        OutputStream previousOut = this.out;
        this.out = countingStream;
        try {
            // First pass only measures the encoded length
            objectEncoder.encode(object, this);
            // out is restored before the real write so the header and body reach the caller's
            // stream.
            this.out = previousOut;
            computeEncodedSize = countingStream.count;
            countingStream.close();
            // With skipDefault, an object whose encoding is empty writes no field at all.
            if (skipDefault && computeEncodedSize == 0) {
                return;
            }
            writeVarInt32((getTag(key) << 3) | 2);
            // The measured size is the length prefix, so the second pass must write exactly as
            // many bytes as the first.
            writeVarInt64(computeEncodedSize);
            objectEncoder.encode(object, this);
        } catch (Throwable failure) {
            // Restoring out on failure keeps later writes from landing in the discarded counter; a
            // close failure is attached to the original error.
            this.out = previousOut;
            try {
                countingStream.close();
            } catch (Throwable closeFailure) {
                failure.addSuppressed(closeFailure);
            }
            throw failure;
        }
    }

    public void writeVarInt32(int value) throws IOException {
        // Seven bits per byte, lowest first, with 128 set on every byte but the last; the unsigned
        // shift lets negative values finish. 300 gives 0xAC then 0x02.
        while ((value & (-128)) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public void writeVarInt64(long value) throws IOException {
        // Same scheme for 64-bit values.
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}

/*
 * Tests ProtobufDataEncoder by comparing the bytes it writes into a shared ByteArrayOutputStream
 * with hex strings. written() drains the stream after each call, so every assertion sees only the
 * bytes of the calls before it. The nested and scalar encoder maps are passed in at construction
 * and filled later by the tests, and the encoder picks up those later entries. Each field's tag
 * and integer encoding come from the ProtobufConfig property attached in field().
 */
package proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoders.EncodedField;
import encoders.EncoderFailure;
import encoders.NestedEncoder;
import encoders.ScalarEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import model.EnumValue;
import org.junit.Test;

public class ProtobufDataEncoderTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Map<Class<?>, NestedEncoder> nested = new HashMap<>();
    private final Map<Class<?>, ScalarEncoder> scalars = new HashMap<>();
    private final ProtobufDataEncoder encoder = new ProtobufDataEncoder(out, nested, scalars, null);
    private final EncodedField one = field(1, IntEncoding.DEFAULT);

    /** A type only registered encoders know. */
    private static final class Box {
        final String text;

        Box(String text) {
            this.text = text;
        }
    }

    private static EncodedField field(int tag, IntEncoding encoding) {
        return EncodedField.builder("f").withProperty(new ProtobufConfig(tag, encoding)).build();
    }

    /** Bytes written since the last call, as hex. */
    private String written() {
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            // A negative byte prints as two hex digits, for example -1 as "ff", because Formatter
            // adds 256 to a negative Byte.
            hex.append(String.format("%02x", b));
        }
        // The reset keeps earlier bytes out of the next comparison.
        out.reset();
        return hex.toString();
    }

    @Test
    public void writesScalarsByWireType() throws IOException {
        // Tag 3, wire type 2; the length counts UTF-8 bytes, so "é" is 2.
        encoder.addObject(field(3, IntEncoding.DEFAULT), "\u00e9");
        assertEquals("1a02c3a9", written());
        encoder.encodeInt32(one, 300, false);
        // Tag 1 with varint wire type is 08, and 300 splits into 7-bit groups: 0x2c with the
        // continuation bit gives ac, then 300 >> 7 = 2.
        assertEquals("08ac02", written());
        encoder.encodeInt32(field(1, IntEncoding.ZIGZAG), -2, false);
        // ZigZag maps -2 to 3.
        assertEquals("0803", written());
        encoder.encodeInt32(field(1, IntEncoding.FIXED), 1, false);
        // FIXED uses wire type 5 (tag byte 0d) and four little-endian bytes.
        assertEquals("0d01000000", written());
        encoder.addLong(one, -1L);
        // A negative long is sign-extended into a ten-byte varint.
        assertEquals("08ffffffffffffffffff01", written());
        encoder.addObject(one, 1.0d);
        // A double is wire type 1, and 1.0 is 3ff0000000000000 written little-endian.
        assertEquals("09000000000000f03f", written());
        encoder.addObject(one, 1.0f);
        // A float is wire type 5, and 1.0f is 3f800000 reversed.
        assertEquals("0d0000803f", written());
        encoder.addObject(one, true);
        assertEquals("0801", written());
        EncodedField bare = EncodedField.builder("bare").build();
        // A field without a ProtobufConfig has no tag, so encoding fails.
        assertThrows(EncoderFailure.class, () -> encoder.addObject(bare, "x"));
    }

    @Test
    public void writesListsMapsAndEnums() throws IOException {
        // A list repeats the tag; each map entry is a message {1: key, 2: value}.
        encoder.addObject(one, Arrays.asList("a", "b"));
        assertEquals("0a01610a0162", written());
        encoder.addObject(field(2, IntEncoding.DEFAULT), Collections.singletonMap("k", 5));
        // The bytes are 12 (tag 2, length-delimited), then 05, then 0a 01 6b for key "k" and 10 05
        // for value 5.
        assertEquals("12050a016b1005", written());
        // An EnumValue writes its number, another enum its ordinal.
        encoder.addObject(one, new EnumValue(3));
        assertEquals("0803", written());
        encoder.addObject(one, IntEncoding.FIXED);
        // The expected 02 is the constant's ordinal.
        assertEquals("0802", written());
    }

    @Test
    public void writesThroughRegisteredEncoders() throws IOException {
        EncodedField two = field(2, IntEncoding.DEFAULT);
        nested.put(Box.class, (o, sink) -> sink.addObject(one, ((Box) o).text));
        // Prefixed by its measured length; the empty message writes nothing.
        encoder.addObject(two, new Box("hi"));
        encoder.addObject(two, new Box(""));
        // "hi" gives 12 04 around 0a 02 68 69. The empty Box has length 0 and adds no bytes, not
        // even its tag.
        assertEquals("12040a026869", written());
        nested.clear();
        scalars.put(Box.class, (o, context) -> context.addString(((Box) o).text));
        encoder.addObject(two, new Box("x"));
        // A scalar encoder's single value is written directly under tag 2, with no nested message.
        assertEquals("120178", written());
        scalars.put(Box.class, (o, context) -> context.addBoolean(true).addBoolean(false));
        // Writing two values from a scalar encoder is an error.
        assertThrows(EncoderFailure.class, () -> encoder.addObject(two, new Box("")));
    }
}

package com.google.android.gms.internal.play_billing;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes safe parcels: an object is a header followed by tagged fields. A header int
 * holds the field id in its low 16 bits and the length in bytes in its upper 16 bits. Upper bits
 * of 0xFFFF mean the length did not fit or was not known yet, and an int with the length follows.
 */
public abstract class SafeParcel {
    /**
     * All upper 16 bits set. OR-ing in an id keeps it in the low 16 bits, so ids must fit in 16
     * bits.
     */
    private static final int LONG_FORM = 0xFFFF0000;
    private static final int OBJECT_ID = 20293;

    /**
     * Opens a field (or the outer object) whose length is not known yet and returns the start of
     * its content. closeHeader fills in the length.
     */
    public static int openHeader(Parcel parcel, int id) {
        // Always the long form, so a field can hold more than 0xFFFF bytes. The 0 after it is a
        // placeholder length.
        parcel.writeInt(LONG_FORM | id);
        parcel.writeInt(0);
        // The length int sits at the 4 bytes just before this position, where closeHeader writes
        // it.
        return parcel.dataPosition();
    }

    // Writes the length of the content from start to here into the int before start.
    public static void closeHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // For example, with start 8 and end 20, 12 is written at position 4 and the position goes
        // back to 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Short form: for id 3 the header is 0x00040003, a length of 4 and the id.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    // A null string writes no field, so the reader keeps its default.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = openHeader(parcel, id);
            parcel.writeString(value);
            closeHeader(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = openHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            closeHeader(parcel, start);
        }
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        if (value != null) {
            int start = openHeader(parcel, id);
            parcel.writeTypedArray(value, flags);
            closeHeader(parcel, start);
        }
    }

    // Reads the outer header and returns the position where the object ends.
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // (char) keeps the low 16 bits. A long-form length read as an int can be negative, and the
        // end must lie within the data.
        if ((char) header != OBJECT_ID || size < 0 || start + size > parcel.dataSize()) {
            throw new BadParcelableException("Bad object header " + Integer.toHexString(header) + " at " + start);
        }
        return start + size;
    }

    // Returns the field's length and leaves the position at its content.
    public static int readSize(Parcel parcel, int header) {
        // >>> reads the upper 16 bits as unsigned, from 0 to 0xFFFE in the short form.
        return (header & LONG_FORM) == LONG_FORM ? parcel.readInt() : header >>> 16;
    }

    public static void checkSize(Parcel parcel, int header, int expectedSize) {
        int size = readSize(parcel, header);
        // An int field with any declared size other than 4 throws instead of being read.
        if (size != expectedSize) {
            throw new BadParcelableException("Field " + (int) (char) header + " has " + size + " bytes, expected " + expectedSize);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    // A field of size zero reads as null.
    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // Empty content means the position is already at the field's end, so nothing needs
        // skipping.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Jumps to the declared end whatever readString consumed, so the next header is read at
        // the right place.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    // The array comes from the creator's newArray, so it has the creator's element type.
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    // Skips a field by its declared length.
    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // The length is not checked against the object's end; checkEnd catches an overrun later.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    // Fails when reading did not end exactly at the object's end.
    public static void checkEnd(Parcel parcel, int end) {
        // Catches both a read that stopped short and one that ran past the end.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Read ended at " + parcel.dataPosition() + ", object ends at " + end);
        }
    }
}

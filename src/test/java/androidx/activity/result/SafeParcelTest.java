/*
 * Round-trips objects through SafeParcel on a Robolectric parcel and reads them back with
 * ParcelCreator, whose kind number picks the type that is built. Most tests write the object
 * header and its fields by hand with SafeParcel's writers, then close the header so its length is
 * filled in. read then rewinds to 0 and decodes. Together they check skipped fields, kept
 * defaults, null for empty fields, and failures on wrong lengths. All helpers in a test share the
 * one parcel field, and open empties it before each object.
 */
package androidx.activity.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.play_billing.SafeParcel;

import common.Feature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.DetailRecord;
import service.ServiceRequest;
import signin.ResultWrapper;
import signin.StringListHolder;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    private final Parcel parcel = Parcel.obtain();

    // Empties the parcel and opens an object header.
    private int open() {
        // Dropping earlier content makes each object start at position 0, which is where read
        // rewinds to.
        parcel.setDataSize(0);
        // 20293 is the id that readObjectHeader requires in the low 16 bits of the outer header.
        return SafeParcel.openHeader(parcel, 20293);
    }

    private Object read(int kind) {
        parcel.setDataPosition(0);
        return new ParcelCreator(kind).createFromParcel(parcel);
    }

    @Test
    public void serviceRequestRoundTripsWithAFieldOver64K() {
        Bundle extras = new Bundle();
        // The parcel writes strings as UTF-16, so 40000 characters take 80000 bytes. That is more
        // than the 0xFFFF an upper-bits length can hold, so this field needs the long form with
        // its own length int.
        extras.putString("big", "x".repeat(40000));
        Account account = new Account("a@b.c", "com.google");
        new ServiceRequest(6, 1, 3, "pkg", null, new Scope[] {new Scope(1, "email")}, extras, account,
                ServiceRequest.DEFAULT_FEATURES, new Feature[] {new Feature("f", 2, 7)}, true, 4, false, "tag")
                .writeToParcel(parcel, 0);
        ServiceRequest r = (ServiceRequest) read(18);
        // Reading must stop exactly where writing stopped: no field left unread and nothing read
        // past the end.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals("6 1 3 pkg true 4 false tag", r.version + " " + r.serviceId + " " + r.clientVersion + " "
                + r.packageName + " " + r.primaryFlag + " " + r.mode + " " + r.secondaryFlag + " " + r.tag);
        assertNull(r.binder);
        assertEquals("1 email", r.scopes.length + " " + r.scopes[0].name);
        assertEquals(40000, r.extras.getString("big").length());
        assertEquals(account, r.account);
        assertEquals(0, r.defaultFeatures.length);
        assertEquals("1 f 2 7", r.features.length + " " + r.features[0].name + " " + r.features[0].number + " "
                + r.features[0].value);
    }

    @Test
    public void unknownFieldsAreSkippedAndAbsentOnesKeepDefaults() {
        int start = open();
        SafeParcel.writeInt(parcel, 9, 5);
        // Field 9 and this 8-byte field 4 leave no trace in the result: each is passed over by its
        // length, and number and value keep their defaults 0 and -1.
        int field = SafeParcel.openHeader(parcel, 4);
        parcel.writeLong(1);
        SafeParcel.closeHeader(parcel, field);
        SafeParcel.writeString(parcel, 1, "name");
        SafeParcel.closeHeader(parcel, start);
        Feature feature = (Feature) read(20);
        assertEquals("name 0 -1", feature.name + " " + feature.number + " " + feature.value);

        start = open();
        SafeParcel.writeInt(parcel, 1, 3);
        SafeParcel.closeHeader(parcel, start);
        // Only field 1 is written, so number9 keeps its default of -1.
        assertEquals(-1, ((DetailRecord) read(12)).number9);
    }

    @Test
    public void sizeZeroFieldsReadAsNull() {
        int start = open();
        // A field opened and at once closed gets length 0, which the readers turn into null.
        SafeParcel.closeHeader(parcel, SafeParcel.openHeader(parcel, 1));
        SafeParcel.closeHeader(parcel, start);
        assertNull(((StringListHolder) read(22)).strings);

        start = open();
        SafeParcel.closeHeader(parcel, SafeParcel.openHeader(parcel, 7));
        SafeParcel.closeHeader(parcel, start);
        ServiceRequest r = (ServiceRequest) read(18);
        assertNull(r.extras);
        // An absent scopes field leaves the shared default array, so it is checked by identity,
        // not by content.
        assertSame(ServiceRequest.DEFAULT_SCOPES, r.scopes);
    }

    @Test
    public void readingPastTheObjectOrAWrongLongSizeFails() {
        // The object declares 4 bytes but its int field takes 8.
        parcel.writeInt(4 << 16 | 20293);
        SafeParcel.writeInt(parcel, 1, 3);
        assertThrows(BadParcelableException.class, () -> read(9));

        int start = open();
        // Field 3 is written as a 4-byte int, and the test expects Feature's read of it to fail on
        // the size.
        SafeParcel.writeInt(parcel, 3, 1);
        SafeParcel.closeHeader(parcel, start);
        assertThrows(BadParcelableException.class, () -> read(20));
    }

    @Test
    public void newArrayUsesTheKindsType() {
        // The element type of the array comes from kind alone; -1 gives ResultWrapper[].
        assertTrue(new ParcelCreator(9).newArray(1) instanceof Scope[]);
        assertTrue(new ParcelCreator(20).newArray(2) instanceof Feature[]);
        assertTrue(new ParcelCreator(-1).newArray(0) instanceof ResultWrapper[]);
    }
}

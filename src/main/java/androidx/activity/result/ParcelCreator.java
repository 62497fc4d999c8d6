/*
 * Builds objects from Android parcels for one of twenty-five types, chosen by the integer kind
 * fixed at construction, and makes arrays of that same type, so one class can act as the
 * Parcelable creator for many types. Kinds 0 to 7 hand the parcel to each type's own parcel
 * constructor. Kinds 8 to 23 and the default branch decode a field-tagged layout inline: read the
 * object header to learn where the object ends, loop over field headers, dispatch on each field
 * number, skip unknown numbers, check the end, then call the type's constructor. The static
 * writeServiceRequest writes the layout that kind 18 reads back, with the same field numbers.
 * createFromParcel and newArray must keep the same kind-to-type mapping.
 */
package androidx.activity.result;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.SafeParcel;

import signin.IntentHolder;
import signin.ResultHolder;
import signin.ResultWrapper;
import signin.StringListHolder;

import java.util.ArrayList;

import service.ResponseBundle;
import service.ConfigFlags;
import service.ResultGroup;
import service.SignInInfo;
import service.ConnectionState;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object or Object[] and callers
 * must cast; the kind value alone decides which type comes back.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the type for both methods and never changes after construction. Any value outside 0
     * to 23, including a negative one, falls to the default branch of both switches and yields
     * ResultWrapper.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    // Writes a service request as a safe parcel.
    public static void writeServiceRequest(service.ServiceRequest request, Parcel parcel, int flags) {
        // Opens the outer object header. The start position it returns must reach the closeHeader
        // call at the end, after every field is written, so all field writes belong between these
        // two calls.
        int start = SafeParcel.openHeader(parcel, 20293);
        // The field numbers written here must equal the case labels that kind 18 of
        // createFromParcel reads. Changing or reusing one would send a value into the wrong
        // constructor argument on the reading side.
        SafeParcel.writeInt(parcel, 1, request.version);
        SafeParcel.writeInt(parcel, 2, request.serviceId);
        SafeParcel.writeInt(parcel, 3, request.clientVersion);
        SafeParcel.writeString(parcel, 4, request.packageName);
        IBinder binder = request.binder;
        // A null binder writes no field 5 at all, and the reader then keeps its null default. For
        // a non-null binder, the inner header pair wraps the raw strong binder so the reader can
        // take the field's size from its header.
        if (binder != null) {
            int headerStart = SafeParcel.openHeader(parcel, 5);
            parcel.writeStrongBinder(binder);
            SafeParcel.closeHeader(parcel, headerStart);
        }
        // Field 6 holds the scope array as typed parcelables; kind 18 reads it with Scope.CREATOR.
        SafeParcel.writeTypedArray(parcel, 6, request.scopes, flags);
        Bundle extras = request.extras;
        // A null bundle is left out entirely. Kind 18 starts extras as a new empty Bundle, so a
        // request written with null extras reads back with an empty Bundle rather than null.
        if (extras != null) {
            int headerStart = SafeParcel.openHeader(parcel, 7);
            parcel.writeBundle(extras);
            SafeParcel.closeHeader(parcel, headerStart);
        }
        // Field 8 carries the account through its own Parcelable writing; kind 18 reads it back
        // with Account.CREATOR.
        SafeParcel.writeParcelable(parcel, 8, request.account, flags);
        // Field 9 is never written. The reader has no case 9 and would skip such a field through
        // its default branch.
        SafeParcel.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
        SafeParcel.writeTypedArray(parcel, 11, request.features, flags);
        // Fields 12 and 14 are booleans, with the int field 13 between them, matching the reader's
        // primaryFlag, mode and secondaryFlag.
        SafeParcel.writeBoolean(parcel, 12, request.primaryFlag);
        SafeParcel.writeInt(parcel, 13, request.mode);
        SafeParcel.writeBoolean(parcel, 14, request.secondaryFlag);
        SafeParcel.writeString(parcel, 15, request.tag);
        // Closes the outer header with the start from the first line; the nested headers for
        // fields 5 and 7 are already closed by this point, so the headers never overlap.
        SafeParcel.closeHeader(parcel, start);
    }

    // Locals without an obvious meaning are named after the field number they are read from.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kinds 0 to 7 leave the layout to each type's own parcel constructor. Every later branch
        // uses the same loop: fields may arrive in any order, and a field seen twice keeps its
        // last value because each case overwrites its local.
        switch (this.kind) {
            case 0:
                return new b_2(parcel);
            case 1:
                return new h_2(parcel);
            case 2:
                return new records.RecordTwo(parcel);
            case 3:
                return new androidx.fragment.app.a_2(parcel);
            case 4:
                return new androidx.fragment.app.g_2(parcel);
            case 5:
                return new androidx.fragment.app.h_2(parcel);
            case 6:
                return new ParcelImpl(parcel);
            case 7:
                return new parcels.RecordSix(parcel);
            case 8: {
                // readObjectHeader returns the absolute position where this object's data ends.
                // The loop stops there, so bytes belonging to whatever follows this object in the
                // parcel are left unread.
                int end = SafeParcel.readObjectHeader(parcel);
                // Each local starts at the value the constructor receives when its field is
                // absent: zero, null, or, for the long, 0.
                int number1 = 0;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                Uri uri = null;
                String text7 = null;
                String text9 = null;
                ArrayList scopes = null;
                String text11 = null;
                String text12 = null;
                long value8 = 0;
                while (parcel.dataPosition() < end) {
                    // Every field begins with an int header. Casting it to char keeps its low 16
                    // bits as the field number, and the whole header is handed to each helper so
                    // it can read the field from it.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = SafeParcel.readInt(parcel, header);
                            break;
                        case 2:
                            text2 = SafeParcel.readString(parcel, header);
                            break;
                        case 3:
                            text3 = SafeParcel.readString(parcel, header);
                            break;
                        case 4:
                            text4 = SafeParcel.readString(parcel, header);
                            break;
                        case 5:
                            text5 = SafeParcel.readString(parcel, header);
                            break;
                        case 6:
                            // A Uri in field 6 is decoded through Uri.CREATOR inside this field's
                            // bounds.
                            uri = (Uri) SafeParcel.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            text7 = SafeParcel.readString(parcel, header);
                            break;
                        case 8:
                            // No helper reads the long here, so the field is checked against an
                            // eight-byte size before the raw readLong.
                            SafeParcel.checkSize(parcel, header, 8);
                            value8 = parcel.readLong();
                            break;
                        case 9:
                            text9 = SafeParcel.readString(parcel, header);
                            break;
                        case 10: {
                            // The list is read by hand. A zero size gives null rather than an
                            // empty list. Otherwise the cursor is moved to start plus size after
                            // reading, so the next header is read at the field's end however much
                            // createTypedArrayList consumed; a field starting at position 200 with
                            // size 36 leaves the cursor at 236.
                            int size = SafeParcel.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                scopes = null;
                            } else {
                                scopes = parcel.createTypedArrayList(Scope.CREATOR);
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        case 11:
                            text11 = SafeParcel.readString(parcel, header);
                            break;
                        case 12:
                            text12 = SafeParcel.readString(parcel, header);
                            break;
                        default:
                            // An unrecognised field number is skipped using its header, which
                            // keeps the loop in step with the following headers.
                            SafeParcel.skipField(parcel, header);
                            break;
                    }
                }
                // The end position taken from the object header is checked once the loop exits,
                // before any object is built.
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow field order 1 to 12, with the long from field 8 placed
                // between text7 and text9.
                return new GoogleSignInAccount(number1, text2, text3, text4, text5, uri, text7, value8, text9, scopes, text11, text12);
            }
            case 9: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                String scopeName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The same loop written as an if-else chain: field 1 is an int, field 2 the
                    // scope string, and any other number is skipped.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        scopeName = SafeParcel.readString(parcel, header);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                return new Scope(number1, scopeName);
            }
            case 10: {
                int end = SafeParcel.readObjectHeader(parcel);
                int statusCode = 0;
                String message = null;
                // errorDetail comes from field 4 and pendingIntent from field 3; each is decoded
                // by its own CREATOR within the field's bounds.
                common.ErrorDetail errorDetail = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        statusCode = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcel.skipField(parcel, header);
                            } else {
                                errorDetail = (common.ErrorDetail) SafeParcel.readParcelable(parcel, header, common.ErrorDetail.CREATOR);
                            }
                        } else {
                            pendingIntent = (PendingIntent) SafeParcel.readParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    } else {
                        message = SafeParcel.readString(parcel, header);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // Status takes pendingIntent before errorDetail, so here the argument order is 1,
                // 2, 3, 4 by field number even though the locals were declared in a different
                // order.
                return new Status(statusCode, message, pendingIntent, errorDetail);
            }
            case 11: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                ArrayList records = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        // Field 2 is a typed list of DetailRecord read like the scope list in kind
                        // 8: size zero gives null, and otherwise the cursor is reset to start plus
                        // size.
                        int size = SafeParcel.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            records = null;
                        } else {
                            records = parcel.createTypedArrayList(service.DetailRecord.CREATOR);
                            parcel.setDataPosition(start + size);
                        }
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // ResultGroup receives the int from field 1 and the record list, which may be
                // null.
                return new ResultGroup(number1, records);
            }
            case 12: {
                int end = SafeParcel.readObjectHeader(parcel);
                long value4 = 0;
                long value5 = 0;
                String text6 = null;
                String text7 = null;
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                int number8 = 0;
                // Field 9 defaults to -1 rather than 0, so a DetailRecord built from a parcel
                // without field 9 gets -1, while every other absent int gets 0.
                int number9 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = SafeParcel.readInt(parcel, header);
                            break;
                        case 2:
                            number2 = SafeParcel.readInt(parcel, header);
                            break;
                        case 3:
                            number3 = SafeParcel.readInt(parcel, header);
                            break;
                        case 4:
                            // Both long fields, 4 and 5, are size-checked for eight bytes before
                            // the raw readLong, as in kind 8.
                            SafeParcel.checkSize(parcel, header, 8);
                            value4 = parcel.readLong();
                            break;
                        case 5:
                            SafeParcel.checkSize(parcel, header, 8);
                            value5 = parcel.readLong();
                            break;
                        case 6:
                            text6 = SafeParcel.readString(parcel, header);
                            break;
                        case 7:
                            text7 = SafeParcel.readString(parcel, header);
                            break;
                        case 8:
                            number8 = SafeParcel.readInt(parcel, header);
                            break;
                        case 9:
                            number9 = SafeParcel.readInt(parcel, header);
                            break;
                        default:
                            SafeParcel.skipField(parcel, header);
                            break;
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow field order 1 to 9.
                return new service.DetailRecord(number1, number2, number3, value4, value5, text6, text7, number8, number9);
            }
            case 13: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                int number3 = 0;
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcel.skipField(parcel, header);
                            } else {
                                // Field 4 nests a whole GoogleSignInAccount, which is decoded by
                                // that type's CREATOR rather than by the kind 8 branch here.
                                googleSignInAccount = (GoogleSignInAccount) SafeParcel.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            }
                        } else {
                            number3 = SafeParcel.readInt(parcel, header);
                        }
                    } else {
                        // Field 2 is an Account, decoded through Account.CREATOR.
                        account = (Account) SafeParcel.readParcelable(parcel, header, Account.CREATOR);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The constructor takes the fields in order 1 to 4, with the int from field 3
                // between the two account objects.
                return new SignInInfo(number1, account, number3, googleSignInAccount);
            }
            case 14: {
                int end = SafeParcel.readObjectHeader(parcel);
                IBinder binder = null;
                common.ErrorDetail errorDetail = null;
                boolean flag4 = false;
                boolean flag5 = false;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // The binder is read raw, and the cursor is then set to start plus size,
                        // as for list fields; a zero size leaves the binder null.
                        int size = SafeParcel.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            binder = null;
                        } else {
                            binder = parcel.readStrongBinder();
                            parcel.setDataPosition(start + size);
                        }
                    } else if (fieldId == 3) {
                        // Field 3 is an ErrorDetail, decoded through its own CREATOR.
                        errorDetail = (common.ErrorDetail) SafeParcel.readParcelable(parcel, header, common.ErrorDetail.CREATOR);
                    } else if (fieldId == 4) {
                        flag4 = SafeParcel.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        flag5 = SafeParcel.readBoolean(parcel, header);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow field order 1 to 5; both booleans default to false when
                // absent.
                return new ConnectionState(number1, binder, errorDetail, flag4, flag5);
            }
            case 15: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                boolean flag2 = false;
                boolean flag3 = false;
                int number4 = 0;
                int number5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        flag2 = SafeParcel.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        flag3 = SafeParcel.readBoolean(parcel, header);
                    } else if (fieldId == 4) {
                        number4 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        number5 = SafeParcel.readInt(parcel, header);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // ConfigFlags takes fields 1 to 5 in order: an int, two booleans, then two ints.
                return new ConfigFlags(number1, flag2, flag3, number4, number5);
            }
            case 16: {
                int end = SafeParcel.readObjectHeader(parcel);
                Bundle bundle = null;
                common.Feature[] features = null;
                service.ClientOptions clientOptions = null;
                int number3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The bundle is read with readBundle and the cursor is then reset to start
                        // plus size. A zero size yields null.
                        int size = SafeParcel.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            bundle = null;
                        } else {
                            bundle = parcel.readBundle();
                            parcel.setDataPosition(start + size);
                        }
                    } else if (fieldId == 2) {
                        // Field 2 is a typed Feature array read by a helper, unlike the hand-read
                        // list fields.
                        features = (common.Feature[]) SafeParcel.readTypedArray(parcel, header, common.Feature.CREATOR);
                    } else if (fieldId == 3) {
                        number3 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        // Field 4 nests a ClientOptions through its CREATOR.
                        clientOptions = (service.ClientOptions) SafeParcel.readParcelable(parcel, header, service.ClientOptions.CREATOR);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow field order 1 to 4, with the int from field 3 before the
                // ClientOptions.
                return new ResponseBundle(bundle, features, number3, clientOptions);
            }
            case 17: {
                int end = SafeParcel.readObjectHeader(parcel);
                ConfigFlags configFlags = null;
                int[] numbers4 = null;
                int[] numbers6 = null;
                boolean flag2 = false;
                boolean flag3 = false;
                int number5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 nests a ConfigFlags decoded by that type's CREATOR, so a
                            // ClientOptions carries a whole ConfigFlags object inside it.
                            configFlags = (ConfigFlags) SafeParcel.readParcelable(parcel, header, ConfigFlags.CREATOR);
                            break;
                        case 2:
                            flag2 = SafeParcel.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag3 = SafeParcel.readBoolean(parcel, header);
                            break;
                        case 4: {
                            // The int array is read by hand like the lists: size zero gives null,
                            // and otherwise the cursor is moved to start plus size after
                            // createIntArray.
                            int size = SafeParcel.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                numbers4 = null;
                            } else {
                                numbers4 = parcel.createIntArray();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        case 5:
                            number5 = SafeParcel.readInt(parcel, header);
                            break;
                        case 6: {
                            // Field 6 is a second int array read the same way; fields 4 and 6 are
                            // kept apart by their field numbers, not by order.
                            int size = SafeParcel.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                numbers6 = null;
                            } else {
                                numbers6 = parcel.createIntArray();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        default:
                            SafeParcel.skipField(parcel, header);
                            break;
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow field order 1 to 6.
                return new service.ClientOptions(configFlags, flag2, flag3, numbers4, number5, numbers6);
            }
            case 18: {
                int end = SafeParcel.readObjectHeader(parcel);
                // Absent fields here do not start at null: scopes and both feature arrays start at
                // the shared DEFAULT_SCOPES and DEFAULT_FEATURES arrays. features and
                // defaultFeatures begin as the same array object until field 10 or 11 replaces one
                // of them.
                Scope[] scopes = service.ServiceRequest.DEFAULT_SCOPES;
                // extras begins as a new empty Bundle, so it ends up null only when field 7 is
                // present with size zero.
                Bundle extras = new Bundle();
                common.Feature[] defaultFeatures = service.ServiceRequest.DEFAULT_FEATURES;
                common.Feature[] features = defaultFeatures;
                Account account = null;
                String packageName = null;
                String tag = null;
                IBinder binder = null;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                boolean primaryFlag = false;
                int mode = 0;
                boolean secondaryFlag = false;
                // This loop mirrors writeServiceRequest field for field, so a change to one side's
                // field numbers must be made on the other side too.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcel.readInt(parcel, header);
                            break;
                        case 2:
                            serviceId = SafeParcel.readInt(parcel, header);
                            break;
                        case 3:
                            clientVersion = SafeParcel.readInt(parcel, header);
                            break;
                        case 4:
                            packageName = SafeParcel.readString(parcel, header);
                            break;
                        // A binder in field 5 is read raw inside the size written by the writer's
                        // nested header, then the cursor is set to start plus size.
                        case 5: {
                            int size = SafeParcel.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                binder = null;
                            } else {
                                binder = parcel.readStrongBinder();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        case 6:
                            // A present field 6 replaces the default scope array entirely rather
                            // than adding to it.
                            scopes = (Scope[]) SafeParcel.readTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7: {
                            int size = SafeParcel.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                extras = null;
                            } else {
                                // After readBundle, the cursor is placed at start plus size, the
                                // end of the nested header the writer closed around the bundle.
                                extras = parcel.readBundle();
                                parcel.setDataPosition(start + size);
                            }
                            break;
                        }
                        case 8:
                            account = (Account) SafeParcel.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            // Fields 10 and 11 each replace their own default; a parcel with only
                            // field 11 keeps DEFAULT_FEATURES for defaultFeatures.
                            defaultFeatures = (common.Feature[]) SafeParcel.readTypedArray(parcel, header, common.Feature.CREATOR);
                            break;
                        case 11:
                            features = (common.Feature[]) SafeParcel.readTypedArray(parcel, header, common.Feature.CREATOR);
                            break;
                        case 12:
                            primaryFlag = SafeParcel.readBoolean(parcel, header);
                            break;
                        case 13:
                            mode = SafeParcel.readInt(parcel, header);
                            break;
                        case 14:
                            secondaryFlag = SafeParcel.readBoolean(parcel, header);
                            break;
                        case 15:
                            tag = SafeParcel.readString(parcel, header);
                            break;
                        default:
                            // Field 9, which writeServiceRequest never writes, would land here and
                            // be skipped, as would any other unknown number.
                            SafeParcel.skipField(parcel, header);
                            break;
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow the order of the writer's fields 1 to 15, skipping 9.
                return new service.ServiceRequest(version, serviceId, clientVersion, packageName, binder, scopes, extras, account, defaultFeatures, features, primaryFlag, mode, secondaryFlag, tag);
            }
            case 19: {
                int end = SafeParcel.readObjectHeader(parcel);
                String message = null;
                int number1 = 0;
                PendingIntent pendingIntent = null;
                int number2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        number2 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) SafeParcel.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        message = SafeParcel.readString(parcel, header);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // ErrorDetail takes the fields in order 1 to 4: two ints, the PendingIntent, then
                // the message string.
                return new common.ErrorDetail(number1, number2, pendingIntent, message);
            }
            case 20: {
                int end = SafeParcel.readObjectHeader(parcel);
                // The long from field 3 defaults to -1, so a Feature without that field gets -1
                // rather than 0.
                long value3 = -1;
                int number2 = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        name = SafeParcel.readString(parcel, header);
                    } else if (fieldId == 2) {
                        number2 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        // Field 3 is size-checked for eight bytes before the raw readLong.
                        SafeParcel.checkSize(parcel, header, 8);
                        value3 = parcel.readLong();
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // Feature takes the string from field 1 first, then the int and the long.
                return new common.Feature(name, number2, value3);
            }
            case 21: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                int number2 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        number2 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        // Field 3 is an Intent decoded through Intent.CREATOR.
                        intent = (Intent) SafeParcel.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // IntentHolder receives the two ints and the Intent in field order; the Intent
                // stays null when field 3 is absent.
                return new IntentHolder(number1, number2, intent);
            }
            case 22: {
                int end = SafeParcel.readObjectHeader(parcel);
                String text2 = null;
                ArrayList<String> strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is a string list read by hand: a zero size gives null, and
                        // otherwise createStringArrayList reads it and the cursor is moved to
                        // start plus size.
                        int size = SafeParcel.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            strings = null;
                        } else {
                            strings = parcel.createStringArrayList();
                            parcel.setDataPosition(start + size);
                        }
                    } else if (fieldId != 2) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        text2 = SafeParcel.readString(parcel, header);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // StringListHolder takes the string from field 2 before the list from field 1.
                return new StringListHolder(text2, strings);
            }
            case 23: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                SignInInfo signInInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcel.skipField(parcel, header);
                    } else {
                        // Field 2 nests a SignInInfo through its CREATOR; that type's own layout
                        // appears in kind 13 above.
                        signInInfo = (SignInInfo) SafeParcel.readParcelable(parcel, header, SignInInfo.CREATOR);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // ResultHolder receives the int from field 1 and the SignInInfo, which stays null
                // when field 2 is absent.
                return new ResultHolder(number1, signInInfo);
            }
            // Every kind not listed above, whether negative or greater than 23, decodes a
            // ResultWrapper. A new kind needs its own case here and in newArray, or its number
            // falls into this branch in both places.
            default: {
                int end = SafeParcel.readObjectHeader(parcel);
                int number1 = 0;
                common.ErrorDetail errorDetail = null;
                ConnectionState connectionState = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        number1 = SafeParcel.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            SafeParcel.skipField(parcel, header);
                        } else {
                            // Field 3 nests a ConnectionState, decoded through that type's
                            // CREATOR.
                            connectionState = (ConnectionState) SafeParcel.readParcelable(parcel, header, ConnectionState.CREATOR);
                        }
                    } else {
                        errorDetail = (common.ErrorDetail) SafeParcel.readParcelable(parcel, header, common.ErrorDetail.CREATOR);
                    }
                }
                SafeParcel.checkEnd(parcel, end);
                // The arguments follow field order 1 to 3.
                return new ResultWrapper(number1, errorDetail, connectionState);
            }
        }
    }

    /**
     * Parcelable.Creator.newArray must return an array of the created type. Each case here matches
     * the same case in createFromParcel, so a kind always yields objects and arrays of one type; a
     * negative length makes the array creation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new b_2[i];
            case 1:
                return new h_2[i];
            case 2:
                return new records.RecordTwo[i];
            case 3:
                return new androidx.fragment.app.a_2[i];
            case 4:
                return new androidx.fragment.app.g_2[i];
            case 5:
                return new androidx.fragment.app.h_2[i];
            case 6:
                return new ParcelImpl[i];
            case 7:
                return new parcels.RecordSix[i];
            case 8:
                return new GoogleSignInAccount[i];
            case 9:
                return new Scope[i];
            case 10:
                return new Status[i];
            case 11:
                return new ResultGroup[i];
            case 12:
                return new service.DetailRecord[i];
            case 13:
                return new SignInInfo[i];
            case 14:
                return new ConnectionState[i];
            case 15:
                return new ConfigFlags[i];
            case 16:
                return new ResponseBundle[i];
            case 17:
                return new service.ClientOptions[i];
            case 18:
                return new service.ServiceRequest[i];
            case 19:
                return new common.ErrorDetail[i];
            case 20:
                return new common.Feature[i];
            case 21:
                return new IntentHolder[i];
            case 22:
                return new StringListHolder[i];
            case 23:
                return new ResultHolder[i];
            default:
                // The default branch pairs with the ResultWrapper branch of createFromParcel, so
                // an unknown kind gives a ResultWrapper array.
                return new ResultWrapper[i];
        }
    }
}

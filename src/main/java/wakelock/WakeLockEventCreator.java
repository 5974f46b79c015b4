/*
 * Rebuilds a WakeLockEvent from a Parcel laid out as a list of header-prefixed fields. Each header
 * is read and matched on its field id, then passed to the f_2 call named for that field's type.
 * Ids without a case go to skipUnknownField. Once the loop ends, the collected values are passed
 * to the WakeLockEvent constructor.
 */
package wakelock;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.f_2;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value marks where this object's data stops, and the loop reads headers
        // until dataPosition reaches it.
        int end = f_2.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults of 0, 0.0f, null or false, so a
        // parcel holding only field 4 yields an event with just wakeLockName set.
        long timeMillis = 0;
        long elapsedRealtime = 0;
        long timeout = 0;
        float beginPowerPercentage = 0.0f;
        String wakeLockName = null;
        String codePackage = null;
        String secondaryWakeLockName = null;
        ArrayList callingPackages = null;
        String eventKey = null;
        String hostPackage = null;
        int versionCode = 0;
        int eventType = 0;
        int wakeLockType = 0;
        int deviceState = 0;
        boolean acquiredWithTimeout = false;
        // Each field header carries its field id in the low 16 bits
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Ids 3, 7 and 9 have no case and take the default branch, as any other unmatched id
            // does.
            switch ((char) header) {
                case 1:
                    versionCode = f_2.readInt(parcel, header);
                    break;
                case 2:
                    timeMillis = f_2.readLong(parcel, header);
                    break;
                case 4:
                    wakeLockName = f_2.createString(parcel, header);
                    break;
                case 5:
                    wakeLockType = f_2.readInt(parcel, header);
                    break;
                case 6:
                    callingPackages = f_2.createStringList(parcel, header);
                    break;
                case 8:
                    elapsedRealtime = f_2.readLong(parcel, header);
                    break;
                case 10:
                    secondaryWakeLockName = f_2.createString(parcel, header);
                    break;
                case 11:
                    eventType = f_2.readInt(parcel, header);
                    break;
                case 12:
                    eventKey = f_2.createString(parcel, header);
                    break;
                case 13:
                    hostPackage = f_2.createString(parcel, header);
                    break;
                case 14:
                    deviceState = f_2.readInt(parcel, header);
                    break;
                case 15:
                    beginPowerPercentage = f_2.readFloat(parcel, header);
                    break;
                case 16:
                    timeout = f_2.readLong(parcel, header);
                    break;
                case 17:
                    codePackage = f_2.createString(parcel, header);
                    break;
                case 18:
                    acquiredWithTimeout = f_2.readBoolean(parcel, header);
                    break;
                default:
                    f_2.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs once the loop stops, against the same end position that bounded the loop.
        f_2.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's order, not the field ids: eventType (id 11) comes
        // third, before wakeLockName (id 4).
        return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, eventKey, elapsedRealtime, deviceState, secondaryWakeLockName, hostPackage, beginPowerPercentage, timeout, codePackage, acquiredWithTimeout);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array form required by Parcelable.Creator; its elements start as null.
        return new WakeLockEvent[size];
    }
}

// Stands for Google Play services' WakeLockEvent: one wake lock statistics record, as WakeLockEventCreator reads it.
package com.google.android.gms.common.stats;

import java.util.List;

/**
 * Unlike Play services' WakeLockEvent, which is parcelable and keeps its fields behind getters,
 * this stub only stores its constructor arguments in public fields.
 */
public final class WakeLockEvent {
    public final int versionCode, eventType, wakeLockType, deviceState;
    public final long timeMillis, elapsedRealtime, timeout;
    public final String wakeLockName, eventKey, secondaryWakeLockName, hostPackage, codePackage;
    public final List callingPackages;
    public final float beginPowerPercentage;
    public final boolean acquiredWithTimeout;

    public WakeLockEvent(int versionCode, long timeMillis, int eventType, String wakeLockName, int wakeLockType,
            List callingPackages, String eventKey, long elapsedRealtime, int deviceState, String secondaryWakeLockName,
            String hostPackage, float beginPowerPercentage, long timeout, String codePackage, boolean acquiredWithTimeout) {
        this.versionCode = versionCode;
        this.timeMillis = timeMillis;
        this.eventType = eventType;
        this.wakeLockName = wakeLockName;
        this.wakeLockType = wakeLockType;
        this.callingPackages = callingPackages;
        this.eventKey = eventKey;
        this.elapsedRealtime = elapsedRealtime;
        this.deviceState = deviceState;
        this.secondaryWakeLockName = secondaryWakeLockName;
        this.hostPackage = hostPackage;
        this.beginPowerPercentage = beginPowerPercentage;
        this.timeout = timeout;
        this.codePackage = codePackage;
        this.acquiredWithTimeout = acquiredWithTimeout;
    }
}

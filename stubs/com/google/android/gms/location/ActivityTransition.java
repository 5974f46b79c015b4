// Stands for Google Play services' ActivityTransition: b is the activity type, c the transition type.
package com.google.android.gms.location;

public final class ActivityTransition {
    public final int b;
    public final int c;

    public ActivityTransition(int activityType, int transitionType) {
        this.b = activityType;
        this.c = transitionType;
    }
}

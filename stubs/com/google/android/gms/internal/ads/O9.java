// Stand-in for the ad service's error reporter: keeps the last label and exception it is told.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class O9 {
    public static final O9 reporter = new O9();

    public String label;
    public Exception error;

    public static O9 a(Context context) {
        return reporter;
    }

    public void g(String label, Exception error) {
        this.label = label;
        this.error = error;
    }
}

// Stand-in for the measurement service's response, handed in by its caller.
package com.google.android.gms.internal.measurement;

public interface W_2 {
    void a(Object result);
}

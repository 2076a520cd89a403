// Stand-in for a Dart callback's reply, handed in by the Flutter engine.
package com.google.gson.internal;

public interface e_2 {
    void s(q7.b_2 error);

    void t(s7.b_2 error);
}

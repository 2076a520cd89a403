// Stand-in for the Firestore SDK's entry point: its app and a client made on first use.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    public K4.g_2 g;

    public u5.p_2 k;

    public synchronized void e() {
        if (k == null) {
            k = new u5.p_2();
        }
    }
}

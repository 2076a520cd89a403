// Stand-in for a Firestore document snapshot.
package r5;

import com.google.firebase.firestore.FirebaseFirestore;

public final class n_2 {
    public final FirebaseFirestore a;
    public final x5.h_2 b;
    public final x5.k_2 c;
    public final boolean d;
    public final boolean e;

    /**
     * A null instance or key is kept, unlike Firestore's DocumentSnapshot, which throws; both
     * allow a null document.
     */
    public n_2(FirebaseFirestore firestore, x5.h_2 key, x5.k_2 document, boolean fromCache, boolean pendingWrites) {
        a = firestore;
        b = key;
        c = document;
        d = fromCache;
        e = pendingWrites;
    }
}

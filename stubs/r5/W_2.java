// Stand-in for a Firestore query snapshot.
package r5;

import com.google.firebase.firestore.FirebaseFirestore;

public final class W_2 {
    public final U_2 a;
    public final u5.E_2 b;
    public final FirebaseFirestore c;

    /**
     * Nulls are kept, unlike Firestore's QuerySnapshot, which throws on any null argument.
     */
    public W_2(U_2 query, u5.E_2 snapshot, FirebaseFirestore firestore) {
        a = query;
        b = snapshot;
        c = firestore;
    }
}

// Stand-in for a Firestore query.
package r5;

import com.google.firebase.firestore.FirebaseFirestore;

public final class U_2 {
    public final u5.w_2 a_3;

    public final FirebaseFirestore b;

    /**
     * Nulls are kept here, unlike Firestore's Query, which throws on a null query or instance.
     */
    public U_2(u5.w_2 query, FirebaseFirestore firestore) {
        a_3 = query;
        b = firestore;
    }
}

// Stand-in for a Firestore document reference.
package r5;

import com.google.firebase.firestore.FirebaseFirestore;

public final class l_2 {
    public FirebaseFirestore b;

    public x5.h_2 a_3;
}

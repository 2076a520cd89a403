// Stand-in for a Firestore transaction as the app sees it.
package r5;

import com.google.firebase.firestore.FirebaseFirestore;

public final class b0_2 {
    public FirebaseFirestore b;
}

// Stand-in for the Firestore client's serializer, handed to the bundle reader.
package com.google.android.gms.internal.ads;

public final class qt {
}

// Stand-in for a Firestore document: its key, version, kind (found, missing or another) and pending writes.
package x5;

public final class k_2 {
    public final h_2 a;
    public final n_2 c;
    public final String b;
    public final boolean f;

    public k_2(h_2 key, n_2 version, String kind, boolean pendingWrites) {
        a = key;
        c = version;
        b = kind;
        f = pendingWrites;
    }

    public boolean c() {
        return f;
    }

    public boolean d() {
        return b.equals("found");
    }

    public boolean e() {
        return b.equals("missing");
    }
}

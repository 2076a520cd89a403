// Stand-in for the Firestore client: its serializer and its async queue.
package u5;

public final class p_2 {
    public final Object h = new com.google.android.gms.internal.ads.qt();

    public final Object g = new B5.h_2();

    public void n() {
    }
}

// Stand-in for Firestore's async queue: runs what is enqueued, in order, on its executor.
package B5;

public final class h_2 {
    public final Object B = new f_2();

    public void E(Runnable task) {
        ((f_2) B).execute(task);
    }
}

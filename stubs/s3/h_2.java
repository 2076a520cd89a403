// Stand-in for the transport runtime's upload rescheduler: its store and the scheduler its caller hands in.
package s3;

public final class h_2 {
    public Object b;
    public Scheduler c;

    public interface Scheduler {
        void a(m3.i_2 context, int attempt, boolean force);
    }
}

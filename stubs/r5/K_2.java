// Stand-in for a bundle load task's listener entry: an executor and a progress listener.
package r5;

import java.util.concurrent.Executor;

public final class K_2 {
    public Executor a;

    public s0.f_2 b;
}

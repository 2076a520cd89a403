// Stand-in for the Firestore client's transaction call: runs the function, trying again up to the options' attempts.
package U4;

import java.util.concurrent.Callable;

public final class f_2 implements Callable<Object> {
    public final Object a;
    public final r5.c0_2 b;
    public final A5.q_2 c;
    public final int d;

    public f_2(Object client, r5.c0_2 options, A5.q_2 function, int d) {
        a = client;
        b = options;
        c = function;
        this.d = d;
    }

    @Override
    public Object call() throws Exception {
        for (int attempt = 1; ; attempt++) {
            try {
                return c.apply(new u5.C_2());
            } catch (Exception e) {
                if (attempt >= b.a) {
                    throw e;
                }
            }
        }
    }
}

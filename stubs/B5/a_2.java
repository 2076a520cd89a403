// Stand-in for Firestore's queued jobs: kind 25 loads a bundle, kind 0 runs a call and completes a task source.
package B5;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import p0.G_2;

public final class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public a_2(Object a, Object b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        if (d == 0) {
            x4.o_2 task = ((x4.i_2) c).a;
            try {
                task.e(((Callable) a).call(), null);
            } catch (Exception e) {
                task.e(null, e);
            }
            return;
        }
        t5.e_2 reader = (t5.e_2) b;
        r5.L_2 load = (r5.L_2) c;
        int total = 0;
        int documents = 0;
        long totalBytes = 0;
        try {
            JSONObject metadata = reader.a().getJSONObject("metadata");
            total = metadata.getInt("totalDocuments");
            totalBytes = metadata.getLong("totalBytes");
            load.b(new G_2("running", 0, total, reader.b, totalBytes));
            for (JSONObject element = reader.a(); element != null; element = reader.a()) {
                if (element.has("document")) {
                    load.b(new G_2("running", ++documents, total, reader.b, totalBytes));
                }
            }
            G_2 done = new G_2("success", documents, total, reader.b, totalBytes);
            load.b(done);
            load.d.e(done, null);
        } catch (Exception e) {
            load.b(new G_2("error", documents, total, reader.b, totalBytes));
            load.d.e(null, e);
        }
    }
}

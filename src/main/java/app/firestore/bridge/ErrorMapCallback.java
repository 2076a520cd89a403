/*
 * Handles the finished task of the retrying query stream. It builds a reply map and posts it to
 * the main thread, where the map is sent and the sink is ended. An error is taken from the task's
 * exception first, or else from the result's field a. The reply then holds appName and the mapped
 * error. Otherwise the reply holds "complete" true when a result exists.
 */
package app.firestore.bridge;

import b7.h_2;

import java.util.HashMap;

public final class ErrorMapCallback implements x4.c_2 {

    public final h_2 sink;

    public final RetryingQueryStreamHandler owner;

    public ErrorMapCallback(RetryingQueryStreamHandler owner, h_2 sink) {
        this.owner = owner;
        this.sink = sink;
    }

    @Override
    public void v(x4.h_2 task) {
        RetryingQueryStreamHandler streamHandler = this.owner;
        HashMap reply = new HashMap();
        if ((task.i() != null) || (((j7.g_2)task.j()).a != null)) {
            Exception e = task.i();
            if (e == null) {
                e = ((j7.g_2)task.j()).a;
            }

            K4.g_2 app = streamHandler.firestore.g;
            app.a();
            reply.put("appName", app.b);
            reply.put("error", u8.a_2.j(e));
        } else {
            j7.g_2 snapshot = (j7.g_2)task.j();
            if (snapshot != null) {
                reply.put("complete", Boolean.TRUE);
            }
        }

        // Mode 0 makes the runnable end the stream right after sending this one reply.
        streamHandler.mainHandler.post(new MainThreadReplyRunnable(sink, reply, 0));
    }
}

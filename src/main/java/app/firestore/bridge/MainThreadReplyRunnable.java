/*
 * Sends a payload map to a sink on the thread that runs it. Mode 0 sends the payload and then ends
 * the stream. Any other mode only sends it.
 */
package app.firestore.bridge;

import b7.h_2;

import java.util.HashMap;

public final class MainThreadReplyRunnable implements Runnable {

    public final HashMap payload;

    public final h_2 sink;

    public final int mode;

    public MainThreadReplyRunnable(h_2 sink, HashMap payload, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.sink.success(payload);
                this.sink.a();
                return;

            default:
                this.sink.success(payload);
        }
    }
}

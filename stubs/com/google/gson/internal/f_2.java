// Stand-in for a Dart callback's reply, handed in by the Flutter engine, and the cue encoder.
package com.google.gson.internal;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public interface f_2 {
    void n(q7.b_2 error);

    static byte[] l(List cues, long durationUs) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (Object cue : cues) {
                // Each cue is written as its string form, whereas media3's CueEncoder marshals
                // each cue's Bundle through a Parcel.
                out.writeUTF(String.valueOf(cue));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}

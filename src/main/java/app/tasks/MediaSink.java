/*
 * Interface for a sink with a readiness check, an encoding-based withConfig that returns a sink,
 * volume, a listener, flushing and closing.
 */
package app.tasks;

import events.SinkListener;
import rpc.Encoding;

public interface MediaSink {
	 void close();
	 boolean isReady();
	 MediaSink withConfig(Encoding encoding);
	 void setVolume(int vol);
	 void setListener(final SinkListener listener);
	 void flush();
}

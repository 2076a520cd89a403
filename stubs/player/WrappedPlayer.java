// Stand-in for the audio plugin's player: its state, backend and event channel.
package player;

import channels.PlatformChannel;

public final class WrappedPlayer {
    public boolean playing;
    public boolean prepared;
    public PlayerBackend backend;
    public PlatformChannel events;
}

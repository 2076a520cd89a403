// Stand-in for the audio plugin's backend over android.media.MediaPlayer.
package player;

import android.media.MediaPlayer;

public final class PlayerBackend {
    public final MediaPlayer mediaPlayer;

    public PlayerBackend(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public boolean isActive() {
        return mediaPlayer.isPlaying();
    }

    public Integer currentPosition() {
        return mediaPlayer.getCurrentPosition();
    }
}

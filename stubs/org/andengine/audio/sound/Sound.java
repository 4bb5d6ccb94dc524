// Stand-in for the AndEngine engine (not the real library): a sound handle keeping whether it plays and how often it was played; plays nothing.
package org.andengine.audio.sound;

public class Sound {
    private boolean playing;
    private int playCount;

    public void play() {
        this.playing = true;
        this.playCount++;
    }

    public void stop() {
        this.playing = false;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /** Number of play() calls so far. */
    public int getPlayCount() {
        return this.playCount;
    }

    /**
     * Ignored; AndEngine sets the volume.
     */
    public void setVolume(final float pVolume) {
    }
}

// Stand-in for the AndEngine engine (not the real library): a music handle keeping whether it plays; plays nothing.
package org.andengine.audio.music;

public class Music {
    private boolean playing;

    public void play() {
        this.playing = true;
    }

    public void pause() {
        this.playing = false;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /**
     * Ignored; AndEngine would loop.
     */
    public void setLooping(final boolean pLooping) {
    }
}

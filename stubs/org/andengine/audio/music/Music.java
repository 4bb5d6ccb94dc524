// Stand-in for the AndEngine engine (not the real library): a music handle keeping playing and looping; plays nothing.
package org.andengine.audio.music;

public class Music {
    private boolean playing;
    private boolean looping;

    public void play() {
        this.playing = true;
    }

    public void pause() {
        this.playing = false;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void setLooping(final boolean pLooping) {
        this.looping = pLooping;
    }
}

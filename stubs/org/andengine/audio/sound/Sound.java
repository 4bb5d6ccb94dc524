// Stand-in for the AndEngine engine (not the real library): a sound handle keeping playing, looping, volume and how often it was played; plays nothing.
package org.andengine.audio.sound;

public class Sound {
    private final String assetPath;
    private boolean playing;
    private boolean looping;
    private float volume = 1f;
    private int playCount;

    public Sound(final String pAssetPath) {
        this.assetPath = pAssetPath;
    }

    public String getAssetPath() {
        return this.assetPath;
    }

    public void play() {
        this.playing = true;
        this.playCount++;
    }

    public void stop() {
        this.playing = false;
    }

    public void pause() {
        this.playing = false;
    }

    public void resume() {
        this.playing = true;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /** Number of play() calls so far. */
    public int getPlayCount() {
        return this.playCount;
    }

    public void setLooping(final boolean pLooping) {
        this.looping = pLooping;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public void setVolume(final float pVolume) {
        this.volume = pVolume;
    }

    public float getVolume() {
        return this.volume;
    }
}

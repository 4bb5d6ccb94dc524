// Stand-in for the AndEngine engine (not the real library): a music handle keeping playing, looping and volume; plays nothing.
package org.andengine.audio.music;

public class Music {
    private final String assetPath;
    private boolean playing;
    private boolean looping;
    private float volume = 1f;

    public Music(final String pAssetPath) {
        this.assetPath = pAssetPath;
    }

    public String getAssetPath() {
        return this.assetPath;
    }

    public void play() {
        this.playing = true;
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

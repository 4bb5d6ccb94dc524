// Stand-in for the AndEngine engine (not the real library): holder the music factory is given; keeps nothing.
package org.andengine.audio.music;

public class MusicManager {
    public MusicManager() {
    }
}

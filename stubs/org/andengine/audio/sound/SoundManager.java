// Stand-in for the AndEngine engine (not the real library): holder the sound factory is given; keeps nothing.
package org.andengine.audio.sound;

public class SoundManager {
    public SoundManager() {
    }
}

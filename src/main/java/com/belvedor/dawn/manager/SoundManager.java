/*
 * Plays the menu and game music and the weapon, pickup, damage and result sound effects through
 * one shared instance. Each call reads a boolean preference from MyPreferences at the moment it is
 * made. The flag works inverted: a sound plays only while its SOUND or MUSIC preference reads
 * false, and the toggle methods flip that stored value. Clips come from the MenuResources and
 * GameResources singletons, which must have loaded them before these methods run. The only state
 * kept here is whether the flame sound is running, which fireShoot and stopFireShoot share.
 */
package com.belvedor.dawn.manager;

import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.MenuResources;

import org.andengine.audio.sound.Sound;

public class SoundManager {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private volatile static SoundManager INSTANCE = new SoundManager();
	/**
	 * Set when fireShoot starts the flame clip and cleared by stopFireShoot; while it is set,
	 * further fireShoot calls play nothing, so holding fire does not restart the clip on every
	 * call.
	 */
	private boolean fireShot;
	/**
	 * Preference keys: MUSIC gates both themes and SOUND gates every effect.
	 */
	public static final String MUSIC = "Music";
	public static final String SOUND = "Sound";
	public static SoundManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Reads the current flag and writes its negation, so two calls restore the original setting.
	 */
	public void toggleSound(){
		MyPreferences.getInstance().savePrefs(SOUND, !MyPreferences.getInstance().getBoolPrefs(SOUND));	
	}
	
	public void toggleMusic(){
		MyPreferences.getInstance().savePrefs(MUSIC, !MyPreferences.getInstance().getBoolPrefs(MUSIC));	
	}
	
	public void menuStart(){
		// The null check covers a theme that is not loaded yet, and the isPlaying check keeps a
		// repeated call from restarting the track; looping is switched on only after play.
		if(!MyPreferences.getInstance().getBoolPrefs(MUSIC) && MenuResources.getInstance().menuTheme!=null && !MenuResources.getInstance().menuTheme.isPlaying()){
			MenuResources.getInstance().menuTheme.play();
			MenuResources.getInstance().menuTheme.setLooping(true);
		}
	}
	
	public void menuStop(){
		if(!MyPreferences.getInstance().getBoolPrefs(MUSIC) && MenuResources.getInstance().menuTheme!=null && MenuResources.getInstance().menuTheme.isPlaying()){
			MenuResources.getInstance().menuTheme.pause();
		}
	}
	
	public void gameStart(){
		if(!MyPreferences.getInstance().getBoolPrefs(MUSIC) && GameResources.getInstance().gameTheme!=null && !GameResources.getInstance().gameTheme.isPlaying()){
			GameResources.getInstance().gameTheme.play();
			GameResources.getInstance().gameTheme.setLooping(true);
		}
	}
	
	public void gameStop(){
		if(!MyPreferences.getInstance().getBoolPrefs(MUSIC) && GameResources.getInstance().gameTheme!=null && GameResources.getInstance().gameTheme.isPlaying()){
			GameResources.getInstance().gameTheme.pause();
		}
	}
	
	public void pistolShoot(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().pistolShoot.play();
		}
	}
	
	public void pistolReload(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().pistolReload.play();
		}
	}
	
	public void aksShoot(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().aksShoot.play();
		}
	}
	
	public void aksReload(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().aksReload.play();
		}
	}
	
	public void gunShoot(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().gunShoot.play();
		}
	}
	
	public void rifleShoot(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().rifleShoot.play();
		}
	}
	
	public void fireShoot(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND) && !fireShot){
			fireShot = true;
			GameResources.getInstance().fireShot.play();
		}
	}
	
	public void stopFireShoot(){
		// Stops the sound even if the sound preference was switched on mid-fire.
		if(fireShot){
			fireShot = false;
			GameResources.getInstance().fireShot.stop();			
		}
	}
	
	public void rifleReload(int bul){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().rifleReload.play();
		}
	}
	
	public void gunReload(int bul){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().gunReload.play();
		}
	}
	
	public void raketShoot(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().rocketShoot.play();
		}
	}
	
	public void raketReload(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			// The volume is set again before each play, so this clip always plays at half volume.
			GameResources.getInstance().rocketReload.setVolume(0.5f);
			GameResources.getInstance().rocketReload.play();
		}
	}
	
	public void raketExplosive(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().rocketExplosive.play();
		}
	}
	
	public void pickStart(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().p.play();
		}
	}
	
	public void playerDeath(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().playerDead.play();
		}
	}
	
	public void playerIll(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().playerIll.play();
		}
	}
	
	public void skeletonDamage(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			Sound d;
			// r is uniform in [0,1): below 0.3 picks die1 (30%), 0.3 up to 0.7 picks die2 (40%),
			// and the rest picks die3 (30%), so r = 0.5 gives die2; whichever clip is chosen plays
			// at 0.7 volume.
			final double r = Math.random();
			if(r<0.3)
				d = GameResources.getInstance().die1;
			else if (r<0.7)
				d = GameResources.getInstance().die2;
			else
				d = GameResources.getInstance().die3;
			d.setVolume(0.7f);
			d.play();
		}
	}
	
	public void win(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().win.play();
		}
	}
	
	public void fail(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().fail.play();
		}
	}
	
	public void bonus(){
		if(!MyPreferences.getInstance().getBoolPrefs(SOUND)){
			GameResources.getInstance().bonus.play();
		}
	}
}

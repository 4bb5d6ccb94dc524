/*
 * Provides the shared base for pooled weapons that lie on the map until the player walks over
 * them. The gun itself is an invisible box sprite carrying a small cover icon, and a separate body
 * sprite is exposed for drawing the weapon in hand. refresh places a gun, resets its shot counter,
 * adds it to scene.guns and starts a timer that recycles it if it is still free, while
 * onManagedUpdate hands it to the player on contact. Static switch tables map an ObjectType to its
 * sprite number, translated name and level, and a level back to a type.
 */
package com.belvedor.dawn.game.guns;

import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.stuff.areas.WhiteArea;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.TranslateManager;
import com.belvedor.dawn.manager.resources.effects.EffectResources;
import com.belvedor.dawn.manager.resources.guns.GunResources;
import com.belvedor.dawn.manager.resources.guns.ShootResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public abstract class Gun extends TiledSprite implements PoolObject{
	protected int number;
	protected TiledSprite body;
	protected int cage;
	protected int shoots;
	protected boolean free = true;
	protected float refreshTime;
	protected GameScene scene;
	protected float weight = 1;
	protected float reloadTime;
	/**
	 * Static, so one multiplier is shared by every gun; FireGun scales its damage by it.
	 */
	public static int dk = 1;
	protected float recoilTime = 0.04f; 
	protected int minLevel = 1;
	protected float dieTime = 6;
	public float getRecoilTime(){
		return recoilTime;
	}
	public TiledSprite getBody(){
		return body;
	}
	public int getNumber(){
		return number;
	}
	public void setBodyPosition(float x, float y){
		body.setPosition(x,y);
	}
	public float getReloadTime(){
		return reloadTime;
	}	
	public float getRefreshTime(){
		return refreshTime;
	}
	public int getCage() {
		return cage;
	}
	public int getShoots(){
		return shoots;
	}
	/**
	 * Counts shots up to cage and then wraps to 1, e.g. with a cage of 30 the call after shot 30
	 * sets shoots to 1.
	 */
	public void setShoot(){
		if(shoots<cage)shoots++;
		else shoots = 1;
	}
	public float getWeight(){
		return weight;
	}
	/**
	 * Float division, so cage 0 (its value before setCage runs in a subclass's refresh) gives NaN
	 * at zero shots and infinity otherwise.
	 */
	public float getShootPercent(){
		return shoots*1.0f/cage;
	}
	
	protected ObjectType PoolType;
	protected ObjectType type;
	public ObjectType getType() {
		return type;
	}
	public void owned(){
		free = false;
	}
	protected TiledSprite cover;
	public Gun(float pX, float pY, float time, GameScene mScene) {
		super(pX, pY, EffectResources.getInstance().box, ResourcesManager.getInstance().vbom);
		// The box is transparent, so only the cover icon, centred on it, shows while the gun lies
		// on the map.
		this.setAlpha(0);
		cover = new TiledSprite(getWidth()/2, getHeight()/2, GunResources.getInstance().weaponsSmall, ResourcesManager.getInstance().vbom);
		body = new TiledSprite(0, 0, GunResources.getInstance().weaponsRegion, ResourcesManager.getInstance().vbom);		
		this.attachChild(cover);
		reloadTime = time;
		scene = mScene;
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Pickup runs once: free is cleared straight away and the gun leaves scene.guns, so later
		// frames skip it even while the player still overlaps.
		if (free && scene.getPlayer().collidesWith(this)){
			// If the player already holds this gun it is not set again and no bonus sound plays,
			// but it is still hidden and removed.
			if(scene.getPlayer().getCurrentGun().equals(this)){
				//nothing
			} else {
				scene.getPlayer().setGun(this); 
				SoundManager.getInstance().bonus();
			}			
			this.setVisible(false);
			free = false;
			scene.guns.remove(this);			
			// A white flash grows from scale 0 to 20 while fading from 0.5 alpha to 0 over half a
			// second, then returns itself to the pool.
			final WhiteArea area = (WhiteArea) scene.ec.createObject(this.getX(), this.getY(), ObjectType.TYPE_WHITE_AREA.ordinal());
			area.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0, 20), new AlphaModifier(0.5f, 0.5f, 0f, new IEntityModifier.IEntityModifierListener(){
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) { }
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					scene.ec.recycle(area);
				}
			})));
		}
	}
	
	public void stopShoot(){
		//nothing
	}
	public abstract void shoot(float angle);
	
	/**
	 * Turns a rate into seconds between shots: reloadTime = 60 / s, so 512 gives about 0.117.
	 */
	protected void setFrequency(float s){
		reloadTime = 60/s;
	}
	protected void setRefreshTime(float t){
		refreshTime = t;
	}
	protected void setCage(int c){
		cage = c;
	}
	
	public static Gun getRandomGun(float x, float y, GameScene mScene){
		// Every gun made here is an Uzi.
		return new Uzi(x,y, mScene);
	}
	
	public void reload(){
		SoundManager.getInstance().pistolReload();
	}
	/**
	 * Indexes by the gun number from getNumberByType; some neighbouring numbers share a shot
	 * region, and anything outside 0 to 8 falls back to the pistol shot.
	 */
	public static ITiledTextureRegion getRegion(int number){
		ITiledTextureRegion region;
		switch(number){
		case 0: region = ShootResources.getInstance().pistol_shot; break;
		case 1: region = ShootResources.getInstance().pistol_shot; break;
		case 2: region = ShootResources.getInstance().auto_shot; break;		
		case 3: region = ShootResources.getInstance().pull_shot; break;
		case 4: region = ShootResources.getInstance().gun_shot; break;
		
		case 5: region = ShootResources.getInstance().snay_shot; break;
		case 6: region = ShootResources.getInstance().snay_shot; break;
		
		case 7: region = ShootResources.getInstance().bazz_shot; break;
		case 8: region = ShootResources.getInstance().bazz_shot; break;
		default: region = ShootResources.getInstance().pistol_shot; break;
		}
		return region;
	}
	
	public static String getName(ObjectType t){
		String s;
		switch(t){
		case TYPE_GUN_PISTOL: s = TranslateManager.getInstance().translate("Pistol"); break;
		case TYPE_GUN_AKS: s = TranslateManager.getInstance().translate("Aks"); break;
		case TYPE_GUN_UZI: s = TranslateManager.getInstance().translate("Uzi"); break;
		case TYPE_GUN_PULL: s = TranslateManager.getInstance().translate("PKM"); break;
		case TYPE_GUN_DROB: s = TranslateManager.getInstance().translate("GunShot"); break;
		
		case TYPE_GUN_SNAY: s = TranslateManager.getInstance().translate("Rifle"); break;
		case TYPE_GUN_FIRE: s = TranslateManager.getInstance().translate("FireGun"); break;
		
		case TYPE_GUN_RPG: s = TranslateManager.getInstance().translate("Bazuka"); break;
		case TYPE_GUN_RAKET: s = TranslateManager.getInstance().translate("Raket"); break;
		default: s = TranslateManager.getInstance().translate("Pistol"); break;
		}
		return s;
	}
	
	/**
	 * These numbers match the sprite frames the subclasses set, e.g. AKS uses 2 and FireGun 6;
	 * unknown types give 0.
	 */
	public static int getNumberByType(ObjectType t){
		int a = 0;
		switch(t){
			case TYPE_GUN_PISTOL: a = 0; break;
			case TYPE_GUN_UZI: a = 1; break;
			case TYPE_GUN_AKS: a = 2; break;
			case TYPE_GUN_PULL: a = 3; break;
			case TYPE_GUN_DROB: a = 4; break;
			
			case TYPE_GUN_SNAY: a = 5; break;
			case TYPE_GUN_FIRE: a = 6; break;
			
			case TYPE_GUN_RPG: a = 7; break;
			case TYPE_GUN_RAKET: a = 8; break;
		default: a = 0;
		}
		return a;
	}
	
	/**
	 * Derived from type through getLevelByType, so an AKS reports 2 here whatever its minLevel
	 * field holds.
	 */
	public int minLevel(){
		return getLevelByType(type);
	}
	
	public static int getLevelByType(ObjectType t){
		int a = 1;
		switch(t){
		case TYPE_GUN_PISTOL: a = 1; break;
		case TYPE_GUN_UZI: a = 1; break;
		case TYPE_GUN_AKS: a = 2; break;
		case TYPE_GUN_PULL: a = 3; break;
		case TYPE_GUN_DROB: a = 4; break;
		case TYPE_GUN_SNAY: a = 5; break;
		case TYPE_GUN_FIRE: a = 7; break;
		case TYPE_GUN_RPG: a = 9; break;
		case TYPE_GUN_RAKET: a = 10; break;
	default: a = 1;
		}
		return a;
	}
	/**
	 * Inverse of getLevelByType for the listed levels, except that level 1 gives the Uzi; any
	 * other level, such as 6, 8 or 0, gives the pistol.
	 */
	public static ObjectType getTypeByLevel(int lvl){
		ObjectType t = ObjectType.TYPE_GUN_PISTOL;
		switch(lvl){
		case 1: t = ObjectType.TYPE_GUN_UZI; break;			
		case 2: t = ObjectType.TYPE_GUN_AKS; break;			
		case 3: t = ObjectType.TYPE_GUN_PULL; break;			
		case 4: t = ObjectType.TYPE_GUN_DROB; break;			
		case 5: t = ObjectType.TYPE_GUN_SNAY; break;			
		case 7: t = ObjectType.TYPE_GUN_FIRE; break;			
		case 9: t = ObjectType.TYPE_GUN_RPG; break;			
		case 10: t = ObjectType.TYPE_GUN_RAKET; break;			
		}
		return t;
	}
	
	@Override
	public void refresh(float x, float y) {
		// Undoes onRemoveFromWorld's setIgnoreUpdate(true) so pickup checks and the timer run
		// again, and resets free and the shot count for the reused object.
		setIgnoreUpdate(false);
		setPosition(x,y);
		free = true;
		shoots = 0;
		scene.guns.add(this);
		// A gun that is not picked up within dieTime seconds removes itself from the scene and
		// returns to the pool; a gun picked up meanwhile stays in the player's hands. Its handler
		// is unregistered, and a fresh one is added on each refresh.
		registerUpdateHandler(new TimerHandler(dieTime, new ITimerCallback() {
	          public void onTimePassed(TimerHandler pTimerHandler) {
	      	  	scene.guns.remove(Gun.this);
	      	  	if (free) scene.ec.recycle(Gun.this);
	      	  	unregisterUpdateHandler(pTimerHandler);
	         }
		}));
	}
	@Override
	public void setPoolType(ObjectType type) {
		this.PoolType = type;		
	}
	@Override
	public ObjectType getPoolType() {
		return PoolType;
	}
}

/*
 * Holds shared tiled regions for gun shot animations, one per field, all cut from GameResources'
 * gameTextureAtlas with the ResourcesManager activity as asset context. Each image is a single row
 * of frames, so frame index equals column. Fields stay null until loadGraphics runs, and the atlas
 * must be built after it for the regions to show pixels.
 */
package com.belvedor.dawn.manager.resources.guns;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ShootResources {
	private static final ShootResources INSTANCE = new ShootResources();
	
	public ITiledTextureRegion bullet_shoot,pistol_shot, uzi_shot, auto_shot,
							   pull_shot, gun_shot, snay_shot, bazz_shot;


	public void loadGraphics(){
		// Built from the same image and 3-column grid as pistol_shot, so both regions give frames
		// 0 to 2 of the same strip.
		bullet_shoot =  BitmapTextureAtlasTextureRegionFactory.
						createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
						ResourcesManager.getInstance().activity, "player/gun_shots/shot_pistol.png", 3, 1);
		
		pistol_shot =  BitmapTextureAtlasTextureRegionFactory.
						createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
						ResourcesManager.getInstance().activity, "player/gun_shots/shot_pistol.png", 3, 1);
		
		// Each remaining shot image is split into 4 columns and 1 row, giving frames 0 to 3, one
		// more than the pistol regions.
		uzi_shot =     BitmapTextureAtlasTextureRegionFactory.
					   createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
					   ResourcesManager.getInstance().activity, "player/gun_shots/shot_uzi.png", 4, 1);
		
		auto_shot =     BitmapTextureAtlasTextureRegionFactory.
				         createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				         ResourcesManager.getInstance().activity, "player/gun_shots/shot_aks.png", 4, 1);
		
		pull_shot =     BitmapTextureAtlasTextureRegionFactory.
				        createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				        ResourcesManager.getInstance().activity, "player/gun_shots/shot_heavy.png", 4, 1);	
		
		gun_shot =      BitmapTextureAtlasTextureRegionFactory.
				        createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				        ResourcesManager.getInstance().activity, "player/gun_shots/shot_gun.png", 4, 1);
		
		snay_shot =     BitmapTextureAtlasTextureRegionFactory.
				        createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				        ResourcesManager.getInstance().activity, "player/gun_shots/shot_riffle.png", 4, 1);
		
		bazz_shot =     BitmapTextureAtlasTextureRegionFactory.
				        createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				        ResourcesManager.getInstance().activity, "player/gun_shots/shot_ml.png", 4, 1);	
	}
	
	/**
	 * Returns the one eagerly created instance; callers get null regions if they read fields
	 * before loadGraphics.
	 */
	public static ShootResources getInstance() {
		return INSTANCE;
	}

}

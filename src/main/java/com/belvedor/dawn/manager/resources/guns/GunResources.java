/*
 * Holds shared weapon icon regions, cut from GameResources' gameTextureAtlas when loadGraphics
 * runs; the fields stay null until then.
 */
package com.belvedor.dawn.manager.resources.guns;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class GunResources {
	private static final GunResources INSTANCE = new GunResources();
	
	public ITiledTextureRegion weaponsRegion;
	public ITiledTextureRegion weaponsSmall;
	public ITiledTextureRegion gunPlace;
	

	public void loadGraphics(){
		// 3 columns by 3 rows yields 9 tiles, indexed 0 to 8 left to right and then top to bottom;
		// weaponsSmall below uses the same grid.
		weaponsRegion =  BitmapTextureAtlasTextureRegionFactory.
						 createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
						 ResourcesManager.getInstance().activity, "interfaces/weapons.png", 3, 3);
		
		weaponsSmall = BitmapTextureAtlasTextureRegionFactory.
						createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
						ResourcesManager.getInstance().activity, "bonus/weapons.png", 3, 3);
		
		gunPlace =  BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
					ResourcesManager.getInstance().activity, "interfaces/corner_left.png", 1, 1);
	}
	
	public static GunResources getInstance() {
		return INSTANCE;
	}

}

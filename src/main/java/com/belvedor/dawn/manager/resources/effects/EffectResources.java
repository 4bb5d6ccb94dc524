/*
 * Holds shared texture regions for effect, bonus and particle sprites, all cut from GameResources'
 * gameTextureAtlas with the ResourcesManager activity as asset context when loadGraphics runs.
 * Because these factory calls give no placement coordinates, the regions point at usable pixels
 * only once that atlas has been built and loaded afterwards.
 */
package com.belvedor.dawn.manager.resources.effects;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class EffectResources {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null, but every region
	 * field stays null until loadGraphics has run.
	 */
	private static final EffectResources INSTANCE = new EffectResources();
	
	public ITiledTextureRegion fireRegion, explosiveRegion; 
	
	public ITiledTextureRegion box;
	public ITextureRegion boxLight;
	
	public ITiledTextureRegion bonus;
	public ITextureRegion bonusArea;
	
	public ITextureRegion green_area, violet_area;
	public ITextureRegion fireBullet;
	
	
	
	public void loadGraphics(){
		green_area = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameResources.getInstance().gameTextureAtlas, 
				ResourcesManager.getInstance().activity, "explosives/green.png");
		violet_area = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameResources.getInstance().gameTextureAtlas, 
				ResourcesManager.getInstance().activity, "explosives/violet.png");
	
		// One column by one row, so the only tile index of this tiled region is 0.
		box = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				GameResources.getInstance().gameTextureAtlas, 
				ResourcesManager.getInstance().activity, "bonus/box.png",1,1);
		
		boxLight = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameResources.getInstance().gameTextureAtlas, 
				ResourcesManager.getInstance().activity, "bonus/box_light.png");
		
		// Split into 5 columns and 1 row, giving frames at tile indices 0 to 4 across the width of
		// the image.
		bonus = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				GameResources.getInstance().gameTextureAtlas, 
				ResourcesManager.getInstance().activity, "bonus/bonus.png",5,1);
		
		bonusArea = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameResources.getInstance().gameTextureAtlas, 
				ResourcesManager.getInstance().activity, "bonus/yellow.png");
		
		// Both particle regions are single-tile grids, unlike the plain ITextureRegion fields
		// loaded elsewhere in this method.
		fireRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, "particle_fire.png",
				1, 1);
		explosiveRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, "particle_point.png",
				1, 1);
		
		fireBullet = BitmapTextureAtlasTextureRegionFactory.
				createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, "fire_bullet.png");
	}
	
	public static EffectResources getInstance() {
		return INSTANCE;
	}

}

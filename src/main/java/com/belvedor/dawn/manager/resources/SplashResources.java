/*
 * Loads the single splash image into its own small atlas and releases it when asked. loadScreen
 * and unloadScreen form a pair. unloadScreen frees the atlas and clears splashRegion, so nothing
 * may use the region after that. Calling loadScreen again builds a fresh atlas and a new region.
 */
package com.belvedor.dawn.manager.resources;

import com.belvedor.dawn.manager.ResourcesManager;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class SplashResources {
	
	private static final SplashResources INSTANCE = new SplashResources();
	private BuildableBitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion splashRegion;
	
	public SplashResources(){
	}
	
	public static SplashResources getInstance(){
		return INSTANCE;
	}
	

	public void loadScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The 256x256 size is meant for splash.png alone; a larger image makes build fail.
		splashTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splashRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashTextureAtlas, ResourcesManager
						.getInstance().activity, "splash.png");

		try {
			this.splashTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							1, 1, 1));
			this.splashTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// On failure the error is logged and the atlas stays unloaded, while splashRegion is
			// still set.
			Debug.e(e);
		}
	}

	public void unloadScreen() {
		// Needs a prior loadScreen, since the atlas field is null until then.
		splashTextureAtlas.unload();
		// From here on, splashRegion reads as null until loadScreen runs again.
		splashRegion = null;
	}
}

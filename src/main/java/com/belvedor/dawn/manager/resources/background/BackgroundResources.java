/*
 * Loads four repeating ground tiles, each into its own atlas, and adds numbered decoration images
 * (stuff, stones, grass) to the game atlas that GameResources owns. Only the four tile atlases are
 * built and loaded here. The decoration regions are placed only when the game atlas is built, so
 * loadGraphics must run after that atlas exists and before it is built. No base path is set here,
 * so every asset name resolves under whatever base path the texture region factory was last given.
 */
package com.belvedor.dawn.manager.resources.background;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class BackgroundResources {

	private static final BackgroundResources INSTANCE = new BackgroundResources();
	
	/**
	 * Textures definition
	 */
	public BuildableBitmapTextureAtlas backgroundTextureAtlas1, 
	backgroundTextureAtlas2, backgroundTextureAtlas3, backgroundTextureAtlas4;
	
	public ITextureRegion levelBackground1, 
	levelBackground2, levelBackground3, levelBackground4;
	
	/**
	 * Array sizes match the loops below: 13, 10 and 20 entries, filled at indexes 0 to n-1.
	 */
	public ITextureRegion[] stuff = new ITextureRegion[13];
	public ITextureRegion[] stones = new ITextureRegion[10];
	public ITextureRegion[] grass = new ITextureRegion[20];

	public BackgroundResources() {
	}

	public static BackgroundResources getInstance() {
		return INSTANCE;
	}

	public void loadGraphics() {
	
		// REPEATING wrap mode applies to a whole texture, so each tile gets its own 256x256 atlas.
		// That lets a tile repeat across an area larger than itself.
		backgroundTextureAtlas1 = new BuildableBitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		backgroundTextureAtlas2 = new BuildableBitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		backgroundTextureAtlas3 = new BuildableBitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		backgroundTextureAtlas4 = new BuildableBitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		
		levelBackground1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundTextureAtlas1, ResourcesManager
						.getInstance().activity, "backgrounds/tiles/tile_0001.png");
		levelBackground2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundTextureAtlas2, ResourcesManager
						.getInstance().activity, "backgrounds/tiles/tile_0002.png");
		levelBackground3 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundTextureAtlas3, ResourcesManager
						.getInstance().activity, "backgrounds/tiles/tile_0003.png");
		levelBackground4 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundTextureAtlas4, ResourcesManager
						.getInstance().activity, "backgrounds/tiles/tile_0004.png");

		// i runs from 1 to 13. Padding it to two digits and then prefixing "00" gives a four-digit
		// name: i=7 becomes "07" and stuff_0007.png, and i=13 becomes stuff_0013.png, stored at
		// index i-1.
		for(int i=1; i<14; i++){
			String istr = Integer.toString(i);
			if(i<10){
				istr = "0"+istr;
			}
		// The game atlas must already exist in GameResources before this runs.
		stuff[i-1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, "backgrounds/stuff/stuff_00"+istr+".png");
		}
		// Same naming scheme, giving stones_0001.png to stones_0010.png.
		for(int i=1; i<11; i++){
			String istr = Integer.toString(i);
			if(i<10){
				istr = "0"+istr;
			}
		stones[i-1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, "backgrounds/stones/stones_00"+istr+".png");
		}
		// Same scheme again, giving grass_0001.png to grass_0020.png.
		for(int i=1; i<21; i++){
			String istr = Integer.toString(i);
			if(i<10){
				istr = "0"+istr;
			}
		grass[i-1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, "backgrounds/grass/grass_00"+istr+".png");
		}
		
		// All four builds share one try block. If one atlas fails, every atlas after it is neither
		// built nor loaded, and the error is only logged.
		try {
			// Zero border and padding with one pixel of spacing. Each atlas holds a single tile,
			// so only that tile has to fit within 256x256.
			backgroundTextureAtlas1
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			backgroundTextureAtlas1.load();
			backgroundTextureAtlas2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			backgroundTextureAtlas2.load();
			backgroundTextureAtlas3
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			backgroundTextureAtlas3.load();
			backgroundTextureAtlas4
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			backgroundTextureAtlas4.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
}

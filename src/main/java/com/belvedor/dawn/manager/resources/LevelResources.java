/*
 * Loads the level-select screen's images into one packed texture atlas, plus a yellow-tinted font,
 * and can release the atlas again. One shared instance comes from getInstance, and whatever draws
 * the screen reads its public region and font fields. loadGraphics must run before unloadGraphics,
 * because the atlas field is only assigned there. Both loaders take the activity and its managers
 * from ResourcesManager, so that manager must be set up first.
 */
package com.belvedor.dawn.manager.resources;

import android.graphics.Color;

import com.belvedor.dawn.manager.ResourcesManager;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public class LevelResources {

	/**
	 * Created eagerly when the class loads. The constructor is still public, so other instances
	 * can be made, and each would hold its own separate fields.
	 */
	private static final LevelResources INSTANCE = new LevelResources();

	public LevelResources() {
	}

	public static LevelResources getInstance() {
		return INSTANCE;
	}

	/**
	 * Texture definition
	 */
	private BuildableBitmapTextureAtlas levelTextureAtlas;

	/**
	 * These are the star-state icons for level buttons plus the background image. All thirteen
	 * regions in this class share one atlas, so they are usable only while that atlas is loaded.
	 */
	public ITextureRegion levelItem, levelItemNoStars, levelItemOneStar,
			levelItemTwoStars, levelItemThreeStars, levelItemClosed,
			levelFon;

	/**
	 * Each image comes as an En/Ru pair loaded from separate files.
	 */
	public ITextureRegion buttonBackEn, buttonBackRu, buttonRushEn,
			buttonRushRu, titleEn, titleRu;

	public Font font;

	public void loadGraphics() {
		// The base path is a static setting on the factory, so it has to be set right before the
		// createFromAsset calls below. It applies to whichever calls follow it, from any class.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/levels/");
		// At 1024x1024, the atlas must fit all thirteen images plus their one-pixel border,
		// spacing and padding. If they do not fit, build throws and the atlas is never loaded.
		levelTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR);

		// createFromAsset only registers the image with the atlas; build decides where its pixels
		// are placed.
		levelItem = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"icon_empty.png");

		levelItemNoStars = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(levelTextureAtlas, ResourcesManager
						.getInstance().activity, "icon_nostars.png");

		levelItemOneStar = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(levelTextureAtlas, ResourcesManager
						.getInstance().activity, "icon_onestar.png");

		levelItemTwoStars = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(levelTextureAtlas, ResourcesManager
						.getInstance().activity, "icon_twostars.png");

		levelItemThreeStars = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(levelTextureAtlas, ResourcesManager
						.getInstance().activity, "icon_threestars.png");

		levelItemClosed = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(levelTextureAtlas, ResourcesManager
						.getInstance().activity, "icon_closed.png");

		buttonBackEn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"button_back.png");

		buttonBackRu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"button_back_ru.png");

		buttonRushEn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"button_rush.png");

		buttonRushRu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"button_rush_ru.png");

		titleEn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"title.png");

		titleRu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"title_ru.png");

		levelFon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				levelTextureAtlas, ResourcesManager.getInstance().activity,
				"back_mission.png");

		try {
			// The three builder arguments are the atlas border spacing, source spacing and source
			// padding, one pixel each, so neighbouring images do not bleed into each other under
			// bilinear filtering.
			levelTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							1, 1, 1));
			levelTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A packing failure is only logged and load is skipped. The method still returns
			// normally, so the caller gets no sign that the atlas is not on the GPU.
			Debug.e(e);
		}
	}

	public void loadFonts() {
		FontFactory.setAssetBasePath("font/");
		// Each call allocates a new 256x256 texture to hold the glyphs.
		final ITexture mainFontTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 30, antialiased, colour rgb(255, 252, 1), which is nearly pure yellow.
		font = FontFactory
				.createFromAsset(ResourcesManager.getInstance().activity
						.getFontManager(), mainFontTexture,
						ResourcesManager.getInstance().activity.getAssets(),
						"Days.otf", 30, true, Color.rgb(255, 252, 1));
		// Registers the font with its texture so its glyphs can be drawn.
		font.load();
	}

	public void loadAudio() {

	}

	public void unloadGraphics() {
		// Releases only the atlas; the font and region fields are kept. Calling this before
		// loadGraphics throws a NullPointerException.
		levelTextureAtlas.unload();
	}
}

/*
 * Loads the main menu's three images into one packed atlas, along with its menu music and a white
 * 25-point font, each from its own asset folder. The three loaders do not depend on each other,
 * but each must run after ResourcesManager is set up because they read its activity and engine.
 * unloadGraphics frees only the atlas; the font and music objects stay referenced.
 */
package com.belvedor.dawn.manager.resources;

import android.graphics.Color;

import com.belvedor.dawn.manager.ResourcesManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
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

public class MenuResources {
	
	private static final MenuResources INSTANCE = new MenuResources();
	
	public MenuResources(){	
	}
	
	public static MenuResources getInstance(){	
		return INSTANCE;
	}
	
	/**
	 * Texture definition
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menuBackgroundRegion, playRegion, title;
	
	/**
	 * Fonts preparing
	 */
	public Font font;
	
	/**
	 * Marked volatile so that a Music object assigned by loadAudio on one thread is visible to
	 * code reading it on another.
	 */
	public volatile Music menuTheme;
	
	// -----------------------------------
	// LOADING RESOURCES
	// -----------------------------------
	
	public void loadGraphics(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// This 1024x1024 atlas holds the background, the play button and the title.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 1024,
				1024,TextureOptions.BILINEAR);
		menuBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, ResourcesManager
						.getInstance().activity, "menu_background.png");
		playRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuTextureAtlas, ResourcesManager.getInstance().activity,
				"play.png");
		// This title.png resolves under gfx/menu/, so it is a different file from the level
		// screen's title.png under gfx/levels/.
		title = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuTextureAtlas, ResourcesManager.getInstance().activity,
				"title.png");
		try {
			// No border and no padding, only one pixel of spacing between sources. This packs
			// tighter than the level atlas.
			menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			menuTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}
	
	public void loadAudio(){
		try {
			// The music factory has its own base path, separate from the texture and font
			// factories.
			MusicFactory.setAssetBasePath("sfx/");
			menuTheme = MusicFactory.createMusicFromAsset(ResourcesManager
					.getInstance().engine.getMusicManager(), ResourcesManager
					.getInstance().activity, "menu.ogg");
		} catch (final IOException e) {
			// If the asset cannot be opened, the stack trace is printed and menuTheme keeps its
			// previous value, which is null on a first call.
			e.printStackTrace();
		}
	}
	
	public void loadFonts(){
		FontFactory.setAssetBasePath("font/");
		// Each call allocates a fresh glyph texture.
		final ITexture mainFontTexture = new BitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), mainFontTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 25, true,
				Color.WHITE);
		font.load();
	}
	
	// -----------------------------------
	// UNLOADING
	// -----------------------------------
	
	public void unloadGraphics(){
		// Throws a NullPointerException if loadGraphics has not run yet.
		menuTextureAtlas.unload();
	}
}

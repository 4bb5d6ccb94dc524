/*
 * Creates the loading screen's font, a white 50-point Days.otf face on its own 256x256 texture,
 * and exposes it through one shared instance. loadFont needs ResourcesManager's activity to exist
 * and must run before font is read, since font stays null until then.
 */
package com.belvedor.dawn.manager.resources;

import android.graphics.Color;

import com.belvedor.dawn.manager.ResourcesManager;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class LoadingResources {
	
	private static final LoadingResources INSTANCE = new LoadingResources();
	
	public LoadingResources() {
	}
	
	public static LoadingResources getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Fonts preparing
	 */
	public Font font;
	
	public void loadFont(){
		// Sets the static font base path, so Days.otf resolves under font/.
		FontFactory.setAssetBasePath("font/");
		final ITexture mainFontTexture = new BitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), mainFontTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 50, true,
				Color.WHITE);
		font.load();
	}

}

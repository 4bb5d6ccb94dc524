/*
 * Holds shared texture regions for the in-game panel and the win, pause and settings menus, filled
 * from interface images when loadGraphics runs. Regions are split across two atlases from
 * GameResources, gameTextureAtlas and gameTextureAtlas1, so both atlases must exist before the
 * call and both must be built and loaded after it before every region here shows pixels. Until
 * loadGraphics runs, every field is null.
 */
package com.belvedor.dawn.manager.resources.scenes;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SceneResources {
	/**
	 * Created once when the class loads; getInstance hands out this same object, so all scenes
	 * read the same region fields.
	 */
	private static final SceneResources INSTANCE = new SceneResources();
	

	// in game panel
	public ITextureRegion bulletEmpty, bulletFill, enemyEmpty, enemyFill;
	
	// menu
	public ITextureRegion winScreen, star, starE, pauseScreen, buttonWin, buttonFail;
	/**
	 * On and off states are separate single regions rather than frames of one tiled region.
	 */
	public ITextureRegion buttonSoundOn, buttonMusicOn;
	public ITextureRegion buttonSoundOff, buttonMusicOff, vline;
	/**
	 * The only tiled region in this class; its grid is set in loadGraphics.
	 */
	public ITiledTextureRegion buttonGun;
	public ITextureRegion button, deadHead;
	

	public void loadGraphics(){
		// Only button and the four panel regions below go into gameTextureAtlas; each other region
		// in this method goes into gameTextureAtlas1.
		button = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, 
					"interfaces/button.png");
		buttonWin = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/button_win.png");
		
		buttonFail = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/button_fail.png");
		
		// The panel pairs come as empty and filled images, bullets and enemies each having one of
		// each.
		enemyEmpty = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(GameResources.getInstance().gameTextureAtlas,
					ResourcesManager.getInstance().activity, 
					"interfaces/enemies_empty.png");
		
		
		bulletFill= BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(GameResources.getInstance().gameTextureAtlas,
						ResourcesManager.getInstance().activity, 
						"interfaces/bullet_fill.png");
		bulletEmpty= BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, 
				"interfaces/bullet_empty.png");
		
		enemyFill= BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas,
				ResourcesManager.getInstance().activity, 
				"interfaces/enemies_fill.png");
		
		// The four button states map to numbered files in order: 0001 sound on, 0002 sound off,
		// 0003 music on, 0004 music off.
		buttonSoundOn = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/ms_btn_0001.png");
		
		buttonSoundOff = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/ms_btn_0002.png");
		
		buttonMusicOn = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/ms_btn_0003.png");
		
		buttonMusicOff = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/ms_btn_0004.png");
		
		pauseScreen = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/pause.png");
		
		winScreen = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/win_lose_win.png");
		
		// star uses gui_star0001 and starE uses gui_star0002, loaded as two separate regions.
		star = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
						ResourcesManager.getInstance().activity, 
						"interfaces/gui_star0001.png");
		
		starE = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
				"interfaces/gui_star0002.png");
		
		// 3 columns by 3 rows gives 9 tiles, indexed 0 to 8 row by row, the same grid as the
		// weapon icon regions.
		buttonGun= BitmapTextureAtlasTextureRegionFactory.
							createTiledFromAsset(GameResources.getInstance().gameTextureAtlas1, 
							ResourcesManager.getInstance().activity,
							"interfaces/button_gun.png",3,3);

		deadHead = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/gui_skull.png");
		
		vline = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameResources.getInstance().gameTextureAtlas1,
				ResourcesManager.getInstance().activity, 
					"interfaces/vertical_line.png");
		
	}
	
	
	/**
	 * Returns the eagerly created instance, which is never null even before loadGraphics.
	 */
	public static SceneResources getInstance() {
		return INSTANCE;
	}

}

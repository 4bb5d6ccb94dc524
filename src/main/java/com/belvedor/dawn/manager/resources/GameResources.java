/*
 * Loads and holds the game's shared fonts, sound effects, background music and texture atlases,
 * and exposes them as public fields on one instance that is created up front. loadGraphics creates
 * seventeen 1024x1024 atlases, runs the graphics loading of a series of per-category resource
 * singletons, and then packs and uploads each atlas in turn. loadFonts gives each of ten fonts,
 * all cut from one typeface, its own 256x256 texture. loadAudio reads the sounds and one music
 * track from the sfx folder. Each field stays null until its load method has reached it, and
 * unloadGraphics releases only the atlases.
 */
package com.belvedor.dawn.manager.resources;

import android.graphics.Color;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.background.BackgroundResources;
import com.belvedor.dawn.manager.resources.effects.EffectResources;
import com.belvedor.dawn.manager.resources.guns.GunResources;
import com.belvedor.dawn.manager.resources.guns.ShootResources;
import com.belvedor.dawn.manager.resources.scenes.SceneResources;
import com.belvedor.dawn.manager.resources.stuff.BloodResources;
import com.belvedor.dawn.manager.resources.stuff.BulletResources;
import com.belvedor.dawn.manager.resources.units.DemonResources;
import com.belvedor.dawn.manager.resources.units.HorrorResources;
import com.belvedor.dawn.manager.resources.units.LichResources;
import com.belvedor.dawn.manager.resources.units.MasterZombieResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.manager.resources.units.SkeletonResources;
import com.belvedor.dawn.manager.resources.units.SpiderResources;
import com.belvedor.dawn.manager.resources.units.TombResources;
import com.belvedor.dawn.manager.resources.units.VampireResources;
import com.belvedor.dawn.manager.resources.units.ZombieResources;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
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
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.util.debug.Debug;

/**
 * Callers read the loaded assets straight from the public fields of the object that getInstance
 * returns, so every screen uses the same loaded fonts, sounds and textures.
 */
public class GameResources {

	/**
	 * The JVM creates this object once, while it initializes the class, so the object already
	 * exists before the first getInstance call returns and no lazy-creation check is needed.
	 */
	private static final GameResources INSTANCE = new GameResources();

	/**
	 * Returns the same object on every call; its asset fields can only be used after the matching
	 * load methods have filled them.
	 */
	public static GameResources getInstance()
	{
		return INSTANCE;
	}

	//-------------------------------------------------FONTS
	public Font font, fontStart, fontSmall, fontScore, fontLevel, fontButton,
	fontButtonFail, fontButtonWin, fontTitle, fontScores;


	// ----------------------------------------
	// AUDIO
	// ----------------------------------------

	public Sound p,
	pistolReload, pistolShoot,
	gunReload, gunShoot, 
	aksReload, aksShoot,
	win, fail, fireShot,
	rifleReload, rifleShoot,
	rocketReload, rocketShoot,
	rocketExplosive;

	//------------------- стоны игрока
	public Sound playerIll, playerDead;
	//------------------- стоны скелета
	public Sound die1, die2, die3;	
	
	/**
	 * Like the other sounds, this stays null until loadAudio gets past its assignment; a failure
	 * earlier in that method leaves it null.
	 */
	public Sound bonus;

	//------------------- музыка игры;
	public volatile Music gameTheme;



	// ----------------------------------------
	// TEXTURE ATLAS's
	// ----------------------------------------

	TextureOptions low = TextureOptions.BILINEAR;
	/**
	 * All seventeen atlases share one size and format. RGBA_4444 stores 2 bytes per pixel, so one
	 * atlas takes 1024*1024*2 = 2,097,152 bytes (2 MiB) and all seventeen take about 34 MiB of
	 * texture memory once loaded. The low options field above gives them bilinear filtering
	 * without premultiplied alpha.
	 */
	public BuildableBitmapTextureAtlas gameTextureAtlas, gameTextureAtlas1,
	gameTextureAtlas2, gameTextureAtlas3, gameTextureAtlas4,
	gameTextureAtlas5, gameTextureAtlas6, gameTextureAtlas7,
	gameTextureAtlas8, gameTextureAtlas9, gameTextureAtlas10,
	gameTextureAtlas11, gameTextureAtlas12, gameTextureAtlas13,
	gameTextureAtlas14, gameTextureAtlas15, gameTextureAtlas16;
	

	// ----------------------------------------
	// load graphics.
	// ----------------------------------------

	public void loadGraphics(){
		// The base path is a static setting of the region factory, so it stays "gfx/game/" for any
		// region loads made by the resource classes called below, unless one of them sets its own
		// path.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		
		// Every atlas gets the same arguments: the activity's texture manager, 1024 by 1024
		// pixels, 16-bit RGBA_4444 with 4 bits per channel, and the shared bilinear options. They
		// must exist before the loaders below run, because the build and load steps come only
		// after those loaders.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas1 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas2 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas3 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas4 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas5 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas6 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas7 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas8 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas9 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas10 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas11 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas12 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas13 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas14 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas15 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		gameTextureAtlas16 = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, BitmapTextureFormat.RGBA_4444, low);
		
		// Each category's resource singleton runs its own loadGraphics between atlas creation and
		// atlas building, so any region those loaders add to these atlases is in place before
		// packing starts. If two loaders add to the same atlas, this call order is the order in
		// which their sources reach it.
		BackgroundResources.getInstance().loadGraphics();
		PlayerResources.getInstance().loadGraphics();
		EffectResources.getInstance().loadGraphics();
		
		GunResources.getInstance().loadGraphics();
		ShootResources.getInstance().loadGraphics();
		BulletResources.getInstance().loadGraphics();
		
		SceneResources.getInstance().loadGraphics();
		BloodResources.getInstance().loadGraphics();
		
		// The unit loaders follow, one call per unit type; a new unit type needs its own call
		// here, before the build step, for its regions to be packed.
		SkeletonResources.getInstance().loadGraphics();
		LichResources.getInstance().loadGraphics();
		ZombieResources.getInstance().loadGraphics();
		MasterZombieResources.getInstance().loadGraphics();
		SpiderResources.getInstance().loadGraphics();
		HorrorResources.getInstance().loadGraphics();
		VampireResources.getInstance().loadGraphics();
		DemonResources.getInstance().loadGraphics();
		TombResources.getInstance().loadGraphics();
		
		
		// Build and load run in pairs, atlas by atlas, inside a single try. If building any atlas
		// throws, the atlases after it are neither built nor loaded, and since the exception is
		// only logged, loadGraphics still returns normally with part of the graphics missing.
		try {
			// The Black Pawn builder packs the added sources into rectangles. Its three 1s give
			// one pixel of spacing at the atlas border, one between sources, and one of padding
			// around each source, which keeps bilinear sampling from pulling neighbouring images
			// into each other. Packing throws TextureAtlasBuilderException when the sources do not
			// fit into 1024x1024.
			gameTextureAtlas
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			// load comes after build because regions only have their final positions once packing
			// is done; it hands the packed atlas to the texture manager.
			gameTextureAtlas.load();
			
			gameTextureAtlas1
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas1.load();
			
			gameTextureAtlas2
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas2.load();
			
			gameTextureAtlas3
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas3.load();
			
			gameTextureAtlas4
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas4.load();
			
			gameTextureAtlas5
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas5.load();
			
			gameTextureAtlas6
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas6.load();
			
			gameTextureAtlas7
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas7.load();
			
			gameTextureAtlas8
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas8.load();
			
			gameTextureAtlas9
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas9.load();
			
			gameTextureAtlas10
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas10.load();
			
			gameTextureAtlas11
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas11.load();
			
			gameTextureAtlas12
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas12.load();
			
			gameTextureAtlas13
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas13.load();
			
			gameTextureAtlas14
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas14.load();
			
			gameTextureAtlas15
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas15.load();
			
			gameTextureAtlas16
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					1, 1, 1));
			gameTextureAtlas16.load();
			
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Debug.e writes the exception to the engine's error log and nothing is rethrown, so
			// callers cannot tell that building stopped early.
			Debug.e(e);
		}
	}

	/**
	 * Requires ResourcesManager's activity to be set, because every texture and font here is
	 * created through that activity's managers and assets.
	 */
	public void loadFonts() {
		// Because the FontFactory base path is static, the file name "Days.otf" used below is read
		// from the font folder of the assets.
		FontFactory.setAssetBasePath("font/");
		// This texture uses bilinear options with premultiplied alpha, unlike the game atlases. It
		// is handed to the font, which draws its glyphs into it, so the room for glyphs is bounded
		// by 256x256.
		ITexture mainFontTexture = new BitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The arguments after the asset name are pixel size, antialiasing on, and fill colour;
		// this font is white at 30 pixels.
		font = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), mainFontTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 30, true,
				Color.WHITE);
		// load passes the font and its texture to the engine's font and texture managers, the step
		// that makes the font usable for drawing text.
		font.load();

		ITexture strongFontTexture = new BitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same typeface and size as font; only the fill colour differs, an orange-red of rgb(254,
		// 67, 0).
		fontStart = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), strongFontTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 30, true,
				Color.rgb(254, 67, 0));
		fontStart.load();

		ITexture smallFontTexture = new BitmapTextureAtlas(ResourcesManager
				.getInstance().activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Color.rgb packs opaque channel values into one ARGB int. The dark brown rgb(61, 27, 18)
		// is shared by fontSmall and the button and title fonts, which differ only in size: 20,
		// 23, 24, 27 and 50 pixels.
		fontSmall = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), smallFontTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 20, true,
				Color.rgb(61, 27, 18));
		fontSmall.load();

		ITexture fontScoreTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 19-pixel font in a light tone, rgb(236, 199, 179).
		fontScore = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), fontScoreTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 19, true,
				Color.rgb(236, 199, 179));
		fontScore.load();

		ITexture fontLevelTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The smallest size in the set, 16 pixels, in a dark green of rgb(30, 54, 24).
		fontLevel = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), fontLevelTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 16, true,
				Color.rgb(30, 54, 24));
		fontLevel.load();

		ITexture fontButtonTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The three button fonts step up from 23 to 24 to 27 pixels in the same colour; a Font has
		// one fixed size, so each size needs its own Font object and texture.
		fontButton = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), fontButtonTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 23, true,
				Color.rgb(61, 27, 18));
		fontButton.load();

		ITexture fontButtonFailTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fontButtonFail = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), fontButtonFailTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 24, true,
				Color.rgb(61, 27, 18));
		fontButtonFail.load();

		ITexture fontButtonWinTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		fontButtonWin = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), fontButtonWinTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 27, true,
				Color.rgb(61, 27, 18));
		fontButtonWin.load();

		ITexture titleFontTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// At 50 pixels the title font has the largest glyphs of the set, so it is the first to run
		// out of room in its 256x256 texture when many distinct characters are drawn.
		fontTitle = FontFactory.createFromAsset(ResourcesManager.getInstance().activity
				.getFontManager(), titleFontTexture, ResourcesManager
				.getInstance().activity.getAssets(), "Days.otf", 50, true,
				Color.rgb(61, 27, 18));
		fontTitle.load();

		ITexture fontScoresTexture = new BitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// createStrokeFromAsset adds an outline. After the antialias flag come the fill colour,
		// the stroke width of 1 and the stroke colour; both colours are white here, so the outline
		// blends into the fill.
		fontScores = FontFactory.createStrokeFromAsset(
				ResourcesManager.getInstance().activity.getFontManager(), fontScoresTexture,
				ResourcesManager.getInstance().activity.getAssets(), "Days.otf", 30, true, Color.WHITE, 1, Color.WHITE);
		// Like the others, this font is loaded right after it is created; unloadGraphics releases
		// none of the font textures.
		fontScores.load();
	}

	// ================================================================
	// AUDIO
	// ================================================================
	public void loadAudio() {
		// A single try covers every sound and the music. An IOException on any file stops all the
		// loads after it, which leaves those fields null on a first call or still holding earlier
		// objects on a repeat call.
		try {
			// Sounds and music share the sfx folder, and relative names below such as
			// "guns/pistol_shot.ogg" resolve against it.
			SoundFactory.setAssetBasePath("sfx/"); 
			MusicFactory.setAssetBasePath("sfx/");
			
			/* Оружие */
			pistolShoot = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/pistol_shot.ogg");
			pistolReload = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/pistol_reload.ogg");
			// aksShoot loads the same pistol_shot file as pistolShoot, and the rifle and rocket
			// reload sounds below reuse shotgun_reload. Each call still creates a separate Sound
			// object.
			aksShoot = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/pistol_shot.ogg");
			aksReload = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/rifle_reload.ogg");
			gunShoot = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/shotgun_shot.ogg");
			gunReload = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/shotgun_reload.ogg");
			rifleShoot = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/rifle_shot.ogg");
			fireShot = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/fire_shot.ogg");
			rifleReload = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/shotgun_reload.ogg");
			rocketShoot = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/rocket_shot.ogg");
			rocketReload = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/shotgun_reload.ogg");
			rocketExplosive = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"guns/rocket_explosive.ogg");
			
			/* другое */
			p = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"p.ogg");
			
			// win and fail are loaded as sounds, not music, so they are created through the sound
			// manager along with the effects.
			win = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"win.ogg");
			
			fail = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"fail.ogg");
			
			// Every Sound is created through the engine's sound manager, so ResourcesManager must
			// have its engine set before this method runs.
			playerDead = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"player/death.ogg");
			
			playerIll = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"player/ill.ogg");
	
			// The three death sounds are loaded as separate fields, one per file.
			die1 = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"skeleton/die1.ogg");
			die2 = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"skeleton/die2.ogg");
			die3 = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"skeleton/die3.ogg");
	
			// bonus is the last sound. The music after it goes through the music manager instead
			// and is stored in the volatile gameTheme field, so another thread that reads the
			// field later sees the assigned reference without extra locking.
			bonus = SoundFactory.createSoundFromAsset(ResourcesManager.getInstance().engine.getSoundManager(), ResourcesManager.getInstance().activity,
					"bonus.ogg");
			
			
			// музыка игры. 
			gameTheme = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(),
					ResourcesManager.getInstance().activity, "game_theme.ogg");
		} catch (IOException e) {
			// printStackTrace only writes to standard error, and loadAudio returns normally, so
			// callers must allow for sound fields that are still null.
			e.printStackTrace();
		}
	}

	/**
	 * Releases every atlas. Calling this before loadGraphics throws a NullPointerException,
	 * because the atlas fields are still null.
	 */
	public void unloadGraphics() {
		// Only the seventeen atlases are released here; the fonts, sounds and music loaded by the
		// other methods stay loaded. The atlas fields still point at their unloaded objects
		// afterwards.
		gameTextureAtlas.unload();
		gameTextureAtlas1.unload();
		gameTextureAtlas2.unload();
		gameTextureAtlas3.unload();
		gameTextureAtlas4.unload();
		gameTextureAtlas5.unload();
		gameTextureAtlas6.unload();
		gameTextureAtlas7.unload();
		gameTextureAtlas8.unload();
		gameTextureAtlas9.unload();
		gameTextureAtlas10.unload();
		gameTextureAtlas11.unload();
		gameTextureAtlas12.unload();
		gameTextureAtlas13.unload();
		gameTextureAtlas14.unload();
		gameTextureAtlas15.unload();
		gameTextureAtlas16.unload();
	}
}

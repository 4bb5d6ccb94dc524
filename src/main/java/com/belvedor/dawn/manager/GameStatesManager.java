/*
 * Builds the game-over, win and pause overlays for the AndEngine HUD. Each builder makes a
 * HUD-sized, translucent black rectangle whose centre starts one HUD width left of the origin, so
 * it is off-screen. It attaches artwork, translated text and buttons as children, registers the
 * buttons as HUD touch areas and returns the rectangle to the caller. The game-over and win
 * overlays slide in over one second, then type their killed, hit and time figures one after
 * another; when the last figure is done, a timer calls onGameComplete to load an interstitial ad.
 * Buttons made by button() slide the overlay back out before acting, except high scores, which
 * switches scene at once.
 */
package com.belvedor.dawn.manager;

import android.graphics.Color;

import com.belvedor.dawn.GameActivity;
import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.scenes.SceneResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class GameStatesManager {

	/**
	 * Shared instance, created when the class loads and returned by getInstance.
	 */
	private static final GameStatesManager INSTANCE = new GameStatesManager();
	
	/**
	 * Seconds per typed character in attachTimeText, and the tick length of its timer. The
	 * builders also use it to add up delays: "Killed" has 6 characters, so the next text starts 6
	 * × 0.02 = 0.12 s later.
	 */
	private float wTime = 0.02f;

	/**
	 * Chooses what a button from button() does. HIGHSCORES acts at touch-down. NEXT, REPLAY, MENU
	 * and RETURN act after the slide-out, and any other value does nothing after it.
	 */
	private enum ButtonType {
		BUTTON_NEXT, BUTTON_REPLAY, BUTTON_MENU, BUTTON_RETURN, BUTTON_CHANGE_WEAPONS, BUTTON_HIGHSCORES,
	}
	
	public static GameStatesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Runs from engine timer callbacks, so the ad request is posted to the Android UI thread with
	 * runOnUiThread. It is skipped while no interstitial exists.
	 */
	private void onGameComplete() {
		// Load the interstitial ad on the UI thread.
		ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (GameActivity.interstitial != null) {
					GameActivity.interstitial.loadAd(GameActivity.adRequest);
				}
			}
		});
	}

	/**
	 * Takes the elapsed time, kill count, hit percentage, score and current gun. Returns the
	 * overlay with its buttons already registered on hud. The statistics appear only after the
	 * slide-in finishes.
	 */
	public IEntity getGameOverScreen(final HUD hud, final float timer, final int enemies,
			final float hit, final int score, Gun gun) {

		// Stops the camera from following an entity, so the view stays still behind the overlay.
		ResourcesManager.getInstance().camera.setChaseEntity(null);
		
		// The position is the rectangle's centre. At x = -width the whole rectangle lies left of
		// the screen, and the MoveModifier below brings the centre to width/2 so it covers the
		// HUD.
		final Rectangle myRectangle = new Rectangle(-hud.getWidth(),
				hud.getHeight() / 2, hud.getWidth(), hud.getHeight(),
				ResourcesManager.getInstance().vbom);
		myRectangle.setColor(Color.BLACK);
		myRectangle.setAlpha(0.2f);
		
		Sprite winSprite = new Sprite(hud.getWidth() / 2,
				hud.getHeight() / 2, SceneResources.getInstance().winScreen,
				ResourcesManager.getInstance().vbom);
		myRectangle.attachChild(winSprite);
		
		// Child coordinates are local to the rectangle with y growing upward, so getHeight() - 110
		// means 110 px below the top edge.
		Sprite dead_head = new Sprite(myRectangle.getWidth() / 2, myRectangle.getHeight() - 110,
				SceneResources.getInstance().deadHead, ResourcesManager.getInstance().vbom);
		myRectangle.attachChild(dead_head);
		
		// The position that createWord computes is replaced here, so the title is centred
		// horizontally.
		final Text title = createWord(
				0,
				0,
				TranslateManager.getInstance().translate("GameOverTitle")
						.toUpperCase(), GameResources.getInstance().fontTitle);
		title.setPosition(myRectangle.getWidth() / 2, myRectangle.getHeight() - 190);
		myRectangle.attachChild(title);

		String scoresTitle = TranslateManager.getInstance().translate("Scores")
				+ " : " + score;
		Text sc = createWord(0, 0, scoresTitle,
				GameResources.getInstance().fontButton);
		sc.setPosition(myRectangle.getWidth() / 2, myRectangle.getHeight() - 230);
		myRectangle.attachChild(sc);

		// The faint separator runs exactly as wide as the panel sprite, centred on the rectangle.
		Line line = new Line(myRectangle.getWidth() / 2 - winSprite.getWidth()/2, myRectangle.getHeight() - 255,
				myRectangle.getWidth() / 2 + winSprite.getWidth()/2, myRectangle.getHeight() - 255,
				ResourcesManager.getInstance().vbom);
		line.setColor(Color.rgb(61, 27, 18));
		line.setAlpha(0.1f);
		myRectangle.attachChild(line);
		
		// Draws three dividers at -180, -55 and +70 from the centre. They sit between the killed
		// (-235), hit (-120) and time (+5) columns and the weapon icon (+183).
		for (int i = 1; i <= 3; i++) {
			float x = 0;
			switch (i) {
			case 1:
				x = myRectangle.getWidth() / 2 - 180;
				break;
			case 2:
				x = myRectangle.getWidth() / 2 - 55;
				break;
			case 3:
				x = myRectangle.getWidth() / 2 + 70;
				break;
			}
			Sprite vline = new Sprite(x, myRectangle.getHeight() - 314,
					SceneResources.getInstance().vline, ResourcesManager
							.getInstance().vbom);
			myRectangle.attachChild(vline);
		}

		// The weapon icon is a tile of the buttonGun tiled region, and the gun's number picks the
		// tile index.
		TiledSprite button = new TiledSprite(
				myRectangle.getWidth() / 2 + 183, myRectangle.getHeight() - 314,
				SceneResources.getInstance().buttonGun, ResourcesManager
						.getInstance().vbom);
		button.setCurrentTileIndex(gun.getNumber());
		myRectangle.attachChild(button);

		// The three bottom buttons are placed from the camera width at -190, 0 and +190 from its
		// centre. Other children use the rectangle width, so the two line up when camera and HUD
		// widths match.
		final ButtonSprite reloadButton = button(ResourcesManager.getInstance().camera.getWidth() / 2 - 190,
				myRectangle.getHeight() - 395, TranslateManager.getInstance().translate("ReloadButton"), myRectangle, hud, ButtonType.BUTTON_REPLAY,
				SceneResources.getInstance().buttonFail, GameResources.getInstance().fontButton);
		myRectangle.attachChild(reloadButton);
		// Taps reach the button only once it is registered as a touch area on the HUD.
		hud.registerTouchArea(reloadButton);

		ButtonSprite highScoresButton = button(ResourcesManager.getInstance().camera.getWidth() / 2,
				myRectangle.getHeight() - 395, TranslateManager.getInstance().translate("HighScoresButton"), myRectangle, hud,
				ButtonType.BUTTON_HIGHSCORES, SceneResources.getInstance().buttonFail, GameResources.getInstance().fontButton);
		myRectangle.attachChild(highScoresButton);
		hud.registerTouchArea(highScoresButton);

		ButtonSprite menuButton = button(ResourcesManager.getInstance().camera.getWidth() / 2 + 190,
				myRectangle.getHeight() - 395, TranslateManager.getInstance().translate("MenuButton"), myRectangle, hud, ButtonType.BUTTON_MENU,
				SceneResources.getInstance().buttonFail, GameResources.getInstance().fontButton);
		myRectangle.attachChild(menuButton);
		hud.registerTouchArea(menuButton);

		// Slides the centre from (-width, height/2) to (width/2, height/2) in 1 s at constant
		// speed.
		myRectangle.registerEntityModifier(
						new MoveModifier(1, -hud.getWidth(), hud.getHeight() / 2,
								hud.getWidth() / 2, hud.getHeight() / 2,
								EaseLinear.getInstance()) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								super.onModifierStarted(pItem);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {
								// Each text starts when the previous one has finished typing,
								// because wait grows by that text's length × wTime. For example,
								// "Killed" adds 0.12 s, and 15 enemies ("15") add 0.04 s, so the
								// hit title starts at about 0.16 s.
								float wait = 0;
								String killedTitle = TranslateManager.getInstance()
										.translate("Killed");
								attachTimeText(myRectangle.getWidth() / 2 - 235,
										myRectangle.getHeight() - 290, myRectangle, killedTitle,
										GameResources.getInstance().fontButton, wTime, wait);
								
								wait += killedTitle.length() * wTime;
								
								String killedText = "" + enemies;
								attachTimeText(myRectangle.getWidth() / 2 - 235,
										myRectangle.getHeight() - 338, myRectangle, killedText,
										GameResources.getInstance().fontButtonFail, wTime, wait);
								
								wait += killedText.length() * wTime;
								
								String hitTitle = TranslateManager.getInstance().translate("Hit");
								attachTimeText(myRectangle.getWidth() / 2 - 120,
										myRectangle.getHeight() - 290, myRectangle, hitTitle,
										GameResources.getInstance().fontButton, wTime, wait);
								
								wait += hitTitle.length() * wTime;
								
								// The float is turned into a string as is, so a hit value of 87.5
								// shows as "87.5%" and a timer of 12 shows as "12.0".
								String hitText = hit + "%";
								attachTimeText(myRectangle.getWidth() / 2 - 117,
										myRectangle.getHeight() - 338, myRectangle, hitText,
										GameResources.getInstance().fontButtonFail, wTime, wait);
								
								wait += hitText.length() * wTime;
								
								String timeTitle = TranslateManager.getInstance()
										.translate("Time");
								attachTimeText(myRectangle.getWidth() / 2 + 5,
										myRectangle.getHeight() - 290, myRectangle, timeTitle,
										GameResources.getInstance().fontButton, wTime, wait);
								
								wait += timeTitle.length() * wTime;
								
								String timeText = timer + "";
								attachTimeText(myRectangle.getWidth() / 2 + 5,
										myRectangle.getHeight() - 338, myRectangle, timeText,
										GameResources.getInstance().fontButtonFail, wTime, wait);
								
								wait += timeText.length() * wTime;
								
								// wait now equals the total typing time, so the ad loads about
								// when the last time character appears. The handler then removes
								// itself, so onGameComplete runs once per overlay.
								myRectangle
										.registerUpdateHandler(new TimerHandler(
												wait,
												new ITimerCallback() {
													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														onGameComplete();
														myRectangle.unregisterUpdateHandler(pTimerHandler);
													}
												}));
							}
						});

		return myRectangle;
	}

	/**
	 * Builds the pause overlay with the same off-screen start. This builder registers no slide-in
	 * and leaves the camera chase unchanged. Its Resume, Replay, High Scores and Menu buttons are
	 * stacked 66 px apart, with the sound and music toggles below them.
	 */
	public IEntity getPauseScreen(final HUD hud) {
		final Rectangle myRectangle = new Rectangle(-hud.getWidth(),
				hud.getHeight() / 2, hud.getWidth(), hud.getHeight(),
				ResourcesManager.getInstance().vbom);
		myRectangle.setColor(Color.BLACK);
		myRectangle.setAlpha(0.2f);
		
		Sprite pauseSprite = new Sprite(hud.getWidth() / 2,
				hud.getHeight() / 2, SceneResources.getInstance().pauseScreen,
				ResourcesManager.getInstance().vbom);
		myRectangle.attachChild(pauseSprite);

		// Resume slides the overlay out and then calls removePause.
		ButtonSprite resumeButton = button(ResourcesManager.getInstance().camera.getWidth() / 2,
				myRectangle.getHeight() - 110,
				TranslateManager.getInstance().translate("Resume").toUpperCase(), myRectangle, hud,
				ButtonType.BUTTON_RETURN, SceneResources.getInstance().button, GameResources.getInstance().fontButton);
		myRectangle.attachChild(resumeButton);
		hud.registerTouchArea(resumeButton);

		ButtonSprite reloadButton = button(ResourcesManager.getInstance().camera.getWidth() / 2,
				myRectangle.getHeight() - 176,
				TranslateManager.getInstance().translate("ReloadButton").toUpperCase(), myRectangle, hud,
				ButtonType.BUTTON_REPLAY, SceneResources.getInstance().button, GameResources.getInstance().fontButton);
		myRectangle.attachChild(reloadButton);
		hud.registerTouchArea(reloadButton);

		ButtonSprite highScoresButton = button(ResourcesManager.getInstance().camera.getWidth() / 2,
				myRectangle.getHeight() - 242, TranslateManager.getInstance().translate("HighScoresButton").toUpperCase(), myRectangle, hud,
				ButtonType.BUTTON_HIGHSCORES, SceneResources.getInstance().button, GameResources.getInstance().fontButton);
		myRectangle.attachChild(highScoresButton);
		hud.registerTouchArea(highScoresButton);

		ButtonSprite menuButton = button(ResourcesManager.getInstance().camera.getWidth() / 2,
				myRectangle.getHeight() - 308, TranslateManager.getInstance().translate("MenuButton").toUpperCase(), myRectangle, hud,
				ButtonType.BUTTON_MENU, SceneResources.getInstance().button, GameResources.getInstance().fontButton);
		myRectangle.attachChild(menuButton);
		hud.registerTouchArea(menuButton);
		
		// The sound toggle sits half a button width plus 8 px left of centre, and the music toggle
		// mirrors it on the right. The two regions are tiles 0 and 1 of the ButtonSprite.
		ButtonSprite soundButton = new ButtonSprite(ResourcesManager.getInstance().camera.getWidth() / 2 
				- SceneResources.getInstance().buttonSoundOn.getWidth() / 2 - 8, myRectangle.getHeight() - 374, 
				SceneResources.getInstance().buttonSoundOn, SceneResources.getInstance().buttonSoundOff, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// super is not called, so ButtonSprite's own press handling never changes the
				// tile; only turnButton does. The toggle runs only on touch-down, so one press
				// flips the setting once. The stored value is returned as the handled flag.
				if (pTouchEvent.isActionDown()) {
					SoundManager.getInstance().toggleSound();
					turnButton(this, SoundManager.SOUND);
				}
				return MyPreferences.getInstance().getBoolPrefs(SoundManager.SOUND);
			}
		};
		// Shows the stored setting before any touch, so the tile matches the preference when the
		// overlay opens.
		turnButton(soundButton, SoundManager.SOUND);
		myRectangle.attachChild(soundButton);
		hud.registerTouchArea(soundButton);
		
		ButtonSprite musicButton = new ButtonSprite(ResourcesManager.getInstance().camera.getWidth() / 2
				+ SceneResources.getInstance().buttonSoundOn.getWidth() / 2 + 8, myRectangle.getHeight() - 374, 
				SceneResources.getInstance().buttonMusicOn, SceneResources.getInstance().buttonMusicOff, ResourcesManager.getInstance().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					SoundManager.getInstance().toggleMusic();
					turnButton(this, SoundManager.MUSIC);
				}
				return MyPreferences.getInstance().getBoolPrefs(SoundManager.MUSIC);
			}
		};
		turnButton(musicButton, SoundManager.MUSIC);
		myRectangle.attachChild(musicButton);
		hud.registerTouchArea(musicButton);
		
		return myRectangle;
	}
	
	/**
	 * Maps a stored boolean to a tile: false gives tile 0 (the first region passed to the
	 * ButtonSprite) and true gives tile 1.
	 */
	private void turnButton(ButtonSprite button, String type)
	{
		if (!MyPreferences.getInstance().getBoolPrefs(type))
			button.setCurrentTileIndex(0);
		else
			button.setCurrentTileIndex(1);
	}

	/**
	 * Like getGameOverScreen, but it shows a win title, earned stars and possibly a newly unlocked
	 * weapon, and offers Next instead of Menu.
	 */
	public IEntity getWinScreen(final HUD hud, final float timer, final int enemies,
			final float hit, final int score, Gun gun, int starsCount) {

		ResourcesManager.getInstance().camera.setChaseEntity(null);
		
		final Rectangle myRectangle = new Rectangle(-hud.getWidth(),
				hud.getHeight() / 2, hud.getWidth(), hud.getHeight(),
				ResourcesManager.getInstance().vbom);
		myRectangle.setColor(Color.BLACK);
		myRectangle.setAlpha(0.2f);
		
		Sprite winSprite = new Sprite(hud.getWidth() / 2,
				hud.getHeight() / 2, SceneResources.getInstance().winScreen,
				ResourcesManager.getInstance().vbom);
		myRectangle.attachChild(winSprite);

		final Text title = createWord(
				0,
				0,
				TranslateManager.getInstance().translate("GameWinTitle")
						.toUpperCase(), GameResources.getInstance().fontTitle);
		title.setPosition(myRectangle.getWidth() / 2, myRectangle.getHeight() - 80);
		myRectangle.attachChild(title);

		String scoresTitle = TranslateManager.getInstance().translate("Scores")
				+ " : " + score;
		Text sc = createWord(0, 0, scoresTitle,
				GameResources.getInstance().fontButton);
		sc.setPosition(myRectangle.getWidth() / 2, myRectangle.getHeight() - 230);
		myRectangle.attachChild(sc);
		
		// First draws all three empty slots, then draws starsCount filled stars on top, since
		// later children draw over earlier ones. With starsCount = 2, slots 1 and 2 are filled and
		// slot 3 stays empty.
		drawWinStars(myRectangle, 3, SceneResources.getInstance().star);
		drawWinStars(myRectangle, starsCount, SceneResources.getInstance().starE);

		Line line = new Line(myRectangle.getWidth() / 2 - winSprite.getWidth()/2, myRectangle.getHeight() - 255,
				myRectangle.getWidth() / 2 + winSprite.getWidth()/2, myRectangle.getHeight() - 255,
				ResourcesManager.getInstance().vbom);
		line.setColor(Color.rgb(61, 27, 18));
		line.setAlpha(0.1f);
		myRectangle.attachChild(line);
		
		for (int i = 1; i <= 3; i++) {
			float x = 0;
			switch (i) {
			case 1:
				x = myRectangle.getWidth() / 2 - 180;
				break;
			case 2:
				x = myRectangle.getWidth() / 2 - 55;
				break;
			case 3:
				x = myRectangle.getWidth() / 2 + 70;
				break;
			}
			Sprite vline = new Sprite(x, myRectangle.getHeight() - 314,
					SceneResources.getInstance().vline, ResourcesManager
							.getInstance().vbom);
			myRectangle.attachChild(vline);
		}
		
		// Looks up the weapon tied to the next level. If it is one of the eight listed gun types,
		// a "NewWeapon" label and that gun's icon are shown. Otherwise the current gun's icon is
		// shown, as on the game-over screen.
		PoolObject.ObjectType type = Gun.getTypeByLevel(GameScene.level+1);
		if (type.equals(PoolObject.ObjectType.TYPE_GUN_UZI) || type.equals(PoolObject.ObjectType.TYPE_GUN_AKS)
				|| type.equals(PoolObject.ObjectType.TYPE_GUN_PULL) || type.equals(PoolObject.ObjectType.TYPE_GUN_DROB)
				|| type.equals(PoolObject.ObjectType.TYPE_GUN_SNAY) || type.equals(PoolObject.ObjectType.TYPE_GUN_FIRE)
				|| type.equals(PoolObject.ObjectType.TYPE_GUN_RPG) || type.equals(PoolObject.ObjectType.TYPE_GUN_RAKET))
		{
			Text newGun = createWord(0,0,TranslateManager.getInstance().translate("NewWeapon"),GameResources.getInstance().fontButton);
			// The label sits 270 px below the top, and the icon moves down to 325 to make room
			// under it.
			newGun.setPosition(myRectangle.getWidth() / 2 + 183, myRectangle.getHeight() - 270);
			myRectangle.attachChild(newGun);
			
			TiledSprite button = new TiledSprite(
					myRectangle.getWidth() / 2 + 183, myRectangle.getHeight() - 325,
					SceneResources.getInstance().buttonGun, ResourcesManager
							.getInstance().vbom);
			// Makes the icon blink forever by fading it in over 1 s, then out over 1 s.
			button.registerEntityModifier(
					new LoopEntityModifier(
							new SequenceEntityModifier(
									new AlphaModifier(1, 0, 1),
									new AlphaModifier(1, 1, 0)
							)));
			button.setCurrentTileIndex(Gun.getNumberByType(type));
			myRectangle.attachChild(button);
		} else
		{
			TiledSprite button = new TiledSprite(
					myRectangle.getWidth() / 2 + 183, myRectangle.getHeight() - 314,
					SceneResources.getInstance().buttonGun, ResourcesManager
							.getInstance().vbom);
			button.setCurrentTileIndex(gun.getNumber());
			myRectangle.attachChild(button);
		}

		ButtonSprite nextButton = button(ResourcesManager.getInstance().camera.getWidth() / 2 - 190,
				myRectangle.getHeight() - 395, TranslateManager.getInstance()
						.translate("NextButton"), myRectangle, hud,
						ButtonType.BUTTON_NEXT, SceneResources.getInstance().buttonFail, GameResources.getInstance().fontButton);
		// Next is built for every level but is attached and made touchable only when the level is
		// neither 21 nor 22.
		if (GameScene.level != 21 && GameScene.level != 22)
		{
			myRectangle.attachChild(nextButton);
			hud.registerTouchArea(nextButton);
		}
						

		ButtonSprite reloadButton = button(ResourcesManager.getInstance().camera.getWidth() / 2,
				myRectangle.getHeight() - 395, TranslateManager.getInstance().translate("ReloadButton"), myRectangle, hud,
				ButtonType.BUTTON_REPLAY, SceneResources.getInstance().buttonFail, GameResources.getInstance().fontButton);
		myRectangle.attachChild(reloadButton);
		hud.registerTouchArea(reloadButton);

		ButtonSprite scoreButton = button(ResourcesManager.getInstance().camera.getWidth() / 2 + 190,
				myRectangle.getHeight() - 395, TranslateManager.getInstance().translate("HighScoresButton"), myRectangle, hud, ButtonType.BUTTON_HIGHSCORES,
				SceneResources.getInstance().buttonFail, GameResources.getInstance().fontButton);
		myRectangle.attachChild(scoreButton);
		hud.registerTouchArea(scoreButton);
		
		// Same slide-in and staggered statistics as the game-over overlay, ending with the same
		// single call to onGameComplete.
		myRectangle.registerEntityModifier(new MoveModifier(1, -hud.getWidth(), hud.getHeight() / 2,
								hud.getWidth() / 2, hud.getHeight() / 2, EaseLinear
										.getInstance()) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								super.onModifierStarted(pItem);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {
								float wait = 0;
								String killedTitle = TranslateManager.getInstance()
										.translate("Killed");
								attachTimeText(myRectangle.getWidth() / 2 - 235,
										myRectangle.getHeight() - 290, myRectangle, killedTitle,
										GameResources.getInstance().fontButton, wTime, wait);
								
								wait += killedTitle.length() * wTime;
								
								String killedText = "" + enemies;
								attachTimeText(myRectangle.getWidth() / 2 - 235,
										myRectangle.getHeight() - 338, myRectangle, killedText,
										GameResources.getInstance().fontButtonFail, wTime, wait);
								
								wait += killedText.length() * wTime;
								
								String hitTitle = TranslateManager.getInstance().translate("Hit");
								attachTimeText(myRectangle.getWidth() / 2 - 120,
										myRectangle.getHeight() - 290, myRectangle, hitTitle,
										GameResources.getInstance().fontButton, wTime, wait);
								
								wait += hitTitle.length() * wTime;
								
								String hitText = hit + "%";
								attachTimeText(myRectangle.getWidth() / 2 - 117,
										myRectangle.getHeight() - 338, myRectangle, hitText,
										GameResources.getInstance().fontButtonFail, wTime, wait);
								
								wait += hitText.length() * wTime;
								
								String timeTitle = TranslateManager.getInstance()
										.translate("Time");
								attachTimeText(myRectangle.getWidth() / 2 + 5,
										myRectangle.getHeight() - 290, myRectangle, timeTitle,
										GameResources.getInstance().fontButton, wTime, wait);
								
								wait += timeTitle.length() * wTime;
								
								String timeText = timer + "";
								attachTimeText(myRectangle.getWidth() / 2 + 5,
										myRectangle.getHeight() - 338, myRectangle, timeText,
										GameResources.getInstance().fontButtonFail, wTime, wait);
								
								wait += timeText.length() * wTime;
								
								myRectangle
										.registerUpdateHandler(new TimerHandler(
												wait,
												new ITimerCallback() {
													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														onGameComplete();
														myRectangle.unregisterUpdateHandler(pTimerHandler);
													}
												}));
							}
						});

		return myRectangle;
	}

	/**
	 * Places up to three 80×80 stars 160 px below the top, at -120, 0 and +120 from the centre. A
	 * count of zero or less draws nothing. Counts above 3 stack the extra stars on the third slot
	 * through the default branch.
	 */
	public void drawWinStars(Rectangle rectangle, int starsCount, ITextureRegion region) {
		float height = 160;
		for (int i = 1; i <= starsCount; i++) {
			float x;
			switch (i) {
			case 1:
				x = rectangle.getWidth() / 2 - 120;
				break;
			case 2:
				x = rectangle.getWidth() / 2;
				break;
			default:
				x = rectangle.getWidth() / 2 + 120;
				break;
			}
			Sprite star = new Sprite(x, rectangle.getHeight() - height, 80, 80, region,
					ResourcesManager.getInstance().vbom);
			rectangle.attachChild(star);
		}
	}

	/**
	 * Only for the eight gun types. After wait seconds it hides every existing child of rectangle
	 * and shows a star, the gun icon, "NewWeapon" and the gun's name at the centre. After another
	 * wait seconds it makes all children visible again and hides those four, which stay attached.
	 */
	public void drawNewGun(final Rectangle rectangle, final float wait, int level)
	{
		final PoolObject.ObjectType type = Gun.getTypeByLevel(level);
		if (type.equals(PoolObject.ObjectType.TYPE_GUN_UZI) || type.equals(PoolObject.ObjectType.TYPE_GUN_AKS)
				|| type.equals(PoolObject.ObjectType.TYPE_GUN_PULL) || type.equals(PoolObject.ObjectType.TYPE_GUN_DROB)
				|| type.equals(PoolObject.ObjectType.TYPE_GUN_SNAY) || type.equals(PoolObject.ObjectType.TYPE_GUN_FIRE)
				|| type.equals(PoolObject.ObjectType.TYPE_GUN_RPG) || type.equals(PoolObject.ObjectType.TYPE_GUN_RAKET))
		{
			rectangle.registerUpdateHandler(new TimerHandler(wait, new ITimerCallback()
			{
				public void onTimePassed(final TimerHandler pTimerHandler)
				{
					// Counts the children before the four new ones are added, so only the earlier
					// children are hidden.
					for (int i = 0; i < rectangle.getChildCount(); i++)
					{
						rectangle.getChildByIndex(i).setVisible(false);
					}
					final Sprite star = new Sprite(rectangle.getWidth() / 2, rectangle.getHeight() / 2, SceneResources.getInstance().star, ResourcesManager.getInstance().vbom);
					rectangle.attachChild(star);
					
					final TiledSprite button = new TiledSprite(rectangle.getWidth() / 2, rectangle.getHeight() / 2 - 10, SceneResources.getInstance().buttonGun, ResourcesManager
							.getInstance().vbom);
					button.setCurrentTileIndex(Gun.getNumberByType(type));
					rectangle.attachChild(button);
					
					final Text text = new Text(rectangle.getWidth() / 2, rectangle.getHeight() / 2 + 50, GameResources.getInstance().font, TranslateManager.getInstance()
							.translate("NewWeapon"), ResourcesManager
							.getInstance().vbom);
					rectangle.attachChild(text);
					
					String name = Gun.getName(type);
					final Text text2 = new Text(rectangle.getWidth() / 2, rectangle.getHeight() / 2 - 60, GameResources.getInstance().fontButton, name, ResourcesManager
							.getInstance().vbom);
					rectangle.attachChild(text2);
					
					// Removes the spent first timer before the second one is added to the same
					// rectangle.
					rectangle.unregisterUpdateHandler(pTimerHandler);
					rectangle.registerUpdateHandler(new TimerHandler(wait, new ITimerCallback()
					{
						public void onTimePassed(final TimerHandler pTimerHandler)
						{
							// This loop makes every child visible, including any that were hidden
							// before the first timer, so the four new sprites are hidden again
							// after it.
							for (int i = 0; i < rectangle.getChildCount(); i++)
							{
								rectangle.getChildByIndex(i).setVisible(true);
							}
							star.setVisible(false);
							button.setVisible(false);
							text.setVisible(false);
							text2.setVisible(false);
							rectangle.unregisterUpdateHandler(pTimerHandler);
						}
					}));
				}
			}));
		}
	}
	
	/**
	 * Builds a left-aligned Text whose left edge sits at paddingLeft, because its position is its
	 * centre. For example, a width of 100 and paddingLeft 10 give x = 60. paddingTop becomes the
	 * centre y.
	 */
	public Text createWord(float paddingLeft, float paddingTop, String word,
			Font font) {
		final Text text = new Text(0, 0, font, word, ResourcesManager
				.getInstance().vbom);
		text.setHorizontalAlign(HorizontalAlign.LEFT);
		text.setPosition(text.getWidth() / 2 + paddingLeft, paddingTop);
		return text;
	}

	/**
	 * Makes a ButtonSprite with a label centred on it. Its touch handler either opens high scores
	 * at once or slides myRectangle out of hud and then runs the action for type.
	 */
	private ButtonSprite button(float x, float y, String text,
			final Rectangle myRectangle, final HUD hud, final ButtonType type,
			final ITextureRegion texture, Font font) {
		final ButtonSprite button = new ButtonSprite(x, y, texture,
				ResourcesManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) 
				{
					// High scores skips the slide: it hides the whole HUD, switches to the in-game
					// loading scene, refreshes it and asks the activity to show the leaderboard.
					if (type.equals(ButtonType.BUTTON_HIGHSCORES)) {
						hud.setVisible(false);
						SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_LOADING_IN_GAME);
						SceneManager.getInstance().getCurrentScene().refresh();
						ResourcesManager.getInstance().activity.getLeaderboardGPGS();
					} else {
					// All other buttons first slide the overlay back off to the left over 1 s.
					// Their action runs only when that slide finishes; another tap restarts the
					// slide, so one action runs.
					myRectangle.clearEntityModifiers();
					// Slides the centre from width/2 back to -width, which is the reverse of the
					// slide-in.
					myRectangle.registerEntityModifier(new MoveModifier(1,
							hud.getWidth() / 2, hud.getHeight() / 2,
							-hud.getWidth(), hud.getHeight() / 2,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										final IModifier<IEntity> pModifier,
										final IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										final IModifier<IEntity> pModifier,
										final IEntity pItem) {
									switch (type) {
									case BUTTON_NEXT:
										// Increments the static level before reloading, so the
										// rebuilt game scene is the next level.
										GameScene.level++;
										SceneManager.getInstance()
												.reloadGameScene();
										break;
									case BUTTON_REPLAY:
										SceneManager.getInstance()
												.reloadGameScene();
										break;
									case BUTTON_MENU:
										SceneManager.getInstance().loadLevelScene();
										break;
									// Only valid while the engine's current scene is a GameScene;
									// any other scene makes the cast throw ClassCastException.
									case BUTTON_RETURN:
										((GameScene) ResourcesManager
												.getInstance().engine
												.getScene()).removePause();
										break;
									default:
										break;
									}
								}
							}));
					}
				}
				// Forwarding to ButtonSprite keeps its pressed-state handling, and its result
				// tells the HUD whether the touch was handled.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Centres the label in the button's local coordinates.
		final Text button_text = new Text(0, 0, font, text,
				ResourcesManager.getInstance().vbom);
		button_text.setPosition(button.getWidth() / 2, button.getHeight() / 2);
		button.attachChild(button_text);

		return button;
	}

	// Types the text out one character per tick after waittime has passed.
	private void attachTimeText(final float x, final float y, final Rectangle rectangle,
			final String text, final Font font, final float time, final float waittime) {

		// Each tick replaces the typed text inside this empty container, so old Text objects never
		// build up on rectangle.
		final Entity child = new Entity();
		rectangle.attachChild(child);
		rectangle.registerUpdateHandler(new TimerHandler(time,
				new ITimerCallback() {
					// Closure state: i is the next character index, r is the text typed so far,
					// and timer is the time counted since the handler started.
					int i = 0;
					String r = "";
					float timer = 0;

					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						// Counts ticks until waittime. With time 0.02 and waittime 0.12, the first
						// character appears on about the sixth tick.
						timer += time;
						if (timer < waittime) {
							// Resetting re-arms the handler, so the callback fires again after
							// another time seconds.
							pTimerHandler.reset();
						} else {
							// Plays a sound for each character as it appears.
							SoundManager.getInstance().pickStart();
							// An empty text would make charAt(0) throw once the wait has passed.
							r = r.concat(String.valueOf(text.charAt(i)));
							child.detachChildren();
							// A Text made from a string has room for only that many characters, so
							// each longer prefix gets a new Text in place of the old one.
							final Text t = new Text(x, y, font, r,
									ResourcesManager.getInstance().vbom);
							child.attachChild(t);
							// After the last character, the handler is removed; otherwise it moves
							// to the next index and re-arms.
							if (i < text.length() - 1) {
								i++;
								pTimerHandler.reset();
							} else {
								rectangle
										.unregisterUpdateHandler(pTimerHandler);
							}
						}
					}
				}));
	}
}

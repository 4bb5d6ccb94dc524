/*
 * Runs one level of play. It builds a background, three stacked layers for game objects, a HUD
 * with ammo and enemy-progress bars and a score label, then the player and two analog sticks. An
 * intro label scales up, and when it finishes the level number and this scene go to
 * LevelManager.loadLevel. setWin, setDie and setPause freeze or halt play, hide the sticks and
 * attach overlay screens. The isScreen, isPauseScreen and completed flags keep each overlay from
 * being shown twice and decide what the back key and onResume do. Level 22 is a timed mode: it
 * shows elapsed time instead of score and saves a best time.
 */
package com.belvedor.dawn.scene;

import android.util.Log;

import com.belvedor.dawn.GameActivity;
import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.base.LeftAnalogOnScreenControl;
import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.base.RightAnalogOnScreenControl;
import com.belvedor.dawn.game.ObjectConstructor;
import com.belvedor.dawn.game.backgrounds.GameBackground;
import com.belvedor.dawn.game.bonus.Bonus;
import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.GameStatesManager;
import com.belvedor.dawn.manager.LevelManager;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.TranslateManager;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.background.BackgroundResources;
import com.belvedor.dawn.manager.resources.guns.GunResources;
import com.belvedor.dawn.manager.resources.scenes.SceneResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSCounter;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.math.MathUtils;

public class GameScene extends BaseScene implements IOnSceneTouchListener {

	/**
	 * Shared statically across scenes. The value 22 switches this class to the timed mode: a Rush
	 * title, a time display, best-time saving and no score updates.
	 */
	public static int level = 1;
	public static final String coinsPrefs = "Coins";
	public static final String levelPrefs = "Level";
	public static final String timePrefs = "Time";

	/**
	 * Read by the result screens and, in level 22, shown in scoreText and compared with the saved
	 * best time.
	 */
	public float timer = 0;

	/**
	 * Read once from the saved coins when the class loads. It is static, so it keeps growing
	 * across levels, and setWin writes it back for levels other than 22.
	 */
	public static int score = MyPreferences.getInstance().getPrefs(coinsPrefs);
	public static int maxEnemiesOnScreen = 10;
	/**
	 * Feed the results: hit rate is shootsDie / shoots * 100, and the enemy bar is enemiesDead /
	 * enemies.
	 */
	public volatile int shoots, shootsDie, enemies, enemiesDead;

	RightAnalogOnScreenControl rotationOnScreenControl;
	LeftAnalogOnScreenControl velocityOnScreenControl;
	
	private boolean debugMode;
	Entity sbLayer, backgroundLayer, normalLayer;

	/**
	 * Set once a win or game-over overlay is attached. After that the back key leaves for level
	 * selection and onResume no longer restarts updates or sound.
	 */
	private volatile boolean isScreen = false;
	public volatile boolean isPauseScreen = false, completed = false;
	private volatile IEntity screen, pauseScreen;

	public HUD gameHUD;
	private Text fpsLabel, objectCountLabel;
	public Text levelText, scoreText;
	private FPSCounter fpsCounter;
	public ObjectConstructor ec;
	public volatile ArrayList<Bonus> bonuses;
	public volatile ArrayList<Gun> guns;
	public volatile ArrayList<DynamicObject> items;
	private Sprite gunFill, enemyFill;

	private Player player;

	Rectangle rec;

	@Override
	public void createScene() {
		debugMode = false; // статистика
		setOnSceneTouchListener(this);

		// Order matters: debug and startScene attach to gameHUD, so createHUD must run first. The
		// stick listeners call player, so createPlayer comes before them. setRightControl nests
		// its stick inside the left one, so setLeftControl must run before it.
		createBackground();
		createBottomScene();
		createHUD();
		debug();
		createPlayer();

		startScene();
		setLeftControl();
		setRightControl();
	}

	private void createBackground() {
		setBackground(new Background(Color.BLUE));

		// Texture size is set to the same 1000 x 600 that GameBackground is given.
		BackgroundResources.getInstance().levelBackground1.setTextureWidth(1000);
		BackgroundResources.getInstance().levelBackground1.setTextureHeight(600);

		attachChild(new GameBackground(level, 1000, 600));
		
	}

	/**
	 * Attached after the GameBackground and drawn in attach order, so sb sits under background,
	 * which sits under normal, all above the level backdrop.
	 */
	private void createBottomScene() {
		sbLayer = new Entity();
		backgroundLayer = new Entity();
		normalLayer = new Entity();

		attachChild(sbLayer);
		attachChild(backgroundLayer);
		attachChild(normalLayer);
	}
	
	private void createHUD() {
		gameHUD = new HUD();

		// Positions are sprite centres with y growing upward, so camera height minus half the
		// panel height puts the panel flush with the top-left corner.
		final Sprite gun_place = new Sprite(GunResources.getInstance().gunPlace.getWidth() / 2, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) / 2, GunResources.getInstance().gunPlace,
ResourcesManager.getInstance().vbom);
		gameHUD.attachChild(gun_place);

		final Sprite gunEmpty = new Sprite(5,  camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) + 5, SceneResources.getInstance().bulletEmpty, ResourcesManager.getInstance().vbom);
		// With the left edge as anchor, width changes grow or shrink the bar to the right only.
		// bulletFill sets the width to gunWidth times a fraction, so 0.5 gives 45.
		gunEmpty.setAnchorCenterX(0.0f);
		gunEmpty.setWidth(gunWidth);
		gameHUD.attachChild(gunEmpty);
		
		gunFill = new Sprite(5,  camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) + 5, SceneResources.getInstance().bulletFill, ResourcesManager.getInstance().vbom);
		gunFill.setAnchorCenterX(0.0f);
		gunFill.setWidth(gunWidth);
		gameHUD.attachChild(gunFill);

		final Sprite scores_place = new Sprite(camera.getWidth() - GunResources.getInstance().gunPlace.getWidth() / 2, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) / 2, GunResources.getInstance().gunPlace, ResourcesManager.getInstance().vbom);
		scores_place.setFlippedHorizontal(true);
		gameHUD.attachChild(scores_place);

		final Sprite enemyEmpty = new Sprite(camera.getWidth() - 95, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) + 5, SceneResources.getInstance().enemyEmpty, ResourcesManager.getInstance().vbom);
		enemyEmpty.setAnchorCenterX(0.0f);
		enemyEmpty.setWidth(gunWidth);
		gameHUD.attachChild(enemyEmpty);
		
		enemyFill = new Sprite(camera.getWidth() - 95, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) + 5, SceneResources.getInstance().enemyFill, ResourcesManager.getInstance().vbom);
		enemyFill.setAnchorCenterX(0.0f);
		// Starts empty; enemiesFill widens it as enemies die.
		enemyFill.setWidth(0);
		
		gameHUD.attachChild(enemyFill);

		// The eight-character initial string sizes the Text buffer for the zero-padded score that
		// setScores writes.
		scoreText = new Text(camera.getWidth() - 5, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) / 2 + 12, GameResources.getInstance().fontScore, "00000000", ResourcesManager.getInstance().vbom);
		scoreText.setAnchorCenterX(1.0f);
		setScores(0);

		scoreText.setHorizontalAlign(HorizontalAlign.RIGHT);
		gameHUD.attachChild(scoreText);

		final Text levelText = new Text(camera.getWidth() - 2, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) / 2 - 5, GameResources.getInstance().fontLevel,
				level != 22 ? (TranslateManager.getInstance().translate("Level").toLowerCase() + " " + level) : TranslateManager.getInstance().translate("Rush").toLowerCase(), ResourcesManager.getInstance().vbom);
		levelText.setPosition(camera.getWidth() - (GunResources.getInstance().gunPlace.getWidth()) / 2 + 12, camera.getHeight() - (GunResources.getInstance().gunPlace.getHeight()) / 2 - 6);
		gameHUD.attachChild(levelText);

		camera.setHUD(gameHUD);
		camera.setBoundsEnabled(true);
		// The camera cannot scroll outside a 1500 x 1200 world.
		camera.setBounds(0, 0, 1500, 1200);
	}
	private void debug() {
		// show FPS and object count on screen
		if (debugMode) {
			fpsCounter = new FPSCounter();
			engine.registerUpdateHandler(fpsCounter);
			// Refreshes every 0.05 s. The count adds the scene's direct children, which include
			// the three layers themselves, to the children of each layer.
			registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					fpsLabel.setText("FPS: " + ResourcesManager.setTwoDigits(fpsCounter.getFPS()));

					int count = getChildCount() + sbLayer.getChildCount() + backgroundLayer.getChildCount() + normalLayer.getChildCount();
					objectCountLabel.setText("Objects: " + count);
				}
			}));

			final Sprite fps_place = new Sprite(GunResources.getInstance().gunPlace.getWidth() / 2, GunResources.getInstance().gunPlace.getHeight() / 2, GunResources.getInstance().gunPlace, ResourcesManager.getInstance().vbom);
			fps_place.setFlippedVertical(true);
			gameHUD.attachChild(fps_place);
			fpsLabel = new Text(5, GunResources.getInstance().gunPlace.getHeight() / 2 + 9, GameResources.getInstance().fontSmall, "FPS: XXXXX", ResourcesManager.getInstance().vbom);
			fpsLabel.setAnchorCenterX(0.0f);
			gameHUD.attachChild(fpsLabel);

			objectCountLabel = new Text(5, GunResources.getInstance().gunPlace.getHeight() / 2 + 9 - 25, GameResources.getInstance().fontSmall, "Objects: XXXX", ResourcesManager.getInstance().vbom);
			objectCountLabel.setAnchorCenterX(0.0f);
			gameHUD.attachChild(objectCountLabel);
		}
	}

	private void createPlayer() {
		items = new ArrayList<DynamicObject>();
		guns = new ArrayList<Gun>();
		bonuses = new ArrayList<Bonus>();
		ec = new ObjectConstructor(this);
		player = new Player(500, 300, this);

		attachNormal(player);
	}

	private void setRightControl() {
		/* Rotation control (right). */
		float y1 = 0;
		// The stick sits at the top or bottom edge. The base offset below is set to match, so the
		// base stays inside the right corner: (1,1) hangs it down from the top, (1,0) raises it
		// from the bottom.
		if(GameActivity.mPlaceOnScreenControlsAtDifferentVerticalLocations)
			y1 = camera.getHeight();
		else y1 = 0;
		Log.d("myLogs", activity.getWidth()+"");
		rotationOnScreenControl = new RightAnalogOnScreenControl(camera.getWidth(), y1, camera, PlayerResources.getInstance().controlBase, PlayerResources.getInstance().controlKnob, 0.1f,
ResourcesManager.getInstance().vbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
			// atan2(x, y) measures the angle clockwise from straight up; for example x = 1, y = 0
			// gives 90 degrees. The player fires while the right stick is held and stops when it
			// is released.
			if(RightAnalogOnScreenControl.isTapped())
				player.rotateAndShoot(MathUtils.radToDeg((float)Math.atan2(pValueX, pValueY)));
			else player.stopShoot();

			}

			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		});
		/* Make the controls semi-transparent. */
		final Sprite controlBase = rotationOnScreenControl.getControlBase();
		if(GameActivity.mPlaceOnScreenControlsAtDifferentVerticalLocations)
		controlBase.setOffsetCenter(1.0f, 1.0f);
		else controlBase.setOffsetCenter(1.0f, 0.0f);
		controlBase.setAlpha(0.5f);
		// The right stick is a child scene of the left one, which is the HUD's child scene, so
		// touches reach both sticks.
		velocityOnScreenControl.setChildScene(rotationOnScreenControl);
	}

	private void setLeftControl() {
		/* Velocity control (left). */
		velocityOnScreenControl = new LeftAnalogOnScreenControl(0, 0, camera, PlayerResources.getInstance().controlBase, PlayerResources.getInstance().controlKnob, 0.1f, ResourcesManager.getInstance().vbom,
				new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
					@Override
					public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						// The left stick turns the player only while the right stick is idle, so
						// aiming wins. Movement is applied on every change either way.
						if(!RightAnalogOnScreenControl.isTapped()&&LeftAnalogOnScreenControl.isTapped())
						player.rotate(MathUtils.radToDeg((float)Math.atan2(pValueX, pValueY)));
						
						player.moveByControls(pValueX, pValueY);
					}

					@Override
					public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
					}
				});

		/* Make the controls semi-transparent. */
		final Sprite controlBase = velocityOnScreenControl.getControlBase();
		controlBase.setAlpha(0.5f);
		controlBase.setOffsetCenter(0, 0);

		gameHUD.setChildScene(velocityOnScreenControl);
	} 

	private void startScene() {
		SoundManager.getInstance().gameStart();
		// Centred on the HUD; Rush levels use their own title text.
		final Text label = new Text(gameHUD.getWidth() / 2, gameHUD.getHeight() / 2, GameResources.getInstance().font, level != 22 ? (TranslateManager.getInstance().translate("Level") + " " + level)
				: TranslateManager.getInstance().translate("RushTitle"), ResourcesManager.getInstance().vbom);

		// Intro label grows from 1x to 1.5x over 1.5 seconds. The level loads only once this
		// finishes.
		label.registerEntityModifier(new ScaleModifier(1.5f, 1f, 1.5f) {
			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
			}

			@Override
			protected void onModifierFinished(final IEntity pItem) {
				// Removal is deferred to the update thread rather than detaching during the
				// modifier callback, which runs inside the entity update.
				engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						label.detachSelf();
					}

				});
				// The level's contents load only after the intro animation ends.
				loadLevel(level);
			}
		});

		gameHUD.attachChild(label);
		// Static factors are reset on each new scene, so values changed during an earlier level do
		// not carry over.
		Enemy.slowKoeff = 1;
		Gun.dk = 1;

		if (level == 22) {
			// In timed mode the score label becomes a clock, refreshed every 0.1 s.
			registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					scoreText.setText(ResourcesManager.setTimeTwoDigits(timer));
				}
			}));
		}
	}



	private void loadLevel(final int level) {
		LevelManager.getInstance().loadLevel(level, this);
	}

	public HUD getHUD() {
		return gameHUD;
	}

	public Player getPlayer() {
		return player;
	}

	public void attachBackground(IEntity e) {
		backgroundLayer.attachChild(e);
	}

	public void attachNormal(IEntity e) {
		normalLayer.attachChild(e);
	}

	public void attachSb(IEntity e) {
		sbLayer.attachChild(e);
	}

	@Override
	public void onBackKeyPressed() {
		// After a result screen, back returns to level selection. During play it freezes updates
		// and pauses. While paused or after a win it does nothing.
		if (isScreen) {
			SceneManager.getInstance().loadLevelScene();
		} else if (!isPauseScreen && !completed) {
			setIgnoreUpdate(true);
			setPause();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		camera.setHUD(null);
		// The camera goes back to its default centre with no HUD and no chase target, so the next
		// scene starts from a plain view.
		camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
		camera.setChaseEntity(null);
		SoundManager.getInstance().gameStop();
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	// Consumes every touch on the scene.
	return true;
	}

	public void hideControls() {
		rotationOnScreenControl.setVisible(false);
		velocityOnScreenControl.setVisible(false);
	}

	public void showControls() {
		rotationOnScreenControl.setVisible(true);
		velocityOnScreenControl.setVisible(true);
	}

	public void showWinScreen(final int starsCount) {
		if (!isScreen) {
			hideControls();
			setIgnoreUpdate(true);

			if (level == 22)
				scoreText.setText(ResourcesManager.setTimeTwoDigits(timer));

			// The star rating is saved under "Level" plus the zero-based level index, e.g. level 3
			// goes to "Level2", when it beats the saved one.
			if (MyPreferences.getInstance().getPrefs(levelPrefs + (level - 1)) < starsCount)
				MyPreferences.getInstance().savePrefs(levelPrefs + (level - 1), starsCount);

			// Hit rate rounded to two digits, e.g. 30 kills from 40 shots gives 75.0. With no
			// shots it stays 0 rather than dividing by zero.
			float hit = 0;
			if (shoots > 0)
				hit = ResourcesManager.setTwoDigits(shootsDie / (float) shoots * 100);

			screen = GameStatesManager.getInstance().getWinScreen(gameHUD, ResourcesManager.setTwoDigits(timer), enemiesDead, hit, score, getPlayer().getGun(), starsCount);
			gameHUD.attachChild(screen);
			isScreen = true;
		}
	}

	public void setWin() {
		// Set at once, so the back key cannot pause during the victory animation.
		completed = true;
		final Text label = new Text(gameHUD.getWidth() / 2, gameHUD.getHeight() / 2, GameResources.getInstance().font, TranslateManager.getInstance().translate("LevelComplete"), ResourcesManager.getInstance().vbom);

		label.registerEntityModifier(new ScaleModifier(1.5f, 1f, 1.5f) {
			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
			}

			@Override
			protected void onModifierFinished(final IEntity pItem) {
				engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						label.detachSelf();
					}

				});
				// The bare "Level" key holds the highest unlocked level; it is raised to level + 1
				// only if that is higher. Timed mode unlocks nothing.
				if (MyPreferences.getInstance().getPrefs(levelPrefs) < level + 1 && level != 22)
					MyPreferences.getInstance().savePrefs(levelPrefs, level + 1);

				SoundManager.getInstance().gameStop();
				SoundManager.getInstance().win();
				
				if(level!=22) {
					MyPreferences.getInstance().savePrefs(coinsPrefs, score);
					ResourcesManager.getInstance().activity.submitScoreGPGS(score);
				}
				else {
					final float highScore = MyPreferences.getInstance().getFloatPrefs(timePrefs);
					// In timed mode a longer time is better, so it is saved and submitted only
					// when it exceeds the stored best.
					if (highScore < timer) {
						MyPreferences.getInstance().savePrefs(timePrefs, timer);
						ResourcesManager.getInstance().activity.submitTimeGPGS(timer);
					}
				}

				setIgnoreUpdate(true);

				int starsCount = 0;
				// Stars come from remaining health against the max, using strict comparisons. With
				// a max of 100, health 60 gives 2 stars, exactly 67 gives 2, and 34 or less gives
				// 0.
				if (player.getHelth() > player.maxSimplePlayerHelth * 0.67f)
					starsCount = 3;
				else if (player.getHelth() > player.maxSimplePlayerHelth * 0.5f)
					starsCount = 2;
				else if (player.getHelth() > player.maxSimplePlayerHelth * 0.34f)
					starsCount = 1;
				showWinScreen(starsCount);
			}
		});

		gameHUD.attachChild(label);
	}

	public void setDie() {
		if (!isScreen) {
			hideControls();
			setIgnoreUpdate(true);

			float hit = 0;
			if (shoots > 0)
				hit = ResourcesManager.setTwoDigits(shootsDie / (float) shoots * 100);

			if (level == 22) {
				scoreText.setText(ResourcesManager.setTimeTwoDigits(timer));
				// On death in level 22 the time is submitted, and stored only when it beats the
				// saved best time.
				if (MyPreferences.getInstance().getFloatPrefs(timePrefs) < timer)
					MyPreferences.getInstance().savePrefs(timePrefs, timer);
				// Unlike the local save, submission happens on every death in timed mode.
				ResourcesManager.getInstance().activity.submitTimeGPGS(timer);
			}

			screen = GameStatesManager.getInstance().getGameOverScreen(gameHUD, ResourcesManager.setTwoDigits(timer), enemiesDead, hit, score, getPlayer().getGun());

			gameHUD.attachChild(screen);
			isScreen = true;
			SoundManager.getInstance().gameStop();
			SoundManager.getInstance().fail();
		}
	}

	/**
	 * Does not freeze updates itself; onBackKeyPressed calls setIgnoreUpdate before calling this.
	 */
	public void setPause() {
		if (!isPauseScreen) {
			hideControls();

			// Built lazily once and reused. removePause only detaches it.
			if (pauseScreen == null)
				pauseScreen = GameStatesManager.getInstance().getPauseScreen(gameHUD);

			// Slides in over 1 second from one HUD width left of the screen to the centre.
			pauseScreen.registerEntityModifier(new MoveModifier(1, -gameHUD.getWidth(), gameHUD.getHeight() / 2, gameHUD.getWidth() / 2, gameHUD.getHeight() / 2));

			gameHUD.attachChild(pauseScreen);

			SoundManager.getInstance().gameStop();

			isPauseScreen = true;
		}
	}

	/**
	 * Restores updates and sound. The overlay is detached on the update thread to avoid changing
	 * the HUD while it is being updated.
	 */
	public synchronized void removePause() {
		if (isPauseScreen) {
			showControls();
			this.setIgnoreUpdate(false);
			engine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					pauseScreen.detachSelf();
				}

			});

			isPauseScreen = false;
			SoundManager.getInstance().gameStart();
		}
	}

	/**
	 * Full width of both the ammo bar and the enemy bar at 100 percent.
	 */
	private static float gunWidth = 90;

	/**
	 * The parameter shadows the static score and is only forwarded to setScores as points to add.
	 * Example: 3 of 12 enemies dead gives a width of 0.25 * 90 = 22.5.
	 */
	public void enemiesFill(int score) {
		float f = 0F;
		if(enemies>0) f = enemiesDead/(float)enemies;
		
		enemyFill.setWidth(gunWidth * f);
		setScores(score);
	}
	
	/**
	 * Adds s to the running score and redraws it, but only for levels below 22. setScores(0) just
	 * redraws.
	 */
	public void setScores(int s) {
		if (level < 22) {
			score += s;

			String[] digits = String.valueOf(score).split("");

			String st = "";
			// Builds the label right to left and pads with zeros to eight characters, e.g. 1234
			// becomes "00001234". Only the last eight digits of a longer score are kept.
			for (int i = 0; i < 8; i++) {
				String d;
				if (digits.length > i)
					d = digits[digits.length - 1 - i];
				else
					d = "0";

				st = d + st;
			}
			scoreText.setText(st);

		}
	}

	public void liveFill() {

	}

	/**
	 * Expects a fraction, where 1 fills the full 90 width.
	 */
	public void bulletFill(float percent) {
		gunFill.setWidth(gunWidth * percent);
	}

	@Override
	public void onStop() {
		// Freezes play and sound whenever the activity stops, whatever overlay is showing.
		setIgnoreUpdate(true);
		SoundManager.getInstance().gameStop();
	}

	@Override
	public void onResume() {
		// Restarts play only when no result or pause overlay is up; otherwise the game stays
		// frozen behind it.
		if (!isScreen&&!isPauseScreen) {
			setIgnoreUpdate(false);
			SoundManager.getInstance().gameStart();
		}
	}
}

/*
 * Runs the game's AndEngine lifecycle in order: engine options with a fixed 800x480 landscape
 * camera, then resource and ad setup, then a splash scene that a one-shot timer replaces with the
 * menu after the game resources load. SceneManager's current scene is the shared point of control,
 * since the back key and the activity's pause and resume are forwarded to it. Other code calls the
 * public methods to post coins and rush times to Play Games leaderboards or to open the
 * leaderboard screen.
 */
package com.belvedor.dawn;

import android.view.KeyEvent;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.base.MyCamera;
import com.belvedor.dawn.base.MyFillResolutionPolicy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SceneManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.PlayGames;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: an 800x480 landscape camera, the splash while the game resources load, then
 * the main menu. Back and pause/resume go to the current scene.
 */
public class GameActivity extends BaseGameActivity {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final int CAMERA_WIDTH = 800;
    private static final int CAMERA_HEIGHT = 480;
    /**
     * Seconds, as TimerHandler counts them; the countdown starts only once the splash has been
     * populated.
     */
    private static final float SPLASH_TIME = 2f;
    private static final String AD_UNIT_ID = "dawn-interstitial";
    /**
     * Leaderboard IDs passed as they are to the Play Games client; coins and rush times go to
     * separate boards.
     */
    private static final String LEADERBOARD_COINS = "coins";
    private static final String LEADERBOARD_RUSH = "rush";
    /**
     * Request code for the leaderboard screen's startActivityForResult.
     */
    private static final int REQUEST_LEADERBOARD = 1;

    // ===========================================================
    // Fields
    // ===========================================================

    public static InterstitialAd interstitial;
    /**
     * Static, so they outlive this activity instance; each run of onCreateResources replaces both
     * and starts a fresh load.
     */
    public static AdRequest adRequest;
    /**
     * True puts the right stick at the top right instead of the bottom right.
     */
    public static boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;

    /**
     * Built in onCreateEngineOptions and handed to ResourcesManager in onCreateResources, which
     * AndEngine calls later; null before that.
     */
    private MyCamera camera;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new MyCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The true flag asks for full screen; the same camera object goes to the resolution policy
        // and to the options.
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new MyFillResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT, camera, getResources()), camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // Before anything touches SceneManager, which copies the engine when its class loads.
        ResourcesManager.prepareManager(getEngine(), this, camera, getVertexBufferObjectManager());
        // The interstitial begins loading before any scene exists; the built request also stays in
        // adRequest, where other code can reach it.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AD_UNIT_ID);
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // Called last, since AndEngine moves on to onCreateScene only after this callback.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        // The timer is counted in engine updates, so a paused engine also pauses the splash
        // countdown.
        getEngine().registerUpdateHandler(new TimerHandler(SPLASH_TIME, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Removes the fired handler from the engine's update list; the steps below run on
                // the engine's update thread.
                getEngine().unregisterUpdateHandler(pTimerHandler);
                // Game resources load first, then the menu scene is created, in that order on the
                // same thread.
                ResourcesManager.getInstance().loadGameResources();
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so Android never finishes the activity on its own; the
        // scene decides, and the splash, for one, ignores it. Unlike onPause and onResume, this
        // assumes a current scene exists.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current scene can be null before the splash scene exists, so both hooks check before
        // forwarding; super runs first so the engine follows the activity's state.
        final BaseScene scene = SceneManager.getInstance().getCurrentScene();
        if (scene != null)
            scene.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final BaseScene scene = SceneManager.getInstance().getCurrentScene();
        if (scene != null)
            scene.onResume();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public int getWidth() {
        // Physical screen width in pixels, not the camera's fixed 800 units.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void submitScoreGPGS(int score) {
        PlayGames.getLeaderboardsClient(this).submitScore(LEADERBOARD_COINS, score);
    }

    /**
     * The rush board keeps survival times in milliseconds.
     */
    public void submitTimeGPGS(float seconds) {
        // The cast truncates toward zero: 12.3456 s becomes 12345 ms. A long holds the product, so
        // long times cannot overflow an int.
        PlayGames.getLeaderboardsClient(this).submitScore(LEADERBOARD_RUSH, (long) (seconds * 1000));
    }

    /**
     * Opens the leaderboard screen; the game comes back through the current scene's onResume.
     */
    public void getLeaderboardGPGS() {
        // Posted to the UI thread, so callers on the engine's thread can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivityForResult(PlayGames.getLeaderboardsClient(GameActivity.this).getAllLeaderboardsIntent(), REQUEST_LEADERBOARD);
            }
        });
    }
}

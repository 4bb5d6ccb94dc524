/*
 * Switches the engine between the splash, menu, level, game and loading scenes and owns each scene
 * object. It creates each scene on the way in and disposes it on the way out, unloading textures
 * for splash, menu and level. Transitions that need loading first show loadingScene, then do the
 * work in a TimerHandler registered on the engine, so it runs on a later update once the loading
 * scene is set. The usual path is createSplashScene, createMenuScene, loadLevelScene, then
 * loadGameScene or reloadGameScene, and back via loadMenuScene. pauseScreen and gameScreen swap a
 * live game scene with the loading scene without disposing it.
 */
package com.belvedor.dawn.manager;

import com.belvedor.dawn.GameActivity;
import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.LoadingInGameScene;
import com.belvedor.dawn.scene.LoadingScene;
import com.belvedor.dawn.scene.MainMenuScene;
import com.belvedor.dawn.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
        // ---------------------------------------------
        // VARIABLES
        // ---------------------------------------------

        private BaseScene splashScene;
        /**
         * Each scene field is null until its create or load method builds it and goes back to null
         * when it is disposed; loadingScene and loadingInGameScene are built once, in
         * createMenuScene.
         */
        private BaseScene menuScene;
        private BaseScene gameScene;
        private BaseScene loadingScene;
        private BaseScene loadingInGameScene;
        private BaseScene levelScene;



        private static final SceneManager INSTANCE = new SceneManager();

        /**
         * Records the last scene passed to setScene, whether chosen by type or passed directly.
         */
        private BaseScene currentScene;

        /**
         * Read once, when INSTANCE is built during class initialisation; later changes to
         * ResourcesManager.engine are not seen here, though the timer code below reads
         * ResourcesManager directly.
         */
        private Engine engine = ResourcesManager.getInstance().engine;

        /**
         * Each constant maps to one scene field in setScene(SceneType).
         */
        public enum SceneType
        {
        	SCENE_SPLASH,
        	SCENE_MENU,
        	SCENE_GAME,
        	SCENE_LOADING,
        	SCENE_LOADING_IN_GAME,
        	SCENE_LEVEL
        }

        // ---------------------------------------------
        // CLASS LOGIC
        // ---------------------------------------------
        
        public void setScene(BaseScene scene)
        {
                // engine.setScene changes what is drawn; currentScene only mirrors it for
                // getCurrentScene.
                engine.setScene(scene);
                currentScene = scene;
        }
        
        public void setScene(SceneType sceneType)
        {
                // Looks up the stored field, so the target scene must already be built; an unbuilt
                // scene's field is null, and null is what gets passed on.
                switch (sceneType)
                {
                        case SCENE_SPLASH:
                                setScene(splashScene);
                                break;
                        case SCENE_MENU:
                                setScene(menuScene);
                                break;
                        case SCENE_GAME:
                                setScene(gameScene);
                                break;
                        case SCENE_LOADING:
                                setScene(loadingScene);
                                break;
                        case SCENE_LOADING_IN_GAME:
                                setScene(loadingInGameScene);
                                break;
                        case SCENE_LEVEL:
                                setScene(levelScene);
                                break;
                        default:
                                break;
                }
        }

        public static SceneManager getInstance()
        {
                return INSTANCE;
        }

        public BaseScene getCurrentScene()
        {
                return currentScene;
        }

        
        public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
        {
                // Splash graphics are loaded before SplashScene is constructed. The scene picks
                // its own switch entry through getSceneType, and the callback then hands it to the
                // engine's creation step.
                ResourcesManager.getInstance().loadSplashScreen();
                splashScene = new SplashScene();
                setScene(splashScene.getSceneType());
                pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
        }

        public void createMenuScene()
        {
                // The loading font and both loading scenes are built only here; no dispose method
                // in this class clears them, so every later transition reuses them.
                ResourcesManager.getInstance().loadLoadingResources();
                ResourcesManager.getInstance().loadMenuResources();
                loadingScene = new LoadingScene();
                loadingInGameScene = new LoadingInGameScene();
                
                menuScene = new MainMenuScene();
                setScene(menuScene.getSceneType());
                // The splash is disposed only after the menu is set, so the engine is never left
                // on a disposed scene.
                disposeSplashScene();
        }
        
        public void loadLevelScene()
        {
        	setScene(loadingScene);
        	// Menu and game are disposed at once, while the loading scene is already showing.
        	disposeMenuScene();
        	disposeGameScene();
        	// The handler unregisters itself first so it fires only once; the 0.1 s wait puts
        	// level loading on a later update than the switch to the loading scene.
        	ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
            {
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {
                            ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                            ResourcesManager.getInstance().loadLevelResources();
                            levelScene = new LevelScene();
                            setScene(levelScene.getSceneType());
                            disposeMenuScene();
                            
                    }
            }));
        	
        	
        }

        private void disposeSplashScene()
        {
        	if (splashScene != null){
                // Textures are unloaded before the scene is disposed; the null check makes a
                // second call do nothing.
                ResourcesManager.getInstance().unloadSplashScreen();
               splashScene.disposeScene();
                splashScene = null;
        	}
        }
        
        private void disposeGameScene()
        {
        	
        	// Unlike the menu and level versions, this does not call unloadGameTextures; its body
        	// matches disposeGameSceneWithoutTexture.
        	if (gameScene != null){
        		gameScene.disposeScene();
        		gameScene = null;
        	}
        }
        
        /**
         * Null between a dispose and the timer tick that builds the next GameScene.
         */
        public BaseScene getGameScene(){
        	return gameScene;
        }
        
        private void disposeGameSceneWithoutTexture()
        {
        	
        	if (gameScene != null){
        		gameScene.disposeScene();
        		gameScene = null;
        	}

        }
        
        private void disposeMenuScene()
        {
        	if (menuScene != null){
        		ResourcesManager.getInstance().unloadMenuTextures();
        		menuScene.disposeScene();
        		menuScene = null;
        	}
        }
        
        private void disposeLevelScene()
        {
        	if (levelScene != null){
        		ResourcesManager.getInstance().unloadLevelTextures();
        		levelScene.disposeScene();
        		levelScene = null;
        	}
        }
        
        public void showAdv(){
    	// The interstitial is shown on the Android UI thread, since callers run inside engine
    	// update handlers; it is skipped while the static interstitial is null or not yet loaded.
    	ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {
			public void run() {
				if (GameActivity.interstitial != null && GameActivity.interstitial.isLoaded())
					GameActivity.interstitial.show();
			}
		});
        }
        
        public void loadGameScene()
        {
        	// Level textures are unloaded before the loading scene is set.
        	disposeLevelScene();
        	
        	setScene(loadingScene);
        	// The handler lives about 1 s: 0.5 s to the ad tick, then a reset and 0.5 s more
        	// before GameScene is built. Any exception from showAdv is swallowed, so the game
        	// scene is still built. adv belongs to each new handler, so every call shows the ad
        	// again.
        	ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
            {   boolean adv = false;
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {
                    // first tick shows the interstitial, second tick builds the game scene
                    if (!adv){
                        try {
							SceneManager.this.showAdv();
                        } catch (Exception e) {
                        }
                        adv = true;
                        pTimerHandler.reset();
                    } else {
                        ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                        gameScene = new GameScene();
                        setScene(gameScene.getSceneType());
                    }
                    }
            }));
        }
        
        
        public void reloadGameScene()
        {
        	// The loading scene is set before the old game scene is disposed. No resources are
        	// reloaded; only GameScene is rebuilt, with the same two-tick ad sequence as
        	// loadGameScene, except that adv is set and the timer reset before showAdv runs.
        	setScene(loadingScene);
        	disposeGameSceneWithoutTexture();
        	ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
            {   boolean adv = false;
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {
                    if (!adv){
                        adv = true;
                        
                        pTimerHandler.reset();
                        try {
							SceneManager.this.showAdv();
						}
                        catch(Exception e){
                        }
                    } else {
                        ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                        gameScene = new GameScene();
                        setScene(gameScene.getSceneType());
                    }}
            }));
        }
        
        public void loadMenuScene()
        {
        	// Level and game are both disposed, whichever the call comes from. Menu resources are
        	// loaded again 0.1 s later because disposeMenuScene unloaded them when the menu was
        	// left.
        	disposeLevelScene();
        	disposeGameScene();
        	
        	setScene(loadingScene);
        	ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
            {
                    public void onTimePassed(final TimerHandler pTimerHandler)
                    {
                            ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                            ResourcesManager.getInstance().loadMenuResources();
                            menuScene = new MainMenuScene();
                            setScene(menuScene.getSceneType());
                    }
            }));
        }
		public void pauseScreen() {
			// The casts require gameScene to hold a GameScene. The HUD is hidden and the loading
			// text centred on the camera only when the HUD exists; then the loading scene is shown
			// while the game scene stays alive.
			if (loadingScene != null){
	        	if (((GameScene) gameScene).gameHUD != null) {((GameScene) gameScene).gameHUD.setVisible(false);
	        	((LoadingScene) loadingScene).text.setPosition(ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.getInstance().camera.getCenterY());}
	        	setScene(loadingScene);
			}
			
		}
		public void gameScreen() {
			// Reverses pauseScreen by showing the same gameScene object and restoring its HUD;
			// loadingScene is used without a check, relying on createMenuScene having built it.
			if (gameScene != null){
				setScene(gameScene);
				if (((GameScene) gameScene).gameHUD != null) {((GameScene) gameScene).gameHUD.setVisible(true);}
				loadingScene.refresh();
			}
			
		}

}

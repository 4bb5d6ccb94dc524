package com.belvedor.dawn.scene;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.manager.resources.SplashResources;

import org.andengine.entity.sprite.Sprite;

/**
 * The first scene: the splash image centred on the camera until the menu replaces it.
 */
public class SplashScene extends BaseScene {
    // Set in createScene, which runs inside the BaseScene constructor: no initializer here.
    private Sprite splash;

    @Override
    public void createScene() {
        // The camera's middle point, computed from its size rather than the 800x480 constants.
        splash = new Sprite(camera.getWidth() / 2, camera.getHeight() / 2, SplashResources.getInstance().splashRegion, vbom);
        attachChild(splash);
    }

    /**
     * Nothing to do: the activity has already consumed the back key.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    /**
     * Runs after the splash atlas is unloaded, so it only drops the sprite.
     */
    @Override
    public void disposeScene() {
        // The sprite is detached and disposed before the scene itself.
        splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }
}

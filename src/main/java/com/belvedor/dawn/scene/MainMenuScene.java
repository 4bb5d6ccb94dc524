/*
 * Title screen with a dithered full-screen background, the game title and a "TapToStart" prompt.
 * Menu music starts on creation and on resume, and stops on stop and on dispose. A touch-down
 * anywhere on the scene loads the level-select scene, and the back key ends the process.
 */
package com.belvedor.dawn.scene;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.TranslateManager;
import com.belvedor.dawn.manager.resources.MenuResources;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

    @Override
    public void createScene() {
        createBackground();

        Text playText = new Text(camera.getWidth() / 2, camera.getHeight() / 2 - 200, MenuResources.getInstance().font,
                TranslateManager.getInstance().translate("TapToStart"), vbom);

        attachChild(playText);
        Sprite title = new Sprite(camera.getWidth() / 2, 100, MenuResources.getInstance().title, ResourcesManager.getInstance().vbom);
        attachChild(title);
        setOnSceneTouchListener(this);

        SoundManager.getInstance().menuStart();
    }

    @Override
    public void onBackKeyPressed() {
        // System.exit(0) terminates the whole process rather than returning to another scene.
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        SoundManager.getInstance().menuStop();
    }

    private void createBackground() {
        Sprite menuFon = new Sprite(0, 0, MenuResources.getInstance().menuBackgroundRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        attachChild(menuFon);
        // The sprite is created at the origin and moved to the camera centre after attaching. Its
        // preDraw enables dithering before every frame.
        menuFon.setPosition(camera.getWidth() / 2, camera.getHeight() / 2);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        boolean toRet = false;
        // Only the down action navigates, so one tap loads the level scene once. Returning true
        // marks the event handled, and every other action returns false.
        if (pSceneTouchEvent.isActionDown()) {
            SceneManager.getInstance().loadLevelScene();
            toRet = true;
        }
        return toRet;
    }

    @Override
    public void onStop() {
        SoundManager.getInstance().menuStop();
    }

    @Override
    public void onResume() {
        SoundManager.getInstance().menuStart();
    }
}

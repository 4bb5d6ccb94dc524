/*
 * Builds the level-select screen: a dithered background, a locale-dependent title, and a
 * transparent child menu scene holding a 7-by-3 grid of 21 level buttons plus back and rush
 * buttons. Which buttons are open and how many stars each shows is read from MyPreferences while
 * the grid is built. The same unlock rule is checked again in onMenuItemClicked before a level
 * starts. Starting a level writes its 1-based number into the static GameScene.level and asks
 * SceneManager to load the game scene; rush does the same with level 22.
 */
package com.belvedor.dawn.scene;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.base.MyPreferences;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.manager.resources.LevelResources;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class LevelScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    @Override
    public void createScene() {
        attachChild(new Sprite(camera.getWidth() / 2, camera.getHeight() / 2,
                LevelResources.getInstance().levelFon, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // preDraw runs before every draw of the background, so dithering is switched on
                // each frame.
                pGLState.enableDither();
            }
        });
        Sprite title = new Sprite(camera.getWidth() / 2, camera.getHeight() - 60,
                getTitle(), ResourcesManager.getInstance().vbom);
        // addMenuItem is overridden to only record the item and register its touch area. The items
        // are attached to myRect instead, so their positions are relative to that rectangle.
        MenuScene levelChildScene = new MenuScene(camera) {
            @Override
            public void addMenuItem(IMenuItem pMenuItem) {
                this.mMenuItems.add(pMenuItem);
                this.registerTouchArea(pMenuItem);
            }
        };

        levelChildScene.setPosition(camera.getWidth() / 2, camera.getHeight() / 2 - 10);
        levelChildScene.buildAnimations();
        levelChildScene.setBackgroundEnabled(false);
        // Invisible 640x250 container: alpha 0 hides the rectangle itself, while its children
        // (level buttons, back and rush) keep their own alpha.
        Rectangle myRect = new Rectangle(0, 0, 640, 250, ResourcesManager.getInstance().vbom);
        myRect.setAlpha(0);
        levelChildScene.attachChild(myRect);

        for (int i = 0; i < 21; i++) {
            // Column is i % 7 and row is i / 7. For example, i = 9 gives column 2 and row 1, so x
            // = 93*2+40 = 226 and y = 220-91 = 129; each later row gets a smaller y.
            float x = 93 * (i % 7) + 40;
            float y = 220 - 91 * (i / 7);
            IMenuItem item;
            // A level is locked when its index is at or beyond the stored unlock count. For
            // example, a stored 3 opens items 0, 1 and 2. Index 0 is never locked, even when the
            // stored count is 0.
            if (i >= MyPreferences.getInstance().getPrefs(GameScene.levelPrefs) && i > 0) {
                item = new SpriteMenuItem(i, LevelResources.getInstance().levelItemClosed, vbom);
            } else {
                ITextureRegion texture;
                // The stored star count for this level picks the texture: 1 to 3 choose the
                // matching star image, and any other value shows no stars.
                switch (MyPreferences.getInstance().getPrefs(GameScene.levelPrefs + i)) {
                    case 1:
                        texture = LevelResources.getInstance().levelItemOneStar;
                        break;
                    case 2:
                        texture = LevelResources.getInstance().levelItemTwoStars;
                        break;
                    case 3:
                        texture = LevelResources.getInstance().levelItemThreeStars;
                        break;
                    default:
                        texture = LevelResources.getInstance().levelItemNoStars;
                        break;
                }
                // Open levels scale to 1.2 when selected and back to 1 otherwise. Their label
                // shows the 1-based level number, placed 10 units above the item's centre.
                item = new ScaleMenuItemDecorator(new SpriteMenuItem(i, texture, vbom), 1.2f, 1);
                Text levelNumber = new Text(0, 0, LevelResources.getInstance().font, "" + (i + 1), ResourcesManager.getInstance().vbom);
                levelNumber.setPosition(item.getWidth() / 2, item.getHeight() / 2 + 10);
                item.attachChild(levelNumber);
            }
            myRect.attachChild(item);
            levelChildScene.addMenuItem(item);
            // Locked items are still added as menu items, so clicks on them reach
            // onMenuItemClicked and are filtered there.
            item.setPosition(x, y);
        }

        levelChildScene.setOnMenuItemClickListener(this);
        setChildScene(levelChildScene);
        attachChild(title);
        ButtonSprite backButton = new ButtonSprite(getBack().getWidth() / 2, -45,
                getBack(), ResourcesManager.getInstance().vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if (pTouchEvent.isActionDown()){
                    SceneManager.getInstance().loadMenuScene();
                }
                return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // Registered on this scene but drawn as a child of myRect, so its position, including y =
        // -45, is relative to that rectangle.
        registerTouchArea(backButton);
        myRect.attachChild(backButton);
        ButtonSprite rushButton = new ButtonSprite(myRect.getWidth() - getRush().getWidth() / 2, -55,
                getRush(), ResourcesManager.getInstance().vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if (pTouchEvent.isActionDown()){
                    System.gc();
                    // 22 is one past the 21 grid levels, so rush starts a level the grid never
                    // offers, with no lock check.
                    GameScene.level = 22;
                    SceneManager.getInstance().loadGameScene();
                }
                return super.onAreaTouched(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        registerTouchArea(rushButton);
        myRect.attachChild(rushButton);

    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMenuScene();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LEVEL;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Mirrors the lock rule from createScene, so locked items do nothing. Item IDs are
        // 0-based, hence the +1.
        if (pMenuItem.getID() < MyPreferences.getInstance().getPrefs(GameScene.levelPrefs) || pMenuItem.getID() == 0) {
            GameScene.level = pMenuItem.getID() + 1;
            SceneManager.getInstance().loadGameScene();
        }
        return false;
    }

    public ITextureRegion getTitle() {
        ITextureRegion toRet;
        // A Russian-language device gets the ru texture and any other language gets the English
        // one; getBack and getRush follow the same rule.
        if (Locale.getDefault().getLanguage().equals("ru"))
            toRet = LevelResources.getInstance().titleRu;
        else
            toRet = LevelResources.getInstance().titleEn;
        return toRet;
    }

    public ITextureRegion getBack() {
        ITextureRegion toRet;
        if (Locale.getDefault().getLanguage().equals("ru"))
            toRet = LevelResources.getInstance().buttonBackRu;
        else
            toRet = LevelResources.getInstance().buttonBackEn;
        return toRet;
    }
    public ITextureRegion getRush() {
        ITextureRegion toRet;
        if (Locale.getDefault().getLanguage().equals("ru"))
            toRet = LevelResources.getInstance().buttonRushRu;
        else
            toRet = LevelResources.getInstance().buttonRushEn;
        return toRet;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }
}

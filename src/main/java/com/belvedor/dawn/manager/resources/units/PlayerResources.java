/*
 * Loads the player's graphics. A shadow region, the body, feet and death sheets, a bullet marker,
 * and the life and armor indicators all go on GameResources' gameTextureAtlas; the on-screen
 * joystick base and knob go on gameTextureAtlas16. A single instance from getInstance holds them,
 * and every field is null until loadGraphics has run. The joystick images are plain, untiled
 * regions, while everything else is a tiled region.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class PlayerResources {

    private static final PlayerResources INSTANCE = new PlayerResources();

    public static PlayerResources getInstance() {
        return INSTANCE;
    }

    /**
     * Single-frame tiled region cut from shadow.png.
     */
    public ITiledTextureRegion physicsBody;
    public ITiledTextureRegion playerBody;
    public ITiledTextureRegion playerFeet;
    public ITiledTextureRegion playerDeath;
    public ITiledTextureRegion bulletPoint;
    public ITiledTextureRegion liveIndicator;
    public ITiledTextureRegion armorIndicator;
    public ITextureRegion controlBase;
    public ITextureRegion controlKnob;

    public void loadGraphics() {
        physicsBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "shadow.png", 1, 1);
        playerBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "player/body.png", 3, 3);
        playerFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "player/feet.png", 4, 2);
        // The death sheet is a 6 by 3 grid of 18 frames. With row-by-row numbering, frame 6 starts
        // the second row.
        playerDeath = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "player/death.png", 6, 3);
        bulletPoint = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "bullet_point.png", 1, 1);
        // Both indicator sheets are 3 by 3 grids of 9 frames each, so a frame index must stay
        // within 0 to 8.
        liveIndicator = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "player/lives_indicator.png", 3, 3);
        armorIndicator = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "player/armor_indicator.png", 3, 3);

        // createFromAsset returns a plain ITextureRegion covering the whole image, matching the
        // ITextureRegion type of these two fields.
        controlBase = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameResources.getInstance().gameTextureAtlas16,
                ResourcesManager.getInstance().activity,
                "onscreen_control_base.png");
        controlKnob = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameResources.getInstance().gameTextureAtlas16,
                ResourcesManager.getInstance().activity,
                "onscreen_control_knob.png");
    }
}

/*
 * Loads the skeleton's feet, body, strike and death sheets, all onto GameResources'
 * gameTextureAtlas2, which no other class here uses. The instance from getInstance is created once
 * when the class loads, and its fields stay null until loadGraphics is called.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SkeletonResources {

    private static final SkeletonResources INSTANCE = new SkeletonResources();

    public static SkeletonResources getInstance() {
        return INSTANCE;
    }

    /**
     * Feet, body and strike are 4 by 2 grids of 8 frames; death is a 3 by 3 grid of 9 frames.
     */
    public ITiledTextureRegion skeletonFeet;
    public ITiledTextureRegion skeletonBody;
    public ITiledTextureRegion skeletonStrike;
    public ITiledTextureRegion skeletonDie;

    /**
     * Each call creates four new regions on the atlas and overwrites the fields.
     */
    public void loadGraphics() {
        skeletonFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas2,
                ResourcesManager.getInstance().activity,
                "enemies/skeleton/feet.png", 4, 2);
        skeletonBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas2,
                ResourcesManager.getInstance().activity,
                "enemies/skeleton/body.png", 4, 2);
        skeletonStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas2,
                ResourcesManager.getInstance().activity,
                "enemies/skeleton/body_strike.png", 4, 2);
        skeletonDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas2,
                ResourcesManager.getInstance().activity,
                "enemies/skeleton/body_die.png", 3, 3);
    }
}

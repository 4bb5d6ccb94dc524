/*
 * Holds the tiled texture regions for red and green blood puddles, blood splashes and bones, all
 * cut from GameResources' gameTextureAtlas1. One eagerly created instance is returned by
 * getInstance. Its region fields stay null until loadGraphics runs, so callers must load graphics
 * before reading them.
 */
package com.belvedor.dawn.manager.resources.stuff;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BloodResources {

    private static final BloodResources INSTANCE = new BloodResources();

    public static BloodResources getInstance() {
        return INSTANCE;
    }

    /**
     * Both puddle sheets are 3 by 3 grids of 9 frames. AndEngine numbers tiles row by row, so
     * frame 3 is the first tile of the second row.
     */
    public ITiledTextureRegion bloodPuddle;
    public ITiledTextureRegion greenBloodPuddle;
    public ITiledTextureRegion blood;
    public ITiledTextureRegion greenBlood;
    public ITiledTextureRegion bone;

    /**
     * AndEngine resolves each asset path against the factory's asset base path. The last two
     * arguments are tile columns, then rows; blood, greenBlood and bone are each a single row of 4
     * frames.
     */
    public void loadGraphics() {
        bloodPuddle = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas1,
                ResourcesManager.getInstance().activity,
                "blood/blood_puddle.png", 3, 3);
        greenBloodPuddle = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas1,
                ResourcesManager.getInstance().activity,
                "blood/green_blood_puddle.png", 3, 3);
        blood = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas1,
                ResourcesManager.getInstance().activity,
                "blood/blood2.png", 4, 1);
        greenBlood = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas1,
                ResourcesManager.getInstance().activity,
                "blood/blood_green.png", 4, 1);
        bone = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas1,
                ResourcesManager.getInstance().activity,
                "bones/bones.png", 4, 1);
    }
}

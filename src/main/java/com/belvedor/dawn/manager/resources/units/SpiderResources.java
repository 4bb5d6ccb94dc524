/*
 * Loads the spider's sheets. Feet, body and strike go on gameTextureAtlas7, shared with
 * MasterZombieResources, and death goes on gameTextureAtlas8, shared with HorrorResources and
 * VampireResources. getInstance returns the one instance created when the class loads, whose
 * fields are null until loadGraphics runs.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SpiderResources {

    private static final SpiderResources INSTANCE = new SpiderResources();

    public static SpiderResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion spiderFeet;
    public ITiledTextureRegion spiderBody;
    public ITiledTextureRegion spiderStrike;
    public ITiledTextureRegion spiderDie;

    public void loadGraphics() {
        spiderFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas7,
                ResourcesManager.getInstance().activity,
                "enemies/spider/feet.png", 4, 2);
        // Body is a 1 by 1 grid, a tiled region with only frame 0, while the feet above use 4 by 2
        // for 8 frames.
        spiderBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas7,
                ResourcesManager.getInstance().activity,
                "enemies/spider/body.png", 1, 1);
        // Strike and death are 3 by 3 grids of 9 frames each.
        spiderStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas7,
                ResourcesManager.getInstance().activity,
                "enemies/spider/body_strike.png", 3, 3);
        spiderDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas8,
                ResourcesManager.getInstance().activity,
                "enemies/spider/body_die.png", 3, 3);
    }
}

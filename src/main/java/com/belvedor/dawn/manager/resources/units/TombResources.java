/*
 * Loads the tomb's graphics: a single-frame body, five single-frame light images named by color,
 * and a 3 by 3 death sheet. The body and the blue and green lights sit on gameTextureAtlas13, the
 * pink, sea and violet lights on gameTextureAtlas14, and the death sheet on gameTextureAtlas15.
 * The instance from getInstance is created when the class loads, and its fields remain null until
 * loadGraphics has run.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TombResources {

    private static final TombResources INSTANCE = new TombResources();

    public static TombResources getInstance() {
        return INSTANCE;
    }

    /**
     * Fields are declared in a different order from the one loadGraphics assigns them in; only the
     * asset path decides which image each field gets.
     */
    public ITiledTextureRegion tombBody;
    public ITiledTextureRegion tombVioletLight;
    public ITiledTextureRegion tombPinkLight;
    public ITiledTextureRegion tombSeaLight;
    public ITiledTextureRegion tombGreenLight;
    public ITiledTextureRegion tombBlueLight;
    public ITiledTextureRegion tombDie;

    public void loadGraphics() {
        // Each 1 by 1 grid yields a tiled region with one frame, index 0.
        tombBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas13,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/body.png", 1, 1);
        tombBlueLight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas13,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/blue_light.png", 1, 1);
        tombGreenLight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas13,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/green_light.png", 1, 1);
        tombPinkLight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas14,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/pink_light.png", 1, 1);
        tombSeaLight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas14,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/sea_light.png", 1, 1);
        tombVioletLight = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas14,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/violet_light.png", 1, 1);
        // The death sheet is the only multi-frame tomb region: 3 columns by 3 rows, 9 frames.
        tombDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas15,
                ResourcesManager.getInstance().activity,
                "enemies/tomb/body_die.png", 3, 3);
    }
}

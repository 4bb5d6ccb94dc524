/*
 * Loads the vampire's feet and body onto gameTextureAtlas8, shared with HorrorResources and the
 * spider death sheet. Its strike, death and back sheets go onto gameTextureAtlas9. getInstance
 * returns the one eagerly created instance, whose fields are null until loadGraphics runs.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class VampireResources {

    private static final VampireResources INSTANCE = new VampireResources();

    public static VampireResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion vampireFeet;
    public ITiledTextureRegion vampireBody;
    public ITiledTextureRegion vampireStrike;
    public ITiledTextureRegion vampireDie;
    public ITiledTextureRegion vampireBack;

    public void loadGraphics() {
        // Feet and body are 4 by 2 grids of 8 frames each.
        vampireFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas8,
                ResourcesManager.getInstance().activity,
                "enemies/vampire/feet.png", 4, 2);
        vampireBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas8,
                ResourcesManager.getInstance().activity,
                "enemies/vampire/body.png", 4, 2);
        // Strike and death are 3 by 3 grids of 9 frames each.
        vampireStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas9,
                ResourcesManager.getInstance().activity,
                "enemies/vampire/body_strike.png", 3, 3);
        vampireDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas9,
                ResourcesManager.getInstance().activity,
                "enemies/vampire/body_die.png", 3, 3);
        // The back sheet is the largest here, a 5 by 4 grid of 20 frames. With row-by-row
        // numbering, frame 5 begins the second row.
        vampireBack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas9,
                ResourcesManager.getInstance().activity,
                "enemies/vampire/body_back.png", 5, 4);
    }
}

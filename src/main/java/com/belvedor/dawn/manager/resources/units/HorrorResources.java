/*
 * Loads the horror enemy's body, strike and death sheets, all onto GameResources'
 * gameTextureAtlas8. VampireResources and SpiderResources also fill that atlas, so it must have
 * room for all of their regions together. The single instance from getInstance holds null fields
 * until loadGraphics runs.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class HorrorResources {

    private static final HorrorResources INSTANCE = new HorrorResources();

    public static HorrorResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion horrorBody;
    public ITiledTextureRegion horrorStrike;
    public ITiledTextureRegion horrorDie;

    public void loadGraphics() {
        horrorBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas8,
                ResourcesManager.getInstance().activity,
                "enemies/horror/body.png", 4, 2);
        // Strike uses a 3 by 2 grid of 6 frames, unlike the 4 by 2, 8-frame body sheet, so
        // animations must not assume equal frame counts.
        horrorStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas8,
                ResourcesManager.getInstance().activity,
                "enemies/horror/body_strike.png", 3, 2);
        horrorDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas8,
                ResourcesManager.getInstance().activity,
                "enemies/horror/body_die.png", 3, 3);
    }
}

/*
 * Loads the lich's feet, body, strike and death sheets. Feet, body and strike share
 * gameTextureAtlas3, while death goes on gameTextureAtlas4, which ZombieResources also uses. The
 * eagerly built instance from getInstance keeps null fields until loadGraphics is called.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class LichResources {

    private static final LichResources INSTANCE = new LichResources();

    public static LichResources getInstance() {
        return INSTANCE;
    }

    /**
     * Feet, body and strike each cut 8 frames from a 4 by 2 grid, so a frame index of 8 or more is
     * out of range for them.
     */
    public ITiledTextureRegion lichFeet;
    public ITiledTextureRegion lichBody;
    public ITiledTextureRegion lichStrike;
    public ITiledTextureRegion lichDie;

    public void loadGraphics() {
        lichFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas3,
                ResourcesManager.getInstance().activity,
                "enemies/lich/feet.png", 4, 2);
        lichBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas3,
                ResourcesManager.getInstance().activity,
                "enemies/lich/body.png", 4, 2);
        lichStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas3,
                ResourcesManager.getInstance().activity,
                "enemies/lich/body_strike.png", 4, 2);
        // The death sheet is 3 by 3, giving 9 frames, indices 0 to 8.
        lichDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas4,
                ResourcesManager.getInstance().activity,
                "enemies/lich/body_die.png", 3, 3);
    }
}

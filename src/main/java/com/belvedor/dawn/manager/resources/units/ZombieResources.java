/*
 * Loads the zombie's sheets. Feet, body and the create sheet go on gameTextureAtlas4, shared with
 * the lich death sheet; strike, death and ring go on gameTextureAtlas5, shared with the master
 * zombie feet. One instance, built when the class loads, is returned by getInstance, and every
 * field stays null until loadGraphics runs.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ZombieResources {

    private static final ZombieResources INSTANCE = new ZombieResources();

    public static ZombieResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion zombieFeet;
    public ITiledTextureRegion zombieBody;
    public ITiledTextureRegion zombieStrike;
    public ITiledTextureRegion zombieDie;
    /**
     * Fields are declared in a different order from their assignment in loadGraphics; each field's
     * image is set only by its asset path.
     */
    public ITiledTextureRegion zombieCreate;
    public ITiledTextureRegion zombieRing;

    public void loadGraphics() {
        zombieFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas4,
                ResourcesManager.getInstance().activity,
                "enemies/zombie/feet.png", 4, 2);
        zombieBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas4,
                ResourcesManager.getInstance().activity,
                "enemies/zombie/body.png", 4, 2);
        // The create sheet is a 4 by 3 grid of 12 frames, more than the 8 frames of the 4 by 2
        // body and feet sheets.
        zombieCreate = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas4,
                ResourcesManager.getInstance().activity,
                "enemies/zombie/body_create.png", 4, 3);
        zombieStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas5,
                ResourcesManager.getInstance().activity,
                "enemies/zombie/body_strike.png", 4, 2);
        zombieDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas5,
                ResourcesManager.getInstance().activity,
                "enemies/zombie/body_die.png", 3, 3);
        // Ring is a 3 by 2 grid of 6 frames; the death sheet just above is 3 by 3 with 9.
        zombieRing = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas5,
                ResourcesManager.getInstance().activity,
                "enemies/zombie/ring.png", 3, 2);
    }
}

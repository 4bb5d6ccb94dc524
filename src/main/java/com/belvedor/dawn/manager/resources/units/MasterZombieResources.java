/*
 * Loads the master zombie's animation sheets across three GameResources atlases: feet on
 * gameTextureAtlas5 (shared with ZombieResources), body and strike on gameTextureAtlas6, and death
 * on gameTextureAtlas7 (shared with SpiderResources). One instance, created when the class loads,
 * is returned by getInstance, and its fields are null until loadGraphics runs.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MasterZombieResources {

    private static final MasterZombieResources INSTANCE = new MasterZombieResources();

    public static MasterZombieResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion masterZombieFeet;
    public ITiledTextureRegion masterZombieBody;
    public ITiledTextureRegion masterZombieStrike;
    public ITiledTextureRegion masterZombieDie;

    public void loadGraphics() {
        masterZombieFeet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas5,
                ResourcesManager.getInstance().activity,
                "enemies/masterzombie/feet.png", 4, 2);
        masterZombieBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas6,
                ResourcesManager.getInstance().activity,
                "enemies/masterzombie/body.png", 4, 2);
        // Strike is a 4 by 4 grid of 16 frames, twice the 8 frames of the 4 by 2 body and feet
        // sheets.
        masterZombieStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas6,
                ResourcesManager.getInstance().activity,
                "enemies/masterzombie/body_strike.png", 4, 4);
        // Death is 3 by 3, giving 9 frames.
        masterZombieDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas7,
                ResourcesManager.getInstance().activity,
                "enemies/masterzombie/body_die.png", 3, 3);
    }
}

/*
 * Loads the single-frame bullet and grenade regions into GameResources' main gameTextureAtlas,
 * which PlayerResources also fills. Both regions are exposed through one eagerly created instance.
 */
package com.belvedor.dawn.manager.resources.stuff;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class BulletResources {

    private static final BulletResources INSTANCE = new BulletResources();

    public static BulletResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion bulletRegion;
    public ITiledTextureRegion grenadeRegion;

    /**
     * Both regions use a 1 by 1 grid, so each is a tiled region holding exactly one frame, index
     * 0. The fields remain null until this method runs.
     */
    public void loadGraphics() {
        bulletRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "player/bullet/bullet_4.png", 1, 1);
        grenadeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas,
                ResourcesManager.getInstance().activity,
                "vistrel.png", 1, 1);
    }
}

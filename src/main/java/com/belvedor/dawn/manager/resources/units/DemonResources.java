/*
 * Loads the demon's animation sheets, spread over three GameResources atlases: body and strike on
 * gameTextureAtlas10, death on gameTextureAtlas11, and the out and portal sheets on
 * gameTextureAtlas12. A single eagerly built instance is returned by getInstance, and its fields
 * stay null until loadGraphics is called.
 */
package com.belvedor.dawn.manager.resources.units;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class DemonResources {

    private static final DemonResources INSTANCE = new DemonResources();

    public static DemonResources getInstance() {
        return INSTANCE;
    }

    public ITiledTextureRegion demonBody;
    public ITiledTextureRegion demonStrike;
    public ITiledTextureRegion demonDie;
    public ITiledTextureRegion demonOut;
    public ITiledTextureRegion demonPortal;

    public void loadGraphics() {
        // 4 columns by 2 rows gives 8 frames, the same grid as the strike and portal sheets.
        demonBody = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas10,
                ResourcesManager.getInstance().activity,
                "enemies/demon/body.png", 4, 2);
        demonStrike = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas10,
                ResourcesManager.getInstance().activity,
                "enemies/demon/body_strike.png", 4, 2);
        // The die and out sheets are 3 by 3 grids of 9 frames each, and each sits on a different
        // atlas from the body sheets.
        demonDie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas11,
                ResourcesManager.getInstance().activity,
                "enemies/demon/body_die.png", 3, 3);
        demonOut = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas12,
                ResourcesManager.getInstance().activity,
                "enemies/demon/body_out.png", 3, 3);
        demonPortal = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameResources.getInstance().gameTextureAtlas12,
                ResourcesManager.getInstance().activity,
                "enemies/demon/portal.png", 4, 2);
    }
}

/*
 * GreenBloodPuddle is BloodPuddle with the green puddle texture and its own pool category. It
 * keeps the parent's refresh, 15 second timer and fade-then-recycle die. It also overrides
 * onRemoveFromWorld with the same shutdown steps, and the only change there is the log tags.
 */
package com.belvedor.dawn.game.stuff;

import android.util.Log;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.stuff.BloodResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GreenBloodPuddle extends BloodPuddle {


    public GreenBloodPuddle(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameScene scene) {
        // The parent constructor has already attached the puddle to the background, so this
        // constructor only changes the pool category.
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, scene);

        PoolType = ObjectType.TYPE_GREEN_BLOOD_PUDDLE;
    }

    public GreenBloodPuddle(final float pX, final float pY,GameScene scene){
        // Supplies the green puddle texture and the shared vertex buffer manager to the full
        // constructor.
        this(pX, pY,BloodResources.getInstance().greenBloodPuddle, ResourcesManager.getInstance().vbom, scene);
    }



    @Override
    public void onRemoveFromWorld() {
        try {
            stop();
            setVisible(false);
            setIgnoreUpdate(true);
            clearUpdateHandlers();
        }
        catch (Exception ex)
        {Log.e("myLogs", "GreenBloodPuddle Recycle Exception", ex);
        }catch (Error ex)
        {Log.e("myLogs", "GreenBloodPuddle Recycle Error", ex);
        }
    }



}

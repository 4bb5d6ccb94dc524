/*
 * GreenBlood is Blood with the green blood texture and its own pool category; it keeps Blood's
 * movement, 15 second lifetime, fade and recycle behaviour.
 */
package com.belvedor.dawn.game.stuff;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.stuff.BloodResources;
import com.belvedor.dawn.scene.GameScene;

public class GreenBlood extends Blood {


    public GreenBlood(float pX, float pY, GameScene scene){
        // Uses Blood's plain constructor, which does not attach, so this constructor attaches the
        // sprite to the scene background itself.
        super(pX, pY, BloodResources.getInstance().greenBlood,ResourcesManager.getInstance().vbom,scene);
        this.sX=pX;
        this.sY=pY;
        this.velocity=500;
        int i = (int)(Math.random() * BloodResources.getInstance().blood.getTileCount());
        setCurrentTileIndex(i);
        PoolType = ObjectType.TYPE_GREEN_BLOOD;

        mScene.attachBackground(this);


    }


}

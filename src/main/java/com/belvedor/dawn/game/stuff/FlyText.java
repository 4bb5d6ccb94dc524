/*
 * FlyText is the abstract base for floating text labels: a sprite with a child Text that
 * subclasses fill in through setText. The Text is created from a string of maxlength spaces, which
 * fixes how many characters it can later hold. The sprite's own alpha is set to 0, so its texture
 * does not show, while the child text keeps its own alpha.
 */
package com.belvedor.dawn.game.stuff;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public abstract class FlyText extends Sprite {
    protected Text mText;
    protected GameScene mScene;

    /**
     * maxlength sets the text capacity; later strings passed to mText must not be longer than
     * this.
     */
    public FlyText(float pX, float pY, int maxlength, GameScene scene) {
        super(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom);

        // Placeholder text sized to the maximum length
        String placeholder = "";
        // Builds the placeholder one space at a time, e.g. maxlength 3 gives "   ".
        for (int i = 0; i < maxlength; i++) {
            placeholder = placeholder.concat(" ");
        }

        mText = new Text(0, 0, GameResources.getInstance().fontScores, placeholder, ResourcesManager.getInstance().vbom);
        attachChild(mText);
        // Hides only this sprite's texture; mText is a separate child with its own alpha.
        setAlpha(0);

        mScene = scene;
    }

    /**
     * Subclasses decide how the string is shown, animated and removed.
     */
    public abstract void setText(String text);
}

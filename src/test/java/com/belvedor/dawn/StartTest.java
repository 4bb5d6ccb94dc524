/*
 * Starts the game and checks that the splash scene shows first. Within five seconds the main menu
 * follows, with the title sprite, the "Tap to start" text and the menu theme playing.
 */
package com.belvedor.dawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvedor.dawn.manager.resources.MenuResources;
import com.belvedor.dawn.scene.MainMenuScene;
import com.belvedor.dawn.scene.SplashScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenMainMenuWithTitleTextAndMusic() {
        Phone phone = new Phone();
        // Checked straight after setup, before any time passes on the main looper.
        assertTrue(phone.scene() instanceof SplashScene);

        assertTrue(phone.waitFor(MainMenuScene.class, 5));
        IEntity menu = phone.scene();
        boolean title = false;
        String text = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            IEntity child = menu.getChildByIndex(i);
            if (child instanceof Text)
                text = ((Text) child).getText().toString();
            if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == MenuResources.getInstance().title)
                title = true;
        }
        assertTrue(title);
        assertEquals("Tap to start", text);
        assertTrue(MenuResources.getInstance().menuTheme.isPlaying());
    }
}

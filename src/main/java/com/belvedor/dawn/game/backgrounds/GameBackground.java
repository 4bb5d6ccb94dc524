/*
 * Builds a level's backdrop: a full-size sprite whose texture is picked by level number, overlaid
 * with randomly scattered decorations, stones and grass. The constructor picks and resizes the
 * background region, stores level and size, then adds up to three SpriteBatch children in order:
 * stuff (levels below 11 only), stones, then grass. Each batch is filled once, submitted and
 * attached, so positions, rotations and scales are random per instance and fixed afterwards. Level
 * also selects which slices of the stone and grass region arrays are used.
 */
package com.belvedor.dawn.game.backgrounds;

import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.background.BackgroundResources;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class GameBackground extends Sprite {

    /**
     * Defaults are replaced in the constructor; the create methods use these as the upper bounds
     * for random x and y.
     */
    private float width = 1000;
    private float height = 600;
    private int level;

	public GameBackground(int pLevel, float pWidth, float pHeight) {
		// The sprite's centre is placed at half the region's width and height, after
		// getRegionByLevel has already resized the region to pWidth by pHeight.
		super(getRegionByLevel(pLevel, pWidth, pHeight).getWidth() / 2,
				getRegionByLevel(pLevel, pWidth, pHeight).getHeight() / 2, getRegionByLevel(
                        pLevel, pWidth, pHeight), ResourcesManager.getInstance().vbom);
        // These must be set before the create calls below, since those methods read level, width
        // and height.
        level = pLevel;
        width = pWidth;
        height = pHeight;
        if (level < 11) {
            createStuff();
        }
        createStones();
        createGrass();
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		// Dithering is switched on before every draw of the background and its batches.
		pGLState.enableDither();
	}

	/**
	 * Maps level to one of four shared regions: 6-10 gives background 2, 11-16 and 22 give
	 * background 3, 17-21 give background 4, and any other value, including 5 or negative numbers,
	 * gives background 1.
	 */
	public static ITextureRegion getRegionByLevel(int pLevel, float pWidth, float pHeight) {
		ITextureRegion region;

		switch (pLevel) {
		case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 22:
			region = BackgroundResources.getInstance().levelBackground3;
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
            region = BackgroundResources.getInstance().levelBackground4;
			break;
		case 6:
		case 7:
        case 8:
        case 9:
        case 10:
        region = BackgroundResources.getInstance().levelBackground2;
			break;
		default:
			region = BackgroundResources.getInstance().levelBackground1;
			break;
		}
        // The region object is shared through BackgroundResources, so this resize affects every
        // user of that region, not just this sprite.
        region.setTextureWidth(pWidth);
        region.setTextureHeight(pHeight);
		return region;
	}

    private void createStuff() {
        // Capacity 26 bounds how many stuff sprites this batch can hold.
        SpriteBatch staticSpriteBatch = new SpriteBatch(
                GameResources.getInstance().gameTextureAtlas,
                26, ResourcesManager.getInstance().vbom);

        float x;
        float y;
        float scale;
        float rotation;

        // The outer loop runs exactly once.
        for (int i = 0; i < 1; i++) {
            for (ITextureRegion region : BackgroundResources.getInstance().stuff) {
                // Each stuff region is drawn with roughly 30% probability, so the number of items
                // varies per background.
                if (Math.random() > 0.7) {
                    x = (float) (Math.random() * width);
                    y = (float) (Math.random() * height);
                    rotation = (float) (Math.random()*360);
                    scale = (float) Math.random();
                    // Redraws until the value is at least 0.5, giving a scale in [0.5, 1).
                    while (scale < 0.5f) {
                        scale = (float) Math.random();
                    }
                    Sprite s = new Sprite(x, y, region, ResourcesManager.getInstance().vbom);
                    s.setRotation(rotation);
                    s.setScale(scale);
                    // The temporary Sprite is only used to record geometry into the batch; it is
                    // never attached itself.
                    staticSpriteBatch.draw(s);
                }
            }
        }
        // Submit finalises the batched geometry so it is drawn as one static layer.
        staticSpriteBatch.submit();
        attachChild(staticSpriteBatch);
    }

    private void createStones() {
        SpriteBatch staticSpriteBatch = new SpriteBatch(
                GameResources.getInstance().gameTextureAtlas,
                10, ResourcesManager.getInstance().vbom);

        // Levels up to 10 use stone indices 0 to 3 (8 sprites over two passes); above 10 they use
        // 5 to 9 (10 sprites), which fills the batch capacity of 10.
        int start = 0;
        int end = 4;

        if (level > 10) {
            start = 5;
            end = 10;
        }

        float x;
        float y;
        float scale;
        for (int i = 0; i < 2; i++) {
            for (int j = start; j < end; j++) {
                x = (float) (Math.random() * width);
                y = (float) (Math.random() * height);
                scale = (float) Math.random();
                while (scale < 0.5f) {
                    scale = (float) Math.random();
                }
                Sprite s = new Sprite(x, y, BackgroundResources.getInstance().stones[j], ResourcesManager.getInstance().vbom);
                s.setScale(scale);
                staticSpriteBatch.draw(s);
            }
        }
        staticSpriteBatch.submit();
        attachChild(staticSpriteBatch);
    }

    private void createGrass() {
        SpriteBatch staticSpriteBatch = new SpriteBatch(
                GameResources.getInstance().gameTextureAtlas,
                10, ResourcesManager.getInstance().vbom);

        // The checks override each other in order, so the last matching one wins: level 3 uses
        // grass 0-4, level 7 uses 5-9, level 12 uses 10-14 and level 16 uses 15-19.
        int start = 0;
        int end = 5;

        if (level > 5) {
            start = 5;
            end = 10;
        }

        if (level > 10) {
            start = 10;
            end = 15;
        }

        if (level > 15) {
            start = 15;
            end = 20;
        }

        float x;
        float y;
        float scale;
        // Two passes over five indices always give 10 sprites, which matches the batch capacity.
        for (int i = 0; i < 2; i++) {
            for (int j = start; j < end; j++) {
                x = (float) (Math.random() * width);
                y = (float) (Math.random() * height);
                scale = (float) Math.random();
                while (scale < 0.5f) {
                    scale = (float) Math.random();
                }
                Sprite s = new Sprite(x, y, BackgroundResources.getInstance().grass[j], ResourcesManager.getInstance().vbom);
                s.setScale(scale);
                staticSpriteBatch.draw(s);
            }
        }
        staticSpriteBatch.submit();
        attachChild(staticSpriteBatch);
    }
}

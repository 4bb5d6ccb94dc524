// Stand-in for the AndEngine engine (not the real library): activity base: builds the Engine, sets the game view, runs the create/populate chain, runs the engine while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
    private Engine engine;
    private RenderSurfaceView renderSurfaceView;
    private Scene scene;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        final EngineOptions options = this.onCreateEngineOptions();
        this.engine = new Engine(options);

        if (options.isFullscreen()) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.renderSurfaceView = new RenderSurfaceView(this, this.engine);
        this.setContentView(this.renderSurfaceView);

        // This stub creates the game at once on the main thread, whereas AndEngine starts this
        // chain only after the GL surface is created, on the GL thread.
        this.runGameCreation();
    }

    /** onCreateResources -> onCreateScene -> onPopulateScene, each step started by the previous step's callback. */
    private void runGameCreation() {
        try {
            this.onCreateResources(new OnCreateResourcesCallback() {
                @Override
                public void onCreateResourcesFinished() {
                    BaseGameActivity.this.createScene();
                }
            });
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void createScene() {
        try {
            this.onCreateScene(new OnCreateSceneCallback() {
                @Override
                public void onCreateSceneFinished(final Scene pScene) {
                    BaseGameActivity.this.scene = pScene;
                    BaseGameActivity.this.engine.setScene(pScene);
                    BaseGameActivity.this.populateScene();
                }
            });
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void populateScene() {
        try {
            // The finished callback does nothing in this stub, whereas AndEngine's calls
            // onGameCreated.
            this.onPopulateScene(this.scene, new OnPopulateSceneCallback() {
                @Override
                public void onPopulateSceneFinished() {
                    // End of the creation chain.
                }
            });
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.engine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.engine.stop();
    }

    public Engine getEngine() {
        return this.engine;
    }

    public TextureManager getTextureManager() {
        return this.engine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.engine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.engine.getVertexBufferObjectManager();
    }
}

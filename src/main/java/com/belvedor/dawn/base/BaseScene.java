/*
 * Abstract base for the game's scenes. The constructor copies the engine, activity, vertex buffer
 * manager and camera from the ResourcesManager singleton into protected fields, then calls
 * createScene so the subclass can build its content. Subclasses supply hooks for the back key,
 * disposal, resume and stop, and report their SceneManager.SceneType. ResourcesManager must be
 * filled in before any scene is constructed, or these fields are copied empty.
 */
package com.belvedor.dawn.base;

import com.belvedor.dawn.GameActivity;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
    // ===========================================================
    // Fields
    // ===========================================================

    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected GameActivity activity;
    protected VertexBufferObjectManager vbom;
    protected MyCamera camera;

    // ===========================================================
    // Constructors
    // ===========================================================

    public BaseScene()    {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // createScene runs inside this superclass constructor, so a subclass's own field
        // initializers have not run yet when it executes; subclass code in createScene cannot rely
        // on them.
        createScene();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public VertexBufferObjectManager getVbom()
    {
        return vbom;
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void onResume();

    public abstract void onStop();

    /**
     * Does nothing by default; subclasses override it when they have state to redraw.
     */
    public void refresh() {}
}

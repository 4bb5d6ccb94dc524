// Stand-in for the AndEngine engine (not the real library): camera, scene, update handlers, update-thread queue, frame loop on the main Looper, touch path.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    /** Delay between two frames of the loop, in milliseconds. */
    private static final long FRAME_MILLIS = 16;
    private static final float FIRST_FRAME_SECONDS = 1f / 60f;
    private static final float MAX_FRAME_SECONDS = 0.1f;

    private final EngineOptions engineOptions;
    private final Camera camera;
    private Scene scene;

    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final List<Runnable> updateThreadQueue = new ArrayList<>();

    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();

    /**
     * Frames and the runnables queued by runOnUpdateThread run on the main Looper through this
     * Handler, so game updates share the main thread, unlike AndEngine, which drives them from its
     * own update thread.
     */
    private final Handler frameHandler = new Handler(Looper.getMainLooper());
    private final Runnable frameRunnable = this::onFrame;
    private boolean running;
    private long lastFrameMillis = -1;

    public Engine(final EngineOptions pEngineOptions) {
        this.engineOptions = pEngineOptions;
        this.camera = pEngineOptions.getCamera();
    }

    // ---------------------------------------------------------------
    // State
    // ---------------------------------------------------------------

    public EngineOptions getEngineOptions() {
        return this.engineOptions;
    }

    public Scene getScene() {
        return this.scene;
    }

    public void setScene(final Scene pScene) {
        this.scene = pScene;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public FontManager getFontManager() {
        return this.fontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.vertexBufferObjectManager;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public MusicManager getMusicManager() {
        return this.musicManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.updateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.updateHandlers.remove(pUpdateHandler);
    }

    /** Queues the runnable; it runs at the start of the next frame. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (this.updateThreadQueue) {
            this.updateThreadQueue.add(pRunnable);
        }
    }

    // ---------------------------------------------------------------
    // One frame
    // ---------------------------------------------------------------

    public void onUpdate(final float pSecondsElapsed) {
        final List<Runnable> queued;
        synchronized (this.updateThreadQueue) {
            queued = new ArrayList<>(this.updateThreadQueue);
            this.updateThreadQueue.clear();
        }
        for (final Runnable runnable : queued) {
            runnable.run();
        }

        for (final IUpdateHandler handler : new ArrayList<>(this.updateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }

        if (this.scene != null) {
            this.scene.onUpdate(pSecondsElapsed);
        }
        if (this.camera != null) {
            final HUD hud = this.camera.getHUD();
            if (hud != null) {
                hud.onUpdate(pSecondsElapsed);
            }
            this.camera.onUpdate(pSecondsElapsed);
        }
    }

    // ---------------------------------------------------------------
    // Frame loop
    // ---------------------------------------------------------------

    public void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.lastFrameMillis = -1;
        this.frameHandler.postDelayed(this.frameRunnable, FRAME_MILLIS);
    }

    public void stop() {
        this.running = false;
        this.frameHandler.removeCallbacks(this.frameRunnable);
    }

    private void onFrame() {
        if (!this.running) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        float seconds;
        if (this.lastFrameMillis < 0) {
            seconds = FIRST_FRAME_SECONDS;
        } else {
            seconds = Math.min((now - this.lastFrameMillis) / 1000f, MAX_FRAME_SECONDS);
        }
        this.lastFrameMillis = now;
        // The next frame is scheduled first, so stop() during this frame cancels it.
        this.frameHandler.postDelayed(this.frameRunnable, FRAME_MILLIS);
        this.onUpdate(seconds);
    }

    // ---------------------------------------------------------------
    // Touch
    // ---------------------------------------------------------------

    /**
     * Turns each pointer of the event into a TouchEvent in camera coordinates (y up) and hands it
     * to the HUD first, then (with the camera's offset added) to the scene.
     */
    public boolean onTouchEvent(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
        if (this.camera == null) {
            return false;
        }
        final int masked = pMotionEvent.getActionMasked();
        final int actionIndex = pMotionEvent.getActionIndex();
        final float cameraWidth = this.camera.getWidth();
        final float cameraHeight = this.camera.getHeight();
        // A view that was not laid out yet is taken to be the camera's size.
        final float viewWidth = pViewWidth > 0 ? pViewWidth : cameraWidth;
        final float viewHeight = pViewHeight > 0 ? pViewHeight : cameraHeight;

        boolean handled = false;
        for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
            final int action;
            switch (masked) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    action = (i == actionIndex) ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_MOVE;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    action = (i == actionIndex) ? TouchEvent.ACTION_UP : TouchEvent.ACTION_MOVE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    action = TouchEvent.ACTION_MOVE;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    action = TouchEvent.ACTION_CANCEL;
                    break;
                default:
                    return handled;
            }
            final int pointerId = pMotionEvent.getPointerId(i);
            final float x = pMotionEvent.getX(i) * cameraWidth / viewWidth;
            final float y = (viewHeight - pMotionEvent.getY(i)) * cameraHeight / viewHeight;
            handled |= this.dispatchTouch(x, y, action, pointerId, pMotionEvent);
        }
        return handled;
    }

    private boolean dispatchTouch(final float pCameraX, final float pCameraY, final int pAction, final int pPointerId,
            final MotionEvent pMotionEvent) {
        final HUD hud = this.camera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(TouchEvent.obtain(pCameraX, pCameraY, pAction, pPointerId, pMotionEvent))) {
            return true;
        }
        if (this.scene != null) {
            return this.scene.onSceneTouchEvent(TouchEvent.obtain(pCameraX + this.camera.getXMin(),
                    pCameraY + this.camera.getYMin(), pAction, pPointerId, pMotionEvent));
        }
        return false;
    }
}

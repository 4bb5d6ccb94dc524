package com.belvedor.dawn;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.MainMenuScene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts GameActivity as Android does and drives it as a player would: time passes on the main
 * Looper, touches are MotionEvents in screen pixels on the window, back is a key event.
 */
public class Phone {
    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    private final View window;
    private BaseScene shown;
    private long downTime;
    private float[] held, bothHeld;

    public Phone() {
        // setup() takes the activity through create, start and resume, as a launch does.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        // Touches go to the decor view so that the window dispatches them as it would a real
        // touch.
        window = activity.getWindow().getDecorView();
        logScene();
    }

    public BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /**
     * Lets the game run for the given seconds, in 50 ms steps.
     */
    public void waitSeconds(float seconds) {
        // Time is rounded to whole milliseconds, and a last step shorter than 50 ms takes the
        // remainder; 0.12 s runs as 50, 50 and 20 ms. Scene changes are logged after every step.
        for (long ms = Math.round(seconds * 1000); ms > 0; ms -= 50) {
            ShadowLooper.idleMainLooper(Math.min(50, ms), java.util.concurrent.TimeUnit.MILLISECONDS);
            logScene();
        }
    }

    /**
     * Waits until the current scene is of the given class, at most maxSeconds.
     */
    public boolean waitFor(Class<?> sceneClass, float maxSeconds) {
        // Polls every 0.05 s. It returns false rather than throwing when the scene never shows.
        for (float t = 0; t < maxSeconds && !sceneClass.isInstance(scene()); t += 0.05f)
            waitSeconds(0.05f);
        return sceneClass.isInstance(scene());
    }

    /**
     * From the main menu: opens the level select and taps level item i (0-based); returns the game
     * scene once it shows.
     */
    public GameScene startLevel(int item) {
        // The results of waitFor are not checked here; if the game scene never shows, the cast
        // below throws.
        waitFor(MainMenuScene.class, 5);
        tap(400, 240);
        waitFor(LevelScene.class, 3);
        // The level grid has 7 columns 93 px apart from x 120 and rows 91 px apart from y 155;
        // item 8 is tapped at (213, 246).
        tap(120 + 93 * (item % 7), 155 + 91 * (item / 7));
        waitFor(GameScene.class, 5);
        return (GameScene) scene();
    }

    /**
     * Holds the right stick towards the nearest living enemy, or lets go when there is none.
     */
    public void aimAtNearestEnemy(GameScene game) {
        DynamicObject target = null;
        Player player = game.getPlayer();
        // Picks the living enemy nearest the player; on a tie, the one met first is kept.
        for (DynamicObject o : game.items)
            if (o instanceof Enemy && o.getHelth() > 0 && (target == null || player.countDistanceBetweenSprites(o.getX(), o.getY())
                    < player.countDistanceBetweenSprites(target.getX(), target.getY())))
                target = o;
        if (target == null) {
            releaseSticks();
            return;
        }
        float dx = target.getX() - player.getX(), dy = target.getY() - player.getY();
        float length = (float) Math.hypot(dx, dy);
        stick(true, dx / length, dy / length);
    }

    public void down(float x, float y) {
        // Every event of one gesture carries the time of its first down.
        downTime = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, x, y);
    }

    public void move(float x, float y) {
        send(MotionEvent.ACTION_MOVE, x, y);
    }

    public void up(float x, float y) {
        send(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) {
        down(x, y);
        // The 50 ms step lets a frame see the press before the finger lifts.
        waitSeconds(0.05f);
        up(x, y);
        waitSeconds(0.05f);
    }

    /**
     * Two fingers at once: both go down (the second as a pointer-down), or both move.
     */
    public void twoFingers(boolean down, float x0, float y0, float x1, float y1) {
        if (down) {
            downTime = SystemClock.uptimeMillis();
            send2(MotionEvent.ACTION_DOWN, 1, x0, y0, x1, y1);
            // Pointer index 1 in the action marks the second finger as the one going down; the
            // event now carries both pointers.
            send2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x0, y0, x1, y1);
        } else {
            send2(MotionEvent.ACTION_MOVE, 2, x0, y0, x1, y1);
        }
    }

    /**
     * Lifts both fingers: the second first, then the first.
     */
    public void liftTwoFingers(float x0, float y0, float x1, float y1) {
        // The second finger's pointer-up still carries both pointers; the final up carries only
        // the first.
        send2(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x0, y0, x1, y1);
        send2(MotionEvent.ACTION_UP, 1, x0, y0, x1, y1);
    }

    /**
     * Presses a stick (right or left) with one finger, pushed by (vx, vy) in -1..1 with y up; a
     * second call while held moves the finger.
     */
    public void stick(boolean right, float vx, float vy) {
        float[] p = stickPoint(right, vx, vy);
        // A null held means no finger is on a stick, so the first call presses and later calls
        // move.
        if (held == null) {
            held = p;
            down(p[0], p[1]);
        } else {
            held = p;
            move(p[0], p[1]);
        }
    }

    /**
     * Presses or moves both sticks at once with two fingers: the left one first.
     */
    public void sticks(float lx, float ly, float rx, float ry) {
        float[] l = stickPoint(false, lx, ly);
        float[] r = stickPoint(true, rx, ry);
        // Both fingers go down only while none is held; after that, calls move them.
        twoFingers(bothHeld == null, l[0], l[1], r[0], r[1]);
        bothHeld = new float[]{l[0], l[1], r[0], r[1]};
    }

    public void releaseSticks() {
        // Does nothing for a gesture that is not in progress, so it can be called with no finger
        // down.
        if (held != null)
            up(held[0], held[1]);
        if (bothHeld != null)
            liftTwoFingers(bothHeld[0], bothHeld[1], bothHeld[2], bothHeld[3]);
        held = null;
        bothHeld = null;
    }

    /**
     * The sticks' bases are 128 px squares in the bottom corners of the 800x480 screen.
     */
    private float[] stickPoint(boolean right, float vx, float vy) {
        // The bases are centred at (64, 416) and (736, 416), 64 px in from the corners; a full
        // push moves 60 px, and vy 1 gives y 356 because screen y grows downward.
        return new float[]{(right ? 736 : 64) + vx * 60, 416 - vy * 60};
    }

    public void back() {
        // A down and an up, as a key press arrives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        logScene();
    }

    private void send(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        // Hands the obtained event back to the pool once it has been dispatched.
        event.recycle();
        logScene();
    }

    private void send2(int action, int count, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the coords come metaState, buttonState, xPrecision, yPrecision, deviceId,
        // edgeFlags, source and flags.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
        logScene();
    }

    private void logScene() {
        BaseScene current = scene();
        // Prints only when the scene changes, so the log lists each scene once as it appears.
        if (current != shown && current != null)
            System.out.println("scene: " + current.getClass().getSimpleName());
        shown = current;
    }
}

package com.belvedor.dawn;

import android.content.Context;

import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.resources.scenes.SceneResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.scene.LevelScene;
import com.belvedor.dawn.scene.MainMenuScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays as the weapon and drop tests need: opens a level from the level select (all levels open),
 * reads where the player and the enemies are, and points a stick at a place.
 */
class Fight {
    /**
     * The tests instrument this package so that GameIntellect's drop clock (System.currentTimeMillis)
     * reads the Android clock, which moves with the frames as the time on a phone does.
     */
    static final String CLOCK = "com.belvedor.dawn.tasks";
    final Phone phone;
    private Boolean held;

    Fight(int level) {
        // Storing "Level" as 21 before the phone starts opens all 21 items of the level select.
        RuntimeEnvironment.getApplication().getSharedPreferences("dawn", Context.MODE_PRIVATE).edit().putInt("Level", 21).commit();
        phone = new Phone();
        phone.waitFor(MainMenuScene.class, 5);
        // The main menu's centre tap goes through the loading scene to the level select.
        phone.tap(400, 240);
        open(level);
    }

    /** From the level select: taps the level and waits until it has loaded (its gun is given). */
    void open(int level) {
        phone.waitFor(LevelScene.class, 10);
        phone.waitSeconds(0.5f);
        // Items sit 7 to a row, 93 apart across and 91 down from (120, 155): level 16 is column 1,
        // row 2, at (213, 337).
        phone.tap(120 + 93 * ((level - 1) % 7), 155 + 91 * ((level - 1) / 7));
        phone.waitFor(GameScene.class, 10);
        phone.waitSeconds(2);
    }

    /** Pauses (back) and takes the pause screen's Menu button to the level select. */
    void leave() {
        phone.back();
        phone.waitSeconds(1.5f);
        // (400, 308) is the pause screen's Menu button; the 1.5 s wait lets that screen appear
        // first.
        phone.tap(400, 308);
    }

    /** Lets the game run until the condition holds, at most maxSeconds; tells whether it holds. */
    boolean waitUntil(BooleanSupplier condition, float maxSeconds) {
        // Polls in 50 ms steps. The condition is read once more after the loop, so a state reached
        // in the last step still counts; maxSeconds of 0 checks once without running a frame.
        for (float t = 0; t < maxSeconds && !condition.getAsBoolean(); t += 0.05f)
            phone.waitSeconds(0.05f);
        return condition.getAsBoolean();
    }

    GameScene game() {
        return (GameScene) phone.scene();
    }

    Player player() {
        return game().getPlayer();
    }

    /** Living enemies the camera shows. */
    List<Enemy> enemies() {
        List<Enemy> list = new ArrayList<Enemy>();
        // Dead, hidden and off-camera enemies are left out, so the list may be empty.
        for (DynamicObject o : game().items)
            if (o instanceof Enemy && o.getHelth() > 0 && o.isVisible() && ResourcesManager.getInstance().camera.isEntityVisible(o))
                list.add((Enemy) o);
        return list;
    }

    /** Every enemy's health now, to compare with later (hurt). */
    Map<Enemy, Float> health() {
        Map<Enemy, Float> health = new HashMap<Enemy, Float>();
        for (DynamicObject o : game().items)
            if (o instanceof Enemy)
                health.put((Enemy) o, o.getHelth());
        return health;
    }

    /**
     * Counts enemies whose health fell since the snapshot; enemies spawned after it are not in the
     * map and are never counted.
     */
    static int hurt(Map<Enemy, Float> health) {
        int hurt = 0;
        for (Map.Entry<Enemy, Float> e : health.entrySet())
            if (e.getKey().getHelth() < e.getValue())
                hurt++;
        return hurt;
    }

    float distance(IEntity e) {
        return player().countDistanceBetweenSprites(e.getX(), e.getY());
    }

    /** Direction from the player to e, in radians. */
    double angle(IEntity e) {
        return Math.atan2(e.getY() - player().getY(), e.getX() - player().getX());
    }

    Enemy nearest() {
        return nearest(player());
    }

    /** The visible enemy nearest to the entity. */
    Enemy nearest(DynamicObject from) {
        // Null when no enemy is visible; of equally near ones the first listed wins.
        Enemy best = null;
        for (Enemy e : enemies())
            if (best == null || from.countDistanceBetweenSprites(e.getX(), e.getY()) < from.countDistanceBetweenSprites(best.getX(), best.getY()))
                best = e;
        return best;
    }

    /** Pushes the right (aim and fire) or left (move) stick fully toward the scene point. */
    void push(boolean right, float x, float y) {
        // Only one stick is held at a time: pushing the other side lets go of the first.
        if (held != null && held != right)
            release();
        // The stick gets the unit direction: a point 30 right and 40 below the player gives (0.6,
        // 0.8).
        float dx = x - player().getX(), dy = y - player().getY(), l = (float) Math.hypot(dx, dy);
        // A point exactly on the player pushes nothing, yet still records that side as held.
        if (l > 0)
            phone.stick(right, dx / l, dy / l);
        held = right;
    }

    void release() {
        phone.releaseSticks();
        held = null;
    }

    /** Aims at the point and holds fire until the gun's shot sound plays once more, then lets go. */
    void fireOnce(float x, float y, Sound shot) {
        // Read before pushing, so the awaited play is the one this press causes. It waits at most
        // 40 × 50 ms = 2 s, then lets go even without a shot.
        int before = shot.getPlayCount();
        push(true, x, y);
        for (int i = 0; i < 40 && shot.getPlayCount() == before; i++)
            phone.waitSeconds(0.05f);
        release();
    }

    /** The HUD's ammo bar: the fill sprite's share of its full 90-pixel width. */
    float ammoBar() {
        for (Sprite s : find(Sprite.class))
            if (s.getTextureRegion() == SceneResources.getInstance().bulletFill)
                return s.getWidth() / 90;
        throw new AssertionError("no ammo bar");
    }

    /** Shoots the nearest enemy a shot at a time until only `alive` of the level's enemies are left. */
    void thin(int alive, Sound shot) {
        // t counts only the 0.3 s waits, not the time spent firing. With 3 enemies and alive 1, it
        // stops at 2 dead.
        for (float t = 0; game().enemiesDead < game().enemies - alive; t += 0.3f) {
            if (t > 90)
                throw new AssertionError("enemies not shot down");
            Enemy e = nearest();
            // Within 300, where a bullet does not lose damage to distance.
            if (e != null && distance(e) < 300)
                fireOnce(e.getX(), e.getY(), shot);
            phone.waitSeconds(0.3f);
        }
    }

    /**
     * One 50 ms step of the drop tests: walks toward the target if there is one, otherwise keeps
     * away from the nearest enemy (turning along the walls) without stepping onto a drop, or stands.
     */
    void step(IEntity target) {
        Player p = player();
        // Fails at once, because every later step would read a finished game.
        if (p.getHelth() <= 0 || game().completed)
            throw new AssertionError("the game is over: health " + p.getHelth() + ", killed " + game().enemiesDead);
        Enemy e = nearest();
        if (target != null) {
            push(false, target.getX(), target.getY());
        } else if (e != null && distance(e) < 250) {
            // (ax, ay) is the unit direction from the enemy to the player.
            float l = distance(e), ax = (p.getX() - e.getX()) / l, ay = (p.getY() - e.getY()) / l;
            if (!inside(p.getX() + ax * 80, p.getY() + ay * 80)) {
                // Turns the escape direction 90 degrees. s picks the turn whose dot product with
                // the way to (500, 300), the centre of the inside box, is not negative, so the
                // player turns along the wall toward the middle.
                float s = -ay * (500 - p.getX()) + ax * (300 - p.getY()) < 0 ? -1 : 1;
                // x holds the old ax, since ay is overwritten before ax is set.
                float x = -ay * s;
                ay = ax * s;
                ax = x;
            }
            // Standing still is preferred to walking within reach of a drop, which would pick it
            // up.
            if (nearDrop(p.getX() + ax * 40, p.getY() + ay * 40))
                release();
            else
                push(false, p.getX() + ax * 100, p.getY() + ay * 100);
        } else {
            release();
        }
        phone.waitSeconds(0.05f);
    }

    private static boolean inside(float x, float y) {
        return x > 80 && x < 920 && y > 80 && y < 520;
    }

    /** Whether a dropped gun or bonus lies within 80 of the point. */
    boolean nearDrop(float x, float y) {
        // A copy, so adding the bonuses leaves the game's gun list unchanged.
        List<IEntity> drops = new ArrayList<IEntity>(game().guns);
        drops.addAll(game().bonuses);
        for (IEntity d : drops)
            if (Math.hypot(d.getX() - x, d.getY() - y) < 80)
                return true;
        return false;
    }

    /** Visible entities of the class in the current scene and its HUD. */
    <T> List<T> find(Class<T> type) {
        List<T> list = new ArrayList<T>();
        find(phone.scene(), type, list);
        find(game().getHUD(), type, list);
        return list;
    }

    private static <T> void find(IEntity e, Class<T> type, List<T> list) {
        // An invisible entity is not collected, but its children are still searched.
        if (type.isInstance(e) && e.isVisible())
            list.add(type.cast(e));
        for (int i = 0; i < e.getChildCount(); i++)
            find(e.getChildByIndex(i), type, list);
    }
}

package com.belvedor.dawn.game.heros.enemy;

import android.content.Context;

import com.belvedor.dawn.Phone;
import com.belvedor.dawn.game.guns.bullets.GreenBall;
import com.belvedor.dawn.game.guns.bullets.VioletBall;
import com.belvedor.dawn.game.heros.DynamicObject;
import com.belvedor.dawn.game.heros.Player;
import com.belvedor.dawn.scene.GameScene;

import org.andengine.entity.IEntity;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Opens a level through the menu and the level select and plays it as a player: the right stick
 * stays on the enemy closest to striking (tombs aside), the left stick, if asked, walks away from
 * enemies and out of balls' way, and a lost fight is replayed from the game-over screen. Every 50
 * ms step it notes the player's health drops (an enemy kind is told by its damage), the kinds that
 * appear on a tomb's corner or where a violet ball burst, and how long the first ground object of
 * each class (blood, bone, puddle, corpse) lay before it began to fade.
 */
class Arena {
    final Phone phone;
    GameScene scene;
    Player player;
    /**
     * Counts the fights, the first one included.
     */
    int attempts = 1;
    /**
     * Health lost in each step that had a drop.
     */
    final List<Float> hits = new ArrayList<Float>();
    /** Kinds to leave alone until their condition holds. */
    final Map<Class<?>, BooleanSupplier> spare = new HashMap<Class<?>, BooleanSupplier>();
    /**
     * Kinds that appeared on a tomb's corner.
     */
    final Set<Class<?>> fromTomb = new HashSet<Class<?>>();
    /** Kinds that appeared where a violet ball had burst. */
    final Set<Class<?>> fromBall = new HashSet<Class<?>>();
    /** The enemies alive at the last step (pooled ones come again as new). */
    private Set<Enemy> known = new HashSet<Enemy>();
    /** Named conditions looked at every step, and the names of those that have held. */
    final Map<String, BooleanSupplier> watch = new HashMap<String, BooleanSupplier>();
    final Set<String> seen = new HashSet<String>();
    /** Kinds of ground object seen, and how long the first of each lay before it began to fade. */
    final Set<Class<?>> onGround = new HashSet<Class<?>>();
    final Map<Class<?>, Float> life = new HashMap<Class<?>, Float>();
    /**
     * Visible ground objects and the time each was first seen fully opaque.
     */
    private final Map<IEntity, Float> laid = new HashMap<IEntity, Float>();
    /** Enemies to shoot at all. */
    Predicate<Enemy> target = e -> true;
    /** Enemies to aim at first, whatever their health, unless another is next to the player. */
    Predicate<Enemy> focus = e -> false;
    /** Enemies to walk away from while shooting (those that shoot within 300, others within 150); null: stand. */
    Predicate<Enemy> avoid;
    /** Green and violet balls to step out of the way of. */
    Predicate<IEntity> dodge = b -> false;
    /**
     * Seconds of play counted by this arena, 0.05 per step.
     */
    float time;
    /**
     * The fingers down now: 0 none, 1 right stick, 2 both, 3 left stick.
     */
    private int fingers;

    Arena(int level) {
        // Saved before the activity starts, so the level select lets this level be picked.
        RuntimeEnvironment.getApplication().getSharedPreferences("dawn", Context.MODE_PRIVATE).edit()
                .putInt("Level", level).commit();
        phone = new Phone();
        // Levels are 1-based; level select items are 0-based.
        scene = phone.startLevel(level - 1);
        player = scene.getPlayer();
    }

    /** After a lost fight: Replay on the game-over screen, as a player tries again. */
    private void replay() {
        phone.releaseSticks();
        fingers = 0;
        // Gives the game-over screen time to show before Replay at (210, 395) is tapped.
        phone.waitSeconds(4);
        phone.tap(210, 395);
        // Waits up to 10 s for a game scene other than the lost one.
        for (int i = 0; i < 100 && (phone.scene() == scene || !(phone.scene() instanceof GameScene)); i++)
            phone.waitSeconds(0.1f);
        scene = (GameScene) phone.scene();
        player = scene.getPlayer();
        attempts++;
    }

    /** Plays until done holds (true) or maxSeconds pass (false). */
    boolean play(float maxSeconds, BooleanSupplier done) {
        // done is checked before every step, so a condition that holds at the start returns
        // without playing; maxSeconds 0 still plays one step.
        for (float t = 0; t <= maxSeconds; t += 0.05f) {
            if (done.getAsBoolean())
                return true;
            if (player.isDead())
                replay();
            aim();
            // Health is read around a single step, so each drop is recorded as one hit.
            float hp = player.getHelth();
            phone.waitSeconds(0.05f);
            time += 0.05f;
            if (player.getHelth() < hp)
                hits.add(hp - player.getHelth());
            // A spare condition is dropped once it holds, and that kind becomes a target.
            spare.values().removeIf(BooleanSupplier::getAsBoolean);
            for (Map.Entry<String, BooleanSupplier> w : watch.entrySet())
                if (w.getValue().getAsBoolean())
                    seen.add(w.getKey());
            look();
        }
        return done.getAsBoolean();
    }

    /**
     * Aims at the enemy closest to striking (those next to the player first, then those that
     * shoot), walks away from those to avoid and round them, back toward the middle of the field,
     * and sideways off the line of a ball to dodge.
     */
    private void aim() {
        Enemy aim = null;
        float wx = 0, wy = 0;
        for (Enemy e : all(Enemy.class)) {
            // A lower threat means a sooner strike; tombs are never aimed at.
            if (e.getHelth() > 0 && !(e instanceof Tomb) && target.test(e) && !spared(e) && !shields(e) && (aim == null || threat(e) < threat(aim)))
                aim = e;
            if (avoid != null && avoid.test(e) && !(e instanceof Tomb) && e.getHelth() > 0 && !spared(e) && dist(e) < (shoots(e) ? 300 : 150)) {
                // Shooters weigh twice as much, and are avoided from 300 px instead of 150.
                wx -= unit(e, 1)[0] * (shoots(e) ? 2 : 1);
                wy -= unit(e, 1)[1] * (shoots(e) ? 2 : 1);
            }
        }
        for (Enemy e : all(Enemy.class))
            if (focus.test(e) && (aim == null || dist(aim) > 70)) {
                aim = e;
                break;
            }
        if (wx != 0 || wy != 0) {
            // away from the threats, round them, and back to the middle of the field
            float l = (float) Math.hypot(wx, wy), tx = -wy / l, ty = wx / l;
            wx = wx / l + tx + (500 - player.getX()) / 300;
            wy = wy / l + ty + (300 - player.getY()) / 300;
        }
        IEntity layer = scene.getChildByIndex(3);
        for (int i = 0; i < layer.getChildCount(); i++) {
            IEntity b = layer.getChildByIndex(i);
            if ((b instanceof VioletBall || b instanceof GreenBall) && b.isVisible() && dodge.test(b)) {
                // step off the line of a ball flying at the player
                float dx = (float) Math.sin(Math.toRadians(b.getRotation())), dy = (float) Math.cos(Math.toRadians(b.getRotation()));
                float rx = player.getX() - b.getX(), ry = player.getY() - b.getY(), along = rx * dx + ry * dy;
                float px = rx - along * dx, py = ry - along * dy, off = (float) Math.hypot(px, py);
                // along is how far ahead of the ball the player is; off is how far from its line.
                // Only balls coming at the player within 350 px, and passing within 80 px, count.
                if (along > 0 && along < 350 && off < 80) {
                    // Pushes three times as hard away from the line; a player exactly on it steps
                    // perpendicular to the flight.
                    wx += 3 * (off < 1 ? -dy : px / off);
                    wy += 3 * (off < 1 ? dx : py / off);
                }
            }
        }
        float l = (float) Math.hypot(wx, wy);
        // A zero push stays zero.
        wx /= l == 0 ? 1 : l;
        wy /= l == 0 ? 1 : l;
        // fingers: 1 on the right stick, 2 on both, 3 on the left one; a change lifts them first
        int hands = aim == null ? (l == 0 ? 0 : 3) : avoid == null ? 1 : 2;
        // stick() and sticks() each track their own fingers, so a change of hands lifts all of
        // them first.
        if (hands != fingers)
            phone.releaseSticks();
        fingers = hands;
        if (hands == 1)
            phone.stick(true, unit(aim, 1)[0], unit(aim, 1)[1]);
        else if (hands == 2)
            phone.sticks(wx, wy, unit(aim, 1)[0], unit(aim, 1)[1]);
        else if (hands == 3)
            phone.stick(false, wx, wy);
    }

    private boolean shoots(Enemy e) {
        return e instanceof Lich || e instanceof Horror || e instanceof MasterZombie || e instanceof Demon;
    }

    private float[] unit(IEntity e, float sign) {
        float dx = e.getX() - player.getX(), dy = e.getY() - player.getY();
        float l = (float) Math.hypot(dx, dy);
        return new float[]{sign * dx / l, sign * dy / l};
    }

    private float threat(Enemy e) {
        // Enemies within 100 px come first, then shooters, each by distance: a shooter at 200
        // scores 50, a walker at 120 scores 120, and a walker at 90 scores -910.
        return dist(e) - (dist(e) < 100 ? 1000 : shoots(e) ? 150 : 0);
    }

    /** Whether a spared enemy stands in the line of fire (within 30 degrees) to this one. */
    private boolean shields(Enemy e) {
        for (Enemy s : all(Enemy.class))
            if (spared(s) && dist(s) < dist(e) + 50
                    && unit(s, 1)[0] * unit(e, 1)[0] + unit(s, 1)[1] * unit(e, 1)[1] > Math.cos(Math.toRadians(30)))
                return true;
        return false;
    }

    private boolean spared(Enemy e) {
        return spare.containsKey(e.getClass());
    }

    private void look() {
        IEntity layer = scene.getChildByIndex(3);
        List<Enemy> alive = all(Enemy.class);
        // An enemy new this step, standing within 1 px of a burst (hidden) violet ball, came from
        // that ball.
        for (Enemy e : alive)
            if (!known.contains(e))
                for (int i = 0; i < layer.getChildCount(); i++)
                    if (layer.getChildByIndex(i) instanceof VioletBall && !layer.getChildByIndex(i).isVisible()
                            && Math.abs(layer.getChildByIndex(i).getX() - e.getX()) < 1 && Math.abs(layer.getChildByIndex(i).getY() - e.getY()) < 1)
                        fromBall.add(e.getClass());
        // Replaced every step, so a pooled enemy that comes back counts as new.
        known = new HashSet<Enemy>(alive);
        for (Tomb tomb : all(Tomb.class))
            for (Enemy e : alive)
                if (Math.abs(Math.abs(e.getX() - tomb.getX()) - tomb.getWidth() / 2) < 1 && Math.abs(Math.abs(e.getY() - tomb.getY()) - tomb.getHeight() / 2) < 1)
                    fromTomb.add(e.getClass());
        // Scene child 2 is the ground layer.
        IEntity ground = scene.getChildByIndex(2);
        for (int i = 0; i < ground.getChildCount(); i++) {
            IEntity g = ground.getChildByIndex(i);
            if (!g.isVisible()) {
                // A hidden object loses its start time, so a reused one is timed afresh.
                laid.remove(g);
            } else if (!laid.containsKey(g) && g.getAlpha() == 1) {
                laid.put(g, time);
                onGround.add(g.getClass());
            } else if (laid.containsKey(g) && g.getAlpha() < 1 && !life.containsKey(g.getClass())) {
                // Only the first object of each class to fade is timed.
                life.put(g.getClass(), time - laid.get(g));
            }
        }
    }

    /** Whether the player lost this much health in one step. */
    BooleanSupplier hitBy(float damage) {
        return () -> {
            for (float h : hits)
                if (Math.abs(h - damage) < 1e-4)
                    return true;
            return false;
        };
    }

    float dist(IEntity e) {
        return player.countDistanceBetweenSprites(e.getX(), e.getY());
    }

    /**
     * A fatal shot at the enemy now; tells whether, while it died, the given sprites of its living
     * body stayed hidden and no violet ball showed.
     */
    boolean diesQuietly(Enemy e, IEntity... body) {
        // Health of -100 counts as a fatal shot.
        e.setHelth(-100);
        boolean quiet = true;
        // At most 20 steps, 1 s in all; stops once the enemy is hidden.
        for (int i = 0; i < 20 && e.isVisible(); i++) {
            phone.waitSeconds(0.05f);
            time += 0.05f;
            look();
            IEntity layer = scene.getChildByIndex(3);
            for (int j = 0; j < layer.getChildCount(); j++)
                quiet &= !(layer.getChildByIndex(j) instanceof VioletBall && layer.getChildByIndex(j).isVisible());
            for (IEntity b : body)
                quiet &= !b.isVisible() || !e.isVisible();
        }
        return quiet;
    }

    /** Living enemies (or the player) of a kind, in the order they came. */
    <T> List<T> all(Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (DynamicObject o : scene.items)
            if (type.isInstance(o) && !o.getDead())
                list.add(type.cast(o));
        return list;
    }
}

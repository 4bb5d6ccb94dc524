/*
 * Runs the player character. The root sprite is a transparent 64×64 entity. Feet, body, health and
 * bonus indicators hang from it as children, together with invisible marker sprites that follow
 * the muzzle point of the current gun. Input comes in through moveTo, moveByControls,
 * rotateAndShoot and startShoot/stopShoot. Each frame, update keeps the player inside the camera
 * bounds, pushes it off overlapping scene items, moves the gun to the muzzle point and fires while
 * the trigger flag is set. The shoot flag gates firing, and timers clear it. Timed bonuses change
 * static values in Enemy and Gun, or the player's armored flag or velocity, and restore them when
 * they expire.
 */
package com.belvedor.dawn.game.heros;

import com.belvedor.dawn.base.RightAnalogOnScreenControl;
import com.belvedor.dawn.game.guns.FireGun;
import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.guns.Launcher;
import com.belvedor.dawn.game.guns.RPG;
import com.belvedor.dawn.game.guns.ShotGun;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.manager.ResourcesManager;
import com.belvedor.dawn.manager.SoundManager;
import com.belvedor.dawn.manager.TouchManager;
import com.belvedor.dawn.manager.resources.guns.GunResources;
import com.belvedor.dawn.manager.resources.units.PlayerResources;
import com.belvedor.dawn.scene.GameScene;
import com.belvedor.dawn.tasks.GameIntellect;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class Player extends DynamicObject {


    /**
     * True from the moment shoot() fires until its timers clear it. While it is set, shoot() does
     * nothing, so calling shoot() every frame cannot fire faster than the gun's timings allow.
     */
    private boolean shoot = false;
    private SequenceEntityModifier otdacha;
    private boolean dead = false;
    private boolean armored = false;
    private Gun currentGun;
    private AnimatedSprite body;
    private AnimatedSprite feet;
    private Sprite bulletSpace;
    private Sprite bulletMaxLeft;
    private Sprite bulletMaxRight;
    private boolean isRunning;
    /**
     * Trigger-held flag. update() reads it every frame and calls shoot() while it is true.
     */
    private boolean startShoot = false;
    /**
     * Time gathered in 0.05 s steps during a refresh. It is reset to 0 both when the refresh
     * starts and when it ends.
     */
    private float timeBeforeNextShoot;
    /**
     * One flash sprite per gun number, filled by createBulletSpace at indices 0 to 8 and looked up
     * with currentGun.getNumber().
     */
    private ArrayList<AnimatedSprite> bullet_shoots = new ArrayList<AnimatedSprite>();
    private AnimatedSprite lives_indicator;
    private AnimatedSprite armor_indicator;
    public float maxSimplePlayerHelth = 5;
    public float maxSimplePlayerVelocity = 100;
    private TimerHandler damageHandler;
    private TimerHandler armorHandler;
    private TimerHandler speedHandler;
    private TimerHandler slowHandler;
    /**
     * One shared looping modifier that rocks the body between −3° and 3°, taking 0.4 s per cycle.
     * startRun registers it only while isRunning is false, and stopRun removes it, so it is never
     * attached twice.
     */
    private LoopEntityModifier shake = new LoopEntityModifier(
            new SequenceEntityModifier(
                    new RotationModifier(0.1f, 0, -3),
                    new RotationModifier(0.1f, -3, 0),
                    new RotationModifier(0.1f, 0, 3),
                    new RotationModifier(0.1f, 3, 0)
            ));
    /**
     * Nine slots indexed by gun number, matching the nine rows of getSpaces and the nine flash
     * sprites.
     */
    private Gun[] guns;

    public Player(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbom, GameScene scene) {
        super(pX, pY, pTextureRegion, vbom, scene);

        // Only the root's own texture is made transparent. What shows on screen is the child
        // sprites attached below.
        setAlpha(0);
        setWidth(64);
        setHeight(64);
        // Order matters. Feet and indicators are attached before the body, so the body draws over
        // them. createBulletSpace must run before setGun, because setGun calls changeBulletSpace
        // and sets the body tile.
        createFeet();
        createBody();

        createBulletSpace();
        guns = new Gun[9];
        // The starting gun is taken from the scene's object pool. setGun then places its body in
        // the HUD and moves the muzzle markers.
        setGun((Gun) mScene.ec.createObject(pX, pY, PoolObject.ObjectType.TYPE_GUN_PISTOL.ordinal()));
        ResourcesManager.getInstance().camera.setChaseEntity(this);
        velocity = maxSimplePlayerVelocity;
        helth = maxSimplePlayerHelth;
        // The player also joins mScene.items, which is why the push loop in update skips entries
        // equal to this.
        mScene.items.add(this);
        tm.addTask(new GameIntellect(mScene));


    }

    /**
     * Puts the muzzle marker at (width/2 + dx, height + dy), using the current gun's offsets from
     * getSpaces. The left and right markers sit 8 px to either side. For gun 0 at width 64 that
     * gives x = 32 − 2 = 30 and y = 64 + 15 = 79, with bounds 22 and 38. Every flash sprite is
     * also moved, lifted by half its own height.
     */
    private void changeBulletSpace() {
        if (currentGun != null) {
            float x = getWidth() / 2 + getSpaces(currentGun)[0];
            float y = getHeight() + getSpaces(currentGun)[1];
            bulletSpace.setPosition(x, y);
            bulletMaxLeft.setPosition(x - 8, y);
            bulletMaxRight.setPosition(x + 8, y);
            for (AnimatedSprite shot : bullet_shoots) {
                shot.setPosition(getWidth() / 2 + getSpaces(currentGun)[0], getHeight() + getSpaces(currentGun)[1] + shot.getHeight() / 2);
            }
        }
    }

    public Player(float pX, float pY, GameScene scene) {
        this(pX, pY, PlayerResources.getInstance().physicsBody, ResourcesManager.getInstance().vbom, scene);
    }

    /**
     * Heavier guns slow the player. Velocity 100 with weight 2 gives 50. A speed bonus that
     * doubles velocity to 200 would give 100 with the same gun.
     */
    public float getVelocity() {
        return velocity / currentGun.getWeight();
    }

    @Override
    public void setHelth(float pHelth) {
        // While armored, an argument of zero or less never reaches the superclass, so the stored
        // health stays as it was.
        if (!armored || pHelth > 0)
            super.setHelth(pHelth);
        // The sound plays only for a negative argument while health is still above zero.
        if (helth > 0 && pHelth < 0) SoundManager.getInstance().playerIll();
        // Caps health at maxSimplePlayerHelth after the superclass has applied the argument.
        if (helth > maxSimplePlayerHelth) helth = maxSimplePlayerHelth;
        if (helth > 0) {
            float k = helth / maxSimplePlayerHelth;
            mScene.liveFill();
            // Tile index grows as health falls. At full health 5/5 the index is 0. At 2.5 the
            // ratio k is 0.5 and (1 − 0.5) × 9 truncates to tile 4. Near zero it approaches 9.
            int currentTile = (int) ((1 - k) * 9);
            lives_indicator.setCurrentTileIndex(currentTile);
        } else {
            lives_indicator.setVisible(false);
        }

    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Runs once, guarded by the dead flag. It stops movement and hides body, feet and the bonus
     * indicator. A one-shot death animation plays at 50 ms per frame, and only when it finishes
     * are the scene told and the superclass die() called.
     */
    public void die() {
        if (!dead) {
            stop();
            SoundManager.getInstance().playerDeath();
            dead = true;
            body.setVisible(false);
            feet.setVisible(false);
            armor_indicator.setVisible(false);
            // The death sprite is a child of the player, so it is placed at local (30, 5) and
            // follows the player's position.
            AnimatedSprite death = new AnimatedSprite(30, 5, PlayerResources.getInstance().playerDeath, ResourcesManager.getInstance().vbom);
            attachChild(death);
            death.setScale(1.5f);

            death.animate(50, 0, new AnimatedSprite.IAnimationListener() {
                @Override
                public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                    dead = true;
                }

                @Override
                public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                }

                @Override
                public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                }

                @Override
                public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                    mScene.setDie();
                    Player.super.die();
                }
            });


        }
    }

    public Gun getCurrentGun() {
        return currentGun;
    }

    private void createBody() {
        body = new AnimatedSprite(getWidth() / 2 + 5, getHeight() / 2 + 10, PlayerResources.getInstance().playerBody, ResourcesManager.getInstance().vbom);
        body.setCurrentTileIndex(0);
        this.attachChild(body);

    }

    private void createFeet() {
        lives_indicator = new AnimatedSprite(getWidth() / 2, getHeight() / 2, PlayerResources.getInstance().liveIndicator, ResourcesManager.getInstance().vbom);
        lives_indicator.setCurrentTileIndex(0);
        this.attachChild(lives_indicator);
        armor_indicator = new AnimatedSprite(getWidth() / 2, getHeight() / 2, PlayerResources.getInstance().armorIndicator, ResourcesManager.getInstance().vbom);
        armor_indicator.setCurrentTileIndex(0);
        armor_indicator.setVisible(false);
        this.attachChild(armor_indicator);
        feet = new AnimatedSprite(getWidth() / 2, getHeight() / 2 - 4, PlayerResources.getInstance().playerFeet, ResourcesManager.getInstance().vbom);
        feet.setCurrentTileIndex(0);
        this.attachChild(feet);
    }

    /**
     * Returns the muzzle offset (dx, dy) for the gun's number. The number must be 0 to 8, because
     * the table has nine rows and is rebuilt on each call.
     */
    private int[] getSpaces(Gun gun) {
        int[][] spaces;
        spaces = new int[9][];
        spaces[0] = new int[]{-2, 15};
        spaces[1] = new int[]{13, 2};
        spaces[2] = new int[]{7, 15};
        spaces[3] = new int[]{24, 12};
        spaces[4] = new int[]{17, 15};
        spaces[5] = new int[]{10, 15};
        spaces[6] = new int[]{0, -10};
        spaces[7] = new int[]{14, 5};
        spaces[8] = new int[]{18, 5};

        return spaces[gun.getNumber()];
    }

    private void createBulletSpace() {
        float x = 0, y = 0;
        bulletSpace = new Sprite(x, y, PlayerResources.getInstance().bulletPoint, ResourcesManager.getInstance().vbom);
        bulletSpace.setAlpha(0);
        this.attachChild(bulletSpace);
        bulletMaxLeft = new Sprite(x, y, PlayerResources.getInstance().bulletPoint, ResourcesManager.getInstance().vbom);
        bulletMaxLeft.setAlpha(0);
        this.attachChild(bulletMaxLeft);
        bulletMaxRight = new Sprite(x, y, PlayerResources.getInstance().bulletPoint, ResourcesManager.getInstance().vbom);
        bulletMaxRight.setAlpha(0);
        this.attachChild(bulletMaxRight);
        // Builds one hidden flash sprite per gun number, using that number's texture region. This
        // keeps list index equal to gun number.
        for (int i = 0; i < 9; i++) {
            final AnimatedSprite gun_shot = new AnimatedSprite(x, y, Gun.getRegion(i), ResourcesManager.getInstance().vbom);
            gun_shot.setVisible(false);
            this.attachChild(gun_shot);
            bullet_shoots.add(i, gun_shot);
        }
    }

    public Sprite getBulletSpace() {
        return bulletSpace;
    }

    /**
     * Returns four values in scene coordinates, in this order: left marker x, left marker y, right
     * marker x, right marker y.
     */
    public ArrayList<Float> getBulletMaxMin() {
        ArrayList<Float> maxMin = new ArrayList<Float>();
        maxMin.add(0, convertLocalCoordinatesToSceneCoordinates(bulletMaxLeft.getX(), bulletMaxLeft.getY())[0]);
        maxMin.add(1, convertLocalCoordinatesToSceneCoordinates(bulletMaxLeft.getX(), bulletMaxLeft.getY())[1]);
        maxMin.add(2, convertLocalCoordinatesToSceneCoordinates(bulletMaxRight.getX(), bulletMaxRight.getY())[0]);
        maxMin.add(3, convertLocalCoordinatesToSceneCoordinates(bulletMaxRight.getX(), bulletMaxRight.getY())[1]);
        return maxMin;
    }

    /**
     * Scene-space position of the muzzle marker. carryGun uses it to place the gun.
     */
    public float[] getXY() {
        return convertLocalCoordinatesToSceneCoordinates(bulletSpace.getX(), bulletSpace.getY());
    }

    private void startRun() {
        // Frame duration in milliseconds grows with gun weight: weight 2 gives 100 ms per feet
        // frame. The value only takes effect when a run begins. A run that is already going keeps
        // its earlier speed.
        long duration = (long) (50 * currentGun.getWeight());
        if (!isRunning) {
            isRunning = true;
            feet.animate(duration);
            body.registerEntityModifier(shake);

        }

    }

    private void stopRun() {
        if (isRunning) {
            feet.stopAnimation();
            isRunning = false;
            body.unregisterEntityModifier(shake);
        }
    }

    public void moveTo(float x, float y) {
        if (!dead) {
            super.moveTo(x, y);
            startRun();
        }

    }

    public void moveTo(float angle) {
        if (!dead) {
            super.moveTo(angle);
            startRun();
        }

    }

    /**
     * x and y are scaled by getVelocity(), so (1, 0) moves at the full weight-adjusted speed. A
     * (0, 0) input first calls startRun and then stopRun in the same call, leaving the run
     * animation stopped. The stop also happens when the player is dead.
     */
    public void moveByControls(float x, float y) {

        if (!dead) {
            physicsHandler.setVelocity(getVelocity() * x, getVelocity() * y);
            startRun();
        }
        if (x == 0 && y == 0) stopRun();
    }

    public void stop() {
        super.stop();
        stopRun();

    }

    public boolean isShooting() {
        return shoot;
    }

    public void setShooting(boolean pShoot) {
        this.shoot = pShoot;
    }


    /**
     * The old gun's HUD body is detached and the gun itself returned to the pool before the new
     * gun takes its place. The new gun's body is placed in the HUD relative to the gunPlace region
     * and the camera height. The bullet bar is then set to 1 − getShootPercent, the body tile to
     * the gun number, and the muzzle markers are moved.
     */
    public void setGun(Gun gun) {
        if (currentGun != null)
            currentGun.getBody().detachSelf();
        gun.setBodyPosition(GunResources.getInstance().gunPlace.getWidth() / 2 - 20, ResourcesManager.getInstance().camera.getHeight() - GunResources.getInstance().gunPlace.getHeight() / 2 + 10);
        if (currentGun != null) {
            currentGun.stopShoot();
            mScene.ec.recycle(currentGun);
        }
        currentGun = gun;
        mScene.bulletFill(1 - currentGun.getShootPercent());
        body.setCurrentTileIndex(gun.getNumber());
        changeBulletSpace();
        mScene.getHUD().attachChild(currentGun.getBody());


    }

    public Gun getGun() {
        return currentGun;
    }

    /**
     * Only stores the gun in its slot by number. It does not make it the current gun.
     */
    public void receiveGun(Gun gun) {
        guns[gun.getNumber()] = gun;
    }


    /**
     * Any running recoil is removed first, so rapid shots do not stack modifiers. The body dips 3
     * px and returns, each leg lasting getRecoilTime.
     */
    public void ordacha() {
        if (otdacha != null)
            body.unregisterEntityModifier(otdacha);
        otdacha = new SequenceEntityModifier(new MoveModifier(currentGun.getRecoilTime(), body.getX(), body.getY(), body.getX(), body.getY() - 3),
                new MoveModifier(currentGun.getRecoilTime(), body.getX(), body.getY() - 3, body.getX(), body.getY())
        );
        body.registerEntityModifier(otdacha);
    }

    /**
     * Every gun except FireGun dips the body. The flash sprite plays only for guns that are
     * neither FireGun, RPG nor Launcher. A ShotGun adds 5 to the scene's shot counter and every
     * other gun adds 1. After getReloadTime a timer checks the counts. If getCage equals
     * getShoots, a refresh begins. Otherwise the shoot flag is simply cleared, so the next shot
     * can fire.
     */
    public void shoot() {
        if (!isShooting() && !isDead()) {
            if (!(currentGun instanceof FireGun)) {
                ordacha();
                if (!(currentGun instanceof RPG) && !(currentGun instanceof Launcher)) {
                    final AnimatedSprite shot = bullet_shoots.get(currentGun.getNumber());
                    shot.setVisible(true);
                    shot.setCurrentTileIndex(0);


                    // Plays the flash once at 20 ms per frame and hides it at the end. Because the
                    // tile is reset to 0 first, a new shot restarts it.
                    shot.animate(20, 0, new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                        }

                        @Override
                        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                        }

                        @Override
                        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                        }

                        @Override
                        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                            shot.setVisible(false);
                        }
                    });

                }
            }
            setShooting(true);
            if (!(currentGun instanceof ShotGun)) {
                mScene.shoots++;
            } else mScene.shoots += 5;
            currentGun.shoot(getRotation());
            currentGun.setShoot();
            mScene.bulletFill(1 - currentGun.getShootPercent());
            registerUpdateHandler(new TimerHandler(currentGun.getReloadTime(), new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    unregisterUpdateHandler(pTimerHandler);
                    if (currentGun.getCage() == currentGun.getShoots()) {
                        timeBeforeNextShoot = 0;
                        currentGun.stopShoot();
                        currentGun.reload();
                        // Refresh ticks every 0.05 s and fills the bar by elapsed /
                        // getRefreshTime. With a refresh time of 1 s the bar rises by 0.05 per
                        // tick. Shooting is re-enabled after about 20 ticks, once the sum reaches
                        // the refresh time.
                        registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler1) {
                                timeBeforeNextShoot += 0.05f;
                                float part = timeBeforeNextShoot / currentGun.getRefreshTime();
                                if (timeBeforeNextShoot >= currentGun.getRefreshTime()) {
                                    mScene.bulletFill(1);
                                    setShooting(false);
                                    timeBeforeNextShoot = 0;
                                    unregisterUpdateHandler(pTimerHandler1);
                                }
                                if (part <= 1)
                                    mScene.bulletFill(part);
                                pTimerHandler1.reset();
                            }
                        }));
                    } else setShooting(false);
                }
            }));

        }
    }

    public void startShoot() {
        startShoot = true;
    }

    /**
     * Clearing the flag stops update() from calling shoot(). The gun's own stopShoot is also
     * called, which matters for guns that keep firing on their own.
     */
    public void stopShoot() {
        startShoot = false;
        currentGun.stopShoot();
    }

    @Override
    protected void update(float pSecondsElapsed) {

        // Stops when the player is inside a box one player-size wide around the target (tX, tY).
        // For a 64 px player that means within 32 px on each axis.
        if (getX() > tX - getWidth() / 2 && getX() < tX + getWidth() / 2 && getY() > tY - getHeight() / 2 && getY() < tY + getHeight() / 2) stop();
        mScene.timer += pSecondsElapsed;
        // Each clamp puts the player 1 px inside its bound, so the bound check is false on the
        // next frame.
        if (isRighterAllowed()) {
            setX(maxRightAllowed() - 1);
        }
        if (isLefterAllowed()) {
            setX(minLeftAllowed() + 1);
        }
        if (isTopperAllowed()) {
            setY(maxTopAllowed() - 1);
        }
        if (isBottomerAllowed()) {
            setY(minBottomAllowed() + 1);
        }
        carryGun();
        if (startShoot) {
            shoot();
        }

        // push the player away from any overlapping object
        for (DynamicObject o : mScene.items) {
            if (!o.equals(this)) {
                if (sumWidth(o) >= countDistanceBetweenSprites(o.getX(), o.getY())) {
                    float angle = countAngleBetweenSprites(o.getX(), o.getY());

                    float vx = (float) Math.cos((270 - angle) * Math.PI / 180) * o.getVelocity() * pSecondsElapsed;
                    float vy = (float) Math.sin((270 - angle) * Math.PI / 180) * o.getVelocity() * pSecondsElapsed;
                    setPosition(getX() + vx, getY() + vy);
                }
            }
        }
        // The muzzle marker is turned the opposite way to the player's normalised rotation.
        getBulletSpace().setRotation(-getNormalAngle(getRotation()));
    }


    /**
     * Called every frame from update, so the gun follows the muzzle marker as the player moves and
     * turns.
     */
    public void carryGun() {
        currentGun.setPosition(getXY()[0], getXY()[1]);
    }


    /**
     * Bounds are half the player's size in from the camera's limits, so the sprite stays fully
     * inside. The vertical limits also use the width, which is the same because the player is
     * 64×64.
     */
    public float maxRightAllowed() {
        return ResourcesManager.getInstance().camera.getBoundsXMax() - getWidth() / 2;
    }

    public float minLeftAllowed() {
        return getWidth() / 2;
    }

    public boolean isRighterAllowed() {

        return getX() >= maxRightAllowed();

    }

    public boolean isLefterAllowed() {
        return getX() <= minLeftAllowed();
    }

    public boolean isTopperAllowed() {
        return getY() >= maxTopAllowed();
    }

    public boolean isBottomerAllowed() {
        return getY() <= minBottomAllowed();
    }

    public float maxTopAllowed() {
        return ResourcesManager.getInstance().camera.getBoundsYMax() - getWidth() / 2;
    }

    public float minBottomAllowed() {
        return getWidth() / 2;
    }


    /**
     * When both y values are below the camera's top bound, height works out to getY() − y. The
     * angle is 90 plus atan2(height, projection) in degrees. A target straight to the right gives
     * 90, and a target straight above gives 0.
     */
    public void rotateAndShoot(float x, float y) {
        float projection = x - getX();
        float height = Math.abs(y - ResourcesManager.getInstance().camera.getBoundsYMax()) - Math.abs(getY() - ResourcesManager.getInstance().camera.getBoundsYMax());
        float bugAngle = 90 + (float) Math.toDegrees(Math.atan2(height, projection));
        rotateAndShoot(bugAngle);
    }


    /**
     * Runs on the engine's update thread. If the turn takes longer than 0.01 s, any running
     * rotation is replaced by a new one, and shooting starts when it finishes if a finger is still
     * down or the right analog is tapped. A shorter turn skips the animation and checks for
     * shooting at once.
     */
    public void rotateAndShoot(final float angle) {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                float time = getAngularTime(angle);
                if (time > 0.01f) {
                    unregisterEntityModifier(rModifier);
                    IEntityModifier.IEntityModifierListener mIEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            if (TouchManager.getInstance().downFinger || RightAnalogOnScreenControl.isTapped())
                                startShoot();
                        }
                    };
                    rModifier = new RotationModifier(time, getNormalAngle(getRotation()), getNewAngle(angle), mIEntityModifierListener);
                    registerEntityModifier(rModifier);
                } else {
                    if (TouchManager.getInstance().downFinger || RightAnalogOnScreenControl.isTapped())
                        startShoot();
                }

            }
        });

    }

    public void receiveArmorBonus(final float maxTime) {
        if (armorHandler != null) {
            unregisterUpdateHandler(armorHandler);
            armor_indicator.setVisible(false);
            armored = false;
        }
        // All four bonuses share armor_indicator. When one bonus expires it hides the indicator
        // even if another bonus is still running.
        armor_indicator.setVisible(true);
        armor_indicator.setCurrentTileIndex(0);
        armored = true;
        // Ticks every 0.1 s. The tile index is timer × tileCount / maxTime, up to the last tile,
        // so with 10 tiles and maxTime 5 the tile reaches 4 after 2 s. The handler removes itself
        // once the timer exceeds maxTime.
        registerUpdateHandler(armorHandler = new TimerHandler(0.1f, new ITimerCallback() {
            float timer = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                timer += 0.1f;
                armor_indicator.setCurrentTileIndex(Math.min((int) (timer * armor_indicator.getTileCount() / maxTime), armor_indicator.getTileCount() - 1));
                if (timer > maxTime) {
                    armored = false;
                    armor_indicator.setVisible(false);
                    armor_indicator.setCurrentTileIndex(0);
                    unregisterUpdateHandler(pTimerHandler);
                } else pTimerHandler.reset();
            }
        }));
    }


    /**
     * Works like the armor bonus, but sets Enemy.slowKoeff to 2 for maxTime seconds and back to 1
     * afterwards. Because the value is static, it affects every Enemy. Calling it again cancels
     * the running timer and starts the count from zero.
     */
    public void setSlow(final float maxTime) {
        if (slowHandler != null) {
            unregisterUpdateHandler(slowHandler);
            armor_indicator.setVisible(false);
            Enemy.slowKoeff = 1;
        }
        armor_indicator.setVisible(true);
        armor_indicator.setCurrentTileIndex(0);
        Enemy.slowKoeff = 2;
        registerUpdateHandler(slowHandler = new TimerHandler(0.1f, new ITimerCallback() {
            float timer = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                timer += 0.1f;
                armor_indicator.setCurrentTileIndex(Math.min((int) (timer * armor_indicator.getTileCount() / maxTime), armor_indicator.getTileCount() - 1));
                if (timer > maxTime) {
                    Enemy.slowKoeff = 1;
                    armor_indicator.setVisible(false);
                    armor_indicator.setCurrentTileIndex(0);
                    unregisterUpdateHandler(pTimerHandler);
                } else pTimerHandler.reset();
            }
        }));
    }

    /**
     * Doubles velocity for maxTime seconds: 200 with the default maximum of 100, before the
     * gun-weight division in getVelocity. On expiry velocity is set to maxSimplePlayerVelocity,
     * not to whatever value it had before.
     */
    public void setFast(final float maxTime) {
        if (speedHandler != null) {
            unregisterUpdateHandler(speedHandler);
            armor_indicator.setVisible(false);
        }
        armor_indicator.setVisible(true);
        armor_indicator.setCurrentTileIndex(0);
        velocity = 2 * maxSimplePlayerVelocity;
        registerUpdateHandler(speedHandler = new TimerHandler(0.1f, new ITimerCallback() {
            float timer = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                timer += 0.1f;
                armor_indicator.setCurrentTileIndex(Math.min((int) (timer * armor_indicator.getTileCount() / maxTime), armor_indicator.getTileCount() - 1));
                if (timer > maxTime) {
                    velocity = maxSimplePlayerVelocity;
                    armor_indicator.setVisible(false);
                    armor_indicator.setCurrentTileIndex(0);
                    unregisterUpdateHandler(pTimerHandler);
                } else pTimerHandler.reset();
            }
        }));
    }

    /**
     * Sets the static Gun.dk to 2 for maxTime seconds and to 1 on expiry, so the change applies
     * through Gun's static field. Calling it again restarts the count from zero.
     */
    public void setDamage(final float maxTime) {
        if (damageHandler != null) {
            unregisterUpdateHandler(damageHandler);
            armor_indicator.setVisible(false);
        }
        armor_indicator.setVisible(true);
        armor_indicator.setCurrentTileIndex(0);
        Gun.dk = 2;
        registerUpdateHandler(damageHandler = new TimerHandler(0.1f, new ITimerCallback() {
            float timer = 0;

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                timer += 0.1f;
                armor_indicator.setCurrentTileIndex(Math.min((int) (timer * armor_indicator.getTileCount() / maxTime), armor_indicator.getTileCount() - 1));
                if (timer > maxTime) {
                    Gun.dk = 1;
                    armor_indicator.setVisible(false);
                    armor_indicator.setCurrentTileIndex(0);
                    unregisterUpdateHandler(pTimerHandler);
                } else pTimerHandler.reset();
            }
        }));
    }
}

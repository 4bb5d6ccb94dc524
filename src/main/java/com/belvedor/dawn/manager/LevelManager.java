/*
 * Reads a level file through AndEngine's SimpleLevelLoader and turns it into a spawn queue that
 * timers on the GameScene then play out. The "level" element sets the camera bounds, the weapon
 * and the spawn interval, and empties the queue; each "entity" element appends count entries to
 * three parallel lists (object type, tomb type, spawn point). An entity of type "start" calls
 * loadEnemies, which arms the player's gun and registers two scene timers: one spawns queued
 * entries one at a time under an on-screen cap, the other declares a win once the scene stays down
 * to one item for about seven seconds. Queue state lives on the singleton, and weapon and eTime
 * are static, so a new loadLevel overwrites the previous level's values.
 */
package com.belvedor.dawn.manager;

import com.belvedor.dawn.game.guns.Gun;
import com.belvedor.dawn.game.heros.PoolObject;
import com.belvedor.dawn.game.heros.enemy.Enemy;
import com.belvedor.dawn.game.heros.enemy.Tomb;
import com.belvedor.dawn.scene.GameScene;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.xml.sax.Attributes;

public class LevelManager{
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final String TAG_ENTITY_ATTRIBUTE_COUNT = "count";
    private static final String TAG_ENTITY_ATTRIBUTE_FRAGS = "maxfrags";
	private static final String TAG_ENTITY_ATTRIBUTE_TIME = "time";

	private static final String TAG_LEVEL_ATTRIBUTE_WEAPON = "weapon";

	/**
	 * Declared as Object but holding String literals, so type_name.equals compares the XML text
	 * against these values.
	 */
	private static final Object TYPE_SKELETON = "skeleton";
	private static final Object TYPE_LICH = "lich";
	private static final Object TYPE_ZOMBIE = "zombie";
	private static final Object TYPE_MASTERZOMBIE = "masterzombie";
	private static final Object TYPE_SPYDER = "spyder";
	private static final Object TYPE_HORROR = "horror";
	private static final Object TYPE_VAMPIRE = "vampire";
	private static final Object TYPE_DEMON = "demon";
	private static final Object TYPE_ZOMBIE_STOP = "zombie_stop";

	private static final Object TYPE_TOMB_SKELETON = "tomb_skeleton";
	private static final Object TYPE_TOMB_LICH = "tomb_lich";
	private static final Object TYPE_TOMB_ZOMBIE = "tomb_zombie";
	private static final Object TYPE_TOMB_MASTERZOMBIE = "tomb_masterzombie";
	private static final Object TYPE_TOMB_SPYDER = "tomb_spyder";
	private static final Object TYPE_TOMB_HORROR = "tomb_horror";
	private static final Object TYPE_TOMB_VAMPIRE = "tomb_vampire";
	private static final Object TYPE_TOMB_DEMON = "tomb_demon";
	
	/**
	 * The entity type "start" adds nothing to the queue; it only triggers loadEnemies, so it must
	 * come after the entities it should include.
	 */
	private static final Object TYPE_END="start";

    /**
     * enemies, types and ePoints are filled together, so index i in each describes one spawn;
     * types holds null for every entry that is not a tomb.
     */
    private ArrayList<PoolObject.ObjectType> enemies = new ArrayList<PoolObject.ObjectType>();
    private ArrayList<Tomb.TombType> types = new ArrayList<Tomb.TombType>();
    private ArrayList<Float> eTimes = new ArrayList<Float>();
    private ArrayList<Point> ePoints = new ArrayList<Point>();

    /**
     * 0 or less keeps the player's current gun; 1 to 8 pick a specific gun in loadEnemies, and any
     * other positive value gives the pistol.
     */
    private static int weapon = 0;
    /**
     * Seconds the spawner waits between spawn attempts, taken from the level's time attribute.
     */
    private static float eTime = 0;
	
	// ---------------------------------------------
	// SINGLETON
	// ---------------------------------------------
	
	private static final LevelManager INSTANCE = new LevelManager();
	
	public static LevelManager getInstance() {
		return INSTANCE;
	}

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------
	public void loadLevel(int level, final GameScene scene) {
		SimpleLevelLoader levelLoader = new SimpleLevelLoader(ResourcesManager.getInstance().vbom);
		
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>("level") {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes, final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException {
				// These bounds are what getOutPoint reads, so the level element must be parsed
				// before any entity that uses an outside spawn point.
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
				// A missing time attribute throws here, and a non-numeric one throws
				// NumberFormatException at Float.valueOf below.
				final String time = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TIME);

                weapon=SAXUtils.getIntAttribute(pAttributes, TAG_LEVEL_ATTRIBUTE_WEAPON,0);

		        ResourcesManager.getInstance().camera.setBounds(0, 0, width, height);
		        ResourcesManager.getInstance().camera.setBoundsEnabled(true);

		        // The lists belong to the singleton, so clearing here drops any queue left over
		        // from a previously loaded level.
		        enemies.clear();
		        types.clear();
		        eTimes.clear();
		        ePoints.clear();

                eTime = Float.valueOf(time);

				return scene;
			}
		});
		
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(TAG_ENTITY) {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes, final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException {
				final String type_name = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
				// Read as integers with a default of 0; only zombie_stop and the tomb types use
				// these coordinates, while the others pick random points.
				final float x = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_X, 0);
				final float y = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_Y, 0);
                // maxfrags overwrites the static cap only when present, otherwise the current
                // value is kept, so a value set by one entity also applies to later entities and
                // later levels.
                GameScene.maxEnemiesOnScreen = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_FRAGS, GameScene.maxEnemiesOnScreen);
				// Required; it is parsed again on every loop check, and a count of 0 adds nothing.
				final String count = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_COUNT);

				for (int i=0;i<Integer.valueOf(count);i++){

					// Each iteration appends exactly one item to enemies, types and ePoints to
					// keep the three lists aligned by index.
					if (type_name.equals(TYPE_SKELETON)) {
                        enemies.add(PoolObject.ObjectType.TYPE_SKELETON);
                        types.add(null);
                        // Skeleton, lich, master zombie, spyder and horror enter from just outside
                        // the level bounds; zombie, vampire and demon appear at a random point
                        // inside the camera view.
                        ePoints.add(Point.getOutPoint());

					} else if (type_name.equals(TYPE_LICH)) {
						enemies.add(PoolObject.ObjectType.TYPE_LICH);
                        types.add(null);
                        ePoints.add(Point.getOutPoint());
					} else if (type_name.equals(TYPE_ZOMBIE)) {
						enemies.add(PoolObject.ObjectType.TYPE_ZOMBIE);
                        types.add(null);
                        ePoints.add(Point.getInPoint());
					} else if (type_name.equals(TYPE_ZOMBIE_STOP)) {
						enemies.add(PoolObject.ObjectType.TYPE_ZOMBIE);
                        types.add(null);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_MASTERZOMBIE)) {
						enemies.add(PoolObject.ObjectType.TYPE_MASTERZOMBIE);
                        types.add(null);
                        ePoints.add(Point.getOutPoint());
					} else if (type_name.equals(TYPE_SPYDER)) {
						enemies.add(PoolObject.ObjectType.TYPE_SPYDER);
                        types.add(null);
                        ePoints.add(Point.getOutPoint());
					} else if (type_name.equals(TYPE_HORROR)) {
						// The "horror" type name maps to the MASTERSPYDER pool object.
						enemies.add(PoolObject.ObjectType.TYPE_MASTERSPYDER);
                        types.add(null);
                        ePoints.add(Point.getOutPoint());
					} else if (type_name.equals(TYPE_VAMPIRE)) {
						enemies.add(PoolObject.ObjectType.TYPE_VAMPIRE);
                        types.add(null);
                        ePoints.add(Point.getInPoint());
					} else if (type_name.equals(TYPE_DEMON)) {
						enemies.add(PoolObject.ObjectType.TYPE_DEMON);
                        types.add(null);
                        ePoints.add(Point.getInPoint());
					} else if (type_name.equals(TYPE_TOMB_SKELETON)) {
                        // Every tomb entity spawns as TYPE_TOMB; what kind of tomb it is travels
                        // in the types list and is applied by the spawner via setType.
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_SKELETON);
                        ePoints.add(new Point(x, y));

					} else if (type_name.equals(TYPE_TOMB_ZOMBIE)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_ZOMBIE);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_TOMB_LICH)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_LICH);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_TOMB_MASTERZOMBIE)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_MASTERZOMBIE);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_TOMB_SPYDER)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_SPYDER);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_TOMB_HORROR)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_HORROR);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_TOMB_VAMPIRE)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_VAMPIRE);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_TOMB_DEMON)) {
                        enemies.add(PoolObject.ObjectType.TYPE_TOMB);
                        types.add(Tomb.TombType.TYPE_DEMON);
                        ePoints.add(new Point(x, y));
					} else if (type_name.equals(TYPE_END)) {
                        // Runs once per count iteration, so count 1 starts spawning once; it sees
                        // only the entries queued before this element.
                        loadEnemies(scene);
					} else {
						// Any type name not listed above stops the level load with an exception.
						throw new IllegalArgumentException();
					}
				}
				
				return null;
			}		
		});
	
		// For example, level 3 reads the asset "level/3.lvl".
		levelLoader.loadLevelFromAsset(ResourcesManager.getInstance().activity.getAssets(), "level/" + level + ".lvl");
	}

    public void loadEnemies(final GameScene scene){

        // Total number of queued spawns, tombs included, known before any of them appear.
        scene.enemies=enemies.size();

        if(weapon>0){
            PoolObject.ObjectType type;
            final float x = scene.getPlayer().getX();
            final float y = scene.getPlayer().getY();
            switch (weapon){
                case (1):
                    type= PoolObject.ObjectType.TYPE_GUN_UZI;
                    break;
                case (2):
                    type= PoolObject.ObjectType.TYPE_GUN_AKS;
                    break;
                case (3):
                    type= PoolObject.ObjectType.TYPE_GUN_PULL;
                    break;
                case (4):
                    type= PoolObject.ObjectType.TYPE_GUN_DROB;
                    break;
                case (5):
                    type= PoolObject.ObjectType.TYPE_GUN_SNAY;
                    break;
                case (6):
                    type= PoolObject.ObjectType.TYPE_GUN_FIRE;
                    break;
                case (7):
                    type= PoolObject.ObjectType.TYPE_GUN_RPG;
                    break;
                case (8):
                    type= PoolObject.ObjectType.TYPE_GUN_RAKET;
                    break;
                default:
                    type= PoolObject.ObjectType.TYPE_GUN_PISTOL;
                    break;
            }
            // The gun is created through the scene's object creator at the player's position,
            // using the enum ordinal as the object id, and handed straight to the player.
            Gun item = (Gun)scene.ec.createObject(x, y, type.ordinal());
            scene.getPlayer().setGun(item);
        }

        // The spawner and the win check below run on the scene, so they stop while it is frozen and
        // end with it; both capture scene and the shared lists.
        scene.registerUpdateHandler(new TimerHandler(eTime, new ITimerCallback()
        {
            // Index of the next queued spawn; kept across callbacks so each firing continues where
            // the last one stopped.
            int i=0;
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                // Spawns only while the scene holds at most maxEnemiesOnScreen items; with a cap
                // of 5, sizes 0 to 5 allow a spawn and 6 makes it wait.
                if(scene.items.size()<GameScene.maxEnemiesOnScreen+1){
                    Point point=ePoints.get(i);
                    Enemy e=(Enemy)scene.ec.createObject(point.x, point.y, enemies.get(i).ordinal());
                    // Only tomb entries have a non-null type, so only they are cast to Tomb.
                    if (types.get(i)!=null){
                        ((Tomb)e).setType(types.get(i));
                    }
                    i++;
                    if (i<enemies.size()){
                        // Rearms for another eTime wait while entries remain; after the last spawn
                        // the handler removes itself.
                        pTimerHandler.reset();
                    } else {
                        scene.unregisterUpdateHandler(pTimerHandler);
                    }
                } else {
                    // When the cap is reached, the same index is retried after another eTime wait.
                    pTimerHandler.reset();
                }
            }
        }));
        // Win check polled every 0.1 seconds alongside the spawner.
        scene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback(){
            float timer=0;
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // timer grows by 0.1 for each tick where exactly one item is on the scene and
                // drops to 0 otherwise, so about 70 ticks in a row, roughly 7 seconds, are needed
                // to reach the win branch.
                if (timer<7){
                    if (scene.items.size()==1){
                        timer+=0.1f;
                    } else {
                        timer=0;
                    }

                    // Called on every tick until the win branch is reached.
                    SoundManager.getInstance().gameStart();

                    // If the scene is already completed, the check stops without calling setWin.
                    if (scene.completed){
                        scene.unregisterUpdateHandler(pTimerHandler);
                    } else {
                        pTimerHandler.reset();
                    }
                }else {
                    scene.unregisterUpdateHandler(pTimerHandler);
                    scene.setWin();
                }
            }}));




    }

	public static class Point{

        public float x;
        public float y;

        public Point(float x, float y){
            this.x=x;
            this.y=y;
        }

        /**
         * Picks one of four sides with equal chance, each 50 units outside the bounds; d = 0.6
         * gives y = -50 and x random between 0 and the bounds' maximum x plus 50.
         */
        public static Point getOutPoint(){
            float x,y;
            double d=Math.random();

            if (d<0.25){
                x=-50;
                y=(float)Math.random()*(ResourcesManager.getInstance().camera.getBoundsYMax()+50);
            } else if (d<0.5){
                x=ResourcesManager.getInstance().camera.getBoundsXMax()+50;
                y=(float)Math.random()*(ResourcesManager.getInstance().camera.getBoundsYMax()+50);
            } else if (d<0.75){
                x=(float)Math.random()*(ResourcesManager.getInstance().camera.getBoundsXMax()+50);
                y=-50;
            } else {
                x=(float)Math.random()*(ResourcesManager.getInstance().camera.getBoundsXMax()+50);
                y=ResourcesManager.getInstance().camera.getBoundsYMax()+50;
            }
            return new Point(x,y);
        }

        public static Point getInPoint(){
            // Uses the camera's current XMax and YMax rather than the level bounds, so the point
            // lies within the camera's extents.
            float x=(float)Math.random() * ResourcesManager.getInstance().camera.getXMax();
            float y=(float)Math.random() * ResourcesManager.getInstance().camera.getYMax();
            return new Point(x,y);
        }
	}
}

/*
 * Process-wide holder for the engine, activity, camera and vertex buffer object manager, filled by
 * prepareManager and read by scene and resource code. Load and unload calls only forward to the
 * per-screen resource singletons, and two static helpers round times to hundredths for display.
 */
package com.belvedor.dawn.manager;

import com.belvedor.dawn.GameActivity;
import com.belvedor.dawn.base.MyCamera;
import com.belvedor.dawn.manager.resources.GameResources;
import com.belvedor.dawn.manager.resources.LevelResources;
import com.belvedor.dawn.manager.resources.LoadingResources;
import com.belvedor.dawn.manager.resources.MenuResources;
import com.belvedor.dawn.manager.resources.SplashResources;

import org.andengine.engine.Engine;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {

	private final static ResourcesManager INSTANCE = new ResourcesManager();
	public Engine engine;
	public GameActivity activity;
	public MyCamera camera;
	public VertexBufferObjectManager vbom;

	/**
	 * Returns an empty string instead of calling into the activity while none is set.
	 */
	public String getString(int id) {
		String toRet = "";
		if (activity != null) {
			toRet = activity.getString(id);
		}
		return toRet;
	}

	/**
	 * Rounds half up to two decimals, e.g. 3.14159 gives round(314.159) / 100 = 3.14.
	 */
	public static float setTwoDigits(float time) {
		double multipler = 100.0;
		return (float) (Math.round(time * multipler) / multipler);
	}

	/**
	 * Formats seconds with hundredths after a colon. For 12.5, sTime "12.5" becomes "12:5"; the
	 * fraction 0.5 prints as "0.5", length 3, so a zero is appended to give "12:50". For 12.34,
	 * "0.34" has length 4, so "12:34" is left alone.
	 */
	public static String setTimeTwoDigits(float time) {
		double multipler = 100.0;
		time = (float) (Math.round(time * multipler) / multipler);

		String sTime = String.valueOf(time);
		int intTime = (int) time;
		// The fraction is rounded again because 12.34f - 12 is not exactly 0.34, and the extra
		// digits would change sLast's length.
		float last = setTwoDigits(time - intTime);
		String sLast = String.valueOf(last);

		sTime = sTime.replace(".", ":");
		sTime = sTime.replace(",", ":");
		// pad a single fractional digit to two digits
		if ((sLast.length()) < 4) {
			sTime = sTime + "0";
		}

		return sTime;
	}

	public void loadMenuResources() {
		MenuResources.getInstance().loadGraphics();
		MenuResources.getInstance().loadFonts();
		MenuResources.getInstance().loadAudio();
	}

	public void loadLoadingResources() {
		LoadingResources.getInstance().loadFont();
	}

	public void loadLevelResources() {
		LevelResources.getInstance().loadGraphics();
		LevelResources.getInstance().loadFonts();
		LevelResources.getInstance().loadAudio();
	}

	public void loadGameResources() {
		GameResources.getInstance().loadGraphics();
		GameResources.getInstance().loadFonts();
		GameResources.getInstance().loadAudio();
	}

	/**
	 * Must run before these fields are read; SceneManager copies engine when its singleton is
	 * first created, so this must also come before SceneManager is first used.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			MyCamera camera, VertexBufferObjectManager vertexBufferObjectManager) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vertexBufferObjectManager;
	}

	public void loadSplashScreen() {
		SplashResources.getInstance().loadScreen();
	}

	public void unloadSplashScreen() {
		SplashResources.getInstance().unloadScreen();
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public void unloadMenuTextures() {
		MenuResources.getInstance().unloadGraphics();
	}

	public void unloadGameTextures() {
		GameResources.getInstance().unloadGraphics();
	}

	public void unloadLevelTextures() {
		LevelResources.getInstance().unloadGraphics();
	}

}

/*
 * Black loading screen with a translated "Loading" label centred on the camera. The back key is
 * ignored, and the lifecycle hooks do nothing.
 */
package com.belvedor.dawn.scene;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.manager.TranslateManager;
import com.belvedor.dawn.manager.resources.LoadingResources;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LoadingScene extends BaseScene {
	public Text text;
	@Override
	public void createScene() {
		setBackground(new Background(Color.BLACK));
		// Translation always uses English here, whatever the device locale.
		TranslateManager.getInstance().setLanguage("en");
		text = new Text(camera.getWidth() / 2, camera.getHeight() / 2,
				LoadingResources.getInstance().font, TranslateManager.getInstance().
				translate("Loading"),vbom);
		attachChild(text);
	}

	@Override
	public void onBackKeyPressed() {
		
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
		
	}

	@Override
	public void refresh() {
		// Puts the label back at the centre computed from the camera's current width and height.
		text.setPosition(camera.getWidth() / 2, camera.getHeight() / 2);
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onResume() {
		
	}

}

/*
 * Shows a black screen with a centred "Loading" label while a level loads. It hands control back
 * to the game scene when resumed, when disposed, or when back is pressed.
 */
package com.belvedor.dawn.scene;

import com.belvedor.dawn.base.BaseScene;
import com.belvedor.dawn.manager.SceneManager;
import com.belvedor.dawn.manager.TranslateManager;
import com.belvedor.dawn.manager.resources.LoadingResources;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class LoadingInGameScene extends BaseScene {
	public Text text;
	@Override
	public void createScene() {
		setBackground(new Background(Color.BLACK));
		// The language is forced to English before the label is translated.
		TranslateManager.getInstance().setLanguage("en");
		text = new Text(camera.getWidth() / 2, camera.getHeight() / 2,
				LoadingResources.getInstance().font, TranslateManager.getInstance().
				translate("Loading"),vbom);
		attachChild(text);
	}

	@Override
	public void onBackKeyPressed() {
		onResume();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
		onResume();
	}

	@Override
	public void refresh() {
		// The camera chases the label so it stays in view wherever the camera was pointing.
		camera.setChaseEntity(text);
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onResume() {
		// The scene must be switched first, because the casts below assume the current scene is
		// now a GameScene. The camera then follows its player, and its HUD is shown again.
		SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_GAME);
		camera.setChaseEntity(((GameScene)SceneManager.getInstance().getCurrentScene()).getPlayer());
		((GameScene)SceneManager.getInstance().getCurrentScene()).getHUD().setVisible(true);
	}

}

/*
 * Holds the chosen language index and two key-to-text maps for English and Russian, while
 * translate resolves a key through the Android string resources instead. Codes in langs share
 * their index with the maps in vocabulary, so index 0 is English and 1 is Russian; curLanguage
 * starts at 0.
 */
package com.belvedor.dawn.manager;

import com.belvedor.dawn.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TranslateManager {

	public static final TranslateManager INSTANCE = new TranslateManager();
	private int curLanguage;
	String[] langs = { "en", "ru" };
	/**
	 * Built by field initializers when the singleton is created, each map by its own method, in
	 * the same order as langs.
	 */
	final Map[] vocabulary = { getEnVocabulary(),
			getRuVocabulary() };

	public static TranslateManager getInstance() {
		return INSTANCE;
	}

	private TranslateManager() {

	}

	/**
	 * Accepts c only when 0 <= c < langs.length; with two codes, 1 passes while 2 or -1 fail, and
	 * setLanguage then leaves the language unchanged.
	 */
	private boolean valideLanguage(int c) {
		boolean toret = false;
		for (int i = 0; i < langs.length; i++)
			if (i == c)
				toret = true;
		return toret;
	}

	public void setLanguage(int i) {
		if (valideLanguage(i))
			curLanguage = i;
	}

	public int getLanguage() {
		return curLanguage;
	}

	/**
	 * Matches case-insensitively, so "RU" selects index 1; an unknown code leaves curLanguage as
	 * it was, and a null lang throws a NullPointerException.
	 */
	public void setLanguage(String lang) {
		for (int i = 0; i < langs.length; i++)
			if (lang.equalsIgnoreCase(langs[i]))
				curLanguage = i;
	}

	/**
	 * Holds the same 36 keys as the Russian map; a key added to one map needs its counterpart in
	 * the other to be found in both languages.
	 */
	private Map<String, String> getEnVocabulary() {
		
		Map<String, String> m = new HashMap<String, String>();
		
		m.put("Level","Level");
		m.put("LevelComplete","Level completed");
		m.put("GameOver","Game Over");
		m.put("Loading","loading...");
		m.put("Score","Score");
		m.put("GameOverTitle","You lose");
		m.put("GameWinTitle","Win");
		m.put("Time","Time");
		m.put("Killed","Killed");
		m.put("Gun", "Gun");
		// upgrades
		m.put("Pistol","Piston");				// pistol
		m.put("Uzi","Uzi");                  	// uzi
		m.put("Aks","assault Rifle");                    	// aks
		m.put("PKM","Minigun");                   	// pkm
		m.put("GunShot","Shotgun");               	// shot gun
		m.put("Rifle","Sniper Rifle");   			// rifle
		m.put("FireGun","Flamethrower");             	// fire gun
		m.put("Bazuka","Grenade");                	// bazuka
		m.put("Raket","Launcher");              	// raket launcher
		
		m.put("TapToStart","Tap to start");
		m.put("Hit", "Hit");
		m.put("Scores", "Scores");
		m.put("NextButton", "Next");
		m.put("ChangeWeapon","Change Weapon");
		m.put("Resume", "Resume");
		m.put("ReloadButton", "Replay");
		m.put("HighScoresButton","High Scores");
		m.put("MenuButton","Menu");
		m.put("BackButton", "Back");
		m.put("NewWeapon","New weapon");
		m.put("SoundSettings","Sound");
		m.put("MusicSettings","Music");
		m.put("DemoText","Tap to turn and shoot");
		m.put("DemoText2","Tap twice to go");
		m.put("Rush","Rush");
		m.put("RushTitle","You need to survive!");
		
		
		return m;
	}

	private Map<String, String> getRuVocabulary() {
		
		Map<String, String> m = new HashMap<String, String>();
		
		m.put("Level","Уровень");
		m.put("LevelComplete","Уровень пройден");
		m.put("GameOver","Игра окончена");
		m.put("Loading","Подождите...");
		m.put("Score","Счет");
		m.put("GameOverTitle","Вы проиграли");
		m.put("GameWinTitle","Победа");
		m.put("Time","Время");
		m.put("Killed","Убито");
		m.put("Gun", "Оружие");
		// upgrades
		m.put("Pistol","Пистолет");
		m.put("Uzi","Узи");
		m.put("Aks","Автомат");
		m.put("PKM","Пулемет");
		m.put("GunShot","Дробовик");
		m.put("Rifle","Винтовка");
		m.put("FireGun","Огнемет");
		m.put("Bazuka","Гранатомет");
		m.put("Raket","Ракетница");
		
		m.put("TapToStart","Прикоснитесь, чтобы начать");
		m.put("Hit","Попал");
		
		m.put("Scores", "Счет");
		m.put("NextButton", "Следующий");
		m.put("ChangeWeapon","Сменить оружие");
		m.put("Resume", "В игру");
		m.put("ReloadButton", "Переиграть");
		m.put("HighScoresButton","Рейтинг");
		m.put("MenuButton","Меню");
		m.put("BackButton", "Назад");
		m.put("NewWeapon","Доступно оружие");
		m.put("SoundSettings","Настройки звуков");
		m.put("MusicSettings","Настройки музыки");
		m.put("DemoText","Прикоснитесь к экрану, чтобы повернуться и выстрелить");
		m.put("DemoText2","Прикоснитесь к экрану дважды, чтобы идти");
		m.put("Rush","Нонстоп");
		m.put("RushTitle","Нужно выжить!");
		
		return m;
	}

	/**
	 * Scans the fields of the generated R.string class for one named exactly like key and returns
	 * the activity's text for that resource id, so the result follows the device locale, not
	 * curLanguage. No matching field gives an empty string, and any reflection or lookup exception
	 * returns whatever was found so far, usually empty.
	 */
	public String translate(String key) {
		String toRet = "";
		try {
			for (Field f : R.string.class.getDeclaredFields())
				if (f.getName().equals(key))
					toRet = ResourcesManager.getInstance().activity
							.getString(f.getInt(null));
		} catch (Exception e) {
			return toRet;
		}
		return toRet;
	}
}

/*
 * Static audio hub shared by all screens. init binds it to an activity and builds an AndroidAudio
 * holding the SoundPool and a music loader, preloading four effects and the die and win tracks.
 * Long tracks go through playTheme and releaseTheme: menu and main are loaded lazily, and every
 * level theme shares one slot that is also loaded lazily. Short effects go through playSound,
 * which loads each one on first use. Each play path checks GameConfig.IS_SOUND first, and release
 * frees everything when the process is about to end.
 */
package com.privevio.activity;

import android.app.Activity;
import android.content.Context;

import org.android.music.AndroidAudio;
import org.android.music.Music;

public class GameAudio {
	public static Music die;
	public static Music win;
	/**
	 * Kept from init and reused by playSound for later loads; held statically, so it stays the
	 * activity passed to init.
	 */
	public static Context context;
	public static Music main;
	public static Music menu;
	public static Music theme;
	public static AndroidAudio androidAudio;
	
	public static final int ID_DIE = 1;
	public static final int ID_WIN = 2;
	public static final int ID_MENU = 3;
	public static final int ID_MAIN = 4;
	public static final int ID_THEME_1_1 = 5;
	public static final int ID_THEME_1_2 = 6;
	public static final int ID_THEME_2_1 = 7;
	public static final int ID_THEME_3_1 = 8;
	public static final int ID_THEME_4_1 = 9;
	public static final int ID_THEME_4_2 = 10;
	
	/**
	 * Effect ids returned by SoundPool.load; 0 marks an effect not yet loaded into the current
	 * pool.
	 */
	public static int jumpID;
	public static int stepID;
	public static int shotFireID;
	public static int apearItemID;
	public static int mushroomID;
	public static int pushCoinID;
	public static int changeStateID;
	public static int downStateID;
	public static int coinID;
	public static int breakBrickID;
	public static int pushBrickID;
	
	public static void init(Context pcontext) {
		context = pcontext;
		// The cast requires init to be given an Activity, not just any Context.
		androidAudio = new AndroidAudio((Activity)context);
		// The effects below are loaded on first use into this new pool, not the last one.
		jumpID = stepID = shotFireID = coinID = breakBrickID = pushBrickID = changeStateID = 0;
		mushroomID = androidAudio.getSoundPool().load(context, R.raw.item3, 2);
		pushCoinID = androidAudio.getSoundPool().load(context, R.raw.item4, 2);
		downStateID = androidAudio.getSoundPool().load(context, R.raw.action2, 2);
		apearItemID = androidAudio.getSoundPool().load(context, R.raw.item1, 1);
		die = androidAudio.newMusic("die.mp3");
		win = androidAudio.newMusic("win.mp3");
	}
	
	/**
	 * Does nothing while sound is off. The level themes share the single theme slot, so the slot
	 * must be freed through releaseTheme before another level theme can load.
	 */
	public static void playTheme(int theID) {
		if (GameConfig.IS_SOUND == false) {
			return;
		}
		switch(theID) {
			case ID_DIE:
				die.play();
			break;
			case ID_WIN:
				win.play();
			break;
			case ID_MENU:
				if (menu == null) {
					menu = androidAudio.newMusic("menu.mid");
				}
				menu.play();
			break;
			case ID_MAIN:
				if (main == null) {
					main = androidAudio.newMusic("main.mp3");
				}
				// The main track is not set to loop here and plays at 0.3 volume.
				main.setVolume(0.3f);
				main.play();
			break;
			case ID_THEME_1_1:
				// Loads only when the slot is empty; looping is set once at load and carries over
				// to later play calls.
				if (theme == null) {
					theme = androidAudio.newMusic("theme1_1.mp3");
					theme.setLooping(true);
				}
				theme.setVolume(0.3f);
				theme.play();
			break;
			case ID_THEME_1_2:
				if (theme == null) {
					theme = androidAudio.newMusic("theme1_2.mp3");
					theme.setLooping(true);
				}
				theme.setVolume(0.3f);
				theme.play();
			break;
			case ID_THEME_2_1:
				if (theme == null) {
					theme = androidAudio.newMusic("theme2_1.mp3");
					theme.setLooping(true);
				}
				theme.setVolume(0.3f);
				theme.play();
			break;
			case ID_THEME_3_1:
				if (theme == null) {
					theme = androidAudio.newMusic("theme3_1.mp3");
					theme.setLooping(true);
				}
				theme.setVolume(0.3f);
				theme.play();
			break;
			case ID_THEME_4_1:
				if (theme == null) {
					theme = androidAudio.newMusic("theme4_1.mp3");
					theme.setLooping(true);
				}
				theme.setVolume(0.3f);
				theme.play();
			break;
			case ID_THEME_4_2:
				if (theme == null) {
					theme = androidAudio.newMusic("theme4_2.mp3");
					theme.setLooping(true);
				}
				theme.setVolume(0.3f);
				theme.play();
			break;
			default:
				break;
		}
	}
	
	public static void stopTheme() {
		if (theme != null) {
			theme.stop();
		}
	}
	
	/**
	 * Setting menu, main and theme to null makes the next playTheme load them again. Any other
	 * ID frees the shared theme.
	 */
	public static void releaseTheme(int theID) {
		switch(theID) {
			// die and win are disposed but keep their references, so only a new init creates them
			// again.
			case ID_DIE:
				if (die != null) {
					die.dispose();
				}
			break;
			case ID_WIN:
				if (win != null) {
					win.dispose();
				}
			break;
			case ID_MENU:
				if (menu!= null) {
					menu.dispose();
					menu = null;
				}
			break;
			case ID_MAIN:
				if (main!= null) {
					main.dispose();
					main = null;
				}
			break;
			// Every ID without its own case, including all six level themes, lands here and frees
			// the shared slot.
			default:
				if (theme != null) {
					theme.dispose();
					theme = null;
				}
				break;
		}
	}
	
	/**
	 * A soundID of 0 means not loaded yet. The effect is loaded from resourceID and kept in its
	 * static field, which the caller should pass next time. An unknown resource returns without
	 * playing.
	 */
	public static void playSound(int soundID, int resourceID, int volume) {
		if (GameConfig.IS_SOUND == false) {
			return;
		}
		// load the sound on first use; unknown resources are not played
		if (soundID == 0) {
			// Each case stores the new id both in its static field and in the local copy, which is
			// what gets played below.
			switch(resourceID) {
				case R.raw.action1:
					changeStateID = androidAudio.getSoundPool().load(context, resourceID, 2);
					soundID = changeStateID;
				break;
					
				case R.raw.action3:
					jumpID = androidAudio.getSoundPool().load(context, resourceID, 1);
					soundID = jumpID;
				break;
					
				case R.raw.action4:
					shotFireID = androidAudio.getSoundPool().load(context, resourceID, 2);
					soundID = shotFireID;
				break;
					
				case R.raw.action5:
					stepID = androidAudio.getSoundPool().load(context, resourceID, 1);
					soundID = stepID;
				break;
					
				case R.raw.brick1:
					breakBrickID = androidAudio.getSoundPool().load(context, resourceID, 2);
					soundID = breakBrickID;
					break;
				
				case R.raw.brick2:
					pushBrickID = androidAudio.getSoundPool().load(context, resourceID, 2);
					soundID = pushBrickID;
					break;
				
				case R.raw.item2:
					coinID = androidAudio.getSoundPool().load(context, resourceID, 2);
					soundID = coinID;
				break;
				
				default:
					return;
			}
		}
		// The int volume is passed as both the left and right float volume; priority is 1, loop 0
		// plays once, and rate 1.0 is normal speed.
		androidAudio.getSoundPool().play(soundID, volume, volume, 1,0, 1.0f);
	}
	
	/**
	 * Ignores IS_SOUND; the caller's flag alone decides.
	 */
	public static void playMusic(Music music, boolean isPlay) {
		if (isPlay == true)
			music.play();
	}
	
	/**
	 * Fields are not cleared, so this fits only the end of the process; both callers in
	 * GameActivity kill it right after.
	 */
	public static void release() {
		androidAudio.getSoundPool().release();
		if (die != null) {
			die.dispose();
		}
		if (win != null) {
			win.dispose();
		}
		if (main != null) {
			main.dispose();
		}
		if (theme != null) {
			theme.dispose();
		}
		if (menu != null) {
			menu.dispose();
		}
	}
	
}

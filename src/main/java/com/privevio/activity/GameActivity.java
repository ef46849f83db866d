/*
 * Menu screen that starts ads, restores the sound setting, picks asset sizes from the display, and
 * launches PlayActivity with a six-int status array placed in GameConfig.GAME_STATUS. That array
 * is either a fresh one or one read from LocalStore. Sound flags live in shared preferences, and
 * saveSetting writes them back whenever the sound button flips. The changeActivity flag links
 * onClick, onResume and onStop: it is set just before PlayActivity starts so onStop leaves the
 * process alive, and cleared on every resume so any other way of leaving the menu releases audio
 * and kills the process.
 */
package com.privevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import org.android.datastore.LocalStore;

public class GameActivity extends Activity implements View.OnClickListener {

	/**
	 * Names both the preferences file for the sound flags and the key passed to LocalStore for the
	 * saved status array.
	 */
	static String PREF_FILE_NAME = "local_mario";
	private Button bt_play;
	private Button bt_continue;
	private Button bt_share;
	private Button bt_sound;
	private Button bt_exit;
	private AudioManager audio;
	/**
	 * True only between starting PlayActivity and the next onResume; onStop reads it to decide
	 * whether to end the process.
	 */
	private boolean changeActivity;
	/**
	 * Static so activeAd and inactiveAd can be called without an instance; it is null until
	 * onCreate runs, so neither may be called earlier.
	 */
	static StartAppAd startAppAd = null;
	/**
	 * Set by the load callback and cleared in activeAd, so it is true only while a loaded ad has
	 * not yet been shown.
	 */
	static boolean receiveAd = false;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		//make ads
		StartAppSearch.init(this);
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd(new AdEventListener()
        {
			@Override
			public void onReceiveAd(Ad ad) {
				receiveAd = true;
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {

			}
        });
		
		// get config
		SharedPreferences SP = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
	    // Both flags default to true on first launch, when the file has no keys yet.
	    GameConfig.IS_MUSIC = SP.getBoolean("is_music", true);
	    GameConfig.IS_SOUND = SP.getBoolean("is_sound", true);
	    
	    // set volume
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		// set menu
		bt_play = findViewById(R.id.id_bt_play);
		bt_play.setOnClickListener(this);
		bt_continue = findViewById(R.id.id_bt_continue);
		bt_continue.setOnClickListener(this);
		bt_share = findViewById(R.id.id_bt_share);
		bt_share.setOnClickListener(this);
		bt_sound = findViewById(R.id.id_bt_sound);
		bt_sound.setOnClickListener(this);
		bt_exit = findViewById(R.id.id_bt_exit);
		bt_exit.setOnClickListener(this);
		
		//Chek values configs
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Switches to the larger asset set when either side exceeds the 480x320 defaults: a
		// 480x320 display keeps them, while an 800x480 one exceeds both and switches. changeConfig
		// must run before anything reads the sizes.
		if(metrics.widthPixels > 480 || metrics.heightPixels > 320){
			GameConfig.changeConfig();
		}
		GameConfig.SCREEN_WIDTH = metrics.widthPixels;
		GameConfig.SCREEN_HEIGHT = metrics.heightPixels;
		
		// define automatic sound
		GameAudio.init(this);
		// GameAudio.init must come before this, since playTheme uses the loader it creates; with
		// sound off the button shows the off icon and no theme starts.
		if (GameConfig.IS_SOUND == false) {
			bt_sound.setBackgroundResource(R.drawable.drawable_sound_off);
		} else {
			bt_sound.setBackgroundResource(R.drawable.drawable_sound_on);
			GameAudio.playTheme(GameAudio.ID_MAIN);
		}
	}
	
	static void inactiveAd() {
		startAppAd.close();
	}
	
	/**
	 * Shows the ad loaded earlier, then starts loading the next one right away so one is ready for
	 * the following call.
	 */
	static void activeAd() {
		startAppAd.showAd();
		receiveAd = false;
		startAppAd.loadAd(new AdEventListener()
        {
			@Override
			public void onReceiveAd(Ad ad) {
				receiveAd = true;
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {

			}
        });
	}
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	protected void onResume() {
		startAppAd.onResume();
		changeActivity = false;
		// Restarts the menu theme on every return, including after PlayActivity, since both paths
		// into it free the menu theme first; playTheme returns at once when sound is off.
		GameAudio.playTheme(GameAudio.ID_MAIN);
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// Leaving the menu any way other than for PlayActivity frees all audio and ends the
		// process instead of leaving it in the background.
		if (changeActivity == false) {
			GameAudio.release();
			android.os.Process.killProcess(android.os.Process.myPid()); 
		}
		super.onStop();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        boolean flag = true;  
        switch (keyCode)
        {  
        // Back is consumed here and opens the exit dialog instead of finishing the activity.
        case KeyEvent.KEYCODE_BACK:  
            showDialog(1);  
            break;
        // Volume keys adjust the music stream and return true so the system does not handle them
        // again.
        case KeyEvent.KEYCODE_VOLUME_UP:  
        	// up volume
    		audio.adjustStreamVolume(
    			    AudioManager.STREAM_MUSIC, 
    			    AudioManager.ADJUST_RAISE, 
    			    AudioManager.FLAG_SHOW_UI);
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:  
        	// down volume
        	audio.adjustStreamVolume(
        		    AudioManager.STREAM_MUSIC, 
        		    AudioManager.ADJUST_LOWER, 
        		    AudioManager.FLAG_SHOW_UI);
            break;
        default:  
            // Other keys fall to the default handling, and its result is returned.
            flag = super.onKeyDown(keyCode, event);  
            break;  
        }  
        return flag;  
    }
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{ 
	    Dialog dialog = null; 
	    switch (id) { 
	        // Exit dialog: OK frees audio and kills the process, and cancel just dismisses it.
	        case 1: 
	            AlertDialog.Builder alertboxExit = new AlertDialog.Builder(this); 
	            alertboxExit.setTitle(getResources().getString(R.string.title_exit)); 
	            alertboxExit.setMessage(getResources().getString(R.string.exit_game)); 
	            alertboxExit.setNeutralButton(getResources().getString(R.string.ok),  
	                                    new DialogInterface.OnClickListener() { 
	                                         public void onClick(DialogInterface dialog, int which) { 
	                                        	 GameAudio.release();
	     										 android.os.Process.killProcess(android.os.Process.myPid()); 
	                                         } 

	                                    }); 
	            alertboxExit.setNegativeButton(getResources().getString(R.string.cancel), null); 
	            dialog = alertboxExit.create(); 
	            break; 
	            
	        // New game confirm: OK installs a fresh status array and moves to PlayActivity,
	        // setting changeActivity first so onStop keeps the process alive.
	        case 4: 
	            AlertDialog.Builder alertContinue = new AlertDialog.Builder(this); 
	            alertContinue.setTitle(getResources().getString(R.string.title_newgame)); 
	            alertContinue.setMessage(getResources().getString(R.string.continueAsk)); 
	            alertContinue.setNeutralButton(getResources().getString(R.string.ok),  
	                                    new DialogInterface.OnClickListener() { 
	                                         public void onClick(DialogInterface dialog, int which) { 
	                                     		// Same starting values the continue path uses when
	                                     		// nothing usable is saved.
	                                     		int[] stats = new int[] {1, 5, 0, 0, 1, 0};
	                                     		changeActivity = true;
	                                     		GameConfig.GAME_STATUS = stats;
	                                     		Intent intentPlay = new Intent(GameActivity.this, PlayActivity.class);
	                                     		GameAudio.releaseTheme(GameAudio.ID_MAIN);
	                                     		startActivity(intentPlay);
	                                         } 

	                                    }); 
	            alertContinue.setNegativeButton(getResources().getString(R.string.cancel), null); 
	            dialog = alertContinue.create(); 
	            break;
	        default: 
	            dialog = null; 
	            break; 
	    } 

	    return dialog; 
	}

	@Override
	public void onClick(View v) {
		
		int menuID = v.getId();
		Intent intentPlay;
		switch(menuID)
		{		
			//create new game
			case R.id.id_bt_play:
				showDialog(4);
				break;
				
			// continue game
			case R.id.id_bt_continue:
				// The menu theme is freed before leaving, and onResume loads it again when the
				// menu returns.
				GameAudio.releaseTheme(GameAudio.ID_MAIN);
				// The saved array may be absent (null) or have element 1 at zero or below; either
				// way the six values of a new game are used, so a saved { 3, 0, 2, 0, 1, 0 }
				// becomes { 1, 5, 0, 0, 1, 0 }.
				int[] stats = (int[])LocalStore.getObject(PREF_FILE_NAME,this);
				if(stats == null)
					stats = new int[] {1, 5, 0, 0, 1, 0};
				else
				if(stats[1] <= 0){
					stats[0] = 1;
					stats[1] = 5;
					stats[2] = 0;
					stats[3] = 0;
					stats[4] = 1;
					stats[5] = 0;
					
				}
				changeActivity = true;
				GameConfig.GAME_STATUS = stats;
				intentPlay = new Intent(GameActivity.this, PlayActivity.class);
				startActivity(intentPlay);
				break;
				
			// The share button is registered but does nothing.
			case R.id.id_bt_share:
				break;
				
			// change sound
			case R.id.id_bt_sound:
				// Toggling persists at once through saveSetting, so the choice survives the
				// process kill on exit.
				GameConfig.IS_SOUND = (!GameConfig.IS_SOUND);
				if (GameConfig.IS_SOUND == false) {
					bt_sound.setBackgroundResource(R.drawable.drawable_sound_off);
					GameAudio.releaseTheme(GameAudio.ID_MAIN);
				} else {
					bt_sound.setBackgroundResource(R.drawable.drawable_sound_on);
					GameAudio.playTheme(GameAudio.ID_MAIN);
				}
				saveSetting();
				break;
				
			// exit	
			case R.id.id_bt_exit:
				showDialog(1);
				break;
		}
		
	}
	
	/**
	 * IS_MUSIC is written back unchanged, since no button here alters it; commit writes
	 * synchronously.
	 */
	private void saveSetting() {
		SharedPreferences.Editor SPE = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).edit();
		
		SPE.putBoolean("is_music", GameConfig.IS_MUSIC);
		SPE.putBoolean("is_sound", GameConfig.IS_SOUND);
		SPE.commit();
	}
}

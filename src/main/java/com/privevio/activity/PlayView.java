/*
 * Runs the game on a SurfaceView. A loop thread switches between a stage intro, drawn by the inner
 * MenuMario, and the in-game frame, and it draws through a Graphics wrapper around each locked
 * Canvas. surfaceCreated builds the sprites and the joystick and starts the loop. The intro loads
 * the next level on a separate thread through initGame and initMap, which pick a map and scene
 * pair from status[0] % 16. Each play frame reads the joystick, moves the player, objects and
 * effects, paints, and counts down a 300 second timer. A win or loss is saved in the shared status
 * array through LocalStore, and then the loop either restarts into the intro or relaunches
 * GameActivity.
 */
package com.privevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.map.scenebuilder.Scene01;
import com.map.scenebuilder.Scene02;
import com.map.scenebuilder.Scene03;
import com.map.scenebuilder.Scene04;
import com.map.scenebuilder.Scene05;
import com.map.scenebuilder.Scene06;
import com.map.scenebuilder.Scene07;
import com.map.scenebuilder.Scene08;
import com.map.scenebuilder.Scene09;
import com.map.scenebuilder.Scene10;
import com.map.scenebuilder.Scene11;
import com.map.scenebuilder.Scene12;
import com.map.scenebuilder.Scene13;
import com.map.scenebuilder.Scene14;
import com.map.scenebuilder.Scene15;
import com.map.scenebuilder.Scene16;
import com.map.tilebuilder.Map01;
import com.map.tilebuilder.Map02;
import com.map.tilebuilder.Map03;
import com.map.tilebuilder.Map04;
import com.map.tilebuilder.Map05;
import com.map.tilebuilder.Map06;
import com.map.tilebuilder.Map07;
import com.map.tilebuilder.Map08;
import com.map.tilebuilder.Map09;
import com.map.tilebuilder.Map10;
import com.map.tilebuilder.Map11;
import com.map.tilebuilder.Map12;
import com.map.tilebuilder.Map13;
import com.map.tilebuilder.Map14;
import com.map.tilebuilder.Map15;
import com.map.tilebuilder.Map16;
import com.map.tilebuilder.SceneCreate;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;
import com.obritor.corebuilder.MapBuilder;
import com.obritor.simpleframe.EffectSupporter;
import com.obritor.simpleframe.Fish;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.game.Font;
import javax.microedition.lcdui.game.Graphics;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import org.android.datastore.LocalStore;

/**
 * The view is the surface callback, so the surface's lifetime starts and stops the loop, and it is
 * the Runnable whose run() that loop thread executes.
 */
public class PlayView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	/**
	 * Theme of the stage that initMap last loaded. It is static and is the theme released in
	 * surfaceDestroyed and the one played when the intro hands over to play.
	 */
	public static int idTheme;

	/**
	 * The loop thread in charge. run() keeps looping only while the running thread is the one
	 * stored here, so clearing or replacing it ends the old loop after its current frame. Volatile
	 * because the UI thread writes it.
	 */
	private volatile Thread gameThread;
	private Context context;
	/**
	 * Target frame time in milliseconds; run() waits out whatever part of it a frame did not use.
	 */
	private long delay = 60;

	public GameDesign gameDesign;
	public MainBuilder main_character;
	public LayerManager layerManager = new LayerManager();

	/**
	 * Game objects that are updated each frame against the player and removed once their
	 * setDestroy is positive. The same vector is handed to main_character.
	 */
	public Vector objectVector = new Vector();
	public Vector effectVector = new Vector();
	public Vector boxVector = new Vector();
	/**
	 * Scene background elements; their action runs each frame before the layers are painted.
	 */
	public Vector<SceneCreate> backgroundVector = new Vector<SceneCreate>();

	private int FORMAT_IN_GAME = 1;
	private int FORMAT_MENU = 2;
	/**
	 * The loop starts in the intro, so the first frames show the stage screen while no level is
	 * loaded.
	 */
	private int currentFormat = FORMAT_MENU;
	/**
	 * Guards the one-time bookkeeping at the end of a stage: 0 while playing, 1 once a win is
	 * saved, -1 once a loss is saved. MenuMario resets it to 0 when play starts.
	 */
	private int nextGame = 0;
	/* Map */
	private TiledLayer[] wave;

	private MapBuilder mapBuilder;

	/**
	 * Map geometry copied from the current MapBuilder by initMap(MapBuilder). offsetY and limit_dy
	 * also bound where fish spawn, and offsetY places the water and the waves.
	 */
	public byte[][] map_matrix;
	public int offsetX, offsetY;
	public int limit_dx, limit_dy, tileWidth, tileHeight;

	private int colorBackground = 0xFF68A3C4;
	private Sprite winSpr;
	private Sprite loseSpr;
	private Sprite princess;

	Bitmap backgroundBmp;

	/**
	 * Frame counter for the wave animation; the waves change tile on every second frame.
	 */
	private int animation_time;
	/**
	 * One animated-tile id per wave layer, filled by getWave.
	 */
	private int[] animation_wave = new int[3];
	/**
	 * Tile indices that the animated wave tiles cycle through.
	 */
	private int[] waveMoving = { 1, 2, 3 };

	private Random random = new Random();

	/**
	 * Play logic (traps, player and object updates, the timer) runs only while this is zero;
	 * drawing goes on either way.
	 */
	private int isSubMenu = 0;
	/**
	 * Time of the last garbage collection request; the loop asks again after 5 seconds.
	 */
	private long timeGc = System.currentTimeMillis();

	/**
	 * Frame counter shared by the win and lose animations; their sprites advance one frame on
	 * every third draw.
	 */
	private int timeWin = 0;

	private Sprite lifeCount;
	private Sprite goldCount;
	private Sprite gameOverSpr;
	private GameJoystick gameJoystick;
	private Sprite timeCount;
	private MenuMario menuMario;

	/**
	 * Progress array shared with the caller and saved on each win and loss. Index 0 counts stages,
	 * 1 lives, 2 gold and 3 score; indexes 4 and 5 are written on a loss.
	 */
	private int[] status;
	/**
	 * Timestamp of the last countdown step. currentTime holds the level time left, in
	 * milliseconds.
	 */
	private long time;
	private long currentTime;
	boolean isBackground = false;
	private int markRose;
	/**
	 * Frames between fish spawns on stage 14, and the counter toward that number. Both start at
	 * zero, so the first fish appears on the first play frame.
	 */
	private int markTrapTime;
	private int trap_time;
	/**
	 * Set when the result screen ends with no lives left. The loop then shows the game-over sprite
	 * until 6 seconds have passed since timeGameOver.
	 */
	private boolean isGameOver;
	private long timeGameOver;

	/**
	 * Loads the assets through GameDesign and the two result notes from a string array, then
	 * registers for surface callbacks. It keeps the caller's status array by reference, so the
	 * caller sees every change. The loop does not start until surfaceCreated.
	 */
	public PlayView(Context context, int[] status) {
		super(context);
		this.context = context;
		gameDesign = new GameDesign(context.getAssets(), context.getResources());
		this.status = status;
		String[] notes = getResources().getStringArray(R.array.game_runner_note);
		worldNote = notes[0];
		lastStageNote = notes[1];
		// Setting callback fuction for Surface View
		getHolder().addCallback(this);

		// --- initialize some values ---
		setFocusable(true);
		requestFocus();
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation and consumes the key; every other key gets the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			initAlert();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * init warning when need exit app
	 */
	private void initAlert() {
		// Confirming clears gameThread so the loop stops, and sets isDestroy so run() skips its
		// cleanup and restart. Finishing the activity is posted to the view's UI queue, with an ad
		// shown first when GameActivity has one. Cancel only closes the dialog.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
		alt_bld.setCancelable(true)
				.setMessage(getResources().getString(R.string.alertGame))
				.setPositiveButton(
						getResources().getString(R.string.okButton),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								gameThread = null;
								isDestroy = true;
								Runnable runnable = new Runnable() {

									@Override
									public void run() {
										if (GameActivity.receiveAd) {
											GameActivity.activeAd();
										}
										((Activity) context).finish();
									}
								};
								post(runnable);
							}
						})
				.setNegativeButton(getResources().getString(R.string.cancelButton),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Each call starts a new loop thread. Storing it in gameThread makes any older loop stop at
	 * its next check. run() calls this itself to return to the intro after a stage.
	 */
	public void start() {
		gameThread = new Thread(this);
		gameThread.start();

	}

	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;

	/**
	 * Draws the HUD: gold at the top left with the score below it, lives at the top right, and the
	 * time left in whole seconds beside the clock. For example, 299500 ms shows as 299.
	 */
	private void drawScore(Graphics g) {

		goldCount.paint(g);
		lifeCount.paint(g);

		g.setFont(GameConfig.bigFont);
		g.setColor(0xFFFFFFFF);
		g.drawString("x" + status[1],
				lifeCount.getX() + lifeCount.getWidth() + 5, lifeCount.getY(),
				20);
		g.setColor(0xffc20e);
		g.drawString("x" + status[2],
				goldCount.getX() + goldCount.getWidth() + 5, lifeCount.getY(),
				20);

		g.setColor(0xFFFFFFFF);
		timeCount.paint(g);
		g.drawString("" + currentTime / 1000, (getWidth() / 2) + 5, 5,
				20);

		g.setColor(0xFF00FF00);
		g.drawString("Score " + status[3], goldCount.getX(),
				goldCount.getHeight() + 5, 20);
	}

	/**
	 * Copies the map's matrix, offsets, limits and tile size into this view and gives the same
	 * values to the player. Callers must run this before placing the player, because positions are
	 * given in tileWidth and tileHeight.
	 */
	private void initMap(MapBuilder map) {
		// init map infor
		map_matrix = map.getMatrix_map();
		offsetX = map.getOffsetDx();
		offsetY = map.getOffsetDy();
		limit_dx = map.getLimDx();
		limit_dy = map.getLimDy();
		tileWidth = map.getTileWidth();
		tileHeight = map.getTileHeight();
		// add reference to main_character
		main_character.referenceMap(map_matrix, offsetX, offsetY, limit_dx,
				limit_dy, tileWidth, tileHeight);
	}

	/**
	 * Drops the per-level state before the next level loads: the effect supporter and waves, the
	 * object, effect, box and background lists, the map, and the layer manager, which initGame
	 * then recreates. The player object is kept.
	 */
	private void cleanMap() {
		if (effectSupporter != null) {
			effectSupporter = null;
		}
		if (wave != null) {
			wave = null;
		}

		effectVector.removeAllElements();
		objectVector.removeAllElements();
		boxVector.removeAllElements();
		backgroundVector.removeAllElements();
		layerManager = null;
		mapBuilder = null;
	}

	/**
	 * Runs on the intro's loader thread. It creates the layer manager and the player only if they
	 * are missing, so the player built for the first level is reused with its vectors. It then
	 * places the princess, resets the timer to 300 seconds and loads the level. The player's
	 * layers are added after the map's.
	 */
	private void initGame() throws IOException {
		if (layerManager == null) {
			layerManager = new LayerManager();
		}
		if (main_character == null) {
			main_character = new MainBuilder(gameDesign, status, getWidth(),
					getHeight());
			main_character.setObjectVector(objectVector);
			main_character.setEffectVector(effectVector);
			main_character.setBoxVector(boxVector);

		}

		// init princess
		princess = new Sprite(gameDesign.getPrincess());
		// The princess's bottom edge sits at 12 tile heights, three columns past
		// GameConfig.MAP_LIMIT. Only the case-0 level inserts her into the layers.
		princess.setPosition((GameConfig.MAP_LIMIT + 3)
				* GameConfig.TILEMAP_WIDTH, (GameConfig.TILEMAP_HEIGHT * 12)
				- princess.getHeight());

		// init starting level
		currentTime = 300 * 1000;
		time = System.currentTimeMillis();

		initMap();
		main_character.addLayer(layerManager);

	}

	/**
	 * Picks the level from status[0] % 16: remainders 1 to 15 load Map01 to Map15, and multiples
	 * of 16 load Map16. Each case sets the fill color, builds the map from assets, gives its stage
	 * layer to the player and copies its geometry. It then puts the player in column 2 on a row
	 * set per level, adds the map layers, passes this view to the matching scene class, and picks
	 * a theme and whether the bitmap background is drawn.
	 */
	private void initMap() throws IOException {
		switch (status[0] % 16) {
		case 0:
			colorBackground = 0xFF000000;
			mapBuilder = new Map16(context.getAssets());
			// initMap(mapBuilder) must come before setPosition, which uses the tileWidth and
			// tileHeight it copies.
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 9);
			mapBuilder.addLayer(layerManager);
			new Scene16(this);
			layerManager.insert(princess, 0);
			idTheme = GameAudio.ID_THEME_4_2;
			isBackground = false;
			break;
		case 1:
			colorBackground = 0xFF68A3C4;
			mapBuilder = new Map01(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 8);
			mapBuilder.addLayer(layerManager);
			new Scene01(this);
			idTheme = GameAudio.ID_THEME_1_1;
			isBackground = true;
			break;
		case 2:
			colorBackground = 0xFF000000;
			mapBuilder = new Map02(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 6);
			mapBuilder.addLayer(layerManager);
			new Scene02(this);
			idTheme = GameAudio.ID_THEME_2_1;
			isBackground = false;
			break;
		case 3:
			colorBackground = 0xFF68A3C4;
			mapBuilder = new Map03(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 8);
			mapBuilder.addLayer(layerManager);
			new Scene03(this);
			idTheme = GameAudio.ID_THEME_3_1;
			isBackground = true;
			break;
		case 4:
			colorBackground = 0xFF000000;
			mapBuilder = new Map04(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 4);
			mapBuilder.addLayer(layerManager);
			new Scene04(this);
			idTheme = GameAudio.ID_THEME_4_1;
			isBackground = false;
			break;
		case 5:
			colorBackground = 0xFF68A3C4;
			mapBuilder = new Map05(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 3);
			mapBuilder.addLayer(layerManager);
			new Scene05(this);
			idTheme = GameAudio.ID_THEME_1_2;
			isBackground = true;
			break;
		case 6:
			colorBackground = 0xFF000000;
			mapBuilder = new Map06(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 8);
			mapBuilder.addLayer(layerManager);
			new Scene06(this);
			idTheme = GameAudio.ID_THEME_2_1;
			isBackground = false;
			break;
		case 7:
			colorBackground = 0xFF68A3C4;
			mapBuilder = new Map07(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 7);
			mapBuilder.addLayer(layerManager);
			new Scene07(this);
			idTheme = GameAudio.ID_THEME_3_1;
			isBackground = true;
			break;
		case 8:
			colorBackground = 0xFF000000;
			mapBuilder = new Map08(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 6);
			mapBuilder.addLayer(layerManager);
			new Scene08(this);
			idTheme = GameAudio.ID_THEME_4_2;
			isBackground = false;
			break;
		case 9:
			colorBackground = 0xFF0C85D6;
			mapBuilder = new Map09(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 6);
			mapBuilder.addLayer(layerManager);
			new Scene09(this);
			idTheme = GameAudio.ID_THEME_1_1;
			isBackground = true;

			break;
		case 10:
			colorBackground = 0xFF000000;
			mapBuilder = new Map10(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 6);
			mapBuilder.addLayer(layerManager);
			new Scene10(this);
			idTheme = GameAudio.ID_THEME_2_1;
			isBackground = false;
			break;
		case 11:
			colorBackground = 0xFF68A3C4;
			mapBuilder = new Map11(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 5);
			mapBuilder.addLayer(layerManager);
			new Scene11(this);
			idTheme = GameAudio.ID_THEME_3_1;
			isBackground = true;
			break;
		case 12:
			colorBackground = 0xFF000000;
			mapBuilder = new Map12(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 8);
			mapBuilder.addLayer(layerManager);
			new Scene12(this);
			idTheme = GameAudio.ID_THEME_4_1;
			isBackground = false;
			break;
		case 13:
			colorBackground = 0xFF68A3C4;
			mapBuilder = new Map13(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 7);
			mapBuilder.addLayer(layerManager);
			new Scene13(this);
			idTheme = GameAudio.ID_THEME_1_2;
			isBackground = true;
			break;
		case 14:
			// Only stage 14 builds the wave layers and the effect supporter. With them non-null,
			// drawScreen draws the water and run() draws the waves and the effect.
			getWave();
			if (effectSupporter == null) {
				effectSupporter = new EffectSupporter(context.getAssets(),
						getWidth(), getHeight(), 0);
			}
			colorBackground = 0xFF0C85D6;
			mapBuilder = new Map14(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 10);
			mapBuilder.addLayer(layerManager);
			new Scene14(this);
			idTheme = GameAudio.ID_THEME_2_1;
			isBackground = false;
			break;
		case 15:
			colorBackground = 0xFF000000;
			mapBuilder = new Map15(context.getAssets());
			main_character.setTiledLayer(mapBuilder.getStage());
			initMap(mapBuilder);
			main_character.setPosition(tileWidth * 2, tileHeight * 4);
			mapBuilder.addLayer(layerManager);
			new Scene15(this);
			idTheme = GameAudio.ID_THEME_3_1;
			isBackground = false;
			break;
		default:
			break;
		}

	}

	/**
	 * On stage 14 only, spawns a fish one screen width ahead of the player. When the counter
	 * passes markTrapTime it restarts and a new threshold from 20 to 39 is drawn, so fish come
	 * every 21 to 40 frames. The kind is 1 to 3 and the y value runs from 10 to limit_dy - offsetY
	 * + 9, so limit_dy must exceed offsetY or nextInt throws.
	 */
	private void createTrap() throws IOException {
		if (status[0] % 16 == 14) {
			trap_time++;
			if (trap_time > markTrapTime) {
				trap_time = 0;
				markTrapTime = random.nextInt(20) + 20;
				int kind = random.nextInt(3) + 1;
				int dy = random.nextInt(limit_dy - offsetY) + 10;
				objectVector.addElement(new Fish(layerManager, gameDesign, kind,
						main_character.getMainSpr().getX() + getWidth(), dy));
			}
		}
	}

	/**
	 * draw game screen
	 * 
	 * @param g
	 *            Graphics
	 */
	private void drawScreen(Graphics g) {
		// Paints back to front: fill color, optional bitmap, water strip, scene background
		// elements, then every layer and the HUD.
		g.setColor(colorBackground);

		g.fillRect(0, 0, getWidth(), getHeight());

		if (isBackground) {
			g.getCanvas().drawBitmap(backgroundBmp, 0, 0, null);
		}
		// water area behind the waves
		if (wave != null) {
			g.setColor(0xFF009CE9);
			// The water fills from the top of the view down to the bottom of the first wave row
			// and follows the camera through viewPortY.
			g.fillRect(0, 0, getWidth(), offsetY - main_character.viewPortY
					+ wave[0].getHeight());
		}
		if (backgroundVector != null) {
			for (int i = 0; i < backgroundVector.size(); i++) {
				backgroundVector.elementAt(i).action(g, this);
			}
		}

		// Only columns within one screen width either side of the player's column are animated,
		// clamped to the layer. For example, column 30 on a view 15 tiles wide cycles columns 15
		// to 45.
		int indexColumn = (main_character.getMainSpr().getX() / GameConfig.TILEMAP_WIDTH);
		int indexColumnMin = indexColumn - (getWidth() / GameConfig.TILEMAP_WIDTH);
		indexColumnMin = Math.max(0, indexColumnMin);
		int indexColumnMax = indexColumn + (getWidth() / GameConfig.TILEMAP_WIDTH);
		indexColumnMax = Math.min(indexColumnMax,
				main_character.tiledLayer.getColumns() - 1);

		// cycle animated tiles 49..53 in the visible columns
		for (int i = 0; i < main_character.tiledLayer.getRows(); i++) {
			for (int j = indexColumnMin; j <= indexColumnMax; j++) {
				int index = main_character.tiledLayer.getCell(j, i);
				// Each frame moves these tiles one step, from 49 up to 53 and then back to 49, so
				// the animation lives in the map cells themselves.
				if (index >= 49 && index <= 53) {
					index++;
					if (index > 53) {
						index = 49;
					}
					main_character.tiledLayer.setCell(j, i, index);
				}
			}
		}
		layerManager.paint(g, 0, 0);
		drawScore(g);
		// Records the first frame with a result. run() uses timeMark to show the win or lose
		// screen and to stop the timer.
		if (main_character.winner() != 0 && timeMark == 0) {
			timeMark = System.currentTimeMillis();
		}
	}

	/**
	 * Called on every frame of the win screen. The first call advances the stage count and saves
	 * status; later calls only draw.
	 */
	private void drawWinning(Graphics g) {

		if (nextGame == 0) {
			nextGame = 1;
			status[0]++;
			LocalStore.putObject(GameActivity.PREF_FILE_NAME, status, context);
		}
		// After the increment, a remainder of 1 modulo 16 means the level loaded as Map16 was just
		// finished (for example 16 to 17), so the last-stage note is shown.
		if (status[0] % 16 == 1) {
			g.drawString(lastStageNote, 0, 1000, (byte) 1, false, true, -1,
					GameConfig.bigFont, 10, (getHeight() / 2)
							- (GameConfig.bigFont.getHeight() * 2),
					getWidth() - 20, getHeight());
			return;
		}

		// Finishing any other fourth stage (e.g. 4 → 5) shows worldNote. Every other win animates
		// the win sprite, one frame every third draw.
		if (status[0] % 4 == 1) {
			g.drawString(worldNote, 0, 1000, (byte) 1, false, true, -1,
					GameConfig.bigFont, 10, (getHeight() / 2)
							- (GameConfig.bigFont.getHeight() * 2),
					getWidth() - 20, getHeight());
		} else {
			timeWin++;
			if ((timeWin % 3) == 0) {
				winSpr.nextFrame();
			}
			winSpr.paint(g);
		}
	}

	/**
	 * Time the result was first seen, or 0 while the level is still being played.
	 */
	private long timeMark = 0;

	/**
	 * The first call costs one life, sets status[4] to 1, copies markRose into status[5] and
	 * saves. Every call then animates the lose sprite.
	 */
	private void drawLosing(Graphics g) {
		if (nextGame == 0) {
			status[4] = 1;
			nextGame = -1;

			status[1]--;
			status[5] = markRose;
			LocalStore.putObject(GameActivity.PREF_FILE_NAME, status, context);
		}
		nextGame = -1;

		timeWin++;
		if ((timeWin % 3) == 0) {
			loseSpr.nextFrame();
		}
		loseSpr.paint(g);
	}

	// ----------------------------------------------------------------------------

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	private boolean isDestroy;

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the game loop in the same way as the exit dialog, waits until its frame is done,
		// and releases both themes.
		Thread thread = gameThread;
		gameThread = null;
		// isDestroy is set before the join, so the ending loop skips cleanMap and does not start
		// another thread.
		isDestroy = true;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
		}
		GameAudio.releaseTheme(idTheme);
		GameAudio.releaseTheme(GameAudio.ID_MENU);

	}

	/**
	 * Builds everything that depends on the view's size: the centered win and lose sprites, the
	 * HUD icons, the intro, and a background scaled to fill the view. It then attaches the
	 * joystick as the touch listener and starts the loop. An IOException from the assets is only
	 * printed, which leaves the sprites after it unset.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			winSpr = new Sprite(gameDesign.getWinstage(),
					GameConfig.WINSTAGE_WIDTH, GameConfig.WINSTAGE_HEIGHT);
			winSpr.setPosition((getWidth() - winSpr.getWidth()) / 2,
					(getHeight() - winSpr.getHeight()) / 2);

			loseSpr = new Sprite(gameDesign.getLosestage(),
					GameConfig.WINSTAGE_WIDTH, GameConfig.WINSTAGE_HEIGHT);
			loseSpr.setPosition((getWidth() - loseSpr.getWidth()) / 2,
					(getHeight() - loseSpr.getHeight()) / 2);
			Bitmap life = BitmapFactory.decodeResource(getResources(),
					R.drawable.life);
			lifeCount = new Sprite(life);
			Bitmap gold = BitmapFactory.decodeResource(getResources(),
					R.drawable.coin);
			goldCount = new Sprite(gold);

			Bitmap timeDrawable = BitmapFactory.decodeResource(getResources(),
					R.drawable.clock);
			timeCount = new Sprite(timeDrawable);

			// Leaves three font heights to the right of the life icon for the lives count.
			lifeCount
					.setPosition(getWidth() - lifeCount.getWidth()
							- (GameConfig.bigFont.getHeight() * 3), 5);
			goldCount.setPosition(10, 5);
			timeCount.setPosition((getWidth() / 2) - timeCount.getWidth(), 5);

			gameOverSpr = new Sprite(gameDesign.getGameOver());

			menuMario = new MenuMario();

			backgroundBmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.background);
			backgroundBmp = Bitmap.createScaledBitmap(backgroundBmp,
					getWidth(), getHeight(), true);

		} catch (IOException e) {
			e.printStackTrace();
		}
		gameJoystick = new GameJoystick(getContext().getResources());
		gameJoystick.setPositionJoystickBg(10, getHeight() - 10);
		gameJoystick.setPositionTrigger_2(getWidth() - 40, getHeight());
		gameJoystick.setPositionTrigger_1(getWidth() - 40, getHeight());
		setOnTouchListener(gameJoystick);

		isDestroy = false;
		start();
	}

	/**
	 * Builds three wave rows, each 20 tiles of 32×16 in one row. Each row is filled with its own
	 * animated tile, so run() animates a whole row by changing a single mapping.
	 */
	private void getWave() throws IOException {
		wave = new TiledLayer[3];
		for (int i = 0; i < wave.length; i++) {
			wave[i] = new TiledLayer(20, 1, gameDesign.getWave(), 32, 16);
			animation_wave[i] = wave[i].createAnimatedTile(0);

			for (int y1 = 0; y1 < 1; y1++) {
				for (int x1 = 0; x1 < 20; x1++) {
					wave[i].setCell(x1, y1, animation_wave[i]);
				}
			}

		}

	}

	private EffectSupporter effectSupporter;

	private String worldNote;
	private String lastStageNote;
	/**
	 * Called at the start of each play frame. At most one direction key and one action key are on,
	 * because each switch sets a single key.
	 */
	public void Update() {
		// reset all keys, then set them from the joystick
		main_character.setLeftkey(0);
		main_character.setRightkey(0);
		main_character.setUpkey(0);
		main_character.setDownkey(0);
		main_character.setFirekey(0);
		// Direction 1 is right, 2 down and 3 left; any other value leaves every direction off.
		switch (gameJoystick.getPointerDirect()) {
		case 1:
			main_character.setRightkey(1);
			break;
		case 2:
			main_character.setDownkey(1);
			break;
		case 3:
			main_character.setLeftkey(1);
			break;
		default:
			break;
		}
		// action buttons: 1 jumps, 2 fires
		switch (gameJoystick.getPointerAction()) {
		case 1:
			main_character.setUpkey(1);
			break;
		case 2:
			main_character.setFirekey(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Main Game Update
	 */
	public void run() {
		// Each pass takes at least delay ms. The loop ends when gameThread is replaced or cleared,
		// or through a break: after a result when lives remain, after 6 seconds of game over, or
		// on an unknown format.
		Thread currentThread = Thread.currentThread();
		while (currentThread == gameThread) {
			long startTime = System.currentTimeMillis();
			// When the view is not shown nothing is drawn, but the frame pacing below still
			// applies.
			if (isShown()) {
				Canvas c = getHolder().lockCanvas(null);
				Graphics g = new Graphics(c);

				// --------- GAME LOOP ---------------------------
				if (currentFormat == FORMAT_IN_GAME) {
					Update();

					if (isSubMenu == 0) {
						try {
							createTrap();
						} catch (IOException e) {
							e.printStackTrace();
						}
						main_character.action();

						if (main_character.winner() == 0) {
							// Objects are updated only while no result is set, so they freeze on
							// the result screen. The i-- makes sure the element that moves into
							// the removed slot is not skipped.
							for (int i = 0; i < objectVector.size(); i++) {
								GameObject object = ((GameObject) objectVector
										.elementAt(i));
								object.action(main_character);
								if (object.setDestroy > 0) {
									object.removeLayer(layerManager);
									objectVector.removeElementAt(i);
									i--;
								}
							}
						}
					}

					drawScreen(g);
					// Effects are drawn relative to the camera and removed the same way as
					// objects. Unlike objects, they keep running during the result screen.
					for (int i = 0; i < effectVector.size(); i++) {
						EffectBuilder object = ((EffectBuilder) effectVector
								.elementAt(i));
						object.action(g, main_character.viewPortX,
								main_character.viewPortY);
						if (object.setDestroy > 0) {
							effectVector.removeElementAt(i);
							i--;
						}
					}

					if (effectSupporter != null) {

						// The effect is placed at a random point. Its x is within half a screen of
						// the player, for example from 240 px left to 239 px right on a 480 px
						// view, and its y is in the lower half of the view.
						int dx = main_character.getMainSpr().getRefPixelX() + random.nextInt(getWidth()) - (getWidth() / 2);
						int dy = random.nextInt((getHeight() / 2) + 1) + (getHeight() / 2);
						effectSupporter.action(g, dx, dy, main_character.viewPortX, main_character.viewPortY);
					}

					if (wave != null) {
						animation_time++;
						for (int i = 0; i < wave.length; i++) {

							// Each wave row is shifted 15 px from the one before and follows the
							// camera vertically.
							wave[i].setPosition(offsetX + (i * 15), offsetY
									- main_character.viewPortY);

							if (animation_time % 2 == 0) {

								// Only even frames change the tile, so the index runs 3, 2, 1:
								// frame 2 uses waveMoving[2] = 3, frame 4 uses waveMoving[1] = 2,
								// and frame 6 uses waveMoving[0] = 1.
								wave[i].setAnimatedTile(animation_wave[i],
										waveMoving[animation_time % 3]);

							}
							wave[i].paint(g);
						}
					}

					if (timeMark > 0) {
						// The result screen stays for at least 6 seconds, and longer while the win
						// or death sound is still playing.
						if ((System.currentTimeMillis() - timeMark < 6 * 1000)
								|| (GameAudio.win != null && GameAudio.win
										.isPlaying())
								|| (GameAudio.die != null && GameAudio.die
										.isPlaying())) {
							g.setColor(0xFFFFFFFF);
							Font font = Font.getFont(0, 1, 16);
							g.setFont(font);
							if (main_character.winner() == 1) {
								drawWinning(g);
							} else {
								drawLosing(g);
							}
						} else {
							if (isGameOver) {
								g.setColor(0xFF000000);
								g.fillRect(0, 0, getWidth(), getHeight());
								gameOverSpr.setPosition(
										(getWidth() - gameOverSpr.getWidth()) / 2,
										(getHeight()
												- gameOverSpr.getHeight()) / 2);
								gameOverSpr.nextFrame();
								gameOverSpr.paint(c);
								// After 6 seconds the canvas is posted here, because break skips
								// the unlock at the end of the frame. With no lives left, the code
								// after the loop relaunches GameActivity.
								if(System.currentTimeMillis() - timeGameOver > 6000){
									timeMark = 0;
									getHolder().unlockCanvasAndPost(c);
									break;
								}								
								
							} else {
								// With lives left, the player is reset and the loop ends. The code
								// after the loop clears the level and starts a new loop in intro
								// mode.
								if (status[1] > 0) {
									timeMark = 0;
									currentFormat = FORMAT_MENU;
									main_character.reset();
									getHolder().unlockCanvasAndPost(c);
									break;

								}else{
									// Out of lives: from the next frame on, this branch shows the
									// game-over screen instead.
									isGameOver = true;
									timeGameOver = System.currentTimeMillis();
								}

							}
						}
					}

					// The timer runs only while no result is set. It loses the real milliseconds
					// since the last step, so a 62 ms frame takes 62 from 300000. At zero or
					// below, die() is called on every frame until a result is recorded.
					if (timeMark == 0) {
						if (isSubMenu == 0 && currentTime > 0) {
							currentTime -= System.currentTimeMillis() - time;
							time = System.currentTimeMillis();
						}

						if (currentTime <= 0) {
							main_character.die();
						}

						// The joystick is drawn only during play, not on the result or game-over
						// screens.
						gameJoystick.drawJoystick(c);
					}

					getHolder().unlockCanvasAndPost(c);

				} else if (currentFormat == FORMAT_MENU) {
					try {
						menuMario.action(g);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					getHolder().unlockCanvasAndPost(c);
				} else {
					break;
				}
				// --------- END GAME LOOP -----------------------

				if (System.currentTimeMillis() - timeGc >= 5000) {
					timeGc = System.currentTimeMillis();
					Runtime.getRuntime().gc();
				}
			}

			// For example, a 25 ms frame then waits 35 ms on this view's monitor; a frame of 60 ms
			// or more only yields.
			long timeTake = System.currentTimeMillis() - startTime;
			if (timeTake < delay) {
				synchronized (this) {
					try {
						wait(delay - timeTake);
					} catch (InterruptedException e) {
					}
				}
			} else {
				Thread.yield();
			}
		}

		// Skipped when the exit dialog or surfaceDestroyed ended the loop. Otherwise the level is
		// cleared. With lives left, the menu theme restarts and a new loop shows the next intro;
		// with none, the activity is finished and GameActivity is started again on the UI thread.
		if (!isDestroy) {
			cleanMap();
			if (status[1] > 0) {
				menuMario.initMenu();
				start();
			} else {
				winSpr = null;
				loseSpr = null;
				princess = null;

				main_character = null;
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						((Activity) context).finish();
						Intent intent = new Intent(getContext(),
								GameActivity.class);
						((Activity) context).startActivity(intent);

					}
				};
				post(runnable);

			}
		}
	}

	/**
	 * Stage intro shown between levels. It shows the stage, score, lives and gold and runs Mario
	 * and a tortoise across a track. It then loads the level on a background thread and switches
	 * the loop to play once the load, a 2-second pause and the menu music have all finished.
	 */
	private class MenuMario {

		LayerManager layerManagerMenu = new LayerManager();
		int random;
		Font font = GameConfig.bigFont;
		int modStage;
		boolean stopMenu = false;
		/**
		 * True while the loader thread runs initGame(). Volatile because the loop thread reads it
		 * to decide when play may start.
		 */
		private volatile boolean initGame = false;
		/**
		 * Pixels the runners have moved along the track; it also decides when the intro ends.
		 */
		int timeLoading;
		private int trackWidth = 0;

		public MenuMario() throws IOException {
			Bitmap life = BitmapFactory.decodeResource(getResources(),
					R.drawable.life);
			lifeMario = new Sprite(life);
			Bitmap coin = BitmapFactory.decodeResource(getResources(),
					R.drawable.coin);
			goldMario = new Sprite(coin);
			marioRunning = new Sprite(gameDesign.getMario(),
					GameConfig.MARIO_SMALL_WIDTH, GameConfig.MARIO_SMALL_HEIGHT);
			marioRunning.setFrameSequence(gameDesign.mario_run);

			tortoiseRunning = new Sprite(gameDesign.getNormalenemy2(),
					GameConfig.NORMAL_2_WIDTH, GameConfig.NORMAL_2_HEIGHT);
			tortoiseRunning.setFrameSequence(gameDesign.move_1_normal_2);

			layerManagerMenu.append(lifeMario);
			layerManagerMenu.append(goldMario);

			// The running track is at most 240 px wide and is centred in the view. The tortoise
			// runs 35 px behind Mario.
			trackWidth = Math.min(getWidth(), 240);

			// Text rows stack down from one sixth of the height. For example, with a 480 px view
			// and 20 px font: stage at 80, score at 115, lives at 170, and gold 20 px below the
			// bottom of the life icon.
			dy = getHeight() / 6;
			dyScore = dy + font.getHeight() + 15;
			dyLife = dyScore + font.getHeight() + 15 + font.getHeight();
			dyGold = dyLife + lifeMario.getHeight() + font.getHeight();

			lifeMario.setPosition((getWidth() / 2) - lifeMario.getWidth() - 10,
					dyLife);
			goldMario.setPosition((getWidth() / 2) - goldMario.getWidth() - 10,
					dyGold);

			initMenu();

		}

		int dy;
		int dyScore;
		int dyLife;
		int dyGold;
		Sprite lifeMario;
		Sprite goldMario;
		Sprite marioRunning;
		Sprite tortoiseRunning;

		/**
		 * Plays the menu theme and works out the stage within its world: status[0] % 4, with 0
		 * mapped to 4, so 5 gives 1 and 8 gives 4.
		 */
		public void initMenu() {
			GameAudio.playTheme(GameAudio.ID_MENU);
			modStage = status[0] % 4;
			if (modStage == 0) {
				modStage = 4;
			}
		}

		long timeDrawMenu;

		/**
		 * Called every intro frame. Once READY has shown for 2 seconds, the menu music has stopped
		 * and loading is done, it resets the level flags and the timer base, switches to play and
		 * starts the stage theme. Until then it draws and sleeps delay ms.
		 */
		public void action(Graphics g) throws IOException {
			if (stopMenu
					&& (timeDrawMenu <= 0 || System.currentTimeMillis()
							- timeDrawMenu > 2000)
					&& (GameAudio.menu == null || !GameAudio.menu.isPlaying())) {
				if (!initGame) {
					nextGame = 0;
					stopMenu = false;
					timeLoading = 0;
					timeDrawMenu = 0;
					currentFormat = FORMAT_IN_GAME;
					time = System.currentTimeMillis();
					GameAudio.playTheme(idTheme);
				}

			} else {
				drawScreen(g);
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}

		private void drawScreen(Graphics g) throws IOException {
			g.setColor(0xFF000000);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xFF0000FF);

			layerManagerMenu.paint(g, 0, 0);

			// For example, status[0] = 5 shows STAGE 2-1 and 8 shows STAGE 2-4. For a fourth
			// stage, status[0] / 4 is already the world number.
			if (modStage != 4) {
				g.drawString("STAGE " + (status[0] / 4 + 1) + "-" + modStage,
						0, 100, (byte) 1, true, false, 0xFFFF0000, font,
						0, dy, getWidth(), getHeight());
			} else {
				g.drawString("STAGE " + (status[0] / 4) + "-" + modStage, 0,
						100, (byte) 1, true, false, 0xFFFF0000, font, 0,
						dy, getWidth(), getHeight());
			}

			g.drawString("SCORE", 0, 100, (byte) 1, true, false,
					0xFF0000FF, font, 0, dyScore, getWidth(), getHeight());
			g.drawString("" + status[3], 0, 100, (byte) 1, true, false,
					0xFF0000FF, font, 0, dyScore + font.getHeight() + 5,
					getWidth(), getHeight());

			g.drawString("x " + status[1], 0, 100, (byte) 1, true,
					false, 0xFFFFFFFF, font, 10, lifeMario.getY(), getWidth(),
					getHeight());
			g.drawString("x" + status[2], 0, 100, (byte) 1, true,
					false, 0xFFFFC20E, font, 10, goldMario.getY(), getWidth(),
					getHeight());
			marioRunning.setPosition(
					(getWidth() - trackWidth + 30) / 2 + timeLoading + 35,
					goldMario.getY() + goldMario.getHeight()
							+ GameConfig.bigFont.getHeight());

			tortoiseRunning.setPosition(
					(getWidth() - trackWidth + 30) / 2 + timeLoading,
					marioRunning.getY() + marioRunning.getHeight()
							- tortoiseRunning.getHeight());

			// The runners move 5 px per frame while timeLoading is at most trackWidth - 30. On a
			// 240 px track that is 43 frames, ending at 215.
			if (timeLoading <= trackWidth - 10 - 20) {
				timeLoading += 5;
				tortoiseRunning.nextFrame();
				marioRunning.nextFrame();

				marioRunning.paint(g);
				tortoiseRunning.paint(g);
			} else {
				g.drawString("READY MARIO! ", 0, 100, (byte) 1, true,
						false, 0xFFFF0000, font, 10, marioRunning.getY()
								+ marioRunning.getHeight() - font.getHeight(),
						getWidth() - 20, getHeight());

				// Runs once per intro. It records when READY appeared and starts loading the level
				// off the loop thread; initGame turns false again only after initGame() returns.
				if (!stopMenu) {
					stopMenu = true;
					timeDrawMenu = System.currentTimeMillis();
					initGame = true;
					// load the level in the background while the menu is shown
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								initGame();
								initGame = false;
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
					});
					t.start();
				}
			}

		}

	}

}

/*
 * Drives the player-controlled character of a tile-map platformer in three forms, kept in
 * status[4], each with its own sprite sheet, plus a timed shield overlay and fireball bullets.
 * action() is the per-frame entry: it scrolls the view, then handles the end-of-level walk-off,
 * bullets, death and map-end checks, and finally dispatches to walk() on land levels or swim()
 * when status[0] % 16 == 14. Movement is a state machine on movingState whose jump, fall and swim
 * steps probe the tile map pixel by pixel through the inherited isAble* checks and then call viewY
 * to scroll vertically. The status array is shared by reference with the caller, so form, counter
 * and score changes made here are seen there. setObjectVector, setBoxVector, setTiledLayer and
 * addLayer must have been called before the paths that use those fields run.
 */
package com.obritor.corebuilder;

import android.graphics.Bitmap;

import com.privevio.activity.GameAudio;
import com.privevio.activity.GameConfig;
import com.privevio.activity.PlayView;
import com.privevio.activity.R;
import com.obritor.complexframe.Bullet;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Brick;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class MainBuilder extends MovingObject{

	/**
	 * timeChange counts blink frames after a form change, with 0 meaning no blink; currentShield
	 * records which shield image is loaded (0 small, 1 big) so shieldActive swaps only when the
	 * form changed.
	 */
	private int timeChange, currentShield = 0;
	/**
	 * Set to 1 by setShieldActive; shieldActive treats timeActiveShield 0 as not yet started and
	 * stores the start time in milliseconds on the first active frame.
	 */
	public int isActiveShield = 0;
	public long timeActiveShield = 0;
	public Sprite shieldSpr;
	public Bitmap shield_0, shield_1;
	public Bitmap smallImg, bigImg, fireImg;
	public Bitmap bulletImg, bulletDestroy;
	/**
	 * Form codes stored in status[4]; setStatus takes them minus one.
	 */
	public final int SMALL_STATE = 1;
	public final int BIG_STATE = 2;
	public final int FIRE_STATE = 3;
	/**
	 * Frame indices into the current sprite sheet, each handed to setFrameSequence; the run
	 * sequence repeats frames 3 and 5 so those poses last two ticks.
	 */
	public int [] sequence_run = {4, 3, 3, 5, 5};
	public int[] sequence_jump ={2};
	public int[] sequence_foward = {2};
	public int[] sequence_backward = {2};
	public int [] sequence_fire ={9};
	public int [] sequence_die = {1};
	/**
	 * Java zero-fills the array, so this is the single frame 0.
	 */
	public int [] sequence_under= new int [1];
	public int [] sequence_swim = {6, 7, 8};
	public int [] sequence_fall = { 2};
	/**
	 * Shot cooldown: 0 means ready; fire() counts it up to 5 and then returns it to 0.
	 */
	public int firing = 0;
	/**
	 * Applied through setStatus to differ_up, differ_left and differ_right; all three forms use
	 * the same values (-4, -2, 2), and jump() subtracts differ_up when aligning to the tile above.
	 */
	public final int DIFFER_UP_SMALL = -4, DIFFER_LEFT_SMALL = -2, DIFFER_RIGHT_SMALL = 2;
	public final int DIFFER_UP_BIG = -4, DIFFER_LEFT_BIG = -2, DIFFER_RIGHT_BIG = 2;
	public final int DIFFER_UP_FIRE = -4, DIFFER_LEFT_FIRE = -2, DIFFER_RIGHT_FIRE = 2;
	/**
	 * Live bullets; action() runs each one and drops those whose sprite has turned invisible.
	 */
	public Vector <Bullet> bulletVector = new Vector <Bullet> ();
	private Vector<GameObject> objectVector;
	private Vector boxItemVector;
	private Vector <EffectBuilder> effectVector;
	public TiledLayer tiledLayer;
	public LayerManager layerManager;
	/**
	 * die is 1 once the death hop has started; win is 0 while playing and WINNING or LOSING once
	 * the level is over (returned by winner()); setWin is 1 during the walk-off after the map end
	 * is reached.
	 */
	private int die =0;
	private int win = 0;
	private final int WINNING = 1;
	private final int LOSING = 3;
	private int setWin =0;
	/**
	 * viewPortX and viewPortY are the top-left corner of the LayerManager view window, in map
	 * pixels.
	 */
	public int nextDy=0, nextDx=0, curDx=0, curDy=0;
	public int viewPortX, viewPortY;
	private int moveUnder=16;
	private boolean goUnder=false, goUpper =false;
	private int  kindGoUnder =0;
	/**
	 * When nonzero, walk() skips the inherited gravity step.
	 */
	public int stopFalling =0;
	public GameDesign gameDesign; 
	public int[] status;

	/**
	 * Picks the sprite sheet from stt[4] (1 small, 2 big, 3 fire), centres the reference pixel,
	 * loads the collision offsets for that form and starts facing right on the ground; the shield
	 * starts hidden with the small image.
	 */
	public MainBuilder(GameDesign gd,int[] stt, int wid, int hei)
			throws IOException {
		viewWidth = wid;
		viewHeight = hei;
		gameDesign = gd;
		// The array reference is kept, not copied, so upGold, upScore and form changes write
		// straight into the caller's status.
		status = stt;
		smallImg = gd.getMario();
		bigImg = gd.getBigmario();
		fireImg = gd.getFiremario();
		bulletImg = gd.getBullet();
		bulletDestroy = gd.getBulletdestroy();
		shield_0 = gd.getShield_0();
		shield_1 = gd.getShield_1();
		shieldSpr = new Sprite (shield_0, GameConfig.SHIELD_SMALL_WIDTH, GameConfig.SHIELD_SMALL_HEIGHT);
		currentShield = 0;
		shieldSpr.setVisible(false);
		shieldSpr.defineReferencePixel(10, 10);
		if (stt[4] == SMALL_STATE) {
			mainSpr = new Sprite(smallImg, GameConfig.MARIO_SMALL_WIDTH,
					GameConfig.MARIO_SMALL_HEIGHT);
		} else if (stt[4] == BIG_STATE) {
			
			
			mainSpr = new Sprite(bigImg, GameConfig.MARIO_BIG_WIDTH,
					GameConfig.MARIO_BIG_HEIGHT);
			
		} else if (stt[4] == FIRE_STATE) {
			mainSpr = new Sprite(fireImg, GameConfig.MARIO_FIRE_WIDTH,
					GameConfig.MARIO_FIRE_HEIGHT);
		}

		// Reference pixel at the sprite centre; jump() and the end-of-map check read the x of this
		// point.
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		setStatus(stt[4] - 1); // thiet lap tham so differ
		direct = RIGHT_DIRECT;

		// trang thai dang dap dat tren mat dat
		movingState = ON_GROUND_STATE;
	}
	/**
	 * index is a form code minus one (0..2); any other value leaves the current offsets unchanged.
	 */
	public void setStatus(int index) {
		if (index == SMALL_STATE - 1) {
			differ_up = DIFFER_UP_SMALL;
			differ_right = DIFFER_RIGHT_SMALL;
			differ_left = DIFFER_LEFT_SMALL;
		} else if (index ==BIG_STATE - 1) {
			differ_up = DIFFER_UP_BIG;
			differ_right = DIFFER_RIGHT_BIG;
			differ_left = DIFFER_LEFT_BIG;
		} else if (index ==FIRE_STATE - 1) {
			differ_up = DIFFER_UP_FIRE;
			differ_right = DIFFER_RIGHT_FIRE;
			differ_left = DIFFER_LEFT_FIRE;
		}
	}
	public int getSetWin(){
		return setWin;
	}
	/**
	 * Index 0 puts the sprite in front of every layer already in the manager; viewY is then given
	 * the reference y to position the vertical view window.
	 */
	@Override
	public void addLayer(LayerManager _layerManager) {
		layerManager = _layerManager;
		layerManager.insert(this.mainSpr, 0);
		viewY(mainSpr.getRefPixelY());
	}

	public void createCharacter(Bitmap img, int w, int h) {
		mainSpr = new Sprite(img, w, h);
		mainSpr.defineReferencePixel(w / 2, h / 2);
	}

	/**
	 * Takes the feet position: _y becomes the sprite's bottom edge, so _y 160 with height 32 puts
	 * the top at 128; dx and dy keep the raw arguments.
	 */
	@Override
	public void setPosition(int _x, int _y) {
		dx =_x;
		dy = _y;
		mainSpr.setPosition(_x, _y-mainSpr.getHeight());
	}

	public void setObjectVector(Vector objectVector) {
		this.objectVector = objectVector;
	}

	public Vector getObjectVector() {
		return objectVector;
	}

	public void setEffectVector(Vector objectVector) {
		this.effectVector = objectVector;
	}

	public Vector getEffectVector() {
		return effectVector;
	}

	public void setBoxVector(Vector objectVector) {
		this.boxItemVector = objectVector;
	}

	public Vector getBoxVector() {
		return boxItemVector;
	}

	public void setFrameSquence(int[] sequence) {
		mainSpr.setFrameSequence(sequence);
	}

	// mario chết
	public void die() {
		// Only the first call acts: it stops the level theme, forces the small form and starts the
		// death hop that action() plays through setDie().
		if (die == 0) {
			GameAudio.releaseTheme(PlayView.idTheme);
			status[4] = SMALL_STATE;
			die = 1;
			markJump = 10;
			mainSpr.setFrameSequence(sequence_die);
		}
	}

	@Override
	public void stateWalkToJump() {
		// Chuyen trang thai tu dang di chuyen o mat dat sang trang thai nhay
		GameAudio.playSound(GameAudio.jumpID,R.raw.action3,2);
		
		movingState = JUMPING_STATE;
	}

	/**
	 * Starts a jump of the given strength in markJump from a non-jumping state; ignored while a
	 * jump is already in progress.
	 */
	public void nextJump(int mark) {

		if (jumping == 0) {
			falling = 0;
			jumping = 1;
			movingState = JUMPING_STATE;
			mainSpr.setFrameSequence(sequence_jump);
			markJump = mark;
			

		}
	}

	/**
	 * Turns upward motion into a fall whose speed restarts from zero.
	 */
	public void nextFall() {
		jumping = 0;
		falling = 1;
		markFall = 0;
		movingState = FALLING_STATE;
	}

	public int getMarkFall() {
		return markFall;
	}

	public byte[][] getMapMatrix() {
		return map_matrix;
	}

	/**
	 * One frame of upward motion. The first call of a jump arms markJump with LIMIT_JUMP; each
	 * call rises by up to markJump * speedJump px and decrements markJump, so the rise slows until
	 * markJump reaches 0 and the state flips to falling. Returns 1 when the path above was open, 0
	 * when blocked.
	 */
	@Override
	public int jump(int[] sequence1, int[] sequence2) {
		if (jumping == 0) {
			jumping = 1;
			markJump = LIMIT_JUMP;
			mainSpr.setFrameSequence(sequence1);
		}
		// Horizontal input during the jump goes through the inherited jumpFoward and jumpBackward.
		if (rightkey == 1) {
			jumpFoward(sequence1);
		}
		if (leftkey == 1) {
			jumpBackward(sequence2);
		}
		if (isAbleJump(mainSpr.getX(), mainSpr.getY()) == true) {
			int move = 0;
			// Probes one pixel at a time how far the path above is clear, stopping just past the
			// current step limit; the sprite then moves by the smaller of that distance and the
			// limit.
			while (isAbleJump(mainSpr.getX(), mainSpr.getY() - move)) {
				move++;
				if (move > markJump * speedJump) {
					break;
				}
			}
			if (move < markJump * speedJump) {
				mainSpr.move(0, -move);
			} else {
				mainSpr.move(0, -speedJump * markJump);
			}
			
			if (markJump > 0) {
				markJump--;
			} else {
				jumping = 0;
				falling = 1;
				markFall = 0;
				movingState = FALLING_STATE;

			}
			return 1;
		}

		else {
			// align to the tile boundary above before falling
			int move= mainSpr.getY() - differ_up;
			// The remainder of (top - differ_up) modulo tileHeight is the gap to the tile line
			// above. With tileHeight 16, top 37 and differ_up -4, move is 41 and add_ is 9, so the
			// top goes to 28; on the next frame add_ is 0 and the fall begins.
			int add_= move - move / tileHeight * tileHeight;
			if (add_ > 0 ){
				mainSpr.move(0, -add_);
			}
			else{
				jumping = 0;
				falling = 1;
				markFall = 0;
				movingState = FALLING_STATE;
			}
			return 0;
		}
	}

	/**
	 * Runs one jump frame, scrolls vertically by the distance actually moved, then checks the cell
	 * the head has reached (row from the sprite top, column from the reference-pixel x) for a box
	 * item or a brick.
	 */
	public void jump() {
		// nhay
		int y0 = mainSpr.getY();
		jump(sequence_jump, sequence_jump);
		int move = mainSpr.getY() - y0;
		viewY(viewPortY + move);
		// tac dong khi nhay vao box-item
		int r = mainSpr.getY() / tileHeight;
		int c = mainSpr.getRefPixelX() / tileWidth;
		// A head position outside the tile layer, such as above the map top, touches nothing.
		if (!(r >= 0 && c >= 0 && r <= tiledLayer.getRows() - 1 && c <= tiledLayer
				.getColumns() - 1))
			return;
		// A box item in the head cell is replaced by a Brick built from its kind and nextState;
		// the box is removed (i-- keeps the index valid) and the jump turns into a fall at once.
		for (int i = 0; i < boxItemVector.size(); i++) {
			BoxItem box = (BoxItem) boxItemVector.elementAt(i);
			if (box.row == r && box.column == c) {
				try {
					GameObject obj = new Brick(this, r, c, status[4], box.kind,
							box.nextState);
					boxItemVector.removeElementAt(i);
					i--;
					objectVector.addElement(obj);
				} catch (IOException e) {
					e.printStackTrace();
				}
				nextFall();
				return;
			}
		}

		// dap gach
		if (map_matrix[r][c] == 1 || map_matrix[r][c] == 45) {
			try {
				objectVector.addElement(new Brick(this, r, c, status[4], -1, 0));
				nextFall();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * One falling frame: markFall grows by one up to LIMIT_FALL and the sprite drops speedFall *
	 * markFall px, so with speedFall 2 it drops 2, 4, 6 px per frame until the cap. No collision
	 * is checked here; horizontal input goes through fallFoward and fallBackward. Always returns
	 * 1.
	 */
	@Override
		public int fall(int[] sequence_fall1, int [] sequence_fall2) {
		// roi tu do
		if (markFall < LIMIT_FALL) {
			markFall++;
		}
		mainSpr.move(0, speedFall * markFall);

		if (rightkey == 1) {
			fallFoward(sequence_fall1);
		}

		if (leftkey == 1) {
			fallBackward(sequence_fall2);
		}
		return 1;
	}

	/**
	 * Same view bookkeeping as jump(): the distance actually moved is added to viewPortY.
	 */
	public void fall() {
		int y0 = mainSpr.getY();
		fall(sequence_fall, sequence_fall);
		int move = mainSpr.getY() - y0;
		viewY(viewPortY + move);
	}

	/**
	 * Every 100 increments of status[2] roll over into one status[1]: 99 becomes 0 and status[1]
	 * goes up by one.
	 */
	public void upGold() {
		status[2]++;
		if (status[2] >= 100) {
			status[2] = 0;
			status[1]++;
		}
	}
	public void upRose () {
		status[5]++;
	}
	public void upScore(int diem) {
		status[3] += diem;
	}

	public void setTiledLayer(TiledLayer t) {
		tiledLayer = t;
	}
	public int getViewX() {
		return viewPortX;
	}

	public int getViewY() {
		return viewPortY;
	}

	/**
	 * Vertical scroll. While jumping the view does not move until the sprite top rises above three
	 * tiles below the view top, and while falling it does not move until the bottom passes ymax.
	 * Only the upper bound limit_dy - viewHeight is clamped.
	 */
	final void viewY(int y) {
		int _y = mainSpr.getY();
		int ymin = viewPortY + GameConfig.TILEMAP_HEIGHT * 3;
		int ymax = viewPortY + Math.min(viewHeight / 2, mainSpr.getY());
		// On water levels (status[0] % 16 == 14) the swim states take the place of the jumping and
		// falling flags in the dead-zone test.
		if (status[0] % 16 != 14) {
			if (jumping > 0 && _y >= ymin) {
				return;
			}
			if (falling > 0 && _y + mainSpr.getHeight() <= ymax) {
				return;
			}
		} else {
			if (movingState == SWIMMING_STATE && _y >= ymin) {
				return;
			}
			if (movingState == FALL_WATER_STATE
					&& _y + mainSpr.getHeight() <= ymax) {
				return;
			}
		}
		if (y > limit_dy - viewHeight) {
			viewPortY =limit_dy - viewHeight;
		} else {
			viewPortY = y;
		}
		layerManager.setViewWindow(viewPortX, viewPortY, viewWidth, viewHeight);

	}

	/**
	 * On water levels the sprite may not rise to or above offsetY, whatever the inherited check
	 * says; elsewhere the inherited check decides alone.
	 */
	@Override
	protected boolean isAbleJump(int x, int y) {
		if (status[0] % 16 == 14) {
			if (y > offsetY)
				return super.isAbleJump(x, y);
			else
				return false;
		}

		return super.isAbleJump(x, y);
	}
	/**
	 * Horizontal scroll eases 10 px per call toward keeping the sprite at screen centre, clamped
	 * to 0..limit_dx - viewWidth. With width 320 and sprite x 500, viewPortX steps 300, 310...
	 * until it settles at 340.
	 */
	private void viewX(){
		int xmin = viewWidth/2;
		int xmax=viewWidth/2;

		int _x = mainSpr.getX();
		if (direct == RIGHT_DIRECT &&viewPortX <= _x -xmin){
			viewPortX += 10;
			if (viewPortX >= _x-xmin){
				viewPortX = _x -xmin;
			}
			if (viewPortX > limit_dx -viewWidth ){
				viewPortX = limit_dx -viewWidth;
			}
		}
		// Moving left mirrors this: the view eases 10 px per call until its left edge equals the
		// sprite's right edge minus half the view width, and never goes below 0.
		if (direct == LEFT_DIRECT && viewPortX>= _x + mainSpr.getWidth() - xmax){
			viewPortX -= 10;
			if (viewPortX <= _x + mainSpr.getWidth() - xmax){
				viewPortX =  _x - xmax + mainSpr.getWidth();
			}
			if (viewPortX < 0){
				viewPortX = 0;
			}

		}

		layerManager.setViewWindow(viewPortX, viewPortY, viewWidth, viewHeight);

	}


	/**
	 * Blink after a form change: each call bumps timeChange and shows the sprite on odd values,
	 * hiding it on even ones. Started at 1 by upState or downState, it runs 2..15 and ends visible
	 * at 15; the next call resets it to 0, after which action() stops calling this.
	 */
	public void changeState() {
		if (timeChange <  15) {
			timeChange++;
			if (timeChange % 2 == 0) {
				mainSpr.setVisible(false);
			} else {
				mainSpr.setVisible(true);
			}
		} else {
			timeChange = 0;
		}
	}

	/**
	 * Raises the form by one. Growing to big or fire swaps the sheet while keeping the bottom edge
	 * in place: _y holds the old bottom and the move after setImage puts the new bottom back on
	 * it. Already in the fire form, the value 4 is clamped back to FIRE_STATE with no image
	 * change.
	 */
	public void upState() {
		// tang trang thai-len
		status[4]++;
		timeChange++;
		GameAudio.playSound(GameAudio.changeStateID,R.raw.action1,2);
		if (status[4] == BIG_STATE) {
			// Example: top 100 and height 16 give a bottom of 116; with a new height of 32 the
			// sprite moves by 116 - top - 32, ending with its top at 84 if setImage left the top
			// at 100.
			int _y = mainSpr.getY() + mainSpr.getHeight();
			mainSpr.setImage(bigImg, GameConfig.MARIO_BIG_WIDTH,
					GameConfig.MARIO_BIG_HEIGHT);
			mainSpr.move(0, _y - mainSpr.getY() - mainSpr.getHeight());
			mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
					mainSpr.getHeight() / 2);
			setStatus(BIG_STATE - 1);
			mainSpr.setFrameSequence(sequence_previous);
		}
		if (status[4] > FIRE_STATE) {
			status[4] = FIRE_STATE;

		} else if (status[4] == FIRE_STATE) {
			int _y = mainSpr.getY() + mainSpr.getHeight();
			mainSpr.setImage(fireImg, GameConfig.MARIO_FIRE_WIDTH,
					GameConfig.MARIO_FIRE_HEIGHT);
			mainSpr.move(0, _y - mainSpr.getY() - mainSpr.getHeight());
			mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
					mainSpr.getHeight() / 2);
			setStatus(FIRE_STATE - 1);
			mainSpr.setFrameSequence(sequence_previous);
		}
	}

	/**
	 * Lowers the form by one with the same bottom-edge-preserving swap. Reaching 0 or below only
	 * arms the death frames here; action() sees status[4] <= 0 on its next run and starts the
	 * actual death, which resets markJump to 10.
	 */
	public void downState() {
		status[4]--;
		timeChange++;
		if (status[4] == BIG_STATE) {
			GameAudio.playSound(GameAudio.downStateID,R.raw.action2,2);
			int _y = mainSpr.getY() + mainSpr.getHeight();
			mainSpr.setImage(bigImg, GameConfig.MARIO_BIG_WIDTH,
					GameConfig.MARIO_BIG_HEIGHT);
			mainSpr.move(0, _y - mainSpr.getY() - mainSpr.getHeight());
			mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
					mainSpr.getHeight() / 2);
			mainSpr.setFrameSequence(sequence_previous);
			setStatus(FIRE_STATE - 1);

		}
		if (status[4] <= 0) {
			markJump = 12;
			timeChange = 0;
			mainSpr.setFrameSequence(sequence_die);
		} else {
			if (status[4] == SMALL_STATE) {
				GameAudio.playSound(GameAudio.downStateID,R.raw.action2,2);
				int _y = mainSpr.getY() + mainSpr.getHeight();
				mainSpr.setImage(smallImg, GameConfig.MARIO_SMALL_WIDTH,
						GameConfig.MARIO_SMALL_HEIGHT);
				mainSpr.move(0, _y - mainSpr.getY() - mainSpr.getHeight());
				mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
						mainSpr.getHeight() / 2);
				setStatus(SMALL_STATE - 1);
				mainSpr.setFrameSequence(sequence_previous);

			}
		}
	}

	/**
	 * Reapplies the sheet for the current form without moving the sprite; reset() uses it after a
	 * loss.
	 */
	public void change() {
		if (status[4] == BIG_STATE) {
			mainSpr.setImage(bigImg, GameConfig.MARIO_BIG_WIDTH,
					GameConfig.MARIO_BIG_HEIGHT);
			setStatus(FIRE_STATE - 1);

		} else if (status[4] == SMALL_STATE) {
			mainSpr.setImage(smallImg, GameConfig.MARIO_SMALL_WIDTH,
					GameConfig.MARIO_SMALL_HEIGHT);
			setStatus(SMALL_STATE - 1);
		} else if (status[4] == FIRE_STATE) {
			mainSpr.setImage(fireImg, GameConfig.MARIO_FIRE_WIDTH,
					GameConfig.MARIO_FIRE_HEIGHT);
			setStatus(FIRE_STATE - 1);
		}
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);

	}
	public int getTimeChange() {
		return timeChange;
	}

	/**
	 * Shoots one bullet per cooldown cycle while in the fire form. The bullet spawns 8 px below
	 * the sprite top and (2 - direct) * 8 px right of the reference x, so 8 px when direct is 1
	 * and 0 when it is 2, and it receives the same tile map and bounds for its own collisions.
	 */
	public void fire(int [] preSequence){
			if ( firekey == 1 && status[4] == FIRE_STATE && firing == 0){
				firing = 1;
				mainSpr.setFrameSequence(sequence_fire);
				GameAudio.playSound(GameAudio.shotFireID,R.raw.action4,2);
				
				try {
					Bullet bullet = new Bullet(gameDesign, layerManager,
							mainSpr.getRefPixelX() + (2 - direct) * 8, mainSpr
									.getY() + 8, direct);
					bullet.referenceMap(map_matrix, offsetX, offsetY, limit_dx,
							limit_dy, tileWidth, tileHeight);
					bulletVector.addElement(bullet);
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			// The shot frame raises firing to 2 and the next three calls raise it to 5; the fifth
			// call resets it and restores preSequence, so with the key held the earliest next shot
			// comes on the sixth call.
			if (firing > 0) {
				if (firing < 5) {
					firing++;
				} else {
					firing = 0;
					mainSpr.setFrameSequence(preSequence);
				}
			}
			

		

	}

	/**
	 * Death hop: markJump drops by one per frame and the sprite moves up by speedJump * markJump,
	 * so it rises while markJump is positive and then falls ever faster. Starting from 10, the
	 * level is marked LOSING on the 27th call, when markJump reaches -17.
	 */
	@Override
	public void setDie() {
			markJump--;
			mainSpr.move(0, -speedJump * markJump);
			if (markJump < -16) {
				win = LOSING;
			}
	}
	public void setShieldActive(){
		isActiveShield =1;
	}
	/**
	 * Runs the shield each frame while active. The first active frame loads the small or big
	 * shield image to match the form, records the start time and adds the shield layer in front;
	 * every frame then centres it on the sprite and advances its animation. After 10 seconds of
	 * wall-clock time it is removed and hidden, and calling setShieldActive during that time does
	 * not extend it.
	 */
	public void shieldActive(){
		if (isActiveShield == 1) {
			if (timeActiveShield == 0) {
				if (status[4] == SMALL_STATE){
					if (currentShield != 0){
						shieldSpr.setImage(shield_0, GameConfig.SHIELD_SMALL_WIDTH, GameConfig.SHIELD_SMALL_HEIGHT);	
						shieldSpr.defineReferencePixel(shieldSpr.getWidth()/2, shieldSpr.getHeight()/2);
						currentShield = 0;
					}
				}
				else{
					if (currentShield != 1){
						shieldSpr.setImage(shield_1, GameConfig.SHIELD_BIG_WIDTH, GameConfig.SHIELD_BIG_HEIGHT);	
						shieldSpr.defineReferencePixel(shieldSpr.getWidth()/2, shieldSpr.getHeight()/2);
						currentShield = 1;
					}
				}
				timeActiveShield = System.currentTimeMillis();				
				shieldSpr.setRefPixelPosition(mainSpr.getRefPixelX(), mainSpr.getRefPixelY());
				shieldSpr.setVisible(true);
				layerManager.insert(shieldSpr, 0);
			}
			shieldSpr.setPosition(mainSpr.getX()+ mainSpr.getWidth()/2 - shieldSpr.getWidth()/2,
					mainSpr.getY()+ mainSpr.getHeight()/2 - shieldSpr.getHeight()/2);			
			shieldSpr.nextFrame();
			if (System.currentTimeMillis() - timeActiveShield >= 10 *1000){
				timeActiveShield = 0;
				isActiveShield =0;				
				layerManager.remove(shieldSpr);
				shieldSpr.setVisible(false);
			}
		}
	}
	public int winner() {
		return win;
	}
	/**
	 * Prepares a restart: after a loss the sheet is reloaded for the current form; water levels
	 * restart sinking with swim frames and others start on the ground; the view origin and the
	 * jump, fall and end flags return to 0. The layer manager's view window is set again by viewX
	 * on the next action().
	 */
	public void reset(){
		if (win == LOSING)
			change();
		if (status[0] % 16 == 14) {
			movingState = FALL_WATER_STATE;
			mainSpr.setFrameSequence(sequence_swim);
		} else {
			movingState = ON_GROUND_STATE;
			mainSpr.setFrameSequence(sequence_run);
		}
		viewPortX =0;
		viewPortY = 0;
		win = 0;
		die = 0;
		setWin =0;
		jumping=0;
		falling=0;
		stopFalling =0;
	}
	/**
	 * Per-frame update. Order matters: the view tracks the sprite even after the level ends, the
	 * walk-off and death hop take over from all input, and the map-end and fall-out checks run
	 * before movement, so a frame that ends the level moves nothing else.
	 */
	public void action() {
		viewX();
		if (win == WINNING || win == LOSING)
			return;
		// Walk-off after reaching the map end: on the ground the sprite walks right until its x
		// reaches MAP_LIMIT + 5 tiles; in the air it is pushed down 2 * speedFall px and gravity
		// runs. Water levels win at once.
		if (setWin == 1) {
			if (status[0] % 16 != 14) {
				if (movingState == ON_GROUND_STATE) {
					mainSpr.move(speedRight, 0);
					mainSpr.nextFrame();
					if((GameConfig.MAP_LIMIT+5)*tileWidth <= mainSpr.getX()){
						win = WINNING;
					}
				} else {
					mainSpr.move(0, speedFall *2);
					movingState = FALLING_STATE;
					gravity(sequence_run);
				}
			} else {
				win = WINNING;
			}
			return;
		}
		// Removing at i and stepping i back keeps the loop from skipping the bullet that shifts
		// into slot i.
		for (int i = 0; i < bulletVector.size(); i++) {
			Bullet bul = bulletVector.elementAt(i);
	
			bul.action(this);
			if (bul.getMainSpr().isVisible() == false) {
				layerManager.remove(bul.getMainSpr());
				bulletVector.removeElementAt(i);
				i--;
			}
		}

		if (goUpper == true) {
			if (mainSpr.getX() != nextDx) {
				int dx = nextDx - mainSpr.getX();
				mainSpr.move(Math.min(moveUnder, dx), 0);
				if (mainSpr.getX() == nextDx) {
					mainSpr.setPosition(nextDx, nextDy + tileHeight);
				}
				return;
			}
			mainSpr.move(0, -2);
			if (mainSpr.getY() + mainSpr.getHeight() < nextDy) {
				mainSpr.setFrameSequence(sequence_run);
				mainSpr.setTransform(direct - 1);
				goUpper = false;
				layerManager.insert(this.mainSpr, 0);
			}
			return;
		}

		if (goUnder == true) {
			if (kindGoUnder == 1) {
				mainSpr.move(0, 4);
				if (mainSpr.getY() >= nextDy) {
					goUnder = false;
					mainSpr.setTransform(direct - 1);
				}
				return;
			}

			mainSpr.move(0, 4);
			if (mainSpr.getY() > limit_dy) {
				goUnder = false;
				goUpper = true;
				if (mainSpr.getX() == nextDx) {
					mainSpr.setPosition(nextDx, nextDy + tileHeight);
				}

			}
			return;
		}
		if (die > 0) {
			setDie();
			return;
		}
		// ket thuc
		if (mainSpr.getRefPixelX() > (GameConfig.MAP_LIMIT-4)*tileWidth) {
			// The end trigger fires once the reference x passes 4 tiles before MAP_LIMIT; the
			// walk-off then carries the sprite on to MAP_LIMIT + 5.
			GameAudio.releaseTheme(PlayView.idTheme);

			GameAudio.playTheme(GameAudio.ID_WIN);
			setWin = 1;
			return;

		}
		// roi khoi man hinh
		if (mainSpr.getY() >= limit_dy) {
			// Falling below limit_dy kills at once, without the death theme that the status[4] <=
			// 0 branch below plays.
			GameAudio.releaseTheme(PlayView.idTheme);
			status[4] = SMALL_STATE;
			die = 1;
			markJump = 10;
			mainSpr.setFrameSequence(sequence_die);
			return;
		}
		
		if (status[4] <= 0) {
			GameAudio.releaseTheme(PlayView.idTheme);
			GameAudio.playTheme(GameAudio.ID_DIE);
			status[4] = SMALL_STATE;
			die = 1;
			markJump = 10;

			mainSpr.setFrameSequence(sequence_die);
			return;
		}
		// timeChange > 0 means a form-change blink is in progress.
		if (timeChange > 0) {
			changeState();
		}
		if (status[0] % 16 != 14)
			walk();
		else
			swim();

	}

	/**
	 * Landing: clears the jump and fall counters, returns to the ground state and makes the run
	 * frames the ones later restored through sequence_previous.
	 */
	public void stopFalling() {
		falling =0;
		jumping =0;
		markFall=0;
		markJump=0;
		movingState = ON_GROUND_STATE;
		mainSpr.setFrameSequence(sequence_run);
		sequence_previous =sequence_run;		
	}
	/**
	 * Land movement for one frame: on the ground up turns into a jump, while the jump and fall
	 * states run their own step; fire() gets the sequence to return to after a shot. The shield is
	 * updated next, and gravity runs last unless stopFalling is set.
	 */
	private void walk() {	
		if (movingState == ON_GROUND_STATE) {
			if (rightkey == 1) {
				foward(sequence_run);
			}
			if (leftkey == 1) {
				backward(sequence_run);
			}
			if (upkey == 1){
				stateWalkToJump();
			}
			fire(sequence_run);
		} else if (movingState == JUMPING_STATE){
			jump();
			fire(sequence_jump);
		}else if (movingState == FALLING_STATE){
			fall();
			fire(sequence_fall);
		}
		shieldActive();
		if (stopFalling == 0) gravity(sequence_run);
	}

	/**
	 * Upward swimming: with up held the sprite nudges 1 px in the facing direction if free and
	 * rises through up to MARIO_SWIM px of clear space; right, left and down are handled
	 * afterwards. With right, left and up all released the state switches to FALL_WATER_STATE.
	 */
	private void swimming() {
		int move = 0;
		if (upkey == 1) {

			if (direct == RIGHT_DIRECT) {
				if (isAbleFoward(mainSpr.getX() + 1, mainSpr.getY()) == true) {
					mainSpr.move(1, 0);
				}
				move =0;
				// Counts clear pixels above, capped at MARIO_SWIM.
				while (isAbleJump(mainSpr.getX(), mainSpr.getY() - move)) {
					move++;
					if (move >= GameConfig.MARIO_SWIM) {
						move = GameConfig.MARIO_SWIM;
						break;
					}
				}
				mainSpr.move(0, -move);

			}

			else {			
				if (isAbleBackward(mainSpr.getX() - 1, mainSpr.getY()) == true) {
					mainSpr.move(-1, 0);

				}
				move = 0;
				while (isAbleJump(mainSpr.getX(), mainSpr.getY() - move)) {
					move++;
					if (move >= GameConfig.MARIO_SWIM) {
						move = GameConfig.MARIO_SWIM;
						break;
					}
				}
				mainSpr.move(0, -move);
			}
			if (rightkey == 0 && leftkey == 0) {
				mainSpr.nextFrame();
			}
		}

		if (rightkey == 1) {

			swimfoward();

		}

		if (leftkey == 1) {
			swimbackward();
		}
		if (downkey == 1) {

			move = 0;
			while (isAbleFall(mainSpr.getX(), mainSpr.getY() + move)) {
				move++;
				if (move >= GameConfig.MARIO_SWIM) {
					move = GameConfig.MARIO_SWIM;
					break;
				}
			}
			mainSpr.move(0, move);
			mainSpr.nextFrame(); // change move
		}
		if (rightkey == 0 && leftkey == 0 && upkey == 0)
			movingState = FALL_WATER_STATE;		
	}
	
	/**
	 * Turns to face right if needed (swim frames, mirror transform from direct - 1), then moves
	 * right by up to MARIO_SWIM px while both the spot ahead and the spot 2 px below the current
	 * position allow forward motion. Always returns 1.
	 */
	private int swimfoward() {
		if (direct != RIGHT_DIRECT) {
			direct = RIGHT_DIRECT;
			if (sequence_run != null) {
				mainSpr.setFrameSequence(sequence_swim);
				sequence_previous = sequence_swim;
			}
			mainSpr.setTransform(direct - 1);

		}
		int move = 0;
		while (isAbleFoward(mainSpr.getX() + move, mainSpr.getY()) == true
				&& isAbleFoward(mainSpr.getX(), mainSpr.getY() + 2) == true) {
			move++;
			if (move >= GameConfig.MARIO_SWIM)
				break;
		}
		mainSpr.move(move, 0);
		mainSpr.nextFrame(); // change move
		return 1;
	}

	/**
	 * Left-facing counterpart of swimfoward, with the same MARIO_SWIM cap and the same two probes.
	 */
	private int swimbackward() {
		if (direct != LEFT_DIRECT) {
			direct = LEFT_DIRECT;
			if (sequence_run != null) {
				mainSpr.setFrameSequence(sequence_swim);
				sequence_previous =sequence_swim;
			}
			mainSpr.setTransform(direct - 1);

		}

		int move = 0;
		while (isAbleBackward(mainSpr.getX() - move, mainSpr.getY()) == true
				&& isAbleBackward(mainSpr.getX(), mainSpr.getY() + 2) == true) {
			move++;
			if (move >= GameConfig.MARIO_SWIM)
				break;
		}

		mainSpr.move(-move, 0);
		mainSpr.nextFrame(); // change move
		return 1;
	}

	/**
	 * One upward swim frame plus the head-bump check of jump(), with the row taken MARIO_SWIM px
	 * above the sprite top; unlike jump(), a hit does not switch to falling.
	 */
	private void inswimming() {
		int y0 = mainSpr.getY();
		swimming();
		int move = mainSpr.getY() - y0;
		viewY(viewPortY + move);
		// tac dong khi nhay vao box-item
		int r = (mainSpr.getY() - GameConfig.MARIO_SWIM) / tileHeight;
		int c = mainSpr.getRefPixelX() / tileWidth;
		if (!(r >= 0 && c >= 0 && r <= tiledLayer.getRows() - 1 && c <= tiledLayer
				.getColumns() - 1))
			return;
		for (int i = 0; i < boxItemVector.size(); i++) {
			BoxItem box = (BoxItem) boxItemVector.elementAt(i);
			if (box.row == r && box.column == c) {
				try {
					GameObject obj = new Brick(this, r, c, status[4], box.kind,
							box.nextState);
					boxItemVector.removeElementAt(i);
					i--;
					objectVector.addElement(obj);
				} catch (IOException e) {
					e.printStackTrace();
				}

				return;
			}
		}

		// dap gach
		if (map_matrix[r][c] == 1 || map_matrix[r][c] == 45) {
			try {
				objectVector.addElement(new Brick(this, r, c, status[4], -1, 0));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sinking frame: right and left swim, down sinks by up to MARIO_SWIM px, and with up released
	 * the sprite drifts 1 px forward and 2 px down if that is free, else straight down 2 px.
	 * Holding up switches to SWIMMING_STATE.
	 */
	private void swimDown() {
		int move = 0;
		if (rightkey == 1) {
			swimfoward();
		}

		if (leftkey == 1) {
			swimbackward();

		}
		if (downkey == 1) {
			move = 0;
			while (isAbleFall(mainSpr.getX(), mainSpr.getY() + move)) {
				move++;
				if (move >= GameConfig.MARIO_SWIM) {
					move = GameConfig.MARIO_SWIM;
					break;
				}
			}

			mainSpr.move(0, move);

			mainSpr.nextFrame(); // change move
			viewY(viewPortY + move);
		}
		if (upkey == 0) {
			if (direct == RIGHT_DIRECT) {
				if (isAbleFoward(mainSpr.getX() + 1, mainSpr.getY() + 2)) {
					mainSpr.move(1, 2);
				} else if (isAbleFall(mainSpr.getX(), mainSpr.getY() + 2)) {
					mainSpr.move(0, 2);
				}
				// The view is offered the 2 px either way; viewY's dead zone decides whether it
				// actually moves.
				viewY(viewPortY + 2);
			} else {
				if (isAbleBackward(mainSpr.getX() - 1, mainSpr.getY() + 2)) {
					mainSpr.move(-1, 2);
				} else if (isAbleFall(mainSpr.getX(), mainSpr.getY() + 2)) {
					mainSpr.move(0, 2);
				}
				viewY(viewPortY + 2);
			}
			if (leftkey == 0 && downkey == 0 && rightkey == 0) {
				mainSpr.nextFrame(); // change move
			}
		}

		else
			movingState = SWIMMING_STATE;
	}

	/**
	 * Water gravity: a grounded sprite with free space below starts sinking; a sinking one that
	 * hits ground is snapped so its bottom sits on the tile line above, for example with
	 * tileHeight 16 a bottom at 165 gives _move 5 and ends at 160, then it lands on the run
	 * frames.
	 */
	private void gravityWater() {
		if (movingState == ON_GROUND_STATE) {
			if (isAbleFall(mainSpr.getX(), mainSpr.getY()) == true) {
				movingState = FALL_WATER_STATE;
				mainSpr.setFrameSequence(sequence_swim);
			} else if (rightkey == 0 && leftkey == 0) {
				mainSpr.setFrameSequence(sequence_run);
			}
		} else if (movingState == FALL_WATER_STATE) {
			if (isAbleFall(mainSpr.getX(), mainSpr.getY()) == false) {
				int move = mainSpr.getY() + mainSpr.getHeight();
				int _move = move - move / tileHeight * tileHeight;
				mainSpr.move(0, -_move);
				falling = 0;
				jumping = 0;
				movingState = ON_GROUND_STATE;
				mainSpr.setFrameSequence(sequence_run);
				sequence_previous = sequence_run;

			}

		}
	

	}

	/**
	 * Water-level counterpart of walk(): on the ground up starts swimming, the two swim states run
	 * their own steps, fire returns to the swim frames, and gravityWater runs last each frame.
	 */
	private void swim() {
		if (movingState == ON_GROUND_STATE) {
			if (rightkey == 1) {
				foward(sequence_run);
			}
			if (leftkey == 1) {
				backward(sequence_run);
			}
			if (upkey == 1) {
				movingState = SWIMMING_STATE;
				mainSpr.setFrameSequence(sequence_swim);
			}
			fire(sequence_swim);
		} else if (movingState == SWIMMING_STATE) {
			inswimming();
			fire(sequence_swim);

		}else if (movingState == FALL_WATER_STATE){
			swimDown();
			fire(sequence_swim);
		}
		gravityWater();

	}

	
}

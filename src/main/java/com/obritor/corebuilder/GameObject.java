package com.obritor.corebuilder;

import com.privevio.activity.GameConfig;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * Base for map objects. It holds the sprite, walk, jump and fall speeds, key flags, map bounds and
 * the movingState codes, starting at 1 (ON_GROUND_STATE). referenceMap, action, addLayer and
 * setDie do nothing here, so subclasses supply that behaviour.
 */
public class GameObject {
	/**
	 * @param hitpoint
	 *            so sinh mang cua mario
	 */
	public int hitpoint = 1;

	/**
	 * @param sprite
	 *            hinh anh sprite cua mario
	 */
	protected Sprite mainSpr;

	/**
	 * @param speedRight
	 *            toc do di sang phai, khi move ben phai vi tri x se tang
	 *            quantity = getSpeedRight()
	 */
	protected int speedRight = GameConfig.MARIO_SPEED;
	/**
	 * @param speedLeft
	 *            toc do di sang trai, khi move ben trai vi tri x se giam
	 */
	protected int speedLeft = -GameConfig.MARIO_SPEED;
	/**
	 * @param speedJumpRight
	 *            toc do di chuyen sang phai khi nhay len, khi nhay sang phai x
	 *            se tang, quantity = getSpeedJumpRight() y se giam, quantity =
	 *            getSpeedJump()
	 */
	protected int speedJumpRight = GameConfig.MARIO_SPEED;
	/**
	 * @param speedJumpLeft
	 *            toc do di chuyen sang trai khi nhay len, khi nhay sang tra x
	 *            se giam, quantity = getSpeedJumpLeft() y se giam, quantity =
	 *            getSpeedJump()
	 */
	protected int speedJumpLeft = -GameConfig.MARIO_SPEED;

	/**
	 * @param speedFallRight
	 *            toc do di chuyen sang phai khi roi xuong, khi nhay sang phai x
	 *            se tang, quantity = getSpeedFallRight() y se giam, quantity =
	 *            getSpeedFall()
	 */
	protected int speedFallRight = GameConfig.MARIO_SPEED;
	/**
	 * @param speedFallLeft
	 *            toc do di chuyen sang trai khi nhay len, khi nhay sang tra x
	 *            se giam, quantity = getSpeedFallLeft() y se giam, quantity =
	 *            getSpeedFall()
	 */
	protected int speedFallLeft = -GameConfig.MARIO_SPEED;
	/**
	 * @param speedJump
	 *            toc do khong doi, khi so 0 thi dung lai, quantity = 0.
	 */
	protected int speedJump = GameConfig.MARIO_JUMP;
	/**
	 * @param jumping
	 *            bien trang thai khi nhay len: True - false.
	 */
	protected int jumping = 0;
	/**
	 * @param markJump
	 *            bien slide theo toc do de nhay len. Bat dau bang LIMIT_JUMP
	 *            roi giam dan -> markJump--
	 */
	protected int markJump = 0;
	/**
	 * @param LIMIT_JUMP
	 *            toc do cao nhat nhay len: so lon thi nhay cao, so nho thi
	 *            nhay thap.
	 */
	protected int LIMIT_JUMP = GameConfig.LIMIT_JUMP;
	/**
	 * @param speedFall
	 *            toc do khong doi, khi so 0 thi dung lai, quantity = 0.
	 */
	protected int speedFall = GameConfig.MARIO_JUMP;
	/**
	 * @param falling
	 *            bien trang thai khi roi xuong: True - false.
	 */
	protected int falling = 0;
	/**
	 * @param markFall
	 *            bien slide theo toc do de roi xuong. markFall < LIMIT_FALL ->
	 *            markFall++
	 */
	protected int markFall = 0;
	/**
	 * @param LIMIT_FALL
	 *            toc do cao nhat roi xuong: neu so nho thi roi thap (phanh),
	 *            so lon thi roi nhanh.
	 */
	protected int LIMIT_FALL = GameConfig.LIMIT_JUMP;
	/**
	 * @param setDestroy
	 *            Gia tri destroy va cho phep destroy vat trong excute
	 */
	public int setDestroy = 0;

	/**
	 * @param viewHeight
	 * @param viewWidth
	 *            Size of the view the object moves in
	 */
	protected int viewHeight;
	protected int viewWidth;

	/**
	 * @param dx
	 *            toa do, vi tri x cua nv
	 */
	protected int dx;

	/**
	 * @param dy
	 *            toa do, vi tri y cua nv
	 */
	protected int dy;

	/**
	 * @param firekey
	 *            sinh ra dan
	 */
	protected int firekey;
	/**
	 * @param rightkey
	 *            key right
	 */
	protected int rightkey;
	/**
	 * @param leftkey
	 *            key left
	 */
	protected int leftkey;
	/**
	 * @param upkey
	 *            key up
	 */
	protected int upkey;
	/**
	 * @param downkey
	 *            key down
	 */
	protected int downkey;
	/**
	 * @param movingState
	 *            trang thai cua di chuyen
	 */
	protected int movingState = 1;
	/**
	 * Trang thai cua object tren mat dat
	 */
	protected int ON_GROUND_STATE = 1;
	/**
	 * Trang thai cua object tren mat dat va nhay len
	 */
	protected int JUMPING_STATE = 2;
	/**
	 * Trang thai cua object tren mat dat va roi xuong
	 */
	protected int FALLING_STATE = 3;
	/**
	 * Trang thai cua object khi check dieu kien roi xuong
	 */
	protected int START_FALL_STATE = 4;
	/**
	 * Trang thai cua object khi check dieu kien bo loi
	 */
	protected int SWIMMING_STATE = 5;
	/**
	 * Trang thai cua object khi check dieu kien roi xuong chem
	 */
	protected int FALL_WATER_STATE = 6;
	/**
	 * Trang thai cua object khi check dieu kien bat trong offset
	 */
	protected int offsetX;
	/**
	 * Map bounds in pixels. The base referenceMap ignores its arguments, so these stay 0 unless a
	 * subclass stores them.
	 */
	protected int offsetY;
	protected int limit_dx;
	protected int limit_dy;
	/**
	 * Tile size is a divisor in tile lookups, so it must be non-zero before any collision check
	 * runs.
	 */
	protected int tileWidth;
	protected int tileHeight;
	/**
	 * @param direct
	 *            huong cua nv
	 */
	protected int direct = 0;
	/**
	 * ghi ra direct huong phai
	 */
	protected final int RIGHT_DIRECT = 1;
	/**
	 * ghi ra direct huong xuong duoi
	 */
	protected final int DOWN_DIRECT = 2;
	/**
	 * ghi ra direct huong trai
	 */
	protected final int LEFT_DIRECT = 3;
	/**
	 * ghi ra direct huong len tren
	 */
	protected final int UP_DIRECT = 4;

	/**
	 * so khoang cach lech (sai so) cua nv va tile khi xet dieu kien hit ben tren
	 */
	protected int differ_up = 0;
	/**
	 * so khoang cach lech (sai so) cua nv va tile khi xet dieu kien hit ben phai
	 */
	protected int differ_right = 0;
	/**
	 * so khoang cach lech (sai so) cua nv va tile khi xet dieu kien hit be duoi
	 */
	protected int differ_down = 0;
	/**
	 * so khoang cach lech (sai so) cua nv va tile khi xet dieu kien hit ben trai
	 */
	protected int differ_left = 0;

	/**
	 * @param ID
	 *            cua game hien tai
	 */
	public int GAME_ID;

	/**
	 * @param ID
	 *            dung de cho xet ID phan biet giua MapGame1 va MapGame 2
	 */
	public int id;

	/**
	 * @param ID
	 *            dung de cho xet ID phan biet giua Mario va Luigi
	 */
	public int CLASS_ID;

	/**
	 * @param OBJECT_ID
	 *            dung de cho xet ID phan object
	 */
	public int OBJECT_ID;

	/**
	 * @return the downkey
	 */
	public int getDownkey() {
		return downkey;
	}

	/**
	 * @param downkey
	 *            the downkey to set
	 */
	public void setDownkey(int downkey) {
		this.downkey = downkey;
	}

	/**
	 * @return the falling
	 */
	public int getFalling() {
		return falling;
	}

	/**
	 * @param falling
	 *            the falling to set
	 */
	public void setFalling(int falling) {
		this.falling = falling;
	}

	/**
	 * @return the firekey
	 */
	public int getFirekey() {
		return firekey;
	}

	/**
	 * @param firekey
	 *            the firekey to set
	 */
	public void setFirekey(int firekey) {
		this.firekey = firekey;
	}

	/**
	 * @return the jumping
	 */
	public int getJumping() {
		return jumping;
	}

	/**
	 * @param jumping
	 *            the jumping to set
	 */
	public void setJumping(int jumping) {
		this.jumping = jumping;
	}

	/**
	 * @return the leftkey
	 */
	public int getLeftkey() {
		return leftkey;
	}

	/**
	 * @param leftkey
	 *            the leftkey to set
	 */
	public void setLeftkey(int leftkey) {
		this.leftkey = leftkey;
	}

	/**
	 * @return the mainSpr
	 */
	public Sprite getMainSpr() {
		return mainSpr;
	}

	/**
	 * @param mainSpr
	 *            the mainSpr to set
	 */
	public void setMainSpr(Sprite mainSpr) {
		this.mainSpr = mainSpr;
	}

	/**
	 * @return the rightkey
	 */
	public int getRightkey() {
		return rightkey;
	}

	/**
	 * @param rightkey
	 *            the rightkey to set
	 */
	public void setRightkey(int rightkey) {
		this.rightkey = rightkey;
	}

	/**
	 * @return the upkey
	 */
	public int getUpkey() {
		return upkey;
	}

	/**
	 * @param upkey
	 *            the upkey to set
	 */
	public void setUpkey(int upkey) {
		this.upkey = upkey;
	}

	/**
	 * @return the viewHeight
	 */
	public int getViewHeight() {
		return viewHeight;
	}

	/**
	 * @param viewHeight
	 *            the viewHeight to set
	 */
	public void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	/**
	 * @return the viewWidth
	 */
	public int getViewWidth() {
		return viewWidth;
	}

	/**
	 * @param viewWidth
	 *            the viewWidth to set
	 */
	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	/**
	 * @return the limit_dx
	 */
	public int getLimit_dx() {
		return limit_dx;
	}

	/**
	 * @param limit_dx
	 *            the limit_dx to set
	 */
	public void setLimit_dx(int limit_dx) {
		this.limit_dx = limit_dx;
	}

	/**
	 * @return the limit_dy
	 */
	public int getLimit_dy() {
		return limit_dy;
	}

	/**
	 * @param limit_dy
	 *            the limit_dy to set
	 */
	public void setLimit_dy(int limit_dy) {
		this.limit_dy = limit_dy;
	}

	/**
	 * @return the offsetX
	 */
	public int getOffsetX() {
		return offsetX;
	}

	/**
	 * @param offsetX
	 *            the offsetX to set
	 */
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	/**
	 * @return the offsetY
	 */
	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * @param offsetY
	 *            the offsetY to set
	 */
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * Tai ban do vi tri object
	 * 
	 * @param matrix_map
	 *            mang ban do
	 * @param x
	 *            map offset x
	 * @param y
	 *            map offset y
	 * @param lx
	 *            limit ban do ve x
	 * @param ly
	 *            limit ban do ve y
	 * @param tw
	 *            tile width
	 * @param th
	 *            tile height
	 */
	public void referenceMap(byte[][] matrix_map, int x, int y, int lx, int ly, int tw, int th) {
	}

	/**
	 * Per-tick hook, empty in the base class.
	 */
	public void action(MainBuilder mainBuilder) {
	}

	/**
	 * Empty here, while removeLayer does remove mainSpr. A subclass that adds its sprite should
	 * keep the two symmetric.
	 */
	public void addLayer(LayerManager layermng) {
	}

	/**
	 * Loai bo object ra khoi layermng
	 * 
	 * @param layermng
	 */
	public void removeLayer(LayerManager layermng) {
		// Objects that never created a sprite can still be removed without a null dereference.
		if (mainSpr != null) {
			layermng.remove(this.mainSpr);
		}
	}

	/**
	 * Set vi tri Object trong man hinh
	 * 
	 * @param dx2
	 *            vi tri x
	 * @param dy2
	 *            vi trio y
	 */
	public void setPosition(int dx2, int dy2) {
		// dx and dy mark the bottom-left of the object. The sprite's top is placed at dy2 minus
		// its height, so dy2 200 with a 32 px sprite gives sprite y 168. Unlike removeLayer, this
		// needs mainSpr to be non-null.
		this.dx = dx2;
		this.dy = dy2;
		this.mainSpr.setPosition(dx2, dy2 - this.mainSpr.getHeight());
	}

	/**
	 * @return the direct
	 */
	public int getDirect() {
		return direct;
	}

	/**
	 * Empty in the base class, so a hitpoint reaching zero has no effect unless a subclass
	 * overrides this.
	 */
	public void setDie() {
	}

	/**
	 * Tru 1 hitpoint neu trung quai
	 */
	public void downHP() {
		// hitpoint starts at 1, so the first hit calls setDie. There is no floor: further calls
		// keep decrementing and call setDie again each time.
		hitpoint--;
		if (hitpoint <= 0) {
			this.setDie();
		}
	}

}

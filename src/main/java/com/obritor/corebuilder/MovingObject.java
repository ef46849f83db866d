package com.obritor.corebuilder;

/**
 * Tile-based movement and collision against map_matrix. referenceMap must be called before any
 * movement, because hitwall reads map_matrix and divides by the tile size.
 */
public class MovingObject extends GameObject {

	/**
	 * @param map
	 *            Chuoi matrix map hien thi ban do
	 */
	protected byte map_matrix[][];
	/**
	 * mang sequence cua frame hien tai
	 */
	public int[] sequence_previous;

	/**
	 * @param limitMoving
	 *            vi tri di chuyen cua vat gioi han khi nao cho vat break
	 */
	public int limitMoving = 0;

	/**
	 * set trang thai runing to jump
	 */
	public void stateWalkToJump() {
		movingState = JUMPING_STATE;
	}

	/**
	 * thu vien Check tile map
	 * 
	 */
	@Override
	public void referenceMap(byte[][] matrix_map, int x, int y, int lx, int ly, int tw, int th) {
		this.map_matrix = matrix_map;
		this.offsetX = x;
		this.offsetY = y;
		this.limit_dx = lx;
		this.limit_dy = ly;
		this.tileWidth = tw;
		this.tileHeight = th;
	}

	/**
	 * 
	 * Kiem tra tileMap ko le ra ngoai boundle tileMap
	 * 
	 * @param xc
	 *            Vi tri toa do x khi check map
	 * @param yc
	 *            Vi tri toa do y khi check map
	 * @return int, 1 = vi tri bi chan (cham tuong), 0 = di qua duoc
	 */
	protected int hitwall(int xc, int yc) {
		// A point left of offsetX or at or past limit_dx blocks. A point above offsetY or at or
		// below limit_dy passes, so an object can leave the map vertically but not sideways.
		if (xc < offsetX || xc >= limit_dx) {
			return 1;
		} else if (yc >= limit_dy) {
			return 0;
		} else if (yc < offsetY) {
			return 0;
		} else {
			// With 16 px tiles, point (40, 70) reads row 4, column 2.
			int row = yc / tileHeight;
			int colum = xc / tileWidth;
			// Tile values 31 to 33 and 49 to 53 pass. Any other positive value blocks, and zero
			// passes.
			if (map_matrix[row][colum] >= 31 && map_matrix[row][colum] <= 33) {
				return 0;
			} else if (map_matrix[row][colum] >= 49 && map_matrix[row][colum] <= 53) {
				return 0;
			} else if (map_matrix[row][colum] > 0) {
				return 1;
			}

		}
		return 0;
	}

	/**
	 * 
	 * Dung lam ham kiem tra xem vi tri di chuyen co hop le ko
	 * 
	 * @param dx
	 *            Toa do x khi nv di chuyen
	 * @param dy
	 *            Toa do y khi nv di chuyen
	 * @return boolean
	 */
	protected boolean isAbleFoward(int dx, int dy) {
		// Samples top, middle and bottom-1 of the edge. Movement is blocked only when at least two
		// points hit, so one corner catching a tile does not stop it.
		int ret1 = hitwall(dx + mainSpr.getWidth() + differ_left, dy);
		int ret2 = hitwall(dx + mainSpr.getWidth() + differ_left, dy + mainSpr.getHeight() / 2);
		int ret3 = hitwall(dx + mainSpr.getWidth() + differ_left, dy + mainSpr.getHeight() - 1);
		if ((ret1 == 1 && ret2 == 1) || (ret2 == 1 && ret3 == 1) || (ret3 == 1 && ret1 == 1)) {
			return false;
		}
		return true;
	}

	/**
	 * Kiem tra vi tri di chuyen co thich hop de ko
	 * 
	 * @param dx
	 *            Toa do x khi nv di chuyen
	 * @param dy
	 *            Toa do y khi nv di chuyen
	 * @return boolean kiem tra vi tri di chuyen co hop le ko
	 */
	protected boolean isAbleBackward(int dx, int dy) {
		int ret1 = hitwall(dx + differ_right, dy);
		int ret2 = hitwall(dx + differ_right, dy + mainSpr.getHeight() / 2);
		int ret3 = hitwall(dx + differ_right, dy + mainSpr.getHeight() - 1);
		if ((ret1 == 1 && ret2 == 1) || (ret2 == 1 && ret3 == 1) || (ret3 == 1 && ret1 == 1)) {
			return false;
		}
		return true;
	}

	/**
	 * Kiem tra vi tri khi nhay la thich hop
	 * 
	 * @param dx
	 *            Vi tri x
	 * @param dy
	 *            Vi tri y
	 * @return boolean
	 */
	protected boolean isAbleJump(int dx, int dy) {
		// Four points across the top edge; any two hits block the jump.
		int ret1 = hitwall(dx, dy + differ_up);
		int ret2 = hitwall(dx + mainSpr.getWidth() / 3, dy + differ_up);
		int ret3 = hitwall(dx + (mainSpr.getWidth() * 2) / 3, dy + differ_up);
		int ret4 = hitwall(dx + mainSpr.getWidth(), dy + differ_up);
		if ((ret1 == 1 && ret2 == 1) || (ret3 == 1 && ret2 == 1)
				|| (ret1 == 1 && ret3 == 1) || (ret1 == 1 && ret4 == 1)
				|| (ret2 == 1 && ret4 == 1) || (ret3 == 1 && ret4 == 1)) {
			return false;
		}
		return true;
	}

	protected boolean isAbleFall(int dx, int dy) {
		// Four points along the feet line, y plus height; any two hits stop the fall.
		int ret1 = hitwall(dx + differ_right, dy + mainSpr.getHeight());
		int ret2 = hitwall(dx + mainSpr.getWidth() / 3, dy + mainSpr.getHeight());
		int ret3 = hitwall(dx + (mainSpr.getWidth() * 2) / 3, dy + mainSpr.getHeight());
		int ret4 = hitwall(dx + mainSpr.getWidth() + differ_right, dy + mainSpr.getHeight());
		if ((ret1 == 1 && ret2 == 1) || (ret3 == 1 && ret2 == 1)
				|| (ret1 == 1 && ret3 == 1) || (ret1 == 1 && ret4 == 1)
				|| (ret2 == 1 && ret4 == 1) || (ret3 == 1 && ret4 == 1)) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * Cho nhan vat di chuyen den phai Speed case cua foward
	 * 
	 * @return 1 : Nhan vat di chuyen duoc - 0: Nhan vat bi chan
	 */
	public int foward(int[] sequence_forward) {
		// Sequence and transform are reset only on a direction change, so the animation is not
		// restarted every tick. A null sequence keeps the current frames but still flips.
		if (direct != RIGHT_DIRECT) {
			direct = RIGHT_DIRECT;
			if (sequence_forward != null) {
				this.mainSpr.setFrameSequence(sequence_forward);
				sequence_previous = sequence_forward;
			}
			// direct - 1 gives transform 0 facing right and 2 facing left. Renumbering
			// RIGHT_DIRECT or LEFT_DIRECT changes the flip.
			mainSpr.setTransform(direct - 1);
		}
		if (isAbleFoward(mainSpr.getX(), mainSpr.getY())) {
			int offset = 0;
			// Probes one pixel at a time, up to speedRight. With speedRight 4 and nothing in the
			// way, the move is 4 px.
			while (isAbleFoward(mainSpr.getX() + offset, mainSpr.getY())) {
				offset++;
				if (offset >= speedRight) {
					break;
				}
			}
			mainSpr.move(offset, 0);
			mainSpr.nextFrame();
			return 1;
		} else {
			// The frame still advances when blocked, so the walk animation plays against a wall.
			mainSpr.nextFrame();
			return 0;
		}
	}

	/**
	 * Cho nhan vat di chuyen qua trai
	 * 
	 * @return 1 : Nhan vat di chuyen duoc - 0: Nhan vat bi chan
	 */
	public int backward(int[] sequence_backward) {
		if (direct != LEFT_DIRECT) {
			direct = LEFT_DIRECT;
			if (sequence_backward != null) {
				this.mainSpr.setFrameSequence(sequence_backward);
				sequence_previous = sequence_backward;
			}
			mainSpr.setTransform(direct - 1);
		}
		if (isAbleBackward(mainSpr.getX(), mainSpr.getY())) {
			int offset = 0;
			while (isAbleBackward(mainSpr.getX() - offset, mainSpr.getY())) {
				offset++;
				if (offset >= speedRight) {
					break;
				}
			}
			mainSpr.move(-offset, 0);
			mainSpr.nextFrame();
			return 1;
		} else {
			mainSpr.nextFrame();
			return 0;
		}

	}

	/**
	 * 
	 * Kiem tra trang thai neu di chuyen theo chieu nhay
	 * 
	 * @param sequence_jump_right
	 *            : Mang khung hinh nhay qua phai
	 * @param sequence_jump_left
	 *            : Mang khung hinh nhay qua trai
	 * @return int, 1 = nhay thanh cong, 0 = nhay that bai (Hit, cham vat can)
	 */
	public int jump(int[] sequence_jump_right, int[] sequence_jump_left) {
		// The rise per tick is speedJump * markJump, and markJump counts down from LIMIT_JUMP.
		// With speedJump 2 and LIMIT_JUMP 5 the rises are 10, 8, 6, 4, 2, 0, then falling starts.
		if (jumping == 0) {
			jumping = 1;
			markJump = LIMIT_JUMP;
			mainSpr.setFrameSequence(sequence_jump_right);
			sequence_previous = sequence_jump_right;
		}
		if (rightkey == 1) {
			if (jumpFoward(sequence_jump_right) == 0) {// due to hit wall;
				rightkey = 1;
				leftkey = 0;
			}
		} else if (leftkey == 1) {
			if (jumpBackward(sequence_jump_left) == 0) {// due to hit wall;
				rightkey = 0;
				leftkey = 1;
			}
		}
		if (isAbleJump(mainSpr.getX(), mainSpr.getY())) {
			mainSpr.move(0, -(speedJump) * markJump);
			if (markJump > 0) {
				markJump--;
			} else {
				jumping = 0;
				falling = 1;
				markFall = 0;
				movingState = FALLING_STATE;
			}
			return 1;
		} else {
			// On a ceiling hit the sprite is pulled up to its tile row. With 16 px tiles, y 37 and
			// differ_up 0, it moves up 5 to y 32. The next blocked call then switches to falling.
			int offset = mainSpr.getY() - differ_up;
			int roundYC = (mainSpr.getY() / tileHeight) * tileHeight;
			if (offset - roundYC > 0) {
				mainSpr.move(0, -(offset - roundYC));
			} else {
				jumping = 0;
				falling = 1;
				markFall = 0;
				movingState = FALLING_STATE;
			}
			return 0;
		}
	}

	/**
	 * 
	 * Ham xet Fall thong thuong
	 * 
	 * @return int, 1 = fall thanh cong 0 = fall that bai
	 */
	public int fall(int[] sequence_fall_right, int[] sequence_fall_left) {
		// Fall speed grows by speedFall per tick until markFall reaches LIMIT_FALL. With speedFall
		// 2 and a limit of 5: 2, 4, 6, 8, 10, 10.
		if (markFall < LIMIT_FALL) {
			markFall++;
		}
		// The drop is applied without a collision check. gravity snaps the object back onto the
		// tile on a later call.
		mainSpr.move(0, speedFall * markFall);
		if (rightkey == 1 && fallFoward(sequence_fall_right) == 0) {// due to hit wall;
			rightkey = 0;
			leftkey = 1;
		} else if (leftkey == 1 && fallBackward(sequence_fall_left) == 0) {// due to hit wall;
			rightkey = 1;
			leftkey = 0;
		} else {
			return 1;
		}
		return 0;
	}

	/**
	 * 
	 * Xet sequence khi nhay thang ve trai, hoac phai
	 * 
	 * @return int
	 */
	public int jumpFoward(int[] sequence_jump_right) {
		return foward(sequence_jump_right);
	}

	/**
	 * 
	 * Xet sequence khi nhay thang ve trai, hoac phai
	 * 
	 * @return int
	 */
	public int jumpBackward(int[] sequence_jump_left) {
		return backward(sequence_jump_left);
	}

	/**
	 * 
	 * Xet sequence fall left hoac right
	 * 
	 * @return int
	 */
	public int fallFoward(int[] sequence_fall_right) {
		return foward(sequence_fall_right);
	}

	/**
	 * 
	 * Xet sequence fall left hoac right
	 * 
	 * @return int
	 */
	public int fallBackward(int[] sequence_fall_left) {
		return backward(sequence_fall_left);
	}

	/**
	 * 
	 * Xet trang thai tac dong qua trong luc
	 */
	public void gravity(int[] sequence_not_key) {
		if (movingState == ON_GROUND_STATE) {
			// Ground is tested at a single point, the bottom-left corner.
			int checkHit = hitwall(mainSpr.getX(), mainSpr.getY() + mainSpr.getHeight());
			if (checkHit == 1) {
				falling = 0;
				jumping = 0;
				if (rightkey == 0 && leftkey == 0
						&& firekey == 0) {
					// The idle sequence is set only when no key is held.
					mainSpr.setFrameSequence(sequence_not_key);
				}
			} else {
				falling = 1;
				markFall = 0;
				movingState = FALLING_STATE;
			}
		} else if (movingState == START_FALL_STATE) {
			movingState = FALLING_STATE;
		} else if (movingState == FALLING_STATE) {
			if (!isAbleFall(mainSpr.getX(), mainSpr.getY())) {
				// Landing snaps the bottom up to the tile boundary. With 16 px tiles, a bottom at
				// 70 moves up 6 to 64.
				int offset = mainSpr.getY() + mainSpr.getHeight();
				int roundYC = ((offset / tileHeight) * tileHeight);
				mainSpr.move(0, -(offset - roundYC));
				falling = 0;
				jumping = 0;
				movingState = ON_GROUND_STATE;
				mainSpr.setFrameSequence(sequence_not_key);
				sequence_previous = sequence_not_key;
			}
		}

	}

	@Override
	public void setDie() {
	}

}

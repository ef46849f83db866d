package com.obritor.complexframe;

import com.privevio.activity.GameAudio;
import com.privevio.activity.GameConfig;
import com.privevio.activity.PlayView;
import com.privevio.activity.R;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;
import com.obritor.corebuilder.MovingObject;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

/**
 * A walking enemy, gameID 1 slow and 3 fast. It waits until it comes into view, then walks and
 * falls on the map, turns at walls and is destroyed below the map. Landing on it squashes it
 * (ENEMEY_SCORE); a fireball, a shell, a bumped brick or the shield knocks it off the map
 * (setDie). Enemy2, Enemy3 and Boss build on it.
 */
public class Enemy1 extends MovingObject {
	protected final int WALKING = 0, SHELL = 1, KICKED = 2, SQUASHED = 3, DEAD = 4;
	protected int state = WALKING;
	/**
	 * Ticks since the last stomp or kick. The player is neither hurt nor bounced for 5 ticks after
	 * one, so a single landing counts once.
	 */
	protected int timeState;
	protected int[] sequence_moving;
	private int[] sequence_die;

	public Enemy1(PlayView gameRunner, int gameID, int dx, int dy) throws IOException {
		this(gameRunner, gameID, new Sprite(gameRunner.gameDesign.getNormalenemy1(),
				GameConfig.NORMAL_1_WIDTH, GameConfig.NORMAL_1_HEIGHT));
		CLASS_ID = GameConfig.ENEMY1;
		sequence_die = gameRunner.gameDesign.die_normal_1;
		if (gameID == 3)
			walk(gameRunner.gameDesign.move_3_normal_1, GameConfig.ENEMY_1_3_SPEED);
		else
			walk(gameRunner.gameDesign.move_1_normal_1, GameConfig.ENEMY_1_1_SPEED);
		setPosition(dx, dy);
	}

	/**
	 * Shared set-up: the sprite goes on top of the layers and on the map of gameRunner, heading
	 * left.
	 */
	protected Enemy1(PlayView gameRunner, int gameID, Sprite sprite) {
		OBJECT_ID = GameConfig.OBJECT_ENEMY;
		GAME_ID = gameID;
		mainSpr = sprite;
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2, mainSpr.getHeight() / 2);
		referenceMap(gameRunner.map_matrix, gameRunner.offsetX, gameRunner.offsetY,
				gameRunner.limit_dx, gameRunner.limit_dy, gameRunner.tileWidth, gameRunner.tileHeight);
		gameRunner.layerManager.insert(mainSpr, 0);
		leftkey = 1;
	}

	protected void walk(int[] sequence, int speed) {
		sequence_moving = sequence;
		speedRight = speed;
		mainSpr.setFrameSequence(sequence);
	}

	protected void turn() {
		rightkey = leftkey;
		leftkey = 1 - rightkey;
	}

	/**
	 * Walks with rightkey or leftkey (neither: stands), turning at walls; jumps and falls by the
	 * MovingObject rules.
	 */
	protected void move() {
		if (movingState == ON_GROUND_STATE) {
			int moved = rightkey == 1 ? foward(sequence_moving) : leftkey == 1 ? backward(sequence_moving) : 1;
			if (moved == 0)
				turn();
		} else if (movingState == JUMPING_STATE) {
			jump(sequence_moving, sequence_moving);
		} else if (movingState == FALLING_STATE) {
			fall(sequence_moving, sequence_moving);
		}
		gravity(sequence_moving);
	}

	/**
	 * The shield knocks it off. Otherwise a falling player whose feet are at most one full fall
	 * step (as Bridge allows) below its top bounces off and stomps it; any other touch hurts.
	 */
	protected void touch(MainBuilder mario) {
		if (mario.status[4] <= 0)
			return;
		Sprite spr = mario.getMainSpr();
		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			setDie();
		} else if (timeState > 4 && spr.collidesWith(mainSpr, true)) {
			if (mario.getFalling() > 0 && spr.getY() + spr.getHeight() - mainSpr.getY()
					<= GameConfig.MARIO_JUMP * GameConfig.LIMIT_FALL) {
				GameAudio.playSound(GameAudio.stepID, R.raw.action5, 2);
				mario.stopFalling();
				mario.nextJump(GameConfig.LIMIT_JUMP / 2);
				timeState = 0;
				stomp(mario);
			} else {
				hurt(mario);
			}
		}
	}

	protected void stomp(MainBuilder mario) {
		state = SQUASHED;
		hitpoint = 0;
		mainSpr.setFrameSequence(sequence_die);
		score(mario, this);
	}

	protected void hurt(MainBuilder mario) {
		if (mario.getTimeChange() <= 0)
			mario.downState();
	}

	/**
	 * Knocked off: it turns over, hops and falls out of the map.
	 */
	@Override
	public void setDie() {
		if (state >= SQUASHED)
			return;
		state = DEAD;
		hitpoint = 0;
		markJump = GameConfig.LIMIT_JUMP / 2;
		mainSpr.setTransform(Sprite.TRANS_ROT180);
	}

	/**
	 * Adds ENEMEY_SCORE and shows it where object is.
	 */
	static void score(MainBuilder mario, GameObject object) {
		mario.upScore(GameConfig.ENEMEY_SCORE);
		mario.getEffectVector().addElement(new EffectBuilder(object.getMainSpr().getX(),
				object.getMainSpr().getY(), "" + GameConfig.ENEMEY_SCORE, -1));
	}

	@Override
	public void action(MainBuilder mario) {
		if (setDestroy > 0)
			return;
		timeState++;
		if (state == DEAD) {
			if (markJump > -8)
				markJump--;
			mainSpr.move(0, -speedJump * markJump);
		} else if (state != SQUASHED && mainSpr.getX() <= mario.getViewX() + mario.getViewWidth()) {
			move();
			touch(mario);
		}
		// A squashed enemy stays for 8 ticks.
		if ((state == SQUASHED && timeState > 8) || mainSpr.getY() >= limit_dy)
			setDestroy = 1;
	}
}

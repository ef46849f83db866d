package com.obritor.complexframe;

import com.privevio.activity.GameAudio;
import com.privevio.activity.GameConfig;
import com.privevio.activity.R;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.MainBuilder;
import com.obritor.corebuilder.MovingObject;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The mushroom a box gives. It rises out of the box, then walks right on the map, turning at
 * walls, and is destroyed below the map. Touching it calls upState and adds MUSHROOM_SCORE. Star
 * builds on it.
 */
public class MushRoom extends MovingObject {
	protected int[] sequence_moving;

	public MushRoom(GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		CLASS_ID = GameConfig.MUSHROOM;
		mainSpr = new Sprite(gameDesign.getItem_0(), GameConfig.ITEM_0_WIDTH, GameConfig.ITEM_0_HEIGHT);
		sequence_moving = gameDesign.mushroom;
		mainSpr.setFrameSequence(sequence_moving);
		setPosition(dx, dy);
		// It rises its own height before it starts to move.
		limitMoving = mainSpr.getHeight();
		speedRight = GameConfig.MARIO_SPEED / 2;
		rightkey = 1;
	}

	@Override
	public void addLayer(LayerManager layerManager) {
		// Behind the map, so it comes out of the box rather than over it.
		layerManager.append(mainSpr);
	}

	protected void move() {
		if (movingState == ON_GROUND_STATE) {
			if ((rightkey == 1 ? foward(sequence_moving) : backward(sequence_moving)) == 0) {
				rightkey = leftkey;
				leftkey = 1 - rightkey;
			}
		} else if (movingState == JUMPING_STATE) {
			jump(sequence_moving, sequence_moving);
		} else if (movingState == FALLING_STATE) {
			fall(sequence_moving, sequence_moving);
		}
		gravity(sequence_moving);
	}

	protected void take(MainBuilder mario) {
		mario.upState();
		mario.upScore(GameConfig.MUSHROOM_SCORE);
		mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "" + GameConfig.MUSHROOM_SCORE, -1));
	}

	@Override
	public void action(MainBuilder mario) {
		if (setDestroy > 0)
			return;
		// While it rises it cannot be taken: the player's head is still in the box row.
		if (limitMoving > 0) {
			limitMoving -= speedJump;
			mainSpr.move(0, -speedJump);
			return;
		}
		move();
		if (mario.getMainSpr().collidesWith(mainSpr, false)) {
			GameAudio.playSound(GameAudio.mushroomID, R.raw.item3, 2);
			take(mario);
			setDestroy = 1;
		} else if (mainSpr.getY() >= limit_dy) {
			setDestroy = 1;
		}
	}
}

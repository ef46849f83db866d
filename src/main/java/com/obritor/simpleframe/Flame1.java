package com.obritor.simpleframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * A flame that leaps up out of the lava at (dx, dy) and sinks back, waiting 20 ticks between
 * leaps. Nothing puts it out; touching it hurts the player unless the shield is on or the player
 * is blinking.
 */
public class Flame1 extends GameObject {
	private int timeWait;

	public Flame1(LayerManager layerManager, GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ENEMY;
		CLASS_ID = GameConfig.FLAME_1;
		mainSpr = new Sprite(gameDesign.getFlame1(), GameConfig.FLAME1_WIDTH, GameConfig.FLAME1_HEIGHT);
		mainSpr.setFrameSequence(gameDesign.flame_1);
		setPosition(dx, dy);
		// It starts waiting. A leap runs markJump from LIMIT_JUMP to -LIMIT_JUMP, up and back.
		markJump = -LIMIT_JUMP - 1;
		addLayer(layerManager);
	}

	@Override
	public void addLayer(LayerManager layerManager) {
		// Behind the map, so the flame comes out of the lava tiles.
		layerManager.append(mainSpr);
	}

	/**
	 * Fireballs and shells do not put it out.
	 */
	@Override
	public void downHP() {
	}

	@Override
	public void action(MainBuilder mario) {
		mainSpr.nextFrame();
		if (markJump >= -LIMIT_JUMP) {
			mainSpr.move(0, -speedJump * markJump);
			markJump--;
		} else if (++timeWait > 20) {
			timeWait = 0;
			markJump = LIMIT_JUMP;
		}
		if (mario.status[4] > 0 && !mario.shieldSpr.collidesWith(mainSpr, false)
				&& mario.getTimeChange() <= 0 && mario.getMainSpr().collidesWith(mainSpr, true)) {
			mario.downState();
		}
	}
}

package com.obritor.simpleframe;

import com.privevio.activity.GameAudio;
import com.privevio.activity.GameConfig;
import com.privevio.activity.R;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The fire flower a box gives. It rises out of the box and stays there; touching it calls upState
 * and adds FLOWER_SCORE.
 */
public class Flower extends GameObject {
	private int rising;

	public Flower(GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		CLASS_ID = GameConfig.FLOWER;
		mainSpr = new Sprite(gameDesign.getItem_0(), GameConfig.ITEM_0_WIDTH, GameConfig.ITEM_0_HEIGHT);
		mainSpr.setFrameSequence(gameDesign.flower);
		setPosition(dx, dy);
		rising = mainSpr.getHeight();
	}

	@Override
	public void addLayer(LayerManager layerManager) {
		// Behind the map, so the flower comes out of the box rather than over it.
		layerManager.append(mainSpr);
	}

	@Override
	public void action(MainBuilder mario) {
		if (setDestroy > 0)
			return;
		mainSpr.nextFrame();
		// While it rises it cannot be taken: the player's head is still in the box row.
		if (rising > 0) {
			rising -= speedJump;
			mainSpr.move(0, -speedJump);
			return;
		}
		if (mario.getMainSpr().collidesWith(mainSpr, false)) {
			GameAudio.playSound(GameAudio.mushroomID, R.raw.item3, 2);
			mario.upState();
			mario.upScore(GameConfig.FLOWER_SCORE);
			mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "" + GameConfig.FLOWER_SCORE, -1));
			setDestroy = 1;
		}
	}
}

package com.obritor.simpleframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The coin a box gives. It is counted at once (upGold, GOLD_SCORE), pops up out of the box and
 * drops back into it, then is destroyed.
 */
public class Gold2 extends GameObject {

	public Gold2(GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		CLASS_ID = GameConfig.GOLD2;
		mainSpr = new Sprite(gameDesign.getItem_0(), GameConfig.ITEM_0_WIDTH, GameConfig.ITEM_0_HEIGHT);
		mainSpr.setFrameSequence(gameDesign.gold);
		setPosition(dx, dy);
		// The rise runs markJump down from LIMIT_JUMP - 2 to its negative, so the coin ends where
		// it started.
		markJump = LIMIT_JUMP - 2;
	}

	@Override
	public void addLayer(LayerManager layerManager) {
		// Behind the map, so the coin comes out of the box rather than over it.
		layerManager.append(mainSpr);
	}

	@Override
	public void action(MainBuilder mario) {
		if (setDestroy > 0)
			return;
		if (markJump == LIMIT_JUMP - 2) {
			mario.upGold();
			mario.upScore(GameConfig.GOLD_SCORE);
			mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "" + GameConfig.GOLD_SCORE, -1));
		}
		mainSpr.move(0, -speedJump * markJump);
		markJump--;
		mainSpr.nextFrame();
		if (markJump < 2 - LIMIT_JUMP)
			setDestroy = 1;
	}
}

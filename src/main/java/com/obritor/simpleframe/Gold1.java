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
 * A coin placed in the stage. It is collected when the player touches it, or when a brick it sits
 * on is bumped (Brick calls setDie): upGold, GOLD_SCORE and the coin sound.
 */
public class Gold1 extends GameObject {

	public Gold1(LayerManager layerManager, GameDesign gameDesign, int dx, int dy, int gameID) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		CLASS_ID = GameConfig.GOLD1;
		GAME_ID = gameID;
		mainSpr = new Sprite(gameDesign.getItem_0(), GameConfig.ITEM_0_WIDTH, GameConfig.ITEM_0_HEIGHT);
		mainSpr.setFrameSequence(gameDesign.gold);
		setPosition(dx, dy);
		addLayer(layerManager);
	}

	@Override
	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}

	/**
	 * Bumped from below: the coin is collected on the next action.
	 */
	@Override
	public void setDie() {
		hitpoint = 0;
	}

	@Override
	public void action(MainBuilder mario) {
		if (setDestroy > 0)
			return;
		mainSpr.nextFrame();
		if (hitpoint <= 0 || mario.getMainSpr().collidesWith(mainSpr, false)) {
			GameAudio.playSound(GameAudio.coinID, R.raw.item2, 2);
			mario.upGold();
			mario.upScore(GameConfig.GOLD_SCORE);
			mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "" + GameConfig.GOLD_SCORE, -1));
			setDestroy = 1;
		}
	}
}

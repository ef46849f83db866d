package com.obritor.complexframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

/**
 * The star a box gives. It rises out of the box like MushRoom, then hops along the map. Touching
 * it turns on the player's shield (setShieldActive, 10 s) and adds STAR_SCORE.
 */
public class Star extends MushRoom {

	public Star(GameDesign gameDesign, int dx, int dy) throws IOException {
		super(gameDesign, dx, dy);
		CLASS_ID = GameConfig.STAR;
		sequence_moving = gameDesign.star;
		mainSpr.setFrameSequence(sequence_moving);
		LIMIT_JUMP = GameConfig.LIMIT_JUMP * 2 / 3;
	}

	@Override
	protected void move() {
		if (movingState == ON_GROUND_STATE)
			stateWalkToJump();
		super.move();
	}

	@Override
	protected void take(MainBuilder mario) {
		mario.setShieldActive();
		mario.upScore(GameConfig.STAR_SCORE);
		mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "" + GameConfig.STAR_SCORE, -1));
	}
}

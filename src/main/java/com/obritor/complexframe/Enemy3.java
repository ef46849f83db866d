package com.obritor.complexframe;

import com.privevio.activity.GameConfig;
import com.privevio.activity.PlayView;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

/**
 * Enemy2's rules with its own frames. gameID 1 walks; gameID 2 hops along through the air, and a
 * stomp first takes it down to a walker (ENEMEY_SCORE), the next one to a shell.
 */
public class Enemy3 extends Enemy2 {
	private int[] sequence_walk;

	public Enemy3(PlayView gameRunner, int gameID, int dx, int dy) throws IOException {
		super(gameRunner, gameID, new Sprite(gameRunner.gameDesign.getNormalenemy3(),
				GameConfig.NORMAL_3_WIDTH, GameConfig.NORMAL_3_HEIGHT));
		GameDesign gameDesign = gameRunner.gameDesign;
		CLASS_ID = GameConfig.ENEMY3;
		sequence_shell = gameDesign.shell_normal_3;
		sequence_walk = gameDesign.move_1_normal_3;
		superSpeed = GameConfig.ENEMY_3_SUPER_SPEED;
		LIMIT_JUMP = GameConfig.LIMIT_JUMP * 2 / 3;
		if (gameID == 2)
			walk(gameDesign.move_2_normal_3, GameConfig.ENEMY_3_2_SPEED);
		else
			walk(sequence_walk, GameConfig.ENEMY_3_1_SPEED);
		setPosition(dx, dy);
	}

	@Override
	protected void move() {
		if (GAME_ID == 2 && movingState == ON_GROUND_STATE)
			stateWalkToJump();
		super.move();
	}

	@Override
	protected void stomp(MainBuilder mario) {
		if (GAME_ID == 2) {
			GAME_ID = 1;
			score(mario, this);
			walk(sequence_walk, GameConfig.ENEMY_3_1_SPEED);
		} else {
			super.stomp(mario);
		}
	}
}

package com.obritor.complexframe;

import com.privevio.activity.GameAudio;
import com.privevio.activity.GameConfig;
import com.privevio.activity.PlayView;
import com.privevio.activity.R;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

/**
 * A walking enemy that a stomp turns into a shell. Touching or landing on a still shell kicks it
 * away from the player at SUPER speed; a sliding shell knocks off the enemies it runs into
 * (ENEMEY_SCORE each), landing on it stops it and touching it hurts. Enemy3 builds on it.
 */
public class Enemy2 extends Enemy1 {
	protected int[] sequence_shell;
	protected int superSpeed;

	public Enemy2(PlayView gameRunner, int gameID, int dx, int dy) throws IOException {
		this(gameRunner, gameID, new Sprite(gameRunner.gameDesign.getNormalenemy2(),
				GameConfig.NORMAL_2_WIDTH, GameConfig.NORMAL_2_HEIGHT));
		CLASS_ID = GameConfig.ENEMY2;
		sequence_shell = gameRunner.gameDesign.shell_normal_2;
		superSpeed = GameConfig.ENEMY_2_SUPER_SPEED;
		walk(gameRunner.gameDesign.move_1_normal_2, GameConfig.ENEMY_2_1_SPEED);
		setPosition(dx, dy);
	}

	protected Enemy2(PlayView gameRunner, int gameID, Sprite sprite) {
		super(gameRunner, gameID, sprite);
	}

	@Override
	protected void stomp(MainBuilder mario) {
		if (state == WALKING) {
			score(mario, this);
			walk(sequence_shell, 0);
		} else if (state == SHELL) {
			kick(mario);
			return;
		}
		state = SHELL;
		rightkey = 0;
		leftkey = 0;
	}

	@Override
	protected void hurt(MainBuilder mario) {
		if (state == SHELL)
			kick(mario);
		else
			super.hurt(mario);
	}

	private void kick(MainBuilder mario) {
		GameAudio.playSound(GameAudio.stepID, R.raw.action5, 2);
		state = KICKED;
		timeState = 0;
		speedRight = superSpeed;
		leftkey = mario.getMainSpr().getRefPixelX() > mainSpr.getRefPixelX() ? 1 : 0;
		rightkey = 1 - leftkey;
	}

	@Override
	public void action(MainBuilder mario) {
		super.action(mario);
		if (state != KICKED || setDestroy > 0)
			return;
		Vector<?> objects = mario.getObjectVector();
		for (int i = 0; i < objects.size(); i++) {
			GameObject object = (GameObject) objects.elementAt(i);
			if (object != this && object.OBJECT_ID == GameConfig.OBJECT_ENEMY && object.hitpoint > 0
					&& object.getMainSpr().isVisible() && mainSpr.collidesWith(object.getMainSpr(), true)) {
				object.downHP();
				// What survives the hit (the boss, a flame) stops the shell instead.
				if (object.hitpoint > 0)
					setDie();
				else
					score(mario, object);
			}
		}
	}
}

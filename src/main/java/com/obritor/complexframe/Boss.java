package com.obritor.complexframe;

import android.graphics.Bitmap;

import com.privevio.activity.GameConfig;
import com.privevio.activity.PlayView;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The boss near the goal. It paces three tiles either side of its start and, while in view, fires
 * a bullet at the player every 30 ticks. Five hits (fireballs or stomps) knock it off the map;
 * touching it or its bullets hurts the player unless the shield is on.
 */
public class Boss extends Enemy1 {
	private final Vector<Sprite> bullets = new Vector<Sprite>();
	/** The {x, y} step of each bullet, index for index. */
	private final Vector<int[]> steps = new Vector<int[]>();
	private final Bitmap bulletImg;
	private final int[] sequence_bullet;
	private final LayerManager layerManager;
	private int timeFire;

	public Boss(PlayView gameRunner, int dx, int dy) throws IOException {
		super(gameRunner, 0, new Sprite(gameRunner.gameDesign.getBoss(),
				GameConfig.BOSS_WIDTH, GameConfig.BOSS_HEIGHT));
		CLASS_ID = GameConfig.BOSS;
		hitpoint = 5;
		layerManager = gameRunner.layerManager;
		bulletImg = gameRunner.gameDesign.getBossbullet();
		sequence_bullet = gameRunner.gameDesign.boss_bullet;
		limitMoving = 3 * gameRunner.tileWidth;
		walk(gameRunner.gameDesign.boss_move, 2);
		setPosition(dx, dy);
	}

	@Override
	protected void move() {
		if ((rightkey == 1 && mainSpr.getX() >= dx + limitMoving)
				|| (leftkey == 1 && mainSpr.getX() <= dx - limitMoving))
			turn();
		super.move();
	}

	@Override
	protected void stomp(MainBuilder mario) {
		downHP();
		if (hitpoint <= 0)
			score(mario, this);
	}

	/**
	 * Aims at the player's centre, MARIO_SPEED across per tick.
	 */
	private void fire(MainBuilder mario) {
		Sprite bullet = new Sprite(bulletImg, GameConfig.BULLET_WIDTH, GameConfig.BULLET_HEIGHT);
		bullet.setFrameSequence(sequence_bullet);
		bullet.setPosition(mainSpr.getRefPixelX() - bullet.getWidth() / 2,
				mainSpr.getRefPixelY() - bullet.getHeight() / 2);
		int distX = mario.getMainSpr().getRefPixelX() - mainSpr.getRefPixelX();
		int distY = mario.getMainSpr().getRefPixelY() - mainSpr.getRefPixelY();
		int speed = GameConfig.MARIO_SPEED;
		steps.addElement(new int[] { distX < 0 ? -speed : speed,
				distY * speed / Math.max(Math.abs(distX), speed) });
		bullets.addElement(bullet);
		layerManager.insert(bullet, 0);
	}

	@Override
	public void action(MainBuilder mario) {
		super.action(mario);
		boolean alive = state == WALKING && setDestroy == 0;
		if (alive && mainSpr.getX() <= mario.getViewX() + mario.getViewWidth() && ++timeFire % 30 == 0)
			fire(mario);
		// Bullets go a screen width, up to the shield or into the player, and with the boss.
		for (int i = 0; i < bullets.size(); i++) {
			Sprite bullet = bullets.elementAt(i);
			bullet.move(steps.elementAt(i)[0], steps.elementAt(i)[1]);
			bullet.nextFrame();
			boolean gone = !alive || Math.abs(bullet.getX() - mainSpr.getX()) > mario.getViewWidth()
					|| mario.shieldSpr.collidesWith(bullet, false);
			if (!gone && mario.getMainSpr().collidesWith(bullet, true)) {
				gone = true;
				if (mario.getTimeChange() <= 0)
					mario.downState();
			}
			if (gone) {
				layerManager.remove(bullet);
				bullets.removeElementAt(i);
				steps.removeElementAt(i);
				i--;
			}
		}
	}
}

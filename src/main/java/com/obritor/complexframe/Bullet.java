package com.obritor.complexframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;
import com.obritor.corebuilder.MovingObject;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player's fireball. It flies in direct, bouncing along the ground, and calls downHP on the
 * first enemy it touches (ENEMEY_SCORE where that defeats it). A wall or an enemy spends it: it
 * shows its bullet_destroy frames for three ticks and is then hidden, so MainBuilder drops it. It
 * is also hidden a screen width from the player or below the map.
 */
public class Bullet extends MovingObject {
	private final LayerManager layerManager;
	private final Sprite destroySpr;
	private int speedY;
	private int spent;

	public Bullet(GameDesign gameDesign, LayerManager layerManager, int dx, int dy, int direct) throws IOException {
		this.layerManager = layerManager;
		mainSpr = new Sprite(gameDesign.getBullet(), GameConfig.BULLET_WIDTH, GameConfig.BULLET_HEIGHT);
		mainSpr.setFrameSequence(gameDesign.bullet);
		destroySpr = new Sprite(gameDesign.getBulletdestroy(), GameConfig.BULLET_WIDTH, GameConfig.BULLET_HEIGHT);
		destroySpr.setFrameSequence(gameDesign.bullet_destroy);
		speedRight = GameConfig.MARIO_SPEED * 3 / 2;
		if (direct == RIGHT_DIRECT) {
			rightkey = 1;
		} else {
			leftkey = 1;
			dx -= mainSpr.getWidth();
		}
		mainSpr.setPosition(dx, dy);
		layerManager.insert(mainSpr, 0);
	}

	/**
	 * The destroy frames take the fireball's place as mainSpr.
	 */
	private void spend() {
		spent = 1;
		destroySpr.setPosition(mainSpr.getX(), mainSpr.getY());
		layerManager.remove(mainSpr);
		mainSpr = destroySpr;
		layerManager.insert(mainSpr, 0);
	}

	@Override
	public void action(MainBuilder mario) {
		if (spent > 0) {
			mainSpr.nextFrame();
			if (++spent > 3)
				mainSpr.setVisible(false);
			return;
		}
		if ((rightkey == 1 ? foward(null) : backward(null)) == 0) {
			spend();
			return;
		}
		// It drops faster each tick, up to 4 * speedJump, and bounces off the ground at that speed.
		speedY = Math.min(speedY + speedJump, 4 * speedJump);
		if (!isAbleFall(mainSpr.getX(), mainSpr.getY() + speedY)) {
			int bottom = (mainSpr.getY() + mainSpr.getHeight() + speedY) / tileHeight * tileHeight;
			mainSpr.move(0, bottom - mainSpr.getY() - mainSpr.getHeight());
			speedY = -4 * speedJump;
		} else {
			mainSpr.move(0, speedY);
		}
		Vector<?> objects = mario.getObjectVector();
		for (int i = 0; i < objects.size(); i++) {
			GameObject object = (GameObject) objects.elementAt(i);
			if (object.OBJECT_ID == GameConfig.OBJECT_ENEMY && object.hitpoint > 0
					&& object.getMainSpr().isVisible() && mainSpr.collidesWith(object.getMainSpr(), false)) {
				object.downHP();
				if (object.hitpoint <= 0)
					Enemy1.score(mario, object);
				spend();
				return;
			}
		}
		if (mainSpr.getY() >= limit_dy || Math.abs(mainSpr.getX() - mario.getMainSpr().getX()) > mario.getViewWidth())
			mainSpr.setVisible(false);
	}
}

package com.obritor.corebuilder;

import com.privevio.activity.GameConfig;

import javax.microedition.lcdui.game.Graphics;

/**
 * Floating text drawn at its map position minus the map offset. It rises each call to action and
 * sets setDestroy to 1 after seven draws.
 */
public class EffectBuilder {
	/**
	 * @param timeDraw
	 *            Thoi gian ban dau xuat hien Effect
	 */
	int timeDraw;
	/**
	 * @param value
	 *            Mo ta gia tri diem duoc cong
	 */
	String valueDraw;
	/**
	 * @param color
	 *            Mau sac khi xuat hien effect
	 */
	int color;
	/**
	 * @param dx
	 *            ToaDoX ban dau xuat hien Effect
	 */
	int dx;
	/**
	 * @param dy
	 *            ToaDoY ban dau xuat hien Effect
	 */
	int dy;

	public int setDestroy = 0;

	/**
	 * Khoi tao effect
	 * 
	 * @param dx
	 *            Vi tri x xuat hien effect
	 * @param dy
	 *            Vi tri y xuat hien effect
	 * @param message
	 *            noi dung message hien len
	 * @param color
	 *            mau sac cua message hien len
	 */
	public EffectBuilder(int dx, int dy, String message, int color) {
		super();
		this.valueDraw = message;
		this.color = color;
		this.dx = dx;
		this.dy = dy;
	}

	/**
	 * Xay dung effect hien thong tin tren game (game play)
	 * 
	 * @param g
	 *            the obj Graphic
	 * @param x
	 *            Gia tri hien thi cua offSetX map
	 * @param y
	 *            Gia tri hien tihts cua offSetY map
	 */
	public void action(Graphics g, int x, int y) {
		timeDraw++;
		// The text rises 7 px per call. With dy 100 and y offset 0, it is drawn at y 83 on the
		// first call and at y 41 on the seventh.
		g.drawString("" + valueDraw, 0, 100, color, GameConfig.bigFont, dx - x, (dy - 10) - (timeDraw * 7) - y);
		// Owners read setDestroy to drop the effect.
		if (timeDraw >= 7) {
			setDestroy = 1;
		}
	}
}

/*
 * Draws particles that rise from a caller-given point, all using one bitmap loaded from the
 * assets. Each action call advances and paints the live effects and drops finished ones. It also
 * adds a new effect at (dx, dy) every fifth call, so calling it each frame yields a steady stream.
 */
package com.obritor.simpleframe;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privevio.activity.GameConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.game.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class EffectSupporter {
	private Vector effectVector = new Vector();	
	private Bitmap	effectImg;
	private Random	random = new Random();
	private int timeCreate;
	private int kind;
	private int viewWidth;
	private int viewHeight;
  public EffectSupporter(AssetManager assetManager, int viewWidth, int viewHeight, int kind) throws IOException
  {
	 this.kind = kind;
	// try-with-resources closes the asset stream once the bitmap is decoded.
	try (InputStream in = assetManager.open(GameConfig.SOURCE_PATH+"item_3.png")) {
		effectImg = BitmapFactory.decodeStream(in);
	}
	 this.viewWidth = viewWidth;
	 this.viewHeight = viewHeight;
  }

 public void action(Graphics g, int dx, int dy,int translateX, int translateY)
 {
	 for(int i= 0;i<effectVector.size();i++)
	 {
		Effect effect = (Effect) effectVector.elementAt(i);
		effect.action(g, translateX, translateY);
		if(effect.setDestroy == 1)
		{
			// The i-- makes the loop revisit this index, which the next element shifts into.
			effectVector.removeElementAt(i);
			i--;
		}
 		
 	 }
	 timeCreate++;
     // With one new effect every 5 calls and a kind-0 effect of limit 48 at speed 4 lasting 13
     // calls, two or three are alive at once.
     if(timeCreate >= 5)
     {
    	 timeCreate = 0;
    	 effectVector.addElement(new Effect(dx,dy));
     }
	 
 }
	private class Effect {
		Sprite effectSpr;
		int speedMoving;
		int speedSideMoving  = 0;
		int dx,dy;
		int setDestroy;
		int limitMoving;
		int sideMoving;
		public Effect(int dx, int dy)
		{
			this.dx = dx;
			this.dy = dy;
			effectSpr = new Sprite(effectImg);
			effectSpr.setPosition(dx, dy);						
			if(kind == 0)
			{
				speedSideMoving = 1;
				// Kind 0 rises a random 48..128 px (3..8 × 16) at 2..5 px per frame with a sway of
				// 1. Other kinds rise viewHeight at 4 px per frame with a sway of 4.
				limitMoving = (random.nextInt(6)+3)*16;
				speedMoving = random.nextInt(4)+2;
			}
			else
			{
				speedMoving = 4;
				limitMoving = viewHeight;
				speedSideMoving = 4;
			}
			
		}
		public void action(Graphics g, int translateX, int translateY)
		{
			// The rise is dy minus the current y; e.g. limit 48 at speed 4 paints 12 times and is
			// marked destroyed on the 13th call.
			if(dy  - effectSpr.getRefPixelY() < limitMoving)
			{
				if(sideMoving == 1)
				{
					// x is rebuilt from the fixed dx on each call rather than accumulated, shifted
					// by speedSideMoving and the caller's translateX.
					effectSpr.setPosition(dx + speedSideMoving - translateX ,effectSpr.getY() - speedMoving  );
					if(effectSpr.getRefPixelX() - dx > 2* speedSideMoving)
					   sideMoving = 0;
				}
				else
				{
					effectSpr.setPosition(dx - speedSideMoving - translateX ,effectSpr.getY() - speedMoving  );
					if(dx - effectSpr.getRefPixelX() > 2* speedSideMoving)
					  sideMoving = 1;
					
				}
				effectSpr.paint(g);
				
			}
			else
			{
				setDestroy = 1;
			}
			
		}
	}
}

/*
 * Wraps one TiledLayer as a scene element that either paints at a fixed position or animates its
 * top-left cell, offset by the main character's viewport. kindLayer picks static drawing (0) or
 * animated drawing (1), and subLayer picks which viewport axes are subtracted. action, called for
 * each frame, dispatches on both.
 */
package com.map.tilebuilder;

import com.privevio.activity.PlayView;
import com.obritor.corebuilder.GameDesign;

import javax.microedition.lcdui.game.Graphics;
import javax.microedition.lcdui.game.TiledLayer;

public class SceneCreate {
	
	int kindLayer;
	int subLayer;
	int dx;
	int dy;
	int maxFrame;
	boolean changeTile;
	int timeAction = 0;
	TiledLayer tiledLayer;
	GameDesign gameDesign;
	
	
	/**
	 * The dy passed in is the layer's bottom edge: for a layer 48 high and dy 200, the stored top
	 * is 152. kindLayer 1 reads the layer's height without a null check, so it needs a layer. Any
	 * other kind leaves dx and dy at 0.
	 */
	public SceneCreate(PlayView gameRunner, TiledLayer tiledLayer, int dx, int dy, int kindLayer, int subLayer, int maxFrame)
	{
		this.kindLayer = kindLayer;
		this.subLayer = subLayer;
		this.maxFrame = maxFrame;
		this.gameDesign = gameRunner.gameDesign;
		if(this.kindLayer == 0)
		{
			this.dx = dx;
			if(tiledLayer != null )this.dy = dy-tiledLayer.getHeight();
			
		}else if(this.kindLayer == 1)
		{
			this.dx = dx;
			this.dy = dy-tiledLayer.getHeight();
		}
		if(tiledLayer != null )
		{
			this.tiledLayer = tiledLayer;
			this.tiledLayer.setPosition(this.dx, this.dy);
		}
	}
	
	//draw static scene 
	public void drawScene(Graphics g, int relX, int relY )
	{
		if(this.tiledLayer != null )
		{
			this.tiledLayer.setPosition(relX, relY);
			this.tiledLayer.paint(g);
		}
	}
	
	/**
	 * Paints first and then steps cell (0,0) on every second call, so a change shows on the next
	 * paint. The index climbs to maxFrame and then falls back to 1, and each turn-around spends
	 * one step without a change.
	 */
	public void drawAnime(Graphics g, int dx, int dy, int maxFrame)
	{
		this.tiledLayer.setPosition(dx, dy);
		this.tiledLayer.paint(g);
		int indexTile = tiledLayer.getCell(0, 0);
		this.timeAction ++;
		if(timeAction == 2)
		{
			timeAction = 0;
			
			if(changeTile == true)
			{
				if(indexTile < maxFrame)
				{
					this.tiledLayer.setCell(0, 0, indexTile+1);	
				}else
				{
					changeTile = false;
				}
			}else
			{
				if(indexTile > 1)
				{
					this.tiledLayer.setCell(0, 0, indexTile-1);	
				}else
				{
					changeTile = true;
				}
			}	
		}
	}
	
	/**
	 * Any other subLayer value draws nothing, and neither does subLayer 3 when kindLayer is 1.
	 */
	public void action(Graphics g, PlayView gameRunner)
	{
		switch(kindLayer)
		{
			case 0:
			{
				if(subLayer == 0)
				{
					this.drawScene(g, this.dx, this.dy);
				}else if(subLayer == 1)
				{
					this.drawScene(g, this.dx, this.dy-gameRunner.main_character.viewPortY);
				}else if(subLayer == 2)
				{
					this.drawScene(g, this.dx-gameRunner.main_character.viewPortX, this.dy-gameRunner.main_character.viewPortY);
				}else if(subLayer == 3)
				{
					this.drawScene(g, this.dx-gameRunner.main_character.viewPortX, this.dy);
				}
				break;
			}
			case 1:
			{
				if(subLayer == 0)
				{
					this.drawAnime(g, this.dx, this.dy, maxFrame);
				}else if(subLayer == 1)
				{
					this.drawAnime(g, this.dx, this.dy-gameRunner.main_character.viewPortY, maxFrame);
				}else if(subLayer == 2)
				{
					this.drawAnime(g, this.dx-gameRunner.main_character.viewPortX, this.dy-gameRunner.main_character.viewPortY, maxFrame);
				}
				
				break;
			}
		}
	}

}

/*
 * Breaks a map cell into four debris sprites that fly apart and then fall. The constructor clears
 * the cell and lays the pieces in a 2x2 grid, and each action call moves them by a decaying
 * vertical speed.
 */
package com.obritor.simpleframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class BrickDestroy extends GameObject {
	Sprite[] smallBrick;
	public BrickDestroy(MainBuilder mainBuilder, int row, int column) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		
		mainBuilder.getMapMatrix()[row][column] = 0;
		mainBuilder.tiledLayer.setCell(column, row, 0);
		
		limit_dy = mainBuilder.getLimit_dy();		
		dx = mainBuilder.tiledLayer.getCellWidth()*column;
		dy =mainBuilder.tiledLayer.getCellHeight()*row;
		
		smallBrick = new Sprite[4];		
		for(int i = 0; i < 4; i++)
		{
			smallBrick[i] = new Sprite(mainBuilder.gameDesign.getItem_1(), GameConfig.BRICK_WIDTH, GameConfig.BRICK_HEIGHT);
			// i % 2 picks the column and i / 2 the row, so pieces 0 and 2 form the left half.
			smallBrick[i].setPosition(dx + (i % 2)*smallBrick[i].getWidth(), dy +( i/2) * smallBrick[i].getHeight());
			 mainBuilder.layerManager.insert(smallBrick[i], 0);
		}			  
		falling = LIMIT_JUMP;
	}
    private void brickMoving()
    {   
    	if(setDestroy == 1)
    		return;
   	
    	// falling counts down from LIMIT_JUMP to a floor of -8, so the pieces rise while it is
    	// positive, then fall at 8 * speedJump per step.
    	if(falling > -8)
    		falling--;

    	for(int i =  0; i< smallBrick.length; i++)
    	{
    		if(i ==0 || i== 2) // left pieces
    			smallBrick[i].move(- 4, -speedJump*falling);
    		else
        		smallBrick[i].move(4, -speedJump*falling);
    		
    		smallBrick[i].nextFrame();
    	}
    	
    	// Only piece 0 is checked; once it passes limit_dy, every later call returns at once.
    	if(smallBrick[0].getY() > limit_dy)
    	{
    		setDestroy = 1;
    	}
    
    }
	
	@Override
	public void action(MainBuilder  mainBuilder) {
		brickMoving();
	}

}

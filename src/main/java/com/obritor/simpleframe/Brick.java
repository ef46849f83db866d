/*
 * Turns a struck map tile into a short-lived sprite that bumps upward. Afterwards it either writes
 * the tile back or, for a breaking brick, leaves the cell cleared and hands the debris to a
 * BrickDestroy. The constructor clears the cell in both the shared map matrix and the tiled layer,
 * and spawns any hidden item into the shared object vector. Each action call then moves the sprite
 * one step, killing enemies it touches during the first two steps.
 */
package com.obritor.simpleframe;

import com.privevio.activity.GameAudio;
import com.privevio.activity.GameConfig;
import com.privevio.activity.R;
import com.obritor.complexframe.MushRoom;
import com.obritor.complexframe.Star;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Brick extends GameObject {
	/**
	 * Tile value read from the tiled layer before its cell is cleared. The sprite shows frame
	 * indexFrame - 1, and a kept brick writes this value back when the bump ends.
	 */
	private int indexFrame = 0;
	/**
	 * Count of upward steps taken so far: steps run while it is below 4, and enemies are hit only
	 * while it is below 2.
	 */
	private int moving = 0;
	private int row = 0;
	private int column = 0;
	/**
	 * Set to 1 when the brick breaks; the cell then stays 0 and no tile is restored.
	 */
	private int isDestroyBrick = 0;
	private Vector<GameObject> objectVector;
	byte[][] map_matrix;
	/**
	 * When positive, lowers the shown frame by one (floor 2) and replaces the tile value restored
	 * on the layer.
	 */
	private int prevState ;
	 TiledLayer tiledLayer;

	public Brick(MainBuilder  mainBuilder, int row,int column, int mario_state, int hiddenItem, int prevState) throws IOException {
		
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		this.row = row;
		this.column = column;
		this.prevState = prevState;
		objectVector = mainBuilder.getObjectVector();
	    map_matrix = mainBuilder.getMapMatrix();
     	tiledLayer = mainBuilder.tiledLayer;
		
		//Reference map :
		offsetX = mainBuilder.getOffsetX();
		offsetY = mainBuilder.getOffsetY();		
		limit_dx = mainBuilder.getLimit_dx();
		limit_dy = mainBuilder.getLimit_dy();		
		
	
		tileWidth=tiledLayer.getCellWidth();
		tileHeight=tiledLayer.getCellHeight();	
		
		map_matrix[row][column]=0;
		// Must be read here, before the setCell below clears the layer cell.
		indexFrame= tiledLayer.getCell(column, row);
		
		//Normal brick when hit have 2 state : mario state big or small when hit: small state mario normal brick and no hidden coin ;
								  //big state normal brick only
		tiledLayer.setCell(column, row, 0);// always set 0;
		dx = tileWidth*column;
		dy =tileHeight*row;
		  //Init Sprite :
		
		mainSpr = new Sprite(mainBuilder.gameDesign.getMap(), GameConfig.TILEMAP_WIDTH, GameConfig.TILEMAP_HEIGHT);
		mainSpr.setPosition(tileWidth*column, tileHeight*row);			
	
		// Breaks only when mario_state exceeds 1 and prevState is 0. The sprite is then never
		// added to the layer manager, and BrickDestroy draws the pieces instead.
		if(mario_state > 1 && prevState == 0) //Break Brick, only run in bricks:if big mario, set destroy brick
		{
			GameAudio.playSound(GameAudio.breakBrickID,R.raw.brick1, 2);
			isDestroyBrick = 1;
			objectVector.addElement(new BrickDestroy(mainBuilder, row,column));
		}
		else
		{				
		  // Example: cell value 5 with prevState 3 gives indexFrame 4 and frame 3; a cell value of
		  // 2 stays 2, so the frame index never drops below 1.
		  if(prevState > 0)
				indexFrame = Math.max(2, indexFrame-1);
		   mainSpr.setFrame(indexFrame - 1); // Set prev state of bricks
		   addLayer(mainBuilder.layerManager);
			
		}
		// Runs for both breaking and bumping bricks; items appear at the brick's x with y shifted
		// by one sprite height.
		initHiddenItem(mainBuilder, hiddenItem);
		
	}
	private void initHiddenItem(MainBuilder  mainBuilder,int kind) throws IOException
	{
		// Kinds not listed here, other than -1, spawn nothing and play no sound.
		switch(kind)
		{
		case GameConfig.MUSHROOM: //toa ra MushRoom
			GameAudio.playSound(GameAudio.apearItemID,R.raw.item1, 3);
			GameObject mushroom = new MushRoom(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());			 
			 // Mushroom and star receive the map matrix and bounds; flower and gold below are only
			 // added to the layer and object vector.
			 mushroom.referenceMap(map_matrix, offsetX, offsetY, limit_dx, limit_dy, tileWidth, tileHeight);
			 mushroom.addLayer(mainBuilder.layerManager);
			 objectVector.addElement(mushroom);
			break;
	
		case -1: // push brick without item
			GameAudio.playSound(GameAudio.pushBrickID, R.raw.brick2, 2);
			break;	
		case GameConfig.FLOWER: // toa ra Flower
			GameAudio.playSound(GameAudio.apearItemID, R.raw.item1, 3);
			GameObject flower = new Flower(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());			 			
			 flower.addLayer(mainBuilder.layerManager);
			 objectVector.addElement(flower);
			break;
		case GameConfig.STAR://Push Brick To Draw Star
			GameAudio.playSound(GameAudio.apearItemID,R.raw.item1, 3);
			GameObject star = new Star(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());			 
			 star.referenceMap(map_matrix, offsetX, offsetY, limit_dx, limit_dy, tileWidth, tileHeight);
			 star.addLayer(mainBuilder.layerManager);
			 objectVector.addElement(star);
			break;

			
		case GameConfig.GOLD2:
			GameAudio.playSound(GameAudio.pushCoinID, R.raw.item4, 3);
			GameObject gold = new Gold2(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());			 
			 gold.addLayer(mainBuilder.layerManager);
			 objectVector.addElement(gold);
			break;			
		}
		
		
	}
	@Override
	public void addLayer(LayerManager layerManager) {
		// Index 0 in a LayerManager is the topmost layer, so the bumping brick is drawn in front
		// of the map.
		layerManager.insert(mainSpr, 0);
		
	}
	
	private void brickMoving() throws IOException
	{		
		if(setDestroy == 1)
			return;
		// Scans every object each step, including items this brick just spawned; objects without a
		// sprite are skipped.
		for(int i = 0; i < objectVector.size(); i++)
		{
			GameObject object = objectVector.elementAt(i);			
			if(object.getMainSpr() == null) //Not setting animation 
				continue;
			// Objects with CLASS_ID 4 are hit as well as enemies, using pixel-level collision.
			if(object.OBJECT_ID == GameConfig.OBJECT_ENEMY || object.CLASS_ID == 4) //if this monster
			{
				if(moving < 2)// only while the brick is still rising
				if(object.getMainSpr().collidesWith(mainSpr, true))
				{//collision with brick																
					object.setDie();											
				}
			}
			
		}
		// Calls with moving 0 to 3 each lift the sprite by speedJump; the fifth call ends the
		// bump.
		if(moving < 4)
		{
			moving++;
			mainSpr.move(0, -speedJump);
		}
		else
		{
			mainSpr.setVisible(false);
			setDestroy = 1;
			if(isDestroyBrick == 0) //Return prev state for brick			
			{		
				// The matrix gets indexFrame before prevState overrides it, so with prevState 3
				// and indexFrame 4 the matrix holds 4 while the layer shows tile 3.
				map_matrix[row][column] = (byte) indexFrame;
				if(prevState > 0)
					indexFrame = prevState;
				//Return brick		
				tiledLayer.setCell(column, row, indexFrame);
			}
			
		
		}		
			
		
	}
	@Override
	public void action(MainBuilder  mainBuilder) {
		 try {
			brickMoving();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}

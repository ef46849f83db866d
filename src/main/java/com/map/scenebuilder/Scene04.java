/*
 * Fills the fourth level after the constructor copies the PlayView's shared vector references and
 * tile size. init adds flowers, gold, flames, box entries and a Boss to the object and box
 * vectors, and no background entries.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.obritor.complexframe.Boss;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Flame1;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene04
{
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;
	
	public Scene04(PlayView gameRunner) throws IOException
	{
		objectVector = gameRunner.objectVector;	
		effectVector = gameRunner.effectVector;
		boxVector = gameRunner.boxVector;
		
		gameDesign = gameRunner.gameDesign;
		layerManager = gameRunner.layerManager;
		tileWidth = gameRunner.tileWidth;
		tileHeight = gameRunner.tileHeight;
		
		init(gameRunner);
	}
	
	private void init(PlayView gameRunner) throws IOException
	{						
		// These flowers pass 6 where the earlier scenes pass 5, and they subtract half a tile:
		// column 78 with tileWidth 16 gives 1248 - 8 = 1240.
		objectVector.addElement(new EaterFlower(
			layerManager, gameDesign,	6,	tileWidth*78 -tileWidth/2,			tileHeight*1) );
		objectVector.addElement(new EaterFlower(
			layerManager, gameDesign,	6,	tileWidth*90 -tileWidth/2,			tileHeight*1) );
		
		// Row -2 puts these coins two tiles above row 0: with tileHeight 16, y = -32.
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*69,	tileHeight*-2, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*72,	tileHeight*-2, 	0) );	
		
		// Every flame sits on row 7 at columns rising from 22 to 74, and Flame1 takes no trailing
		// argument, unlike Gold1.
		objectVector.addElement(new Flame1
			(layerManager, gameDesign,		tileWidth*22,	tileHeight*7) );
		objectVector.addElement(new Flame1
				(layerManager, gameDesign,		tileWidth*30,	tileHeight*7) );
		objectVector.addElement(new Flame1
				(layerManager, gameDesign,		tileWidth*38,	tileHeight*7) );
		objectVector.addElement(new Flame1
				(layerManager, gameDesign,		tileWidth*45,	tileHeight*7) );
		objectVector.addElement(new Flame1
				(layerManager, gameDesign,		tileWidth*60,	tileHeight*7) );
		objectVector.addElement(new Flame1
				(layerManager, gameDesign,		tileWidth*70,	tileHeight*7) );
		objectVector.addElement(new Flame1
				(layerManager, gameDesign,		tileWidth*74,	tileHeight*7) );
			
		// Box entries are raw integers and are not scaled to pixels.
		boxVector.addElement( new BoxItem(17, 0, 1, 4) );
		boxVector.addElement( new BoxItem(41, 0, 5, 4) );
		boxVector.addElement( new BoxItem(42, 0, 5, 4) );
		boxVector.addElement( new BoxItem(53, 0, 5, 4) );
		boxVector.addElement( new BoxItem(109, 0, 5, 4) );
		// The Boss is appended after the boxes, so it is the last element of objectVector when
		// init returns. At column 128 it lies beyond every other object in this scene.
		objectVector.addElement(new Boss(gameRunner, tileWidth*128, tileHeight*2) );
	}
}

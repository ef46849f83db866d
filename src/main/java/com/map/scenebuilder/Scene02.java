/*
 * Fills the second level by adding enemies, flowers, gold, bridges and box entries to the
 * PlayView's shared object and box vectors. The constructor copies those references and the tile
 * size, then calls init; this scene adds no background scenery entries.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.obritor.complexframe.Enemy1;
import com.obritor.complexframe.Enemy2;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene02
{
	private Vector<GameObject> objectVector;
	private Vector<BoxItem> boxVector;
	
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;
	
	/**
	 * The tile size must be copied before init runs, because every tile-based position below
	 * multiplies by it. If it were left at zero, all of those positions would be 0.
	 */
	public Scene02(PlayView gameRunner) throws IOException
	{	
		objectVector = gameRunner.objectVector;		
		boxVector = gameRunner.boxVector;
		
		gameDesign = gameRunner.gameDesign;
		layerManager = gameRunner.layerManager;
		tileWidth = gameRunner.tileWidth;
		tileHeight = gameRunner.tileHeight;
		
		// -- populate the scene
		init(gameRunner);
	}
	
	private void init(PlayView gameRunner) throws IOException
	{						
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth*8, tileHeight*7) );
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth*11, tileHeight*7) );
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth*19, tileHeight*7) );
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth*34, tileHeight*7) );
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth*61, tileHeight*7) );
		
		// These flowers subtract half a tile instead of adding it: with tileWidth 16, column 40
		// gives 640 - 8 = 632.
		objectVector.addElement(new EaterFlower(
			layerManager, gameDesign,	5,	tileWidth*40 -tileWidth/2,			tileHeight*5) );
		objectVector.addElement(new EaterFlower(
			layerManager, gameDesign,	5,	tileWidth*45 -tileWidth/2,			tileHeight*4) );
		objectVector.addElement(new EaterFlower(
			layerManager, gameDesign,	5,	tileWidth*67 -tileWidth/2,			tileHeight*1) );
		objectVector.addElement(new EaterFlower(
				layerManager, gameDesign,	5,	tileWidth*115 -tileWidth/2,		tileHeight*5) );
		objectVector.addElement(new EaterFlower(
				layerManager, gameDesign,	5,	tileWidth*122 -tileWidth/2,		tileHeight*5) );
		
		
		// --- GOLD
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,		tileWidth*5,	tileHeight*1,	0) );
		// Together with the neighbouring entries, this fills a block of six coins at columns 5–7
		// and rows 1–2.
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,		tileWidth*6,	tileHeight*1,	0) );
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,		tileWidth*5,	tileHeight*2,	0) );
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,		tileWidth*6,	tileHeight*2,	0) );
		
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,		tileWidth*7,	tileHeight*1,	0) );
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,		tileWidth*7,	tileHeight*2,	0) );
		
		// These three coins sit on row 0, the top tile row, at consecutive columns 56–58.
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*56,	tileHeight*0, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*57,	tileHeight*0, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*58,	tileHeight*0, 	0) );
		
		// All three bridges here pass 2 as the second argument, while Scene01's single bridge
		// passes 1.
		objectVector.addElement(new Bridge
			(gameRunner,	2,	tileWidth*75,	tileHeight*7) );
		objectVector.addElement(new Bridge
			(gameRunner,	2,	tileWidth*90,	tileHeight*7) );
		objectVector.addElement(new Bridge
			(gameRunner,	2,	tileWidth*107,	tileHeight*7) );
		
		// Box entries are raw integers, not scaled by tile size. They are not appended in column
		// order, so 86 comes after 99–102.
		boxVector.addElement( new BoxItem(82, 4, 5, 4) );
		boxVector.addElement( new BoxItem(99, 4, 5, 4) );
		boxVector.addElement( new BoxItem(100, 4, 5, 4) );
		boxVector.addElement( new BoxItem(101, 4, 5, 4) );
		boxVector.addElement( new BoxItem(102, 4, 5, 4) );
		boxVector.addElement( new BoxItem(86, 4, 5, 4) );
		boxVector.addElement( new BoxItem(6, 4, 1, 4) );
		boxVector.addElement( new BoxItem(32, 0, 3, 4) );
	}
}

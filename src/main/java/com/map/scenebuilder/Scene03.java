/*
 * Fills the third level. Enemies, bridges, gold and box entries go into the PlayView's shared
 * object and box vectors, and trees, grass and clouds go into its background vector. The
 * constructor copies those references and the tile size, then calls init. Unlike Scene01, this
 * scene adds its scenery after all objects and boxes.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.map.tilebuilder.SceneCreate;
import com.obritor.complexframe.Enemy2;
import com.obritor.complexframe.Enemy3;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene03
{
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	public Vector<SceneCreate> backgroundVector;
	
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;
	
	/**
	 * Any IOException from an object created in init propagates from here, and entries already
	 * added stay in the shared vectors.
	 */
	public Scene03(PlayView gameRunner) throws IOException
	{
		objectVector = gameRunner.objectVector;	
		effectVector = gameRunner.effectVector;
		boxVector = gameRunner.boxVector;
		backgroundVector = gameRunner.backgroundVector;
		
		gameDesign = gameRunner.gameDesign;
		layerManager = gameRunner.layerManager;
		tileWidth = gameRunner.tileWidth;
		tileHeight = gameRunner.tileHeight;
		
		init(gameRunner);
	}
	
	/**
	 * The enemy rows include -1 and 0. The Enemy3 at column 113 therefore starts one tile above
	 * row 0: with tileHeight 16, y = -16.
	 */
	private void init(PlayView gameRunner) throws IOException
	{
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth*45, tileHeight*1) );
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth*106, tileHeight*1) );	
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth*113, tileHeight*-1) );
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth*120, tileHeight*0) );
		
		// The second Bridge argument here takes the values 1, 2 and 4, while Scene01 and Scene02
		// use only 1 and 2.
		objectVector.addElement(new Bridge
			(gameRunner,	2,	tileWidth*32,	tileHeight*0) );
		objectVector.addElement(new Bridge
				(gameRunner,	1,	tileWidth*57,	tileHeight*2) );
		objectVector.addElement(new Bridge
				(gameRunner,	1,	tileWidth*62,	tileHeight*2) );
		objectVector.addElement(new Bridge
				(gameRunner,	1,	tileWidth*67,	tileHeight*2) );
		// The bridges at columns 85 and 92 both pass 4, with a bridge passing 1 placed one row
		// higher between them at column 88.
		objectVector.addElement(new Bridge
				(gameRunner,	4,	tileWidth*85,	tileHeight*2) );
		objectVector.addElement(new Bridge
				(gameRunner,	1,	tileWidth*88,	tileHeight*0) );
		objectVector.addElement(new Bridge
				(gameRunner,	4,	tileWidth*92,	tileHeight*2) );
		
		// The gold runs along row 1 in three groups: columns 57–60, 62–65 and 67–70. Columns 61
		// and 66 are skipped, and each group starts at the column of a bridge placed on row 2.
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*57,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*58,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*59,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*60,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*62,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*63,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*64,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*65,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*67,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*68,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*69,	tileHeight*1, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*70,	tileHeight*1, 	0) );
		
		// The middle box differs from its neighbours only in the third argument, 2 instead of 5.
		boxVector.addElement( new BoxItem(19, 0, 5, 4) );
		boxVector.addElement( new BoxItem(20, 0, 2, 4) );
		boxVector.addElement( new BoxItem(21, 0, 5, 4) );
		
		// Scenery goes into a separate vector, so adding it after the objects leaves the object
		// and box order unchanged.
		backgroundVector.addElement
		( new SceneCreate(gameRunner,	gameDesign.getTREE2(),		tileWidth*2,	tileHeight*8,	0,	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getTREE2(),	 	tileWidth*116,	tileHeight*2,	0,	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getNormalCloud2(), 	tileWidth*21,	tileHeight*-4,	0, 	2,	0) );
		// Animated cloud and grass entries pass 1, 2, 3 as the final arguments, and trees and
		// normal clouds pass 0, 2, 0, the same pattern as in Scene01.
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getAnimatedCloud(),	tileWidth*36,	tileHeight*-3,	1,	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getTREE1(),		tileWidth*39,	tileHeight*5,	0, 	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*41,	tileHeight*5,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*43,	tileHeight*5,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*49,	tileHeight*2,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*52,	tileHeight*2,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*104,	tileHeight*0,	1, 	2,	3) );
		
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getNormalCloud1(), 	tileWidth*67,	tileHeight*-3,	0, 	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getNormalCloud2(), 	tileWidth*58,	tileHeight*-4,	0, 	2,	0) );
		// Column 1 and row -4 put this cloud at the left edge, four tiles above row 0: with
		// 16-pixel tiles that is x = 16, y = -64.
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getAnimatedCloud(),	tileWidth*1,	tileHeight*-4,	1,	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getAnimatedCloud(),	tileWidth*94,	tileHeight*-3,	1, 	2,	3) );
	}
}

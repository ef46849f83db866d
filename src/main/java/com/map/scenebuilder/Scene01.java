/*
 * Builds the first level by adding background scenery, enemies, flowers, gold, a bridge and box
 * entries to collections owned by a PlayView. The constructor copies the PlayView's vector
 * references, design, layer manager and tile size into fields, then calls init, which does all the
 * work. Only references to the vectors are copied, so every addElement lands in the PlayView's own
 * collections. Most positions are a tile count multiplied by the tile size read at construction,
 * so the PlayView's tileWidth and tileHeight must be set before this constructor runs.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.map.tilebuilder.SceneCreate;
import com.obritor.complexframe.Enemy1;
import com.obritor.complexframe.Enemy2;
import com.obritor.complexframe.Enemy3;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene01
{
	/**
	 * These point at the PlayView's collections; this class only appends to them and never
	 * replaces them.
	 */
	private Vector<GameObject> objectVector;
	private Vector<?> effectVector;
	private Vector<BoxItem> boxVector;
	
	public Vector<SceneCreate> backgroundVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	/**
	 * Pixel size of one tile, copied once; if the PlayView changes its values later, this scene
	 * does not see the change.
	 */
	private int tileWidth, tileHeight;
	
	/**
	 * Any IOException thrown while objects are created in init propagates from here, and entries
	 * added before the failure stay in the shared vectors.
	 */
	public Scene01(PlayView gameRunner) throws IOException
	{
		objectVector = gameRunner.objectVector;
		effectVector = gameRunner.effectVector;
		boxVector = gameRunner.boxVector;
		backgroundVector = gameRunner.backgroundVector;
		
		gameDesign = gameRunner.gameDesign;
		layerManager = gameRunner.layerManager;
		tileWidth = gameRunner.tileWidth;
		tileHeight = gameRunner.tileHeight;
		
		// -- populate the scene
		init(gameRunner);
	}
	
	/**
	 * Positions are a tile index times the tile size. With a tileWidth of 16, the first cloud at
	 * column 11 sits at x = 176. A negative multiple such as tileHeight*-2 puts a cloud above row
	 * 0.
	 */
	private void init(PlayView gameRunner) throws IOException
	{		
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getNormalCloud1(),	tileWidth*11,	tileHeight*-2,	0,	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getNormalCloud2(), 	tileWidth*46,	tileHeight*-3,	0, 	2,	0) );
		// The animated cloud and grass entries pass 1, 2, 3 as their last three arguments; the
		// static scenery passes 0, 2, 0.
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getAnimatedCloud(),	tileWidth*69,	tileHeight*0,	1,	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getAnimatedCloud(),	tileWidth*77,	tileHeight*-2,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getNormalCloud1(), 	tileWidth*100,	tileHeight*-2,	0, 	2,	0) );
		
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*2,	tileHeight*8,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getGRASS(),		tileWidth*37,	tileHeight*8,	1, 	2,	3) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getTREE1(),		tileWidth*4,	tileHeight*8,	0, 	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getMOUNTAIN2(),	tileWidth*24,	tileHeight*8,	0, 	2,	0) );
		backgroundVector.addElement
			( new SceneCreate(gameRunner,	gameDesign.getMOUNTAIN1(),	tileWidth*46,	tileHeight*8,	0, 	2,	0) );
		
				
		// Enemies are built from the PlayView itself rather than from the layer manager and
		// design.
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth*15, tileHeight*7) );
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth*18, tileHeight*7) );
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth*59, tileHeight*7) );
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth*28, tileHeight*7) );
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth*52, tileHeight*3) );	
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth*80, tileHeight*4) );
		
		// This adds half a tile using integer division: with tileWidth 16 the x is 80*16 + 8 =
		// 1288, and an odd width of 15 gives 1200 + 7 = 1207.
		objectVector.addElement(new EaterFlower(
			layerManager, gameDesign,	5,	tileWidth*80 +tileWidth/2,			tileHeight*6) );
		objectVector.addElement(new EaterFlower(
				layerManager, gameDesign,	5,	tileWidth*119 +tileWidth/2,			tileHeight*6) );
		
		// The gold forms a 2x2 block at columns 27–28, rows 2–3, and a stepped line across columns
		// 53–56.
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*27,	tileHeight*2, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*27,	tileHeight*3, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*28,	tileHeight*2, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*28,	tileHeight*3, 	0) );
		objectVector.addElement(new Gold1
				(layerManager, gameDesign,	tileWidth*53,	tileHeight*3, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*54,	tileHeight*2, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*55,	tileHeight*2, 	0) );
		objectVector.addElement(new Gold1
			(layerManager, gameDesign,		tileWidth*56,	tileHeight*3,	0) );
	
		objectVector.addElement(new Bridge
			(gameRunner,	1,	tileWidth*113,	tileHeight*5) );
		
		// BoxItem takes four plain integers that are not multiplied by the tile size, unlike every
		// other position in this method.
		boxVector.addElement( new BoxItem(8, 4, 5, 4) );
		boxVector.addElement( new BoxItem(9, 0, 5, 4) );
		boxVector.addElement( new BoxItem(11, 0, 5, 4) );
		boxVector.addElement( new BoxItem(104, 2, 5, 4) );
		boxVector.addElement( new BoxItem(105, 2, 5, 4) );
		boxVector.addElement( new BoxItem(106, 2, 5, 4) );
		boxVector.addElement( new BoxItem(99, 4, 5, 4) );
		boxVector.addElement( new BoxItem(101, 4, 5, 4) );
		boxVector.addElement( new BoxItem(103, 4, 5, 4) );
		boxVector.addElement( new BoxItem(105, 4, 5, 4) );
		
		// These three entries differ from the group above in the third argument, passing 1, 3 and
		// 2 instead of 5.
		boxVector.addElement( new BoxItem(12, 4, 1, 4) );
		boxVector.addElement( new BoxItem(38, 4, 3, 4) );
		boxVector.addElement( new BoxItem(87, 0, 2, 4) );
	}
}

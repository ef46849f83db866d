/*
 * Loads one level's contents into the game. The constructor takes references to the PlayView's
 * object, effect, box and background vectors, its design, its layer manager and its tile size.
 * init then appends enemies, flowers, gold, boxes and scenery to those vectors. Nothing is held
 * apart from the caller, so building a Scene05 is what fills the level.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.map.tilebuilder.SceneCreate;
import com.obritor.complexframe.Enemy1;
import com.obritor.complexframe.Enemy3;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene05
{
	/**
	 * This holds the same Vector object as gameRunner.objectVector, because Java assigns the
	 * reference. Each addElement below therefore changes the list that the PlayView holds.
	 */
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	public Vector<SceneCreate> backgroundVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;	
	/**
	 * Pixel size of one tile, read once at construction. Each coordinate below is a tile index
	 * times these; for example, column 12 with a tileWidth of 16 gives x = 192.
	 */
	private int tileWidth,tileHeight;
	public Scene05(PlayView gameRunner) throws IOException
	{
		this.objectVector=gameRunner.objectVector;
		this.effectVector=gameRunner.effectVector;
		this.boxVector=gameRunner.boxVector;
		this.backgroundVector=gameRunner.backgroundVector;
		this.gameDesign=gameRunner.gameDesign;
		this.layerManager=gameRunner.layerManager;
		this.tileWidth=gameRunner.tileWidth;
		this.tileHeight=gameRunner.tileHeight;
		// This call must come after the assignments above, because init reads every field. If any
		// constructor inside init throws IOException, the elements added before it stay in the
		// shared vectors.
		init(gameRunner);
	}
	private void init(PlayView gameRunner) throws IOException
	{
		//add object
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*12,tileHeight*5));
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*22,tileHeight*5));
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*99,tileHeight*2));
		
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*33,tileHeight*7));
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*43,tileHeight*7));
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*95,tileHeight*7));		
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*92,tileHeight*7));
			
		// Subtracting tileWidth/2 shifts each flower half a tile left; with tileWidth 16, column
		// 67 gives 1072 - 8 = 1064. When tileWidth is odd, the integer division rounds the shift
		// down.
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*67-tileWidth/2,tileHeight*5));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*71-tileWidth/2,tileHeight*3));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*111-tileWidth/2,tileHeight*4));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*119-tileWidth/2,tileHeight*2));
		
		// The six gold pieces make a stacked shape: three on row 7 at columns 55, 57 and 59, two
		// on row 6 between them, and one on row 5 at column 57.
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*55,tileHeight*7,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*57,tileHeight*7,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*59,tileHeight*7,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*56,tileHeight*6,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*58,tileHeight*6,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*57,tileHeight*5,0));
			
		//add boxVector
		boxVector.addElement(new BoxItem(8,4,1,4));		
		boxVector.addElement(new BoxItem(7,4,5,4));
		boxVector.addElement(new BoxItem(9,4,5,4));
		boxVector.addElement(new BoxItem(93,3,5,4));
		boxVector.addElement(new BoxItem(97,3,5,4));		
		boxVector.addElement(new BoxItem(94,3,5,4));
		boxVector.addElement(new BoxItem(95,3,5,4));
					
		//add other background object
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*14,tileHeight*8,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*16,tileHeight*8,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud1(),tileWidth*17,tileHeight*0,0,2,0));
		// tileHeight*-2 gives a negative y, which puts this cloud above y = 0.
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*27,tileHeight*-2,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*37,tileHeight*8,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE3(),tileWidth*40,tileHeight*8,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud1(),tileWidth*47,tileHeight*-1,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud3(),tileWidth*53,tileHeight*-1,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*70,tileHeight*-1,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*75,tileHeight*8,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getMOUNTAIN1(),tileWidth*89,tileHeight*8,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE1(),tileWidth*100,tileHeight*8,0,2,0));
	}
}

/*
 * Fills a further level. References to the PlayView's vectors, design, layer manager and tile size
 * are taken first, then init appends enemies, gold, bridges, boxes and scenery into those shared
 * vectors. Placement here reaches negative and zero rows, so several items sit at or above y = 0.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.map.tilebuilder.SceneCreate;
import com.obritor.complexframe.Enemy1;
import com.obritor.complexframe.Enemy3;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene07
{
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	public Vector<SceneCreate> backgroundVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;	
	private int tileWidth,tileHeight;
	public Scene07(PlayView gameRunner) throws IOException
	{
		// This is the PlayView's own vector, not a copy, so what init appends is what the PlayView
		// sees.
		this.objectVector=gameRunner.objectVector;
		this.effectVector=gameRunner.effectVector;
		this.boxVector=gameRunner.boxVector;
		this.backgroundVector=gameRunner.backgroundVector;
		this.gameDesign=gameRunner.gameDesign;
		this.layerManager=gameRunner.layerManager;
		this.tileWidth=gameRunner.tileWidth;
		this.tileHeight=gameRunner.tileHeight;
		// init depends on every field assigned above and must come after them. A failing
		// constructor inside it leaves the earlier additions in place.
		init(gameRunner);
	}
	private void init(PlayView gameRunner) throws IOException
	{
		//add object						
		objectVector.addElement(new Enemy1(gameRunner,3,tileWidth*12,tileHeight*7));
		objectVector.addElement(new Enemy1(gameRunner,3,tileWidth*40,tileHeight*3));
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*62,tileHeight*5));
		
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*95,tileHeight*1));
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*54,tileHeight*5));
		objectVector.addElement(new Enemy3(gameRunner,2,tileWidth*114,tileHeight*2));		
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*131,tileHeight*1));
		objectVector.addElement(new Enemy3(gameRunner,2,tileWidth*17,tileHeight*4));
		objectVector.addElement(new Enemy3(gameRunner,2,tileWidth*29,tileHeight*4));
		
		// Eight gold pieces form three rows: columns 38, 40 and 42 on rows -1 and 1, with columns
		// 39 and 41 on row 0 between them. Row -1 gives a negative y.
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*38,tileHeight*-1,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*40,tileHeight*-1,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*42,tileHeight*-1,0));		
		// tileHeight*0 is 0, so this middle row sits exactly at y = 0.
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*39,tileHeight*0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*41,tileHeight*0,0));
		
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*38,tileHeight*1,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*40,tileHeight*1,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*42,tileHeight*1,0));
		
		// Bridge rows step up from 5 at column 71 to 2 at column 85, then settle at 3 for the last
		// two.
		objectVector.addElement(new Bridge(gameRunner,4,tileWidth*71,tileHeight*5));
		objectVector.addElement(new Bridge(gameRunner,4,tileWidth*78,tileHeight*4));
		objectVector.addElement(new Bridge(gameRunner,1,tileWidth*85,tileHeight*2));
		objectVector.addElement(new Bridge(gameRunner,1,tileWidth*103,tileHeight*3));
		objectVector.addElement(new Bridge(gameRunner,2,tileWidth*124,tileHeight*3));	
		
		//add boxVector
		boxVector.addElement(new BoxItem(10,4,1,4));
		boxVector.addElement(new BoxItem(60,2,5,4));
		boxVector.addElement(new BoxItem(29,1,5,4));
		boxVector.addElement(new BoxItem(73,1,5,4));
		boxVector.addElement(new BoxItem(79,0,5,4));		
		//add other background object
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*4,tileHeight*8,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*6,tileHeight*8,1,2,3));	
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE4(),tileWidth*3,tileHeight*8,0,2,0));
		
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud1(),tileWidth*25,tileHeight*-1,0,2,0));		
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud3(),tileWidth*29,tileHeight*-1,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE2(),tileWidth*37,tileHeight*5,0,2,0));
		
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*53,tileHeight*-1,1,2,3));
		// Three grass pieces sit two columns apart on row 6. The TREE1 below shares the first
		// one's exact position, column 53 on row 6.
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*53,tileHeight*6,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*55,tileHeight*6,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*57,tileHeight*6,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE1(),tileWidth*53,tileHeight*6,0,2,0));
		
		// These two animated clouds sit at rows -1 and 0, putting one above y = 0 and one at it.
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*109,tileHeight*-1,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*115,tileHeight*0,1,2,3));
	}
}

/*
 * Loads another level into the PlayView's shared collections. The constructor stores references to
 * its vectors, design, layer manager and tile size, and init appends flowers, enemies, bridges,
 * gold, boxes and scenery. Bridge objects, like the enemies, are given the PlayView itself rather
 * than the layer manager and design.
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
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene06
{
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	public Vector<SceneCreate> backgroundVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;	
	private int tileWidth,tileHeight;
	public Scene06(PlayView gameRunner) throws IOException
	{
		// This stores references, not copies, so later addElement calls land in gameRunner's own
		// vectors.
		this.objectVector=gameRunner.objectVector;
		this.effectVector=gameRunner.effectVector;
		this.boxVector=gameRunner.boxVector;
		this.backgroundVector=gameRunner.backgroundVector;
		this.gameDesign=gameRunner.gameDesign;
		this.layerManager=gameRunner.layerManager;
		this.tileWidth=gameRunner.tileWidth;
		this.tileHeight=gameRunner.tileHeight;
		// init must run last, since it reads every field set above. If an IOException escapes part
		// way through, the objects already appended remain in the PlayView's vectors.
		init(gameRunner);
	}
	private void init(PlayView gameRunner) throws IOException
	{
		//add object
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*6-tileWidth/2,tileHeight*5));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*13-tileWidth/2,tileHeight*5));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*32-tileWidth/2,tileHeight*6));
		
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*112-tileWidth/2,tileHeight*2));
		
		// The entries are not in x order (126 comes before 67). addElement only appends, so the
		// order in objectVector follows these lines, not map position.
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*126,tileHeight*4));
		objectVector.addElement(new Enemy3(gameRunner,2,tileWidth*67,tileHeight*5));
		objectVector.addElement(new Enemy3(gameRunner,2,tileWidth*108,tileHeight*2));
		
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*46,tileHeight*5));
			
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*9,tileHeight*7));
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*92,tileHeight*7));
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*25,tileHeight*7));		
		objectVector.addElement(new Enemy1(gameRunner,1,tileWidth*22,tileHeight*7));
		// This Enemy3 sits on row 7, the same row as the Enemy1 entries around it, unlike the
		// other Enemy3 entries here.
		objectVector.addElement(new Enemy3(gameRunner,1,tileWidth*39,tileHeight*7));
		
		// Bridge coordinates are whole-tile positions scaled the same way as the enemies above.
		objectVector.addElement(new Bridge(gameRunner,1,tileWidth*63,tileHeight*6));
		objectVector.addElement(new Bridge(gameRunner,2,tileWidth*77,tileHeight*6));
		
		// The gold forms a 2x2 block at columns 101-102 on rows 4-5, plus a pair at columns
		// 121-122 on row 4.
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*101,tileHeight*5,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*102,tileHeight*5,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*101,tileHeight*4,0));		
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*102,tileHeight*4,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*121,tileHeight*4,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*122,tileHeight*4,0));
		//add boxVector
		boxVector.addElement(new BoxItem(71,4,1,4));		
		boxVector.addElement(new BoxItem(72,4,5,4));
		boxVector.addElement(new BoxItem(90,4,5,4));		
		boxVector.addElement(new BoxItem(92,4,1,4));		
		boxVector.addElement(new BoxItem(93,4,5,4));
		boxVector.addElement(new BoxItem(95,4,5,4));
		
		boxVector.addElement(new BoxItem(121,2,5,4));
		boxVector.addElement(new BoxItem(122,2,5,4));
		boxVector.addElement(new BoxItem(18,2,5,4));		
		boxVector.addElement(new BoxItem(56,3,5,4));
		boxVector.addElement(new BoxItem(58,3,5,4));
						
		//add other background object
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*7,tileHeight*8,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*9,tileHeight*8,1,2,3));	
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getGRASS(),tileWidth*15,tileHeight*8,1,2,3));	
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud3(),tileWidth*12,tileHeight*-1,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE5(),tileWidth*19,tileHeight*8,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE1(),tileWidth*20,tileHeight*8,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getNormalCloud1(),tileWidth*26,tileHeight*-1,0,2,0));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE4(),tileWidth*50,tileHeight*8,0,2,0));		
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getMOUNTAIN1(),tileWidth*31,tileHeight*8,0,2,0));
		// Two animated clouds three columns apart, one at y = -2 tiles and one at -1, both above y
		// = 0.
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*53,tileHeight*-2,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getAnimatedCloud(),tileWidth*56,tileHeight*-1,1,2,3));
		backgroundVector.addElement(new SceneCreate(gameRunner,gameDesign.getTREE3(),tileWidth*87,tileHeight*8,0,2,0));
	}
}

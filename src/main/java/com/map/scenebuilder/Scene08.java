/*
 * Loads a boss level. The constructor takes the PlayView's object and box vectors, design, layer
 * manager and tile size, and init appends flowers, flames, gold, a bridge, boxes and finally a
 * Boss. No background vector is read, so this scene adds no SceneCreate scenery.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.obritor.complexframe.Boss;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Flame1;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene08
{
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;	
	private int tileWidth,tileHeight;
	public Scene08(PlayView gameRunner) throws IOException
	{
		// This is a shared reference; appending here changes gameRunner's list.
		this.objectVector=gameRunner.objectVector;
		this.effectVector=gameRunner.effectVector;
		this.boxVector=gameRunner.boxVector;
		this.gameDesign=gameRunner.gameDesign;
		this.layerManager=gameRunner.layerManager;
		this.tileWidth=gameRunner.tileWidth;
		this.tileHeight=gameRunner.tileHeight;
		// init must follow the assignments, since it reads them. A thrown IOException leaves
		// earlier additions in the vectors.
		init(gameRunner);
	}
	private void init(PlayView gameRunner) throws IOException
	{
		//add object
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*29-tileWidth/2,tileHeight*10));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,5,tileWidth*97-tileWidth/2,tileHeight*9));						
	
		objectVector.addElement(new Flame1(layerManager,gameDesign,tileWidth*9,tileHeight*15));
		objectVector.addElement(new Flame1(layerManager,gameDesign,tileWidth*15,tileHeight*15));
		objectVector.addElement(new Flame1(layerManager,gameDesign,tileWidth*22,tileHeight*15));
			
		objectVector.addElement(new Flame1(layerManager,gameDesign,tileWidth*61,tileHeight*15));
		objectVector.addElement(new Flame1(layerManager,gameDesign,tileWidth*65,tileHeight*15));
		// The gold is a 3x2 block at columns 21-23 on rows 8 and 9.
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*21,tileHeight*9,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*22,tileHeight*9,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*23,tileHeight*9,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*21,tileHeight*8,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*22,tileHeight*8,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,tileWidth*23,tileHeight*8,0));
		
		objectVector.addElement(new Bridge(gameRunner,4,tileWidth*61,tileHeight*11));		
		
		//add boxVector
		boxVector.addElement(new BoxItem(77,6,1,4));
		
		boxVector.addElement(new BoxItem(11,8,2,4));
		boxVector.addElement(new BoxItem(13,8,5,4));
		boxVector.addElement(new BoxItem(41,8,5,4));
		boxVector.addElement(new BoxItem(42,8,5,4));
		boxVector.addElement(new BoxItem(53,8,5,4));		

		boxVector.addElement(new BoxItem(93,6,5,4));
		boxVector.addElement(new BoxItem(75,6,5,4));
		boxVector.addElement(new BoxItem(76,6,5,4));
		
		//add Boss here
		objectVector.addElement(new Boss(gameRunner,tileWidth*128,tileHeight*11));
	}
}

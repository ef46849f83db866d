/*
 * Loads a level that ends with a Boss. init appends eater flowers, Enemy1 instances and twelve
 * Flame1 pieces to the runner's object vector, three boxes to its box vector, and finally the
 * Boss, again to the object vector. The constructor copies the runner's references and tile size
 * before calling init, which reads them; no background scenery is added.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.obritor.complexframe.Boss;
import com.obritor.complexframe.Enemy1;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Flame1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene12 {

	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;

	public Scene12(PlayView gameRunner) throws IOException {

		this.objectVector = gameRunner.objectVector;
		this.effectVector = gameRunner.effectVector;
		this.boxVector = gameRunner.boxVector;
		this.gameDesign = gameRunner.gameDesign;
		this.layerManager = gameRunner.layerManager;
		this.tileWidth = gameRunner.tileWidth;
		this.tileHeight = gameRunner.tileHeight;

		// This call must follow the field copies because init reads every field.
		init(gameRunner);
	}

	private void init(PlayView gameRunner) throws IOException {

		// EATER FLOWER
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 51 - tileWidth / 2, tileHeight * 6));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 78 - tileWidth / 2, tileHeight * 5));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 90 - tileWidth / 2, tileHeight * 5));

		// OPPONENT
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 112,
				tileHeight * 7));
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 57,
				tileHeight * 7));
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 64,
				tileHeight * 7));

		// FLAME
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 12, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 13, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 25, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 34, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 45, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 60, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 72, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 84, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 83, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 106, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 120, tileHeight * 11));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 123, tileHeight * 11));

		// BOX
		boxVector.addElement(new BoxItem(16, 4, 5, 4));
		boxVector.addElement(new BoxItem(17, 4, 5, 4));
		boxVector.addElement(new BoxItem(18, 4, 1, 4));

		// The Boss is appended after the boxes, making it the last element this scene adds to
		// objectVector. It takes only the runner and a pixel position: (2064, 160) with 16-pixel
		// tiles.
		objectVector.addElement(new Boss(gameRunner, tileWidth * 129,
				tileHeight * 10));

	}

}

/*
 * Fills a PlayView's shared object and box vectors with one level: enemies, eater flowers, Flame1
 * pieces, bridges and boxes. The constructor copies the runner's references and tile size, then
 * init appends to those same vectors, so the runner sees every addition. This scene keeps no
 * background reference and adds no scenery.
 */
package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.obritor.complexframe.Enemy1;
import com.obritor.complexframe.Enemy3;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Flame1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene10 {

	private Vector<GameObject> objectVector;
	/**
	 * The wildcard type means nothing but null can be added through this field; it only holds the
	 * runner's reference.
	 */
	private Vector<?> effectVector;
	private Vector<BoxItem> boxVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;

	public Scene10(PlayView gameRunner) throws IOException {

		this.objectVector = gameRunner.objectVector;
		this.effectVector = gameRunner.effectVector;
		this.boxVector = gameRunner.boxVector;
		this.gameDesign = gameRunner.gameDesign;
		this.layerManager = gameRunner.layerManager;
		this.tileWidth = gameRunner.tileWidth;
		this.tileHeight = gameRunner.tileHeight;

		// The field assignments must come first, since init reads them all.
		init(gameRunner);
	}

	/**
	 * If any constructor throws IOException, the objects appended before it remain in the runner's
	 * vectors.
	 */
	private void init(PlayView gameRunner) throws IOException {

		// OPPONENT
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 69,
				tileHeight * 6));
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 130,
				tileHeight * 6));

		// PURPLE WORM
		objectVector.addElement(new Enemy3(gameRunner, 2, tileWidth * 44,
				tileHeight * 5));

		// EATER FLOWER
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 50 - tileWidth / 2, tileHeight * 5));
		// A row factor of 0 puts this flower at pixel y 0, the top row.
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 58 - tileWidth / 2, tileHeight * 0));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 60 - tileWidth / 2, tileHeight * 0));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 115 - tileWidth / 2, tileHeight * 4));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 97 - tileWidth / 2, tileHeight * 6));

		// FLAME
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 13, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 14, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 20, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 21, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 30, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 35, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 91, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 93, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 120, tileHeight * 10));
		objectVector.addElement(new Flame1(layerManager, gameDesign, tileWidth
				* 121, tileHeight * 10));

		// BRIDGE
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 75,
				tileHeight * 6));
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 107,
				tileHeight * 5));
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 119,
				tileHeight * 5));
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 90,
				tileHeight * 6));

		// BOX
		boxVector.addElement(new BoxItem(16, 3, 5, 4));
		boxVector.addElement(new BoxItem(17, 3, 5, 4));

		boxVector.addElement(new BoxItem(64, 3, 5, 4));
		boxVector.addElement(new BoxItem(66, 3, 5, 4));

		boxVector.addElement(new BoxItem(82, 3, 5, 4));
		boxVector.addElement(new BoxItem(86, 3, 5, 4));

		// The order is not sorted by the first argument (99 follows 101, and 84 comes late);
		// anything iterating boxVector sees exactly this sequence.
		boxVector.addElement(new BoxItem(101, 3, 5, 4));
		boxVector.addElement(new BoxItem(99, 3, 5, 4));
		boxVector.addElement(new BoxItem(84, 3, 5, 4));
		// This box passes 2 as its third argument where the others here pass 5.
		boxVector.addElement(new BoxItem(65, 3, 2, 4));

	}

}

/*
 * Fills a PlayView's shared collections with one level: enemies, eater flowers, gold pieces, boxes
 * and background scenery. The constructor first copies references to the runner's object, effect,
 * box and background vectors, along with its GameDesign, LayerManager and tile size. It then calls
 * init, which appends to those same vectors. Because only references are copied, every addElement
 * lands in the runner's own collections, and the scene object keeps no separate world state.
 * Positions are given in tile counts and turned into pixels with the tile size read at
 * construction.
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
import com.obritor.simpleframe.EaterFlower;
import com.obritor.simpleframe.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene09 {

	/**
	 * This is the same Vector instance as gameRunner.objectVector, so each enemy, flower and gold
	 * piece appended here is immediately visible to the runner.
	 */
	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	/**
	 * This points at the runner's background list; scenery pieces go here instead of into
	 * objectVector.
	 */
	public Vector<SceneCreate> backgroundVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	/**
	 * The pixel size of one tile is copied once as a plain int, so later changes to the runner's
	 * values do not reach these copies.
	 */
	private int tileWidth, tileHeight;

	public Scene09(PlayView gameRunner) throws IOException {

		this.objectVector = gameRunner.objectVector;
		this.effectVector = gameRunner.effectVector;
		this.boxVector = gameRunner.boxVector;
		this.backgroundVector = gameRunner.backgroundVector;
		this.gameDesign = gameRunner.gameDesign;
		this.layerManager = gameRunner.layerManager;
		this.tileWidth = gameRunner.tileWidth;
		this.tileHeight = gameRunner.tileHeight;

		// init must run after the assignments above because it reads every field; calling it first
		// would dereference null vectors.
		init(gameRunner);
	}

	/**
	 * Elements are appended in the written order, and Vector keeps insertion order, so
	 * objectVector lists them in this sequence. If any constructor throws IOException, the method
	 * stops midway and the elements already appended stay in the runner's vectors.
	 */
	private void init(PlayView gameRunner) throws IOException {

		// OPPONENT
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth * 19,
				tileHeight * 11));
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth * 58,
				tileHeight * 7));
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth * 70,
				tileHeight * 1));
		objectVector.addElement(new Enemy1(gameRunner, 1, tileWidth * 119,
				tileHeight * 11));

		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth * 86,
				tileHeight * 7));
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth * 98,
				tileHeight * 11));

		// EATER FLOWER
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 55 - tileWidth / 2, tileHeight * 8));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 102 - tileWidth / 2, tileHeight * 11));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 110 - tileWidth / 2, tileHeight * 11));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 5,
				tileWidth * 106 - tileWidth / 2, tileHeight * 9));

		// PURPLE WORM
		objectVector.addElement(new Enemy3(gameRunner, 2, tileWidth * 34,
				tileHeight * 10));
		objectVector.addElement(new Enemy3(gameRunner, 2, tileWidth * 44,
				tileHeight * 6));
		objectVector.addElement(new Enemy3(gameRunner, 2, tileWidth * 72,
				tileHeight * 7));

		// GOLD
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 61, tileHeight * 3, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 62, tileHeight * 3, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 63, tileHeight * 3, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 74, tileHeight * 9, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 75, tileHeight * 9, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 76, tileHeight * 9, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 74, tileHeight * 8, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 75, tileHeight * 8, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 76, tileHeight * 8, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 131, tileHeight * 9, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 132, tileHeight * 9, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 131, tileHeight * 10, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, tileWidth
				* 132, tileHeight * 10, 0));

		// BOX
		boxVector.addElement(new BoxItem(19, 4, 1, 4));
		boxVector.addElement(new BoxItem(75, 6, 1, 4));
		boxVector.addElement(new BoxItem(44, 8, 3, 4));
		boxVector.addElement(new BoxItem(16, 4, 5, 4));
		boxVector.addElement(new BoxItem(17, 4, 5, 4));
		boxVector.addElement(new BoxItem(18, 4, 5, 4));
		boxVector.addElement(new BoxItem(74, 6, 5, 4));
		boxVector.addElement(new BoxItem(76, 6, 5, 4));

		// BACKGROUND
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getGRASS(), tileWidth * 1, tileHeight * 12, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getGRASS(), tileWidth * 3, tileHeight * 12, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getGRASS(), tileWidth * 5, tileHeight * 12, 1, 2, 3));

		// The trailing integers differ between entries (0, 2, 0 here against 1, 2, 3 for grass and
		// animated clouds) and are passed through unchanged.
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getMOUNTAIN2(), tileWidth * 15, tileHeight * 12, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getAnimatedCloud(), tileWidth * 31, tileHeight * 3, 1, 2, 3));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getGRASS(), tileWidth * 36, tileHeight * 12, 1, 2, 3));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getNormalCloud1(), tileWidth * 44, tileHeight * 3, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getMOUNTAIN1(), tileWidth * 99, tileHeight * 12, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getAnimatedCloud(), tileWidth * 97, tileHeight * 3, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getAnimatedCloud(), tileWidth * 101, tileHeight * 3, 1, 2, 3));

	}

}

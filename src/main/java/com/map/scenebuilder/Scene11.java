/*
 * Builds a level into the runner's shared vectors. init appends one eater flower, groups of
 * Enemy2, Enemy3 and Enemy1 instances, bridges, four boxes, and then trees and clouds as
 * background scenery. The constructor copies only references and the tile size from the PlayView,
 * so every appended element lives in the runner's own collections. The field copies must finish
 * before init runs, because init reads them.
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

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

public class Scene11 {

	private Vector<GameObject> objectVector;
	private Vector effectVector;
	private Vector<BoxItem> boxVector;
	/**
	 * These are the runner's background scenery entries, kept apart from the interactive objects
	 * in objectVector.
	 */
	public Vector<SceneCreate> backgroundVector;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;

	public Scene11(PlayView gameRunner) throws IOException {

		this.objectVector = gameRunner.objectVector;
		this.effectVector = gameRunner.effectVector;
		this.boxVector = gameRunner.boxVector;
		this.backgroundVector = gameRunner.backgroundVector;
		this.gameDesign = gameRunner.gameDesign;
		this.layerManager = gameRunner.layerManager;
		this.tileWidth = gameRunner.tileWidth;
		this.tileHeight = gameRunner.tileHeight;

		init(gameRunner);
	}

	/**
	 * If a constructor throws IOException partway through, the earlier additions stay in the
	 * runner's vectors.
	 */
	private void init(PlayView gameRunner) throws IOException {

		// OPPONENT
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, 6,
				tileWidth * 58 - tileWidth / 2, tileHeight * 5));

		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth * 94,
				tileHeight * 7));
		objectVector.addElement(new Enemy2(gameRunner, 1, tileWidth * 104,
				tileHeight * 3));

		// These Enemy3 entries pass 1 where the other scenes pass 2.
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth * 109,
				tileHeight * 3));
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth * 123,
				tileHeight * 5));
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth * 45,
				tileHeight * 4));
		objectVector.addElement(new Enemy3(gameRunner, 1, tileWidth * 55,
				tileHeight * 4));

		// The Enemy1 entries are written out of column order (131, 118, 66, 39), and objectVector
		// holds them in that order.
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 131,
				tileHeight * 6));
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 118,
				tileHeight * 3));
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 66,
				tileHeight * 5));
		objectVector.addElement(new Enemy1(gameRunner, 3, tileWidth * 39,
				tileHeight * 3));

		// BRIDGE
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 17,
				tileHeight * 7));
		objectVector.addElement(new Bridge(gameRunner, 1, tileWidth * 22,
				tileHeight * 6));
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 27,
				tileHeight * 5));
		objectVector.addElement(new Bridge(gameRunner, 4, tileWidth * 50,
				tileHeight * 5));
		objectVector.addElement(new Bridge(gameRunner, 1, tileWidth * 72,
				tileHeight * 5));
		objectVector.addElement(new Bridge(gameRunner, 1, tileWidth * 78,
				tileHeight * 6));
		objectVector.addElement(new Bridge(gameRunner, 2, tileWidth * 84,
				tileHeight * 6));

		// BOX
		boxVector.addElement(new BoxItem(61, 2, 5, 4));
		boxVector.addElement(new BoxItem(62, 2, 5, 4));
		boxVector.addElement(new BoxItem(63, 2, 1, 4));

		boxVector.addElement(new BoxItem(90, 4, 5, 4));

		// BACKGROUND
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getTREE1(), tileWidth * 0, tileHeight * 6, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getNormalCloud1(), tileWidth * 13, tileHeight * 1, 0, 2, 0));
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getNormalCloud2(), tileWidth * 15, tileHeight * 2, 0, 2, 0));
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getNormalCloud1(), tileWidth * 30, tileHeight * 0, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getTREE2(), tileWidth * 33, tileHeight * 4, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getNormalCloud1(), tileWidth * 57, tileHeight * 1, 0, 2, 0));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getTREE3(), tileWidth * 59, tileHeight * 6, 0, 2, 0));

		// Animated clouds pass 1, 2, 3 as trailing arguments, while trees and normal clouds pass
		// 0, 2, 0.
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getAnimatedCloud(), tileWidth * 75, tileHeight * 0, 1, 2, 3));
		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getAnimatedCloud(), tileWidth * 78, tileHeight * 1, 1, 2, 3));

		backgroundVector.addElement(new SceneCreate(gameRunner, gameDesign
				.getTREE4(), tileWidth * 99, tileHeight * 4, 0, 2, 0));

	}

}

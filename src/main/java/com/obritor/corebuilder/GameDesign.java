package com.obritor.corebuilder;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privevio.activity.GameConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Game art: every image, background tile layer and frame sequence the objects use. Images come
 * from assets/ + GameConfig.SOURCE_PATH and are decoded on first request, then kept. The frames of
 * each image are GameConfig's size for it; the arrays below are the frame sequences of the sprites.
 * The images in assets/ are placeholders, one plain shape per frame.
 */
public class GameDesign {
	
	private AssetManager assets;
	private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
	
	// mario, bigmario, firemario: 0 under, 1 die, 2 jump, 3-5 run, 6-8 swim, 9 fire
	public int[] mario_run = {3, 4, 5};
	
	// normalenemy1: gameID 1 walks on 0-1, gameID 3 on 2-3, 4 is stomped
	public int[] move_1_normal_1 = {0, 1};
	public int[] move_3_normal_1 = {2, 3};
	public int[] die_normal_1 = {4};
	
	// normalenemy2
	public int[] move_1_normal_2 = {0, 1};
	public int[] shell_normal_2 = {2};
	
	// normalenemy3: gameID 2 flies
	public int[] move_1_normal_3 = {0, 1};
	public int[] move_2_normal_3 = {2, 3};
	public int[] shell_normal_3 = {4};
	
	public int[] boss_move = {0, 1};
	public int[] boss_bullet = {0, 1};
	public int[] flame_1 = {0, 1};
	
	// item_0
	public int[] mushroom = {0};
	public int[] flower = {1};
	public int[] star = {2};
	public int[] gold = {3, 4};
	
	public int[] bullet = {0, 1};
	public int[] bullet_destroy = {0, 1};
	
	public int[] image_flower_eater_green = {0, 1};
	public int[] image_flower_eater_red = {2, 3};
	
	public int[] fish_red = {0, 1};
	public int[] fish_green = {2, 3};
	public int[] fish_yellow = {4, 5};
	
	/**
	 * Nothing is read here, so nothing is thrown; a missing image shows when its getter is called.
	 * The resources are not used.
	 */
	public GameDesign(AssetManager assets, Resources resources) {
		this.assets = assets;
	}
	
	/**
	 * Decodes assets/ + SOURCE_PATH + name once and keeps it.
	 */
	private Bitmap load(String name) throws IOException {
		Bitmap bitmap = images.get(name);
		if (bitmap == null) {
			try (InputStream in = assets.open(GameConfig.SOURCE_PATH + name)) {
				bitmap = BitmapFactory.decodeStream(in);
			}
			images.put(name, bitmap);
		}
		return bitmap;
	}
	
	/**
	 * A new layer cut from the named image in tileW x tileH tiles; cells is [row][column].
	 */
	private TiledLayer layer(String name, int tileW, int tileH, int[][] cells) throws IOException {
		TiledLayer tiledLayer = new TiledLayer(cells[0].length, cells.length, load(name), tileW, tileH);
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				tiledLayer.setCell(col, row, cells[row][col]);
			}
		}
		return tiledLayer;
	}
	
	public Bitmap getMario() throws IOException {
		return load("mario.png");
	}
	
	public Bitmap getBigmario() throws IOException {
		return load("bigmario.png");
	}
	
	public Bitmap getFiremario() throws IOException {
		return load("firemario.png");
	}
	
	public Bitmap getBullet() throws IOException {
		return load("bullet.png");
	}
	
	public Bitmap getBulletdestroy() throws IOException {
		return load("bulletdestroy.png");
	}
	
	public Bitmap getShield_0() throws IOException {
		return load("shield_0.png");
	}
	
	public Bitmap getShield_1() throws IOException {
		return load("shield_1.png");
	}
	
	public Bitmap getNormalenemy1() throws IOException {
		return load("normalenemy1.png");
	}
	
	public Bitmap getNormalenemy2() throws IOException {
		return load("normalenemy2.png");
	}
	
	public Bitmap getNormalenemy3() throws IOException {
		return load("normalenemy3.png");
	}
	
	public Bitmap getBoss() throws IOException {
		return load("boss.png");
	}
	
	public Bitmap getBossbullet() throws IOException {
		return load("bossbullet.png");
	}
	
	public Bitmap getFlame1() throws IOException {
		return load("flame1.png");
	}
	
	public Bitmap getFish() throws IOException {
		return load("fish.png");
	}
	
	public Bitmap getFlowerEater() throws IOException {
		return load("flowereater.png");
	}
	
	/**
	 * Mushroom, flower, star and two coin frames.
	 */
	public Bitmap getItem_0() throws IOException {
		return load("item_0.png");
	}
	
	/**
	 * Pieces of a broken brick, BRICK size.
	 */
	public Bitmap getItem_1() throws IOException {
		return load("item_1.png");
	}
	
	/**
	 * The moving bridge, one image.
	 */
	public Bitmap getItem_2() throws IOException {
		return load("item_2.png");
	}
	
	/**
	 * The map tiles as frames: frame i is tile i + 1.
	 */
	public Bitmap getMap() throws IOException {
		return load("map.png");
	}
	
	public Bitmap getPrincess() throws IOException {
		return load("princess.png");
	}
	
	public Bitmap getWinstage() throws IOException {
		return load("winstage.png");
	}
	
	public Bitmap getLosestage() throws IOException {
		return load("losestage.png");
	}
	
	public Bitmap getGameOver() throws IOException {
		return load("gameover.png");
	}
	
	/**
	 * Three 32x16 wave tiles, the same in every size set.
	 */
	public Bitmap getWave() throws IOException {
		return load("wave.png");
	}
	
	/*
	 * Background layers, a new one on each call. cloud.png has three tiles two map tiles wide,
	 * grass.png three GRASS tiles; SceneCreate animates cell (0,0) of both from 1 to 3.
	 */
	public TiledLayer getNormalCloud1() throws IOException {
		return layer("cloud.png", GameConfig.TILEMAP_WIDTH * 2, GameConfig.TILEMAP_HEIGHT, new int[][] {{1}});
	}
	
	public TiledLayer getNormalCloud2() throws IOException {
		return layer("cloud.png", GameConfig.TILEMAP_WIDTH * 2, GameConfig.TILEMAP_HEIGHT, new int[][] {{1, 1}});
	}
	
	public TiledLayer getNormalCloud3() throws IOException {
		return layer("cloud.png", GameConfig.TILEMAP_WIDTH * 2, GameConfig.TILEMAP_HEIGHT, new int[][] {{1, 1, 1}});
	}
	
	public TiledLayer getAnimatedCloud() throws IOException {
		return layer("cloud.png", GameConfig.TILEMAP_WIDTH * 2, GameConfig.TILEMAP_HEIGHT, new int[][] {{1}});
	}
	
	public TiledLayer getGRASS() throws IOException {
		return layer("grass.png", GameConfig.GRASS_WIDTH, GameConfig.GRASS_HEIGHT, new int[][] {{1}});
	}
	
	// tree.png: 1 crown, 2 trunk
	public TiledLayer getTREE1() throws IOException {
		return layer("tree.png", GameConfig.TREE_WIDTH, GameConfig.TREE_HEIGHT, new int[][] {{1}, {2}});
	}
	
	public TiledLayer getTREE2() throws IOException {
		return layer("tree.png", GameConfig.TREE_WIDTH, GameConfig.TREE_HEIGHT, new int[][] {{1}, {2}, {2}});
	}
	
	public TiledLayer getTREE3() throws IOException {
		return layer("tree.png", GameConfig.TREE_WIDTH, GameConfig.TREE_HEIGHT, new int[][] {{1, 1}, {2, 2}});
	}
	
	public TiledLayer getTREE4() throws IOException {
		return layer("tree.png", GameConfig.TREE_WIDTH, GameConfig.TREE_HEIGHT, new int[][] {{1}, {1}, {2}});
	}
	
	public TiledLayer getTREE5() throws IOException {
		return layer("tree.png", GameConfig.TREE_WIDTH, GameConfig.TREE_HEIGHT, new int[][] {{0, 1, 0}, {1, 2, 1}, {2, 2, 2}});
	}
	
	// mountain.png: 1 left slope, 2 inside, 3 right slope, 4 peak
	public TiledLayer getMOUNTAIN1() throws IOException {
		return layer("mountain.png", GameConfig.TILEMAP_WIDTH, GameConfig.TILEMAP_HEIGHT, new int[][] {{0, 4, 0}, {1, 2, 3}});
	}
	
	public TiledLayer getMOUNTAIN2() throws IOException {
		return layer("mountain.png", GameConfig.TILEMAP_WIDTH, GameConfig.TILEMAP_HEIGHT,
				new int[][] {{0, 0, 4, 0, 0}, {0, 1, 2, 3, 0}, {1, 2, 2, 2, 3}});
	}
}

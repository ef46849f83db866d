/*
 * Global game settings held in static fields: fixed ids and scores, plus sizes and speeds. The
 * sizes and speeds default to the 320x480 asset set, and changeConfig overwrites them in one pass
 * for the 480x800 set. GameActivity decides which set applies from the display and stores the
 * screen size, the sound flags and the status array here. GameAudio reads IS_SOUND before each
 * sound. Because everything is process-wide, other screens see whatever values the menu last set.
 */
package com.privevio.activity;

import javax.microedition.lcdui.game.Font;

/**
 * configurations
 */
public class GameConfig
{	
	/*
	 * GAME OBJECTIVE
	 */
	public static final int OBJECT_ENEMY = 1;
	public static final int OBJECT_ITEM = 2;
	
	/*
	 * CONSTANT
	 */
    // ability get soul score
	public static final int BRICK_SCORE = 100;
	/**
	 * Points added per kind of object; a flower is worth fifty bricks (5000 against 100).
	 */
	public static final int GOLD_SCORE = 100;
	public static final int ENEMEY_SCORE = 200;
	public static final int MUSHROOM_SCORE = 1000;
	public static final int STAR_SCORE = 1000;
	public static final int FLOWER_SCORE = 5000;
	
	// id Animation Of Bridge
	public static final int BRIDGE_1 = 1;
	/**
	 * Ids are unique only inside their own group: ENEMY1, MUSHROOM and BRIDGE_1 all equal 1.
	 */
	public static final int BRIDGE_2 = 2;
	public static final int BRIDGE_4 = 4;
		
	// id animation of corresponding items
	public static final int MUSHROOM = 1;
	public static final int FLOWER = 2;
	public static final int STAR = 3;
	public static final int GOLD2 = 5;
	public static final int GOLD1 = 4; // search this id to get source animation
	
	// id animation of corresponding enemy
	public static final int ENEMY1 = 1;
	public static final int ENEMY2 = 2;
	public static final int ENEMY3 = 3;
	public static final int ENEMY4 = 4;
	
	
	// id eater flower animation
	public static final int EATER_FLOWER = 5;
	/**
	 * EATER_FLOWER and EATER_FLOWER_1 share the value 5, so either name picks the same animation.
	 */
	public static final int EATER_FLOWER_1 = 5;
	public static final int EATER_FLOWER_2 = 6;
	
	// id flame animation
	public static final int FLAME_1 = 7;
	/**
	 * FLAME_2 equals BRIDGE and FISH equals EATER_FLOWER_2, so these ids are compared only within
	 * their own kind of object.
	 */
	public static final int FLAME_2 = 8;
	
	// id fish animation
	public static final int FISH = 6;
	public static final int FISH_1 = 1;
	public static final int FISH_3 = 2;
	public static final int FISH_2 = 3;
	
	// id boss animation
	public static final int BOSS = 9;
	
	// id bridge animation
	public static final int BRIDGE = 8;
	
	/**
	 * Folder prefix for art; changeConfig swaps it, so the sizes below must always match the
	 * folder in use.
	 */
	public static String SOURCE_PATH = "320x480/";
	// id cac animation con cua enemy 1
	public static final int ENEMY_1_1 = 1;
	public static final int ENEMY_1_2 = 2;
	public static final int ENEMY_1_3 = 3;
	public static final int ENEMY_1_4 = 4;
	
	//id cac animation con cua enemy 2
	public static final int ENEMY_2_1 = 1;
	public static final int ENEMY_2_2 = 2;
	
	//id cac animation con cua enemy 3
	public static final int ENEMY_3_1 = 1;
	public static final int ENEMY_3_2 = 2;
	
	//id cac animation con cua enemy 4
	public static final int ENEMY_4_1 = 1;
	public static final int ENEMY_4_2 = 2;
	
	
	/*
	 * CHANGEABLE CONSTANT
	 */
	public static boolean IS_SOUND = true;
	public static boolean IS_MUSIC = true;
	// face, style, size
	public static Font bigFont = Font.getFont(64, 1, 16);
	
	/**
	 * Zero until GameActivity.onCreate stores the display size.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	
	//variable
    public static int MAP_LIMIT = 139;
    
    /**
     * Null until the menu installs a six-element array, either fresh or loaded from storage,
     * before PlayActivity starts.
     */
    public static int[] GAME_STATUS;
    
    public static int ID_IN_GAME = 0;
	
	//mario config // default config is 320x480 pixels
    public static int MARIO_SPEED = 8;
    public static int MARIO_JUMP = 2;
    /**
     * MARIO_SWIM is not touched by changeConfig and stays 4 in both sets.
     */
    public static int MARIO_SWIM = 4;
    public static int LIMIT_JUMP = 10;
    public static int LIMIT_FALL = 10;
    
    //winstage config
    public static int WINSTAGE_WIDTH = 200;
    public static int WINSTAGE_HEIGHT = 59;
	
	//Source config
	//mario	
	public static int MARIO_SMALL_WIDTH = 24;
	public static int MARIO_SMALL_HEIGHT = 24;
	public static int MARIO_BIG_WIDTH = 24;
	public static int MARIO_BIG_HEIGHT = 36;
	public static int MARIO_FIRE_WIDTH = 24;
	public static int MARIO_FIRE_HEIGHT = 36;
	
	//shield
	public static int SHIELD_SMALL_WIDTH = 30;
	public static int SHIELD_SMALL_HEIGHT = 30;
	public static int SHIELD_BIG_WIDTH = 44;
	public static int SHIELD_BIG_HEIGHT = 44;
	
	//boss
	public static int BOSS_WIDTH = 45;
	public static int BOSS_HEIGHT = 45;
	
	//boss bullet
	public static int BULLET_WIDTH = 12;
	public static int BULLET_HEIGHT = 12;
	
	//fish
	public static int FISH_WIDTH = 24;
	public static int FISH_HEIGHT = 24;
	
	//map
	public static int TILEMAP_WIDTH = 24;
	/**
	 * Tiles grow from 24 to 30 pixels in the larger set, a factor of 1.25 that many sizes follow,
	 * such as 36 to 45 and 12 to 15; the boss doubles from 45 to 90, and NORMAL_1 stays 30x30.
	 */
	public static int TILEMAP_HEIGHT = 24;
	public static int BRICK_WIDTH = 12;
	public static int BRICK_HEIGHT = 12;
	public static int GRASS_WIDTH = 48;
	public static int GRASS_HEIGHT = 24;
	public static int TREE_WIDTH = 24;
	public static int TREE_HEIGHT = 24;
	public static int FLAME1_WIDTH = 24;
	public static int FLAME1_HEIGHT = 24;
	public static int FLAME2_WIDTH = 48;
	public static int FLAME2_HEIGHT = 24;
	
	//eater flower
	public static int FLOWER_EATER_WIDTH = 30;
	public static int FLOWER_EATER_HEIGHT = 36;
	
	//item 1
	public static int ITEM_0_WIDTH = 24;
	public static int ITEM_0_HEIGHT = 24;
	
	//enemy 1
	public static int NORMAL_1_WIDTH = 30;
	public static int NORMAL_1_HEIGHT = 30;
	
	//enemy 2
	public static int NORMAL_2_WIDTH = 28;
	public static int NORMAL_2_HEIGHT = 36;
	
	//enemy 3
	public static int NORMAL_3_WIDTH = 28;
	public static int NORMAL_3_HEIGHT = 36;
	
	//enemy 4
	public static int NORMAL_4_WIDTH = 24;
	public static int NORMAL_4_HEIGHT = 24;
	
	//speed enemy
	public static int ENEMY_1_1_SPEED = 3;
	public static int ENEMY_1_3_SPEED = 6;
	public static int ENEMY_2_1_SPEED = 3;
	public static int ENEMY_2_2_SPEED = 6;
	public static int ENEMY_2_SUPER_SPEED = 12;
	public static int ENEMY_3_1_SPEED = 3;
	public static int ENEMY_3_2_SPEED = 6;
	public static int ENEMY_3_SUPER_SPEED = 12;
	public static int ENEMY_4_1_SPEED = 3;
	public static int ENEMY_4_2_SPEED = 6;
	public static int ENEMY_4_SUPER_SPEED = 12;
	
	//speed eater flower
	public static int EATER_FLOWER_1_SPEED = 4;
	public static int EATER_FLOWER_2_SPEED = 6;
	
	/**
	 * Writes absolute values, so repeated calls from later onCreate runs give the same result;
	 * there is no reverse step back to the defaults.
	 */
	public static void changeConfig() {
		bigFont = Font.getFont(64, 1, 16);
		SOURCE_PATH = "480x800/";
		// MARIO_SPEED is assigned again further down, so it ends at 10, not 6; LIMIT_JUMP and
		// LIMIT_FALL are also set twice, both times to 11.
		MARIO_SPEED = 6;
		LIMIT_JUMP = 11;
		LIMIT_FALL = 11;
		//winstage config
	    WINSTAGE_WIDTH = 250;
	    WINSTAGE_HEIGHT = 74;
		
		//Source config
		//mario	
		MARIO_SMALL_WIDTH = 30;
		MARIO_SMALL_HEIGHT = 30;
		MARIO_BIG_WIDTH = 30;
		MARIO_BIG_HEIGHT = 45;
		MARIO_FIRE_WIDTH = 30;
		MARIO_FIRE_HEIGHT = 45;
		
		//shield
		SHIELD_SMALL_WIDTH = 40;
		SHIELD_SMALL_HEIGHT = 40;
		SHIELD_BIG_WIDTH = 55;
		SHIELD_BIG_HEIGHT = 55;
		
		//boss
		BOSS_WIDTH = 90;
		BOSS_HEIGHT = 90;
		
		//boss bullet
		BULLET_WIDTH = 18;
		BULLET_HEIGHT = 18;
		
		//fish
		FISH_WIDTH = 30;
		FISH_HEIGHT = 30;
		
		//map
		TILEMAP_WIDTH = 30;
		TILEMAP_HEIGHT = 30;
		BRICK_WIDTH = 15;
		BRICK_HEIGHT = 15;
		GRASS_WIDTH = 60;
		GRASS_HEIGHT = 30;
		TREE_WIDTH = 30;
		TREE_HEIGHT = 30;
		FLAME1_WIDTH = 30;
		FLAME1_HEIGHT = 30;
		FLAME2_WIDTH = 60;
		FLAME2_HEIGHT = 30;
		
		//eater flower
		FLOWER_EATER_WIDTH = 39;
		FLOWER_EATER_HEIGHT = 45;
		
		//item 1
		ITEM_0_WIDTH = 30;
		ITEM_0_HEIGHT = 30;
		
		//enemy 1
		NORMAL_1_WIDTH = 30;
		NORMAL_1_HEIGHT = 30;
		
		//enemy 2
		NORMAL_2_WIDTH = 38;
		NORMAL_2_HEIGHT = 50;
		
		//enemy 3
		NORMAL_3_WIDTH = 38;
		NORMAL_3_HEIGHT = 50;
		
		//enemy 4
		NORMAL_4_WIDTH = 30;
		NORMAL_4_HEIGHT = 30;

		//speed init
		MARIO_SPEED = 10;
	    MARIO_JUMP = 2;
	    LIMIT_JUMP = 11;
	    LIMIT_FALL = 11;
		
		//speed enemy
		ENEMY_1_1_SPEED = 3;
		ENEMY_1_3_SPEED = 6;
		// Only ENEMY_2_1_SPEED and the three super speeds change here, 3 to 5 and 12 to 15; the
		// other enemy speeds are rewritten with their old values.
		ENEMY_2_1_SPEED = 5;
		ENEMY_2_2_SPEED = 6;
		ENEMY_2_SUPER_SPEED = 15;
		ENEMY_3_1_SPEED = 3;
		ENEMY_3_2_SPEED = 6;
		ENEMY_3_SUPER_SPEED = 15;
		ENEMY_4_1_SPEED = 3;
		ENEMY_4_2_SPEED = 6;
		ENEMY_4_SUPER_SPEED = 15;
		
		//speed eater flower
		EATER_FLOWER_1_SPEED = 5;
		// The first eater-flower speed goes from 4 to 5, while the second stays 6.
		EATER_FLOWER_2_SPEED = 6;
	}
}

/*
 * Builds the tile layer for one map stage from two images in the app's assets. The constructor
 * decodes castle.png and map.png into the inherited castleSource and mapSource fields. getStage
 * later cuts mapSource into tiles of the GameConfig tile size and fills a 150-column by 15-row
 * layer from a hard-coded byte grid. The grid is built once and also kept in matrix_map, and every
 * later call returns the cached layer. The constructor must therefore run before getStage, so that
 * mapSource is set.
 */
package com.map.tilebuilder;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.MapBuilder;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.TiledLayer;

public class Map16 extends MapBuilder {
	
	/**
	 * Both streams are opened in one try-with-resources, so each is closed when decoding ends or
	 * throws. If opening map.png fails, the castle stream that is already open is still closed and
	 * the IOException reaches the caller.
	 */
	public Map16(AssetManager data) throws IOException {
		try (InputStream castleIn = data.open(GameConfig.SOURCE_PATH+"castle.png");
				InputStream mapIn = data.open(GameConfig.SOURCE_PATH+"map.png")) {
			castleSource = BitmapFactory.decodeStream(castleIn);
			mapSource = BitmapFactory.decodeStream(mapIn);
		}
	}
	
	@Override
	public TiledLayer getStage() throws IOException {
		
		// Because the whole build sits behind this null check, the grid and the cell copy run at
		// most once per instance.
		if(this.stage == null)
		{
			// The arguments give columns before rows, so the layer is 150 cells wide and 15 high,
			// the same shape as the grid below with its axes swapped.
			this.stage = new TiledLayer(150, 15, mapSource, GameConfig.TILEMAP_WIDTH, GameConfig.TILEMAP_HEIGHT);
			
			// The grid is indexed [row][column], the reverse of setCell's (column, row) order.
			// Every cell not assigned below keeps Java's default of 0. Row 6 is therefore all 0,
			// and row 7 holds only three non-zero cells.
			byte[][] maps = new byte[15][150];
			// Rows 0 to 5 place the value 48 in horizontal runs. In rows 2 to 4, columns 50 and 55
			// to 57 carry 48 with a gap between them, and row 5 joins these into one run from 50
			// to 57.
			maps[0][20] = 48;
			maps[0][21] = 48;
			maps[0][22] = 48;
			maps[0][23] = 48;
			maps[0][24] = 48;
			maps[0][25] = 48;
			maps[0][26] = 48;
			maps[0][27] = 48;
			maps[0][28] = 48;
			maps[0][29] = 48;
			maps[0][55] = 48;
			maps[0][56] = 48;
			maps[0][57] = 48;
			maps[0][95] = 48;
			maps[0][96] = 48;
			maps[0][97] = 48;
			
			maps[1][17] = 48;
			maps[1][18] = 48;
			maps[1][19] = 48;
			maps[1][20] = 48;
			maps[1][21] = 48;
			maps[1][22] = 48;
			maps[1][23] = 48;
			maps[1][24] = 48;
			maps[1][25] = 48;
			maps[1][26] = 48;
			maps[1][27] = 48;
			maps[1][28] = 48;
			maps[1][29] = 48;
			maps[1][30] = 48;
			maps[1][31] = 48;
			maps[1][32] = 48;
			maps[1][55] = 48;
			maps[1][56] = 48;
			maps[1][57] = 48;
			maps[1][95] = 48;
			maps[1][96] = 48;
			maps[1][97] = 48;
			
			maps[2][4] = 48;
			maps[2][5] = 48;
			maps[2][6] = 48;
			maps[2][7] = 48;
			maps[2][8] = 48;
			maps[2][15] = 48;
			maps[2][16] = 48;
			maps[2][17] = 48;
			maps[2][18] = 48;
			maps[2][19] = 48;
			maps[2][20] = 48;
			maps[2][21] = 48;
			maps[2][22] = 48;
			maps[2][23] = 48;
			maps[2][24] = 48;
			maps[2][25] = 48;
			maps[2][26] = 48;
			maps[2][27] = 48;
			maps[2][28] = 48;
			maps[2][29] = 48;
			maps[2][30] = 48;
			maps[2][31] = 48;
			maps[2][32] = 48;
			maps[2][33] = 48;
			maps[2][34] = 48;
			maps[2][50] = 48;
			maps[2][55] = 48;
			maps[2][56] = 48;
			maps[2][57] = 48;
			maps[2][95] = 48;
			
			maps[3][5] = 48;
			maps[3][6] = 48;
			maps[3][7] = 48;
			maps[3][17] = 48;
			maps[3][18] = 48;
			maps[3][19] = 48;
			maps[3][20] = 48;
			maps[3][21] = 48;
			maps[3][22] = 48;
			maps[3][23] = 48;
			maps[3][24] = 48;
			maps[3][25] = 48;
			maps[3][26] = 48;
			maps[3][27] = 48;
			maps[3][28] = 48;
			maps[3][29] = 48;
			maps[3][30] = 48;
			maps[3][31] = 48;
			maps[3][32] = 48;
			maps[3][50] = 48;
			// Wherever 34 and 35 sit side by side with 36 and 37 directly below, they form a
			// two-by-two block that recurs through the grid. At columns 46 and 47, the 34/35 pair
			// in row 8 is followed by 36/37 in each of rows 9 to 11.
			maps[3][52] = 34;
			maps[3][53] = 35;
			maps[3][55] = 48;
			maps[3][56] = 48;
			maps[3][57] = 48;
			maps[3][95] = 48;
			
			maps[4][6] = 48;
			maps[4][20] = 48;
			maps[4][21] = 48;
			maps[4][22] = 48;
			maps[4][23] = 48;
			maps[4][24] = 48;
			maps[4][25] = 48;
			maps[4][26] = 48;
			maps[4][27] = 48;
			maps[4][28] = 48;
			maps[4][29] = 48;
			maps[4][50] = 48;
			maps[4][52] = 36;
			maps[4][53] = 37;
			maps[4][55] = 48;
			maps[4][56] = 48;
			maps[4][57] = 48;
			
			maps[5][50] = 48;
			maps[5][51] = 48;
			maps[5][52] = 48;
			maps[5][53] = 48;
			maps[5][54] = 48;
			maps[5][55] = 48;
			maps[5][56] = 48;
			maps[5][57] = 48;
			
			maps[7][104] = 1;
			maps[7][105] = 1;
			maps[7][106] = 1;
			
			maps[8][5] = 1;
			maps[8][6] = 2;
			maps[8][7] = 1;
			maps[8][25] = 48;
			maps[8][26] = 48;
			
			maps[8][41] = 1;
			maps[8][42] = 1;
			
			maps[8][46] = 34;
			maps[8][47] = 35;
			
			maps[8][62] = 2;
			maps[8][63] = 2;
			
			maps[9][46] = 36;
			maps[9][47] = 37;
			
			maps[9][114] = 34;
			maps[9][115] = 35;
			
			maps[10][12] = 34;
			maps[10][13] = 35;
			maps[10][46] = 36;
			maps[10][47] = 37;
			maps[10][76] = 34;
			maps[10][77] = 35;
			maps[10][85] = 34;
			maps[10][86] = 35;
			maps[10][113] = 4;
			maps[10][114] = 36;
			maps[10][115] = 37;
			maps[10][116] = 4;
			
			maps[11][12] = 36;
			maps[11][13] = 37;
			
			maps[11][46] = 36;
			maps[11][47] = 37;
			maps[11][76] = 36;
			maps[11][77] = 37;
			maps[11][85] = 36;
			maps[11][86] = 37;
			maps[11][111] = 34;
			maps[11][112] = 35;
			maps[11][114] = 36;
			maps[11][115] = 37;
			maps[11][117] = 34;
			maps[11][118] = 35;
			maps[11][133] = 21;
			
			
			// Rows 12 and 13 are written as matching runs. Where a row 12 run opens with 25, is
			// filled with 26 and is closed by 27, row 13 has 28, 29 and 30 in the same columns.
			// For example, columns 18 to 20 read 25, 26, 27 over 28, 29, 30. Columns 0 to 14 and
			// 84 to 87 have no opening value.
			maps[12][0] = 26;
			maps[12][1] = 26;
			maps[12][2] = 26;
			maps[12][3] = 26;
			maps[12][4] = 26;
			maps[12][5] = 26;
			maps[12][6] = 26;
			maps[12][7] = 26;
			maps[12][8] = 26;
			maps[12][9] = 26;
			maps[12][10] = 26;
			maps[12][11] = 26;
			maps[12][12] = 26;
			maps[12][13] = 26;
			maps[12][14] = 27;
			
			maps[12][18] = 25;
			maps[12][19] = 26;
			maps[12][20] = 27;
			
			maps[12][24] = 25;
			maps[12][25] = 26;
			maps[12][26] = 26;
			maps[12][27] = 26;
			maps[12][28] = 27;
			
			maps[12][32] = 25;
			maps[12][33] = 26;
			maps[12][34] = 27;
			
			maps[12][39] = 25;
			maps[12][40] = 26;
			maps[12][41] = 26;
			maps[12][42] = 26;
			maps[12][43] = 26;
			maps[12][44] = 26;
			maps[12][45] = 26;
			maps[12][46] = 26;
			maps[12][47] = 26;
			maps[12][48] = 26;
			maps[12][49] = 27;
			
			maps[12][58] = 25;
			maps[12][59] = 26;
			maps[12][60] = 26;
			maps[12][61] = 26;
			maps[12][62] = 27;
			
			maps[12][74] = 25;
			maps[12][75] = 26;
			maps[12][76] = 26;
			maps[12][77] = 26;
			maps[12][78] = 27;

			// The value 54 fills columns 79 to 83, 107 to 110 and 125 to 130 of row 12 only; row
			// 13 leaves those columns at 0.
			maps[12][79] = 54;
			maps[12][80] = 54;
			maps[12][81] = 54;
			maps[12][82] = 54;
			maps[12][83] = 54;
			
			maps[12][84] = 26;
			maps[12][85] = 26;
			maps[12][86] = 26;
			maps[12][87] = 26;
			
			maps[12][99] = 25;
			maps[12][100] = 26;
			maps[12][101] = 27;
			
			maps[12][104] = 25;
			maps[12][105] = 26;
			maps[12][106] = 27;
			maps[12][107] = 54;
			maps[12][108] = 54;
			maps[12][109] = 54;
			maps[12][110] = 54;
			
			// These 36/37 pairs at columns 111–112, 114–115 and 117–118 repeat in rows 13 and 14.
			// Their 34/35 tops are placed in row 11, or in row 9 for columns 114–115.
			maps[12][111] = 36;
			maps[12][112] = 37;
			
			maps[12][114] = 36;
			maps[12][115] = 37;
			
			maps[12][117] = 36;
			maps[12][118] = 37;
			
			maps[12][123] = 25;
			maps[12][124] = 27;
			
			maps[12][125] = 54;
			maps[12][126] = 54;
			maps[12][127] = 54;
			maps[12][128] = 54;
			maps[12][129] = 54;
			maps[12][130] = 54;
			maps[12][131] = 26;
			maps[12][132] = 26;
			maps[12][133] = 26;
			maps[12][134] = 26;
			maps[12][135] = 26;
			maps[12][136] = 26;
			maps[12][137] = 26;
			maps[12][138] = 26;
			maps[12][139] = 26;
			maps[12][140] = 26;
			maps[12][141] = 26;
			maps[12][142] = 26;
			maps[12][143] = 26;
			maps[12][144] = 26;
			maps[12][145] = 26;
			maps[12][146] = 26;
			maps[12][147] = 26;
			maps[12][148] = 26;
			maps[12][149] = 27;
			
			maps[13][0] = 29;
			maps[13][1] = 29;
			maps[13][2] = 29;
			maps[13][3] = 29;
			maps[13][4] = 29;
			maps[13][5] = 29;
			maps[13][6] = 29;
			maps[13][7] = 29;
			maps[13][8] = 29;
			maps[13][9] = 29;
			maps[13][10] = 29;
			maps[13][11] = 29;
			maps[13][12] = 29;
			maps[13][13] = 29;
			maps[13][14] = 30;
			
			maps[13][18] = 28;
			maps[13][19] = 29;
			maps[13][20] = 30;
			
			maps[13][24] = 28;
			maps[13][25] = 29;
			maps[13][26] = 29;
			maps[13][27] = 29;
			maps[13][28] = 30;
			
			maps[13][32] = 28;
			maps[13][33] = 29;
			maps[13][34] = 30;
			
			maps[13][39] = 28;
			maps[13][40] = 29;
			maps[13][41] = 29;
			maps[13][42] = 29;
			maps[13][43] = 29;
			maps[13][44] = 29;
			maps[13][45] = 29;
			maps[13][46] = 29;
			maps[13][47] = 29;
			maps[13][48] = 29;
			maps[13][49] = 30;
			
			maps[13][58] = 28;
			maps[13][59] = 29;
			maps[13][60] = 29;
			maps[13][61] = 29;
			maps[13][62] = 30;
			
			maps[13][74] = 28;
			maps[13][75] = 29;
			maps[13][76] = 29;
			maps[13][77] = 29;
			maps[13][78] = 30;
			
			maps[13][84] = 29;
			maps[13][85] = 29;
			maps[13][86] = 29;
			maps[13][87] = 29;
			
			maps[13][99] = 28;
			maps[13][100] = 29;
			maps[13][101] = 30;
			
			maps[13][104] = 28;
			maps[13][105] = 29;
			maps[13][106] = 30;
			
			maps[13][111] = 36;
			maps[13][112] = 37;
			
			maps[13][114] = 36;
			maps[13][115] = 37;
			
			maps[13][117] = 36;
			maps[13][118] = 37;
			
			maps[13][123] = 28;
			maps[13][124] = 30;
	
			maps[13][131] = 29;
			maps[13][132] = 29;
			maps[13][133] = 29;
			maps[13][134] = 29;
			maps[13][135] = 29;
			maps[13][136] = 29;
			maps[13][137] = 29;
			maps[13][138] = 29;
			maps[13][139] = 29;
			maps[13][140] = 29;
			maps[13][141] = 29;
			maps[13][142] = 29;
			maps[13][143] = 29;
			maps[13][144] = 29;
			maps[13][145] = 29;
			maps[13][146] = 29;
			maps[13][147] = 29;
			maps[13][148] = 29;
			maps[13][149] = 30;
			
			
			// Row 14 is replaced by a literal of exactly 150 values, one per column, instead of
			// being patched cell by cell. The copy loop reads indexes 0 to 149 of it, so a shorter
			// literal would throw ArrayIndexOutOfBoundsException. It repeats row 13's 28/29/30
			// pattern in the same columns; for example, columns 18 to 20 hold 28, 29, 30.
			maps[14] = new byte[] 
			{
					29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 30, 
					51, 51, 51, 28, 29, 30, 51, 51, 51, 28, 29, 29, 29, 30, 
					51, 51, 51, 28, 29, 30, 51, 51, 51, 51, 28, 29, 29, 29, 
					29, 29, 29, 49, 50, 29, 30, 49, 49, 50, 51, 51, 51, 51, 
					51, 28, 29, 29, 29, 30, 50, 51, 50, 51, 51, 51, 51, 53 ,
					53, 53, 52, 28, 29, 29, 29, 30, 50, 53, 50, 50, 50, 29, 
					29, 29, 29, 52, 52, 50, 50, 50, 50, 50, 53, 51, 51, 51, 
					28, 52, 30, 51, 51, 28, 53, 30, 51, 51, 53, 50, 36, 37, 
					52, 36, 37, 53, 36, 37, 51, 53, 52, 52, 28, 30, 53, 52,
					52, 53, 52, 52, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 
					29, 29, 29, 29, 29, 29, 29, 29, 30, 
					
			};
			
			// matrix_map receives the same array object, not a copy. The layer's cells are set
			// from that array only here, once.
			matrix_map = maps;
			
			// Copies the grid into the layer one cell at a time, swapping to setCell's (column,
			// row) order. Each value must be a tile index the layer accepts for mapSource at the
			// configured tile size.
			for (int k = 0; k < 15; k++) {
				for (int l = 0; l < 150; l++) {
					this.stage.setCell(l, k,maps[k][l]);
				}
			}
			
		}
		// Returns the cached layer. A second call neither rebuilds the layer nor resets any cells
		// changed on it since the first call.
		return stage;
	}

}

/*
 * Builds one fixed level as two MIDP TiledLayers from two asset images. The constructor decodes
 * castle.png and map.png into the inherited bitmap fields. getStage then lazily fills an 11-row by
 * 150-column layer from a hard-coded byte grid, keeps that grid in matrix_map, and calls
 * getCastle, which lazily wraps the whole castle image as a single one-cell layer. Both getters
 * cache their layer in a field and return the same instance on later calls, so the constructor
 * must have run before either is used.
 */
package com.map.tilebuilder;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.MapBuilder;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.TiledLayer;

public class Map03 extends MapBuilder  {

	
	/**
	 * Loads both images eagerly so the getters can build layers without touching assets; an
	 * IOException from open propagates and no instance is produced.
	 */
	public Map03(AssetManager ass) throws IOException
	{
		
		// Try-with-resources closes both streams, in reverse order, whether decoding succeeds or
		// throws; if the second open fails, the first stream is still closed.
		try (InputStream castleIn = ass.open(GameConfig.SOURCE_PATH+"castle.png");
				InputStream mapIn = ass.open(GameConfig.SOURCE_PATH+"map.png")) {
			// decodeStream returns null for data it cannot decode rather than throwing, so a field
			// can end up null with no exception raised here.
			castleSource = BitmapFactory.decodeStream(castleIn);
			mapSource = BitmapFactory.decodeStream(mapIn);
		}
	
	}


	public TiledLayer getCastle() throws IOException
	{
		// Built once; later calls, including the one getStage makes each time, return the cached
		// layer.
		if(castle==null)
		{
	 		// Tile width and height equal the full image size, so the image holds exactly one
	 		// tile, index 1, and the layer is a single cell showing it.
	 		castle = new TiledLayer(1, 1, castleSource, castleSource
					.getWidth(), castleSource.getHeight());
			int[][] castle_Arr = {{1}};
			// The 1x1 loops reduce to one call, setCell(0, 0, 1), placing tile 1 at column 0, row
			// 0.
			for (int i = 0; i < 1; i++) {
					 
					for (int j = 0; j < 1; j++) {
						castle.setCell(j, i, castle_Arr[i][j]);
				}// end for first
			}// end for second
		}//end if 
			
		return castle;
	
	}
	
	
	@Override
	public TiledLayer getStage() throws IOException {

		// The grid is built and written only on the first call; later calls skip straight to
		// getCastle.
		if (stage == null) {

            // 150 columns by 11 rows; TiledLayer requires mapSource's width and height to be whole
            // multiples of the tile size, and numbers tiles from 1 reading the image left to
            // right, top to bottom. Column j is drawn at x = j * TILEMAP_WIDTH from the layer
            // origin, so column 137 begins 137 tile widths in.
            stage = new TiledLayer(150,11, mapSource, GameConfig.TILEMAP_WIDTH,GameConfig.TILEMAP_HEIGHT);
			// Indexed as matrix[row][column], the opposite order of setCell(column, row, index).
			byte[][] matrix = new byte[11][];

			// New byte arrays are zero-filled, and tile index 0 leaves a TiledLayer cell empty, so
			// only the listed columns draw anything.
			byte[] row0 = new byte[150];
			row0[19] = 2;
			row0[20] = 2;
			row0[21] = 2;
			
			
			row0[103]=22;
			row0[104]=23;
			row0[105]=23;
			row0[106]=24;  

			
			// Columns 137 and 139 are nonzero in every row from 0 to 7 and column 138 only in row
			// 0; row 8's right-hand run then covers all three.
			row0[137]=19;
			row0[138]=16;
			row0[139]=17;
			matrix[0]=row0;
			
			
			byte[] row1 = new byte[150];
 			row1[39] = 1;
 
 			row1[104]=31;
 			row1[105]=33;
 			
			row1[137]=20;
			row1[139]=18;
			matrix[1]=row1;
			
			
			byte[] row2 = new byte[150];
			
			row2[48]=22;
			row2[49]=23;
			row2[50]=23;
			row2[51]=23;
			row2[52]=23;
			row2[53]=23;
			row2[54]=24;
						
			row2[73]=22;
			row2[74]=23;
			row2[75]=23;
			row2[76]=23;
			row2[77]=23;
			row2[78]=23;
			row2[79]=24;
			
 			row2[104]=31;
 			row2[105]=33;
 			
 			
 			row2[115]=22;
			row2[116]=23;
			row2[117]=23;
			row2[118]=23;
			row2[119]=23;
			row2[120]=23;
			row2[121]=23;
			row2[122]=24;
 			
 			
 			
			row2[137]=20;
			row2[139]=18;
			matrix[2]=row2;
			
			byte[] row3 = new byte[150];
			
			
			row3[25]=22;
			row3[26]=23;
			row3[27]=23;
			row3[28]=23;
			row3[29]=24;
			
			row3[49]=31;
			row3[50]=32;
			row3[51]=32;
			row3[52]=32;
			row3[53]=33;
			
			row3[74]=31;
			row3[75]=32;
			row3[76]=32;
			row3[77]=32;
			row3[78]=32;
			
			row3[100]=22;
			row3[101]=23;
			row3[102]=23;
			row3[103]=23;
			row3[104]=23;
			row3[105]=23;
			row3[106]=23;
			row3[107]=23;
			row3[108]=23;
			row3[109]=23;
			row3[110]=24;

			row3[116]=31;
			row3[117]=32;
			row3[118]=32;
			row3[119]=32;
			row3[120]=32;
			row3[121]=33;
			
			row3[137]=20;
			row3[139]=18;
			matrix[3]=row3;
			
			
			byte[] row4 = new byte[150];
			
			row4[18]=22;
			row4[19]=23;
			row4[20]=23;
			row4[21]=23;
			row4[22]=24;
			
			row4[26]=32;
			row4[27]=32;
			row4[28]=32;

			row4[49]=31;
			row4[50]=32;
			row4[51]=32;
			row4[52]=32;
			row4[53]=33;

			row4[74]=31;
			row4[75]=32;
			row4[76]=32;
			row4[77]=32;
			row4[78]=32;

			
			row4[101]=31;
			row4[102]=32;
			row4[103]=32;
			row4[104]=32;
			row4[105]=32;
			row4[106]=32;
			row4[107]=32;
			row4[108]=32;
			row4[109]=32;
			row4[110]=33;			
			
			row4[116]=31;
			row4[117]=32;
			row4[118]=32;
			row4[119]=32;
			row4[120]=32;
			row4[121]=33;
			
			row4[125]=22;
			row4[126]=23;
			row4[127]=23;
			row4[128]=23;
			row4[129]=24;

			row4[137]=20;
			row4[139]=18;
			matrix[4]=row4;
			
			
			byte[] row5 = new byte[150];
			
			row5[19]=31;			
			row5[20]=32;
			row5[21]=33;
			
			
			row5[26]=32;
			row5[27]=32;
			row5[28]=32;
			
			row5[39]=22;
			row5[40]=23;
			row5[41]=23;
			row5[42]=23;
			row5[43]=23;
			row5[44]=23;
			row5[45]=24;
			
			
			row5[49]=31;			
			row5[50]=32;
			row5[51]=32;
			row5[52]=32;
			row5[53]=33;
			
			row5[74]=31;
			row5[75]=32;
			row5[76]=32;
			row5[77]=32;
			row5[78]=32;
			
			
			row5[101]=31;
			row5[102]=32;
			row5[103]=32;
			row5[104]=32;
			row5[105]=32;
			row5[106]=32;
			row5[107]=32;
			row5[108]=32;
			row5[109]=32;
			row5[110]=33;
				
			row5[116]=31;
			row5[117]=32;
			row5[118]=32;
			row5[119]=32;
			row5[120]=32;
			row5[121]=33;
			
			row5[126]=31;
			row5[127]=32;
			row5[128]=33;
			
			row5[137]=20;
			row5[139]=18;
			matrix[5]=row5;
			
			
			
			byte[] row6 = new byte[150];
			
			row6[19]=31;			
			row6[20]=32;
			row6[21]=33;
			
			
			row6[26]=32;
			row6[27]=32;
			row6[28]=32;
			
			row6[40]=31;
			row6[41]=32;
			row6[42]=32;
			row6[43]=32;
			row6[44]=33;
			
			row6[49]=31;			
			row6[50]=32;
			row6[51]=32;
			row6[52]=32;
			row6[53]=33;
			
			row6[74]=31;
			row6[75]=32;
			row6[76]=32;
			row6[77]=32;
			row6[78]=32;
			
			
			row6[101]=31;
			row6[102]=32;
			row6[103]=32;
			row6[104]=32;
			row6[105]=32;
			row6[106]=32;
			row6[107]=32;
			row6[108]=32;
			row6[109]=32;
			row6[110]=33;
				
			row6[116]=31;
			row6[117]=32;
			row6[118]=32;
			row6[119]=32;
			row6[120]=32;
			row6[121]=33;
			
			row6[126]=31;
			row6[127]=32;
			row6[128]=33;
			
			row6[137]=20;
			row6[139]=18;
			matrix[6]=row6;
			
			
			byte[] row7 = new byte[150];
			
			row7[19]=31;			
			row7[20]=32;
			row7[21]=33;
			
			
			row7[26]=32;
			row7[27]=32;
			row7[28]=32;
			
			row7[40]=31;
			row7[41]=32;
			row7[42]=32;
			row7[43]=32;
			row7[44]=33;
			
			row7[49]=31;			
			row7[50]=32;
			row7[51]=32;
			row7[52]=32;
			row7[53]=33;
			
			row7[74]=31;
			row7[75]=32;
			row7[76]=32;
			row7[77]=32;
			row7[78]=32;
			
			
			row7[101]=31;
			row7[102]=32;
			row7[103]=32;
			row7[104]=32;
			row7[105]=32;
			row7[106]=32;
			row7[107]=32;
			row7[108]=32;
			row7[109]=32;
			row7[110]=33;
				
			row7[116]=31;
			row7[117]=32;
			row7[118]=32;
			row7[119]=32;
			row7[120]=32;
			row7[121]=33;
			
			row7[126]=31;
			row7[127]=32;
			row7[128]=33;
			
			row7[133]=21;			
			row7[137]=20;
			row7[139]=18;
			matrix[7]=row7;
			
			
			byte[] row8 = new byte[150];
			
			// Rows 8 to 10 set every column in 0-15 and 132-149; row 8's left run, for example, is
			// 6, fourteen 7s, then 8.
			row8[0]=6;
			row8[1]=7;
			row8[2]=7;
			row8[3]=7;
			row8[4]=7;
			row8[5]=7;
			row8[6]=7;
			row8[7]=7;
			row8[8]=7;
			row8[9]=7;
			row8[10]=7;
			row8[11]=7;
			row8[12]=7;
			row8[13]=7;
			row8[14]=7;
			row8[15]=8;
			
			row8[19]=31;			
			row8[20]=32;
			row8[21]=33;
			
			row8[26]=32;
			row8[27]=32;
			row8[28]=32;
			
			row8[40]=31;
			row8[41]=32;
			row8[42]=32;
			row8[43]=32;
			row8[44]=33;
			
			row8[49]=31;			
			row8[50]=32;
			row8[51]=32;
			row8[52]=32;
			row8[53]=33;
			
			row8[74]=31;
			row8[75]=32;
			row8[76]=32;
			row8[77]=32;
			row8[78]=32;
			
			
			row8[101]=31;
			row8[102]=32;
			row8[103]=32;
			row8[104]=32;
			row8[105]=32;
			row8[106]=32;
			row8[107]=32;
			row8[108]=32;
			row8[109]=32;
			row8[110]=33;
				
			row8[116]=31;
			row8[117]=32;
			row8[118]=32;
			row8[119]=32;
			row8[120]=32;
			row8[121]=33;
			
			row8[126]=31;
			row8[127]=32;
			row8[128]=33;
			
			row8[132]=6;
			row8[133]=7;
			row8[134]=7;
			row8[135]=7;
			row8[136]=7;
			row8[137]=7;
			row8[138]=7;
			row8[139]=7;
			row8[140]=7;
			row8[141]=7;
			row8[142]=7;
			row8[143]=7;
			row8[144]=7;
			row8[145]=7;
			row8[146]=7;
			row8[147]=7;
			row8[148]=7;
			row8[149]=8;
			
			matrix[8]=row8;
			
			
			byte[] row9 = new byte[150];
			
			row9[0]=9;
			row9[1]=10;
			row9[2]=10;
			row9[3]=10;
			row9[4]=10;
			row9[5]=10;
			row9[6]=10;
			row9[7]=10;
			row9[8]=10;
			row9[9]=10;
			row9[10]=10;
			row9[11]=10;
			row9[12]=10;
			row9[13]=10;
			row9[14]=10;
			row9[15]=11;
			
			row9[19]=31;			
			row9[20]=32;
			row9[21]=33;
			
			row9[26]=32;
			row9[27]=32;
			row9[28]=32;
			
			row9[40]=31;
			row9[41]=32;
			row9[42]=32;
			row9[43]=32;
			row9[44]=33;
			
			row9[49]=31;			
			row9[50]=32;
			row9[51]=32;
			row9[52]=32;
			row9[53]=33;
			
			row9[74]=31;
			row9[75]=32;
			row9[76]=32;
			row9[77]=32;
			row9[78]=32;
			
			
			row9[101]=31;
			row9[102]=32;
			row9[103]=32;
			row9[104]=32;
			row9[105]=32;
			row9[106]=32;
			row9[107]=32;
			row9[108]=32;
			row9[109]=32;
			row9[110]=33;
				
			row9[116]=31;
			row9[117]=32;
			row9[118]=32;
			row9[119]=32;
			row9[120]=32;
			row9[121]=33;
			
			row9[126]=31;
			row9[127]=32;
			row9[128]=33;
			
			row9[132]=9;
			row9[133]=10;
			row9[134]=10;
			row9[135]=10;
			row9[136]=10;
			row9[137]=10;
			row9[138]=10;
			row9[139]=10;
			row9[140]=10;
			row9[141]=10;
			row9[142]=10;
			row9[143]=10;
			row9[144]=10;
			row9[145]=10;
			row9[146]=10;
			row9[147]=10;
			row9[148]=10;
			row9[149]=10;
			
			matrix[9]=row9;
			
			
			
			byte[] row10 = new byte[150];
			
			row10[0]=10;
			row10[1]=10;
			row10[2]=10;
			row10[3]=10;
			row10[4]=10;
			row10[5]=10;
			row10[6]=10;
			row10[7]=10;
			row10[8]=10;
			row10[9]=10;
			row10[10]=10;
			row10[11]=10;
			row10[12]=10;
			row10[13]=10;
			row10[14]=10;
			row10[15]=11;
			
			row10[19]=31;			
			row10[20]=32;
			row10[21]=33;
			
			row10[26]=32;
			row10[27]=32;
			row10[28]=32;
			
			row10[40]=31;
			row10[41]=32;
			row10[42]=32;
			row10[43]=32;
			row10[44]=33;
			
			row10[49]=31;			
			row10[50]=32;
			row10[51]=32;
			row10[52]=32;
			row10[53]=33;
			
			row10[74]=31;
			row10[75]=32;
			row10[76]=32;
			row10[77]=32;
			row10[78]=32;
			
			
			row10[101]=31;
			row10[102]=32;
			row10[103]=32;
			row10[104]=32;
			row10[105]=32;
			row10[106]=32;
			row10[107]=32;
			row10[108]=32;
			row10[109]=32;
			row10[110]=33;
				
			row10[116]=31;
			row10[117]=32;
			row10[118]=32;
			row10[119]=32;
			row10[120]=32;
			row10[121]=33;
			
			row10[126]=31;
			row10[127]=32;
			row10[128]=33;
			
			row10[132]=9;
			row10[133]=10;
			row10[134]=10;
			row10[135]=10;
			row10[136]=10;
			row10[137]=10;
			row10[138]=10;
			row10[139]=10;
			row10[140]=10;
			row10[141]=10;
			row10[142]=10;
			row10[143]=10;
			row10[144]=10;
			row10[145]=10;
			row10[146]=10;
			row10[147]=10;
			row10[148]=10;
			row10[149]=10;
			
			
			matrix[10]=row10;
			
			// Shares the row arrays by reference rather than copying them; changing matrix_map
			// later does not alter the layer, whose cells change only through setCell.
			this.matrix_map = matrix;

			// Loop bounds must match the 11 rows and 150 columns given to the constructor; setCell
			// throws IndexOutOfBoundsException for a position outside the layer or a tile index
			// beyond the tiles in mapSource.
			for (int i = 0; i < 11; i++) {
 				for (int j = 0; j < 150; j++) {
 					// The byte widens to int, and all values here are positive. Example: i = 8, j
 					// = 0 writes tile 6 at column 0, row 8.
 					stage.setCell(j, i, matrix[i][j]);
				}// end for first
			}// end for second
		}//end if 
			
		// Runs on every call so the castle layer exists whenever the stage is returned; after the
		// first call it only returns the cached layer.
		getCastle();

		return stage;
	}
	
	
}//end class

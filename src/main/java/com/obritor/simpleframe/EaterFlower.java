/*
 * An enemy plant that moves up and down through its start point, pausing two seconds at the
 * bottom. action checks collisions with Mario, then calls backward while downkey is set or foward
 * while upkey is set, and each of these flips the keys at its end of travel. Nothing moves unless
 * movingState is ON_GROUND_STATE.
 */
package com.obritor.simpleframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.MainBuilder;
import com.obritor.corebuilder.MovingObject;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class EaterFlower extends MovingObject{
	private int[] sequence_moving;
	private long timeWait;
	public EaterFlower(LayerManager layerManager, GameDesign gameDesign,int gameID, int dx, int dy) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ENEMY;
		CLASS_ID= GameConfig.EATER_FLOWER;
		GAME_ID = gameID;
		GameConfig.ID_IN_GAME++;
		id = GameConfig.ID_IN_GAME;
		
		mainSpr = new Sprite(gameDesign.getFlowerEater(), GameConfig.FLOWER_EATER_WIDTH, GameConfig.FLOWER_EATER_HEIGHT);
        mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
        
        
        if(GAME_ID == GameConfig.EATER_FLOWER_1)
        {       	
        	sequence_moving = gameDesign.image_flower_eater_green;
        	speedJump =GameConfig.EATER_FLOWER_1_SPEED;
        }
        else if(GAME_ID == GameConfig.EATER_FLOWER_2)
        {
        	sequence_moving =gameDesign.image_flower_eater_red;
        	speedJump =GameConfig.EATER_FLOWER_2_SPEED;
        }
        
        // Travel is about one sprite height either way, down to dy + height and up to dy - height;
        // e.g. a 32 px sprite at speed 2 takes 16 steps down.
        limitMoving = mainSpr.getHeight();
        mainSpr.setFrameSequence(sequence_moving);
        setPosition(dx, dy);
        
		// Add to manager :
		addLayer(layerManager);	
		// The first movement is downward, through backward.
		downkey = 1;
	}
	 @Override
	 public void addLayer(LayerManager layerManager) {
			// append places the flower after the layers already added, so it is drawn behind them.
			layerManager.append(mainSpr);
			
	}
	 @Override
	 public void setPosition(int dx, int dy) {
			this.dx = dx;
			this.dy = dy;
			mainSpr.setPosition(this.dx, this.dy);
			
	}
	 public int foward() {
		 if(dy - mainSpr.getY() - mainSpr.getHeight() >= 0 && limitMoving > 0)
		 {
			 upkey = 0;
			 downkey = 1;
		 }
		 else
		 {
			mainSpr.move(0, -speedJump);
			mainSpr.nextFrame();
		 }
		 return 1;		
		}
	 public int backward() {
		if(mainSpr.getY() - dy>= mainSpr.getHeight())
		{
			downkey = 0;
			upkey = 1;
			// Starts the two-second pause that action enforces before the climb begins.
			timeWait = System.currentTimeMillis();
		}
		 else
		 {
			 mainSpr.move(0, speedJump);
			 mainSpr.nextFrame();
		 }
		return 1;
	 }
     @Override
	 public void setDie() {
		setDestroy = 1;		
		mainSpr.setVisible(false);
	}
     @Override
     public void downHP() {
    	hitpoint--;
		if(hitpoint <= 0)
		{
			setDie();
		}					
	}
     private void collidesWith(MainBuilder mario)
     {
    	 // Nothing is checked while status[4] is not positive, and a shield overlap kills the
    	 // flower before Mario's own sprite is tested.
    	 if(mario.status[4] > 0)
 		{
     	//Collision rocket shield with monsters
 		if(mario.shieldSpr.collidesWith(mainSpr, false))
 		{ 
 			setDie();		 			
 		}
     		
 		//Collision monster with mario				
 		else if(mario.getTimeChange() <= 0)//No collision with mario   
 			if(mario.getMainSpr().collidesWith(mainSpr,true))
 			{ //If colision mario			
 				mario.downState();
 			}							    	    			    					
 		}
      }
          
     
	@Override
	public void action(MainBuilder  mario) {
		if(setDestroy > 0)
			return;
		// Until 2000 ms have passed since timeWait, the flower neither moves nor checks
		// collisions.
		if(timeWait > 0 && System.currentTimeMillis() - timeWait < 2000)
		{ 
			if(System.currentTimeMillis() - timeWait >= 2000)
				timeWait  = 0;
			return;
			
		}
		collidesWith(mario);

		if(movingState == ON_GROUND_STATE)        		
		{					
			if(upkey == 1) // up				
			{  
				foward();
		    }	
			else if(downkey== 1) // down
			{
				backward();
			}
		}
		
	}

}

/*
 * A swimming enemy that drifts left in a 16-pixel vertical wave. It dies through Mario's shield or
 * downHP, then flips and falls off the map, awarding points once. action runs the death fall when
 * isDestroy is set. Otherwise it despawns the fish once it is more than SCREEN_WIDTH left of
 * Mario, then checks collisions and swims.
 */
package com.obritor.simpleframe;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.EffectBuilder;
import com.obritor.corebuilder.GameDesign;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * A fish that swims left in a wave. gameID FISH_1 moves at -MARIO_SWIM per frame, FISH_2 one faster,
 * and any other value two faster.
 */
public class Fish extends GameObject{
    /**
     * Set by setDie to run the death fall; setDestroy ends all updates.
     */
    private int isDestroy = 0;

	public Fish(LayerManager layerManager, GameDesign gameDesign, int gameID, int dx, int dy) throws IOException {
		OBJECT_ID = GameConfig.OBJECT_ENEMY;
		CLASS_ID= GameConfig.FISH;
		GAME_ID = gameID;
		
		mainSpr = new Sprite(gameDesign.getFish(), GameConfig.FISH_WIDTH, GameConfig.FISH_HEIGHT);
		if(gameID == GameConfig.FISH_1)
		{
		  mainSpr.setFrameSequence(gameDesign.fish_red);
		  speedLeft = -GameConfig.MARIO_SWIM;
		}
		else if(gameID == GameConfig.FISH_2)
		{
		   mainSpr.setFrameSequence(gameDesign.fish_green);
		   speedLeft = -GameConfig.MARIO_SWIM - 1;
		}
		else
		{
		   mainSpr.setFrameSequence(gameDesign.fish_yellow);
		   speedLeft = -GameConfig.MARIO_SWIM - 2;
		}
		mainSpr.setTransform(Sprite.TRANS_MIRROR);
		// The reference pixel is the center, so the wave in backward is measured from the fish's
		// middle.
		mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
        
		
		setPosition(dx, dy);
		addLayer(layerManager);		
		upkey = 1;
	}	
	@Override
	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);		
	}
	@Override
	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		mainSpr.setPosition(dx, dy);
	}
	public int backward() {
		// The center moves one pixel per step between dy - 8 and dy + 8; the first climb is longer
		// because the center starts half a height below dy.
		if(upkey == 1)
		{
			mainSpr.move(speedLeft, -1);
		   if(dy - mainSpr.getRefPixelY() >=8)
			 upkey = 0;	
		}
		else
		{
			mainSpr.move(speedLeft, 1);
			if(mainSpr.getRefPixelY() - dy>=8)
			  upkey = 1;
		}
		mainSpr.nextFrame();
		return 1;
		
	}
     @Override
	 public void setDie() {
		isDestroy = 1;
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		// markJump seeds the fall in action: positive values move the fish up, then it counts down
		// to -8.
		markJump = LIMIT_JUMP;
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
		
		   if(isDestroy > 0)
		   {
			   if(markJump > -8)
					markJump--;
		       mainSpr.move(0, -speedJump*markJump);
				// The points are only given on the frame markJump equals 7.
				if(markJump == 7)
				{
					mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "" + GameConfig.ENEMEY_SCORE,-1));
		    		mario.upScore(GameConfig.ENEMEY_SCORE);
				}
			

				if(mainSpr.getY() >= mario.getLimit_dy())
				{			
					setDestroy = 1;
					mainSpr.setVisible(false);
					isDestroy = 0;
				}
				return;
				
			}	
			
			
		// Despawning sets setDestroy without hiding the sprite.
		if(mainSpr.getRefPixelX() < mario.getMainSpr().getRefPixelX() - GameConfig.SCREEN_WIDTH)
		{
			setDestroy = 1;
			return;
		}
		
		// Collisions are checked before this step's swim move.
		collidesWith(mario);
		         
		backward();
	}

}

/*
 * Platforms that Mario can stand on, chosen by GAME_ID. BRIDGE_1 sinks faster while carrying him,
 * BRIDGE_2 swings vertically and BRIDGE_4 horizontally around its start, and other IDs never move.
 * The swinging kinds share MainBuilder.stopFalling as a claim holding the id of the bridge
 * carrying Mario, so only one of them moves him at a time. Each action call moves the bridge first
 * and then snaps or carries Mario against its new position.
 */
package com.obritor.simpleframe;

import com.privevio.activity.GameConfig;
import com.privevio.activity.PlayView;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class Bridge extends GameObject {
 
  /**
   * Travel in pixels on each side of the start for BRIDGE_2 and BRIDGE_4.
   */
  private int limitMoving = 48;
 boolean up; 

	public Bridge(PlayView gameRunner, int gameID,int dx, int dy) throws IOException {
		
		OBJECT_ID = GameConfig.OBJECT_ITEM;
		CLASS_ID = GameConfig.BRIDGE;
		// The global counter gives each bridge a distinct id for the stopFalling claim.
		GameConfig.ID_IN_GAME++;
		id = GameConfig.ID_IN_GAME;	
		this.dx = dx;
		this.dy = dy;
	
		
		mainSpr = new Sprite(gameRunner.gameDesign.getItem_2());
		offsetX = gameRunner.offsetX;
		offsetY = gameRunner.offsetY;
		limit_dx = gameRunner.limit_dx;
		limit_dy = gameRunner.limit_dy;		
		tileWidth=gameRunner.tileWidth;
		tileHeight=gameRunner.tileHeight;			
		 setPosition(dx, dy);
		 
	    GAME_ID = gameID;
		
		if(gameID == GameConfig.BRIDGE_1) // Down :
		{
			// BRIDGE_1 starts still and gains speed only while Mario stands on it.
			speedFall = 0;
		}
		
		else if(gameID == GameConfig.BRIDGE_2) // Down
		{
			speedRight = 0;
			speedFall = 4;
		}		
		
		else if (gameID == GameConfig.BRIDGE_4) // Right
		{
			speedRight = 2; 
			speedFall = 0;
		}
		// Add to manager :
		gameRunner.layerManager.insert(mainSpr, 0);
		

		
	}

	
    private void bridge1Action(MainBuilder  mainBuilder)
    {
    	if(mainSpr.getY() >= limit_dy)
    	{
    		mainSpr.setVisible(false);
    	}
    	else
    	{
    		mainSpr.move(0, speedFall);
    		
	    	// Mario's vertical center must be no lower than the bridge bottom plus MARIO_JUMP *
	    	// LIMIT_FALL, so only contact from roughly above snaps him onto it.
	    	if(collidesWith(mainBuilder.getMainSpr()))
	        	if(mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight()/2<=  mainSpr.getY() + mainSpr.getHeight() + GameConfig.MARIO_JUMP * GameConfig.LIMIT_FALL)
	        	{
	        		mainBuilder.stopFalling();
	        		// Puts Mario's bottom speedFall pixels below the bridge top; speedFall then
	        		// grows by 2 per carried step up to 8 (0, 2, 4, 6, 8).
	        		mainBuilder.getMainSpr().move(0, mainSpr.getY() - (mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight()) + speedFall );
	        		if(speedFall < 8)
		        		speedFall+=2;
	        	}
	    	
    	}
        	
    	
    }
    private boolean intersectRect(int r1x1, int r1y1, int r1x2, int r1y2,
            int r2x1, int r2y1, int r2x2, int r2y2) 
    {
       // Comparisons are strict, so boxes that only share an edge do not collide, e.g. Mario
       // ending at y 32 and a bridge starting at y 32.
       return r2x1 < r1x2 && r2y1 < r1y2 && r2x2 > r1x1 && r2y2 > r1y1;
    }
	 
    
    public final boolean collidesWith(Sprite spr) {
        int r1x1 = spr.getX();
        int r1y1 = spr.getY();
        
       	int r1x2 = r1x1 + spr.getWidth();
       	int r1y2 = r1y1 + spr.getHeight();
       	
    	int r2x1 = mainSpr.getX();
    	int r2y1 = mainSpr.getY();
     	
    	int r2x2 = r2x1 + mainSpr.getWidth();
    	int r2y2 = r2y1 + mainSpr.getHeight();   		
		return intersectRect(r1x1, r1y1, r1x2, r1y2, r2x1, r2y1, r2x2, r2y2);
    }
    private void stopFalling(MainBuilder  mainBuilder)
    {
    	if(mainBuilder.status[4] <= 0)
    		return;
    	
  	// Another bridge holds the claim, so this one leaves Mario alone.
  	if(mainBuilder.stopFalling > 0&& mainBuilder.stopFalling != id )
    		return;
    	
    	if(mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight()/2<=  mainSpr.getY() + mainSpr.getHeight() + GameConfig.MARIO_JUMP * GameConfig.LIMIT_FALL)
    	if(collidesWith(mainBuilder.getMainSpr()) && mainBuilder.stopFalling==0)
    	{
    		mainBuilder.stopFalling = id;
    		mainBuilder.stopFalling();
    		//Collision : 
    		mainBuilder.getMainSpr().move(0, mainSpr.getY() - mainBuilder.getMainSpr().getHeight() - mainBuilder.getMainSpr().getY() );


    		
    	}
   
    	
    	// Non-zero here can only be this bridge's id, since other ids returned above.
    	if(mainBuilder.stopFalling != 0)
    	{	
    		// These gaps are taken before this step's carry, so the release test uses Mario's
    		// position from before he moves.
    		int dx2 = mainBuilder.getMainSpr().getRefPixelX() - mainSpr.getX();
    		int dx3 = mainBuilder.getMainSpr().getRefPixelX() - mainSpr.getX() - mainSpr.getWidth();
    		int dy2 = Math.abs(mainBuilder.getMainSpr().getY()	+ mainBuilder.getMainSpr().getHeight() - mainSpr.getY());
    		int dy = (mainSpr.getY() - mainBuilder.getMainSpr().getHeight() - mainBuilder.getMainSpr().getY());
    		// On the else path, upkey 1 gives -speedRight and upkey 3 gives +speedRight, matching
    		// bridge4Action's direction; e.g. speedRight 2 moves Mario 2 px left with the bridge.
    		if(GAME_ID == GameConfig.BRIDGE_2)
        		mainBuilder.getMainSpr().move(0, dy);
    		else
               mainBuilder.getMainSpr().move((upkey-2)* speedRight, dy);
		
		
    		
    		// Releases the claim once Mario's reference x leaves the bridge's span or his feet are
    		// more than 4 px from its top.
    		if(dx2 < 0 || dx3 > 0 || dy2 > 4)
    		{
    		  mainBuilder.stopFalling = 0;
	 
    		}

    	}

    	
    }
    
    private void bridge2Action(MainBuilder  mainBuilder)
    {
       // upkey 1 moves up and any other value moves down. For example, moving down from dy at
       // speed 4 reaches dy + 48 on the 12th step and turns there, skipping the carry on that
       // step.
       if(upkey == 1)
       {
    	   mainSpr.move(0, -speedFall);
    	   if(mainSpr.getY()<= dy - limitMoving)
    	   {
    		   upkey = 3;
    		   return;
    	   }
       }
       else
       {
    	   mainSpr.move(0, speedFall);
    	   if(mainSpr.getY()>= dy + limitMoving)
    	   {
    		   upkey = 1;
    		   return;
    	   }    	   
       }
       
       stopFalling(mainBuilder);
       
    }
    private void bridge4Action(MainBuilder  mainBuilder)
    {
    	if(upkey == 1)
        {
     	   mainSpr.move(-speedRight, 0);
     	   if(mainSpr.getX()<= dx - limitMoving)
     	   {
     		   upkey = 3;
     		   return;
     	   }
        }
        else
        {
     	   mainSpr.move(speedRight, 0);
     	   if(mainSpr.getX() > dx + limitMoving)
     	   {
     		   upkey = 1;
     		   return;
     	   }
        }
        
        stopFalling(mainBuilder);
        
     	
    }
	@Override
	public void action(MainBuilder  mainBuilder) {
		 if(GAME_ID == GameConfig.BRIDGE_1)
		 {
			 bridge1Action(mainBuilder);
		 }
	   else if(GAME_ID == GameConfig.BRIDGE_2)
	   {     		  
		       bridge2Action(mainBuilder);  

	    }
	   else if(GAME_ID == GameConfig.BRIDGE_4)
	   {
		   bridge4Action(mainBuilder);
	   }
			
		
	}
}

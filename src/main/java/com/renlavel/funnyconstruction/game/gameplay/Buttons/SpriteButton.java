/*
 * A touchable scene2d actor that draws either an up image or a pressed image and runs an action
 * chosen by its name. Pressing a button named "C", "200", "W" or "TR" drops a physics block near
 * Scr.pl at once. Other names act on touch release, and only when the press was a short tap; they
 * switch screens, exit, restart, toggle music or show ads. Each button keeps its own pressed flag,
 * set by its listener and cleared in draw. All buttons share one static flag that stops draw from
 * clearing it. act keeps the pressed sprite at the actor's position.
 */
package com.renlavel.funnyconstruction.game.gameplay.Buttons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Unified;
import com.renlavel.funnyconstruction.game.gameplay.Abstract;
import com.renlavel.funnyconstruction.game.gameplay.MC;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Houses;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Records;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

public class SpriteButton extends Abstract {
	private Sprite spriteDown;
	/**
	 * Set true by touchDown and false by touchUp. draw also clears it after each frame, but only
	 * while masIsDown is false.
	 */
	private boolean is_down = false;
    /**
     * The two pin flags override the pressed state in draw. Their setters keep at most one of them
     * true at a time.
     */
    private boolean fix_down = false;
    private boolean fix_up = false;
    /**
     * Shared by every SpriteButton. Any touchDown sets it true, touchUp leaves it alone, and only
     * SetIsDownMas resets it. So after the first press anywhere, is_down stays true until release.
     */
    static private boolean masIsDown = false;
    
    public SpriteButton(String name, FileHandle FHUp, FileHandle FHDown, float x, float y) {
        super(name, FHUp);

        setX(x);
        setY(y);
        
        // This texture is created and owned here, so dispose() frees it. The linear filter smooths
        // it when it is scaled.
        Texture down = new Texture(FHDown);
        down.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        spriteDown = new Sprite(down);
        // A button named "BACKGROUND" gets no listener, so it is only drawn and never reacts to
        // touches.
        if(!name.contentEquals("BACKGROUND")){
        	addListener(new SpriteListener());
        }
    }
    
    public static void SetIsDownMas(boolean fix) {
    	masIsDown = fix;
    }
    
    public static boolean GetIsMasDown() {
    	return masIsDown;
    }
    
    public boolean GetIsDown() {
    	return is_down;
    }
    
    public void SetSpriteFixDown() {
    	fix_down = true;
    	fix_up = false;
    }
    
    public void SetSpriteFixUp() {
    	fix_up = true;
    	fix_down = false;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
    	
    	// With no pin set, the live press state picks which image to draw.
    	if(!fix_down && !fix_up) {
    		if (!is_down) {
    			super.draw(batch, parentAlpha);
    		} else {
    			try {
             		spriteDown.draw(batch, parentAlpha);
             	} catch (NullPointerException e) {
             		
             	}
    		}
    	}
    	
    	// A pin skips the block above, so exactly one image is drawn. fix_down shows the pressed
    	// sprite and fix_up shows the parent's image.
    	if (fix_down) {
    		try {
         		spriteDown.draw(batch, parentAlpha);
         	} catch (NullPointerException e) {
         		
         	}
    	} else if (fix_up) {
    		super.draw(batch, parentAlpha);
    	}
        
        // Clearing here means a pressed look lasts only one frame unless some button set
        // masIsDown.
        if(!masIsDown) {
        	is_down = false;
        }
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);

        // The pressed sprite keeps its own position, separate from the actor's, so it is moved
        // here each frame. Without this it would draw at its own default position.
        spriteDown.setPosition(getX(), getY());
        setBounds(getX(), getY(), getWidth(), getHeight());
        
        
    }
    

    
    /**
     * touchDown records where and when a gesture starts and fires the block actions. touchUp
     * compares its end point with that start to decide whether the other actions run.
     */
    class SpriteListener extends ClickListener {
        private float startPanX;
        private float startPanY;
        private float finPanX;
        private float finPanY;
        private long startPanTime;
        /**
         * Only the first touchDown of a gesture stores a start. A second pointer going down before
         * release does not overwrite it, and touchUp re-arms this flag.
         */
        private boolean firstPan = true;
        
    	@Override
    	public  boolean touchDown(InputEvent event,float x, float y, int pointer, int button){ 
    		if (firstPan) {
    			firstPan = false;
    			startPanX = x;
    			startPanY = y;
    			startPanTime = System.currentTimeMillis();
    		}
    		is_down = true;
    		masIsDown = true;
    		// The four block names act on press, with no tap test, so every press spawns one
    		// block. Each path plays a sound, counts the block, starts a shake, builds a Unified
    		// with "D" and "A" animations, and places a dynamic body offset from Scr.pl's
    		// position.
    		if(getName().contentEquals("C")){
       			Epic.pleerFE.PlaySound("BOX", 0.2f);
       			Epic.stat.AddBlocksCreated(1);
       			Scr.SetShakeKx(-4f);
       			Scr.SetShakeKy(-4f);
       			Scr.SetShakeY(true);
       			Scr.SetShakeX(true);
       			Unified block = new Unified("BOX", Scr.stage);	 			 
       			block.SetType(Unified.TYPE.BOXCIRCLE);
       			block.CreateAnimations("D", new Texture(Gdx.files.internal("boxs/" + "boxcircled.png")), 1, 1, 0);
       			block.CreateAnimations("A", new Texture(Gdx.files.internal("boxs/" + "boxcircle.png")), 1, 1, 0);
       			block.AddCircleBody(Scr.pl.getX() + Epic.GetMathRandomMaxToMin(300, 100), Scr.pl.getY() + Epic.GetMathRandomMaxToMin(0, -50), 200, Scr.pl.GetWorld(), BodyDef.BodyType.DynamicBody);
       			// The circle's third fixture argument is 0.5f, while the square and triangle
       			// blocks pass 0f.
       			block.CreateFixture(0.4f, 1f, 0.5f, MC.CATEGORY_BOX, MC.MASK_BOX, false, false);
       			block.GetBdsBody().setGravityScale(1f);
       			Scr.stage.addActor(block);
       		}
    		
    		if(getName().contentEquals("200")){
       			Epic.pleerFE.PlaySound("BOX", 0.2f);
       			Epic.stat.AddBlocksCreated(1);
       			Scr.SetShakeKx(-4f);
       			Scr.SetShakeKy(-4f);
       			Scr.SetShakeY(true);
       			Scr.SetShakeX(true);
       			Unified block = new Unified("BOX", Scr.stage);	 			 
       			block.SetType(Unified.TYPE.BOX200);
       			block.CreateAnimations("D", new Texture(Gdx.files.internal("boxs/" + "box200d.png")), 1, 1, 0);
       			block.CreateAnimations("A", new Texture(Gdx.files.internal("boxs/" + "box200.png")), 1, 1, 0);
       			block.AddBoxBody(Scr.pl.getX() + Epic.GetMathRandomMaxToMin(300, 100), Scr.pl.getY() + Epic.GetMathRandomMaxToMin(0, -50), 200, 200, Scr.pl.GetWorld(), BodyDef.BodyType.DynamicBody);
       			block.CreateFixture(0.4f, 1f, 0f, MC.CATEGORY_BOX, MC.MASK_BOX, false, false);
       			block.GetBdsBody().setGravityScale(1f);
       			Scr.stage.addActor(block);
       		}
    		
    		// Same as "200" except for the type and textures, and no explicit gravity scale is
    		// set.
    		if(getName().contentEquals("W")){
       			Epic.pleerFE.PlaySound("BOX", 0.2f);
       			Epic.stat.AddBlocksCreated(1);
       			Scr.SetShakeKx(-4f);
       			Scr.SetShakeKy(-4f);
       			Scr.SetShakeY(true);
       			Scr.SetShakeX(true);
       			Unified block = new Unified("BOX", Scr.stage);	 			 
       			block.SetType(Unified.TYPE.BOXW);
       			block.CreateAnimations("D", new Texture(Gdx.files.internal("boxs/" + "box200wd.png")), 1, 1, 0);
       			block.CreateAnimations("A", new Texture(Gdx.files.internal("boxs/" + "box200w.png")), 1, 1, 0);
       			block.AddBoxBody(Scr.pl.getX() + Epic.GetMathRandomMaxToMin(300, 100), Scr.pl.getY() + Epic.GetMathRandomMaxToMin(0, -50), 200, 200, Scr.pl.GetWorld(), BodyDef.BodyType.DynamicBody);
       			block.CreateFixture(0.4f, 1f, 0f, MC.CATEGORY_BOX, MC.MASK_BOX, false, false);
       			Scr.stage.addActor(block);
       		}
    		
    		if(getName().contentEquals("TR")){
       			Epic.pleerFE.PlaySound("BOX", 0.2f);
       			Epic.stat.AddBlocksCreated(1);
       			Scr.SetShakeKx(-4f);
       			Scr.SetShakeKy(-4f);
       			Scr.SetShakeY(true);
       			Scr.SetShakeX(true);
       			Unified block = new Unified("BOX", Scr.stage);	 			 
       			block.SetType(Unified.TYPE.BOXTRIANGLE);
       			block.CreateAnimations("D", new Texture(Gdx.files.internal("boxs/" + "boxtriangled.png")), 1, 1, 0);
       			block.CreateAnimations("A", new Texture(Gdx.files.internal("boxs/" + "boxtriangle.png")), 1, 1, 0);
       			// The vertices give a base from x -100 to 100 at y -75 and an apex at y 125, so
       			// the triangle is 200 wide and 200 tall.
       			block.AddTriangleBody(Scr.pl.getX() + Epic.GetMathRandomMaxToMin(300, 100), Scr.pl.getY() + Epic.GetMathRandomMaxToMin(0, -50), new Vector2(-100, -75), new Vector2(100, -75), new Vector2(0, 125), Scr.pl.GetWorld(), BodyDef.BodyType.DynamicBody);
       			block.CreateFixture(0.4f, 1f, 0f, MC.CATEGORY_BOX, MC.MASK_BOX, false, false);
       			Scr.stage.addActor(block);
       		}
    		
    		if (getName().contentEquals("+")){
    			
    		}
    		if (getName().contentEquals("-")){
    			
    		}

    	  	// Returning true makes scene2d route this pointer's touchUp here. Because super is not
    	  	// called, ClickListener's own press tracking and clicked() never run, and every action
    	  	// lives in these overrides.
    	  	return true;
    	}
    	
    	@Override
    	public  void touchUp(InputEvent event,float x, float y, int pointer, int button){
    		// Re-arming firstPan lets the next touchDown record a fresh start point.
    		firstPan = true;
    		finPanX = x;
    		finPanY = y;
    		is_down = false;
            
            // Only a short press with little vertical movement counts as a tap
            if ((Math.abs(startPanY - finPanY) <= 5) && (System.currentTimeMillis() - startPanTime > 40) && (System.currentTimeMillis() - startPanTime <= 800)) {
        		// House buttons are named "1" to houses_count. For example, the button named "3"
        		// matches i = 2 and opens map 3 only if stat reports "M3" as opened.
        		for(int i = 0; i < Houses.houses_count; i++) {
        			if(event.getListenerActor().getName().contentEquals(Integer.toString(i + 1)) && Epic.stat.GetIsMapOpened("M" + Integer.toString(i + 1))){
        				try {
	    	    			Epic.pleerFE.PlaySound("UNP", 0.3f);
	
	    	    			Epic.Creative = false;
	    	    			((Houses) Epic.getInstance().getScreen()).GetStage().getViewport().getCamera().position.y = Houses.f_y;
	    		         	// setScreen runs before SetMap, so the map is chosen on a screen that
	    		         	// is already active.
	    		         	Epic.getInstance().setScreen(Epic.help);
        		         	Epic.help.SetMap(i + 1);
        				} catch (GdxRuntimeException e) {
        					
        				}
        			}
        		}
        		
        		// Disposes the menu, house and help screens and the sound player, then asks the
        		// app to exit.
        		if (getName().contentEquals("EXIT")){
        			Epic.pleerFE.PlaySound("UNP", 0.3f);
     	        	
        	       	Epic.menu.dispose();
        	    	Epic.houses.dispose();
        	    	Epic.help.dispose();
        	    	Epic.pleerFE.dispose();
        	    	Gdx.app.exit();
    	      	}
        		
        		if (getName().contentEquals("EXITSCR")){
        			Epic.pleerFE.PlaySound("UNP", 0.3f);
        			
        			try {
        				Epic.GetMyIActivityRequestHandlerInter().showAdsInter(true);
				 	} catch (NullPointerException e) {
				 		
				 	}
        	       	// The level is taken before switching, so it can be disposed after the menu is
        	       	// already the current screen.
        	       	Scr level = (Scr) Epic.getInstance().getScreen(); 
        	       	Scr.pleerPL.StopMusic();
        	       	Epic.getInstance().setScreen(Epic.menu);
        	       	level.dispose();
        	       	Epic.Creative = false;
    	      	}
    	   		
    	   		if (getName().contentEquals("MUS")){
    	   			Epic.stat.ReverseStateMusic();
    	   		}
    	   		
    	   		// Creative mode opens help with map 0, while house buttons pass maps 1 and up with
    	   		// Creative set false.
    	   		if (getName().contentEquals("CREATIVE")){
    	   			Epic.pleerFE.PlaySound("P", 0.3f);
            	    
            	    Epic.Creative = true;
                    Epic.getInstance().setScreen(Epic.help);
                    Epic.help.SetMap(0);
                }
    	   		
    	   		if (getName().contentEquals("BUILD")){
    	   			Epic.pleerFE.PlaySound("P", 0.3f);
    	   			Epic.stat.update();
                    Epic.getInstance().setScreen(Epic.houses);
    	   		}
    	   		
    	   		if (getName().contentEquals("NEXT")){
    	   			Epic.GetMyIActivityRequestHandler().showAds(true);
    	   			Epic.pleerFE.PlaySound("P", 0.3f);

    	   			// Starting from 0, one press raises adIter to 1 and the next press shows the
    	   			// full-screen ad.
    	   			if(Epic.adIter == 1) {
    	   				try {
        	   				Epic.GetMyIActivityRequestHandlerInter().showAdsInter(true);
        				 	} catch (NullPointerException e) {
        				 		
        				 	}
    	   				// The ++ below brings it to 0, so the next full-screen ad comes two presses later.
    	   				Epic.adIter = -1;
    	   			}
                
                	// Same order as EXITSCR: capture the level, stop its music, switch screens,
                	// then dispose it.
                	Scr level = (Scr) Epic.getInstance().getScreen(); 
                	Scr.pleerPL.StopMusic();
                
                	Epic.stat.update();
        			Epic.adIter++;
                
                	Epic.getInstance().setScreen(Epic.houses);
                	level.dispose();
    	   		}

    	   		if (getName().contentEquals("RESTART")){
    	   			Epic.pleerFE.PlaySound("UNP", 0.3f);
    	   			
    	   			try {
            	   		Epic.GetMyIActivityRequestHandlerInter().showAdsInter(true);
				 	} catch (NullPointerException e) {
				 		
				 	}
			 		Scr level = (Scr) Epic.getInstance().getScreen(); 
    	        	Scr.pleerPL.StopMusic();
    	        	// Restarts in place with the current map index and time, without changing
    	        	// screens.
    	        	level.Restart(level.GetIMap(), level.GetMapTime());
    	      	}
    	   		
    	   		if (getName().contentEquals("RESUME")){
    	   			Epic.pleerFE.PlaySound("UNP", 0.3f);
				 	Scr.esc = false;
    	      	}
    	   		
    	   		if (getName().contentEquals("RECORDS")){
    	   			Epic.pleerFE.PlaySound("P", 0.3f);
            	    
    	   			// Adds whole seconds played; for example, 125,400 ms since timeInGame adds
    	   			// 125. The remainder is dropped. Resetting timeInGame stops the same span from
    	   			// being counted twice.
    	   			Epic.stat.AddTimePlayer((System.currentTimeMillis() - Epic.timeInGame)/ 1000);
    	       		Epic.timeInGame = System.currentTimeMillis();

    	       		// A new Records screen is built on every press.
    	       		Epic.getInstance().setScreen(new Records(Epic.GetViewport(), "bgrd/houses.jpg"));
                }
      		}
    	  }
    	
    	/**
    	 * enter and exit are emptied, so ClickListener's hover tracking is skipped as well.
    	 */
    	@Override
    	public  void enter(InputEvent event,float x, float y, int pointer, Actor fromActor){ 
    	  	     	    
    	}
    	
    	@Override
    	public  void exit(InputEvent event,float x, float y, int pointer, Actor toActor){ 
    	  	     	    
    	}
    }
    
    @Override
    public void dispose() {
    	// The parent is disposed first, then the pressed texture that the constructor created.
    	super.dispose();
		spriteDown.getTexture().dispose();
    }
    
}

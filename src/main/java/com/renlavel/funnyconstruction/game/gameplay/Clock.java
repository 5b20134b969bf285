/*
 * Shows a clock face with a rotating hand and a label of elapsed seconds, and keeps the elapsed
 * time itself. Start sets the start moment. act runs every frame: it turns the hand, updates the
 * label and, while paused, grows the paused total. act, GetDeltaTime and GetDeltaLongTime all
 * compute elapsed time as the current system time minus startTime minus delta_pause.
 */
package com.renlavel.funnyconstruction.game.gameplay;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

public class Clock extends Actor {
    private Sprite clock, arrow;
    private Ttf time;
    
    /**
     * delta_pause is the total paused time in milliseconds; pause_time is where the current pause
     * would start if all earlier pauses were back to back, so now minus pause_time gives the new
     * total.
     */
    private long delta_pause, pause_time=0;
    private long startTime=0;
    private boolean pause=false, emptyTime=false, state_started=false,first_p=true;

    public Clock(String name, FileHandle clock_fh, FileHandle arrow_fh){
        setName(name);
        
        Texture tex_clock = new Texture(clock_fh);
        tex_clock.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
        
        Texture tex_arrow = new Texture(arrow_fh);
        tex_arrow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
        
        this.clock = new Sprite(tex_clock);
        this.arrow = new Sprite(tex_arrow);

        this.time = new Ttf("00:00:00", this.getX(), getY(),40);
        this.time.setColor(0, 0, .6f,.6f);
   }
    
    public boolean GetEmptyTime(){
        return emptyTime;
    }
    public void SetPause() {
        if(this.pause){
            this.pause = false;
        }else{
            this.pause = true;
        }
    }
    public void SetPause(boolean pause) {
        this.pause = pause;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.clock.draw(batch, parentAlpha);
        this.arrow.draw(batch, parentAlpha);
        
        this.time.draw(batch, parentAlpha);
    }
    
    @Override
    public void act(float delta){
        this.setWidth(this.clock.getWidth());
        this.setHeight(this.clock.getHeight());
        
        this.time.act(delta);
        
        this.clock.setPosition(this.getX(), this.getY());
        this.arrow.setPosition(this.getX(), this.getY());
        // The sprite turns opposite to the actor's rotation, so the growing actor rotation moves
        // the hand clockwise.
        this.arrow.setRotation(-this.getRotation());
        
        // shift the label left as the number of seconds gains digits
        if(((System.currentTimeMillis() - startTime-delta_pause)/1000)>=1000){
                this.time.setPosition(this.getX()+45, this.getY()-18);
            }else{
                if(((System.currentTimeMillis() - startTime-delta_pause)/1000)>=100){
                    this.time.setPosition(this.getX()+55, this.getY()-18);
                }else{
                    if(((System.currentTimeMillis() - startTime-delta_pause)/1000)>=10) {
                        this.time.setPosition(this.getX()+65, this.getY()-18);
                    }else{
                        this.time.setPosition(this.getX()+70, this.getY()-18);
                    }
               }
            }
        
        if(!this.pause){
            if(this.state_started){
                // 6f/(1f/delta) equals 6 times delta, so the hand turns 6 degrees per second, one
                // full turn per 60 seconds.
                this.setRotation(this.getRotation()+6f/(1f/delta));
                this.time.setName(this.GetDeltaTime());
            }else{
                // Until Start(true), the start moment moves to now on every unpaused frame, so
                // elapsed time stays near zero.
                this.startTime = System.currentTimeMillis();
            }
            this.first_p=true;
        }else{
            if(this.first_p){
                // On the first paused frame, with delta_pause 3000 ms and current time T,
                // pause_time becomes T-3000; two seconds later delta_pause is 5000, so elapsed
                // time stays frozen during the pause.
                this.pause_time = System.currentTimeMillis()-delta_pause;
                this.first_p = false;
            }
            this.delta_pause = System.currentTimeMillis()-this.pause_time;
        }
    }
    
    public String GetDeltaTime() {
        return Long.toString((System.currentTimeMillis() - startTime-delta_pause)/1000);
    }
    public long GetDeltaLongTime() {
        return System.currentTimeMillis() - startTime-delta_pause;
    }
    
    /**
     * Also clears the paused total; passing false keeps the hand and label still, while startTime
     * keeps following the current time.
     */
    public void Start(boolean started) {
        this.startTime = System.currentTimeMillis();
        this.state_started = started;
        delta_pause = 0;
    }
    
    public void dispose() {
        this.clock.getTexture().dispose();
        this.arrow.getTexture().dispose();
        this.time.delete();
        // removeValue with true matches by identity, removing this exact actor from the shared
        // stage.
        Scr.stage.getActors().removeValue(this, true);
    }
}

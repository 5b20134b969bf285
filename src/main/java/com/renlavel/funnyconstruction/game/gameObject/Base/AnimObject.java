/*
 * Draws a scene2d actor from sprite-sheet animations kept by name, with one of them current at a
 * time. CreateAnimations cuts a texture into frames and makes that animation current. draw and
 * drawWpos then fetch its key frame through getAnimationState, which advances an integer tick
 * counter and returns it as the state time. Each act grows the scale per second and removes the
 * actor from Scr.stage once the scale reaches the death scale; it also changes the frame duration
 * and alpha by a step per call. CreateAnimations must run before any call that uses the current
 * name, and delete or deleteWhithoutScreenStage disposes every animation's texture.
 */
package com.renlavel.funnyconstruction.game.gameObject.Base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

public class AnimObject extends Actor {
    /**
     * Tick counter, not seconds: getAnimationState adds to it and passes it to getKeyFrame as the
     * state time, so frame durations are measured in ticks.
     */
    private int AnimationState; //state time of the current animation

    private String CurrentAnimation; //the name the animation that is drawn
    private boolean stopAnim=false; //ability to stop running animation
    private boolean vis=true;

    private float dif_scale=0; //ability to scale _ from small to big
    /**
     * act deletes the actor once the X scale reaches this. From scale 1 with dif_scale 2 per
     * second, the default 10 is reached after 4.5 seconds.
     */
    private float death_scale=10;//size, at the end of which the actor disappears
    private ObjectMap<String, AnimationBasic> AnimationList = new ObjectMap<String, AnimationBasic>();//animation list

    private Color firstColor; //first color actor
    private float layer;
    /**
     * Set by getAnimationState from the counter as it stood before that call advanced it.
     */
    private boolean last_frame_was;

    private float dif_alph;

    public AnimObject(String name)
    {
        this.setName(name);
        last_frame_was=false;
        dif_alph=0;
    }

    public float GetDeathScale(){return death_scale;}
    public void SetFirstColor(float r, float g, float b, float a){firstColor=new Color(r,g,b,a);}
    public Color GetFirstColor(){return firstColor;}
    @Override
    public void draw(Batch batch, float parentAlpha) {
            batch.setColor(getColor());

            if(AnimationList.size!=0){
                try{
                    // Each getAnimationState call may advance the counter, and draw makes five of
                    // them, so one draw moves it several ticks. A name missing from the map gives
                    // null; the NullPointerException is swallowed and nothing is drawn.
                    batch.draw(AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true), getX(), getY(), getOriginX(), getOriginY(),
                            AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionWidth(),
                            AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionHeight(),
                            getScaleX(),getScaleY(), getRotation());
                    // Keeps width and height equal to the drawn frame's region, while the position
                    // stays as it was.
                    this.setBounds(getX(), getY(), AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionWidth(),
                            AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionHeight());
                }catch (NullPointerException e){}
            }


    }
    /**
     * Draws like draw but at x, y; the bounds still use the actor's own position.
     */
    public void drawWpos(Batch batch, float parentAlpha, float x, float y) {
        batch.setColor(getColor());

        if(AnimationList.size!=0){
            try{
                batch.draw(AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true), x, y, getOriginX(), getOriginY(),
                        AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionWidth(),
                        AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionHeight(),
                        getScaleX(),getScaleY(), getRotation());
                this.setBounds(getX(), getY(), AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionWidth(),
                        AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionHeight());
            }catch (NullPointerException e){}
        }


    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.setScaleX(this.getScaleX()+dif_scale*delta);
        this.setScaleY(this.getScaleY()+dif_scale*delta);
        if(this.getScaleX()>=death_scale)
        {
            // Removes the actor from the shared Scr.stage and disposes its textures; the rest of
            // act still runs after this.
            this.delete(Scr.stage);
        }
            try{
                // Adds dif_duration to the frame duration on each call, whatever delta is: 0.1
                // with a step of 0.01 becomes 0.2 after ten calls.
                AnimationList.get(CurrentAnimation).UpdateDuration();
            }catch (NullPointerException | IllegalArgumentException e){}

        // Alpha changes by dif_alph per act call, not per second, only while it is still
        // positive, and stays within 0 to 1.
        if(this.getColor().a>0)this.getColor().a=MathUtils.clamp(this.getColor().a+dif_alph,0,1);
    }

    public void SetVis(boolean vis){this.vis=vis;}
    public boolean GetVis(){return vis;}
    /**
     * Splits the texture into a frame_cols by frame_rows grid read row by row: a 512x256 sheet
     * with 4 cols and 2 rows gives eight 128x128 frames. The new animation becomes current, starts
     * from its first frame and sets the actor size to one cell.
     */
    public void CreateAnimations(String name, Texture texture, int frame_cols, int frame_rows, float animation_speed)
    {
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Integer division drops leftover pixels: a 500-pixel sheet in 3 columns gives 166-pixel
        // cells, and 2 pixels go unused.
        TextureRegion[][] tmp = TextureRegion.split(texture,
                texture.getWidth() / frame_cols,
                texture.getHeight() / frame_rows);
        TextureRegion[] textureFrames = new TextureRegion[frame_cols * frame_rows];
        int index = 0;
        for (int i = 0; i < frame_rows; i++) {
            for (int j = 0; j < frame_cols; j++) {
                textureFrames[index] = tmp[i][j];
                index++;
            }
        }
        setWidth(texture.getWidth() / frame_cols);
        setHeight(texture.getHeight() / frame_rows);

        AnimationList.put(name,new AnimationBasic(animation_speed, textureFrames, texture));

        CurrentAnimation=name;
        AnimationState=0;
        last_frame_was =false;
        // IsLastFrame and getAnimationState compare against this frame count.
        AnimationList.get(CurrentAnimation).SetCurrentAnimationCount(frame_cols*frame_rows);
    }

    public void SetCurrentAnimation(String name)
    {
        // CurrentAnimation is null until CreateAnimations runs, so calling this first throws.
        // Asking for the current name again keeps its counter running.
        if(!CurrentAnimation.contentEquals(name))
        {
            CurrentAnimation=name;
            // All frames of one sheet share a cell size, so any frame gives the size. A name
            // missing from the map throws here.
            setWidth(AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionWidth());
            setHeight(AnimationList.get(CurrentAnimation).getKeyFrame(getAnimationState(), true).getRegionHeight());

            AnimationState=0;
            // Resets the play-once frame count so a one-shot animation starts over.
            AnimationList.get(CurrentAnimation).CurrentFrameSetZero();
            last_frame_was =false;
        }
    }
    public void SetDrawPlayMode(Animation.PlayMode playMode)
    {
        try{
            AnimationList.get(CurrentAnimation).setPlayMode(playMode);
        }catch (NullPointerException e){}
    }

    public void SetDifAlph(float dif_alph){this.dif_alph=dif_alph;}

    public void SetStopAnim(boolean stopAnim){this.stopAnim=stopAnim;}
    /**
     * This, SetDuration and SetIsPlayOne act on the current animation only, and they throw if that
     * name is not in the map.
     */
    public void SetDifDuration(float dif_duration){AnimationList.get(CurrentAnimation).SetDifDuration(dif_duration);}
    public void SetDuration(float duration){AnimationList.get(CurrentAnimation).setFrameDuration(duration);}
    public void SetAnimationState(int st){AnimationState=st;}
    public void SetIsPlayOne(boolean b){AnimationList.get(CurrentAnimation).SetIsPlayOne(b);}

    public float getAnimationState()
    {
        try{
            // Twice the counter is compared with frame count times starting duration: with 8
            // frames at 5, the flag turns true once the counter, before this call's step, reaches
            // 20.
            if(AnimationState*2>=AnimationList.get(CurrentAnimation).GetCurrentAnimationCount()*AnimationList.get(CurrentAnimation).GetResDuration()) last_frame_was =true; else last_frame_was =false;
            // With stopAnim set the counter is frozen, but the flag is still refreshed and the
            // counter returned.
            if(!stopAnim)
            {
                // Without play-once the frame count stays at zero, so the counter rises by one per
                // call whenever the animation has at least one frame.
                if(!AnimationList.get(CurrentAnimation).IsLastFrame())AnimationState++;
                // With play-once both steps can run. For 8 frames at duration 2, the counter gains
                // 2 per call while the frame count is under 8, then 1 per call until that count
                // reaches 16, stopping at 24.
                if(AnimationList.get(CurrentAnimation).is_play_one && AnimationList.get(CurrentAnimation).GetCurrentFrame()<AnimationList.get(CurrentAnimation).getFrameDuration()*AnimationList.get(CurrentAnimation).GetCurrentAnimationCount()) {
                    AnimationState++;
                    AnimationList.get(CurrentAnimation).CurrentFramePlusPlus();
                }
            }
        }catch (NullPointerException e){}

        return AnimationState;
    }

    public boolean GetLastFrameWas(){return last_frame_was;}

    public ObjectMap<String, AnimationBasic> GetAnimationList(){return AnimationList;}
    public String GetCurrentAnimationName(){return CurrentAnimation;}
    public float GetFrameDuration(){return AnimationList.get(CurrentAnimation).getFrameDuration();}
    public void ResetDuration(){AnimationList.get(CurrentAnimation).ResetDuration();}

    public  void delete(Stage stage)
    {
        stage.getActors().removeValue(this,true);
        // Disposes the texture held by each animation in the map.
        for (ObjectMap.Entry<String,AnimationBasic> entry: AnimationList){
            if(entry!=null)
                entry.value.delete();
        }
        // Actor.clear drops actions and listeners; the animation map keeps its entries.
        super.clear();
    }
    /**
     * Same disposal and clearing, without taking the actor off any stage.
     */
    public  void deleteWhithoutScreenStage()
    {
        for (ObjectMap.Entry<String,AnimationBasic> entry: AnimationList){
            if(entry!=null)
                entry.value.delete();
        }
        super.clear();
    }


    public void SetDeathScale(float scale){death_scale=scale;}

    public void SetDifScale(float dif_scale){this.dif_scale=dif_scale;}

    /**
     * Adds to the library Animation a play-once frame count, a per-act duration step, the starting
     * duration and the source texture.
     */
    public class AnimationBasic extends Animation<TextureRegion>
    {
        private int current_frame=0,CurrentAnimationCount=0;
        private boolean is_play_one=false;
        private float dif_duration=0;
        /**
         * Starting frame duration. ResetDuration restores it, and the last-frame test in
         * getAnimationState keeps using it after UpdateDuration changes the live value.
         */
        private float res_duration;
        private Texture texture;

        public AnimationBasic(float frameDuration, TextureRegion[] keyFrames, Texture texture) {
            super(frameDuration, keyFrames);
            res_duration=frameDuration;
            this.texture=texture;
        }
        /**
         * Disposes the whole sheet texture that all frames of this animation share.
         */
        public  void delete(){texture.dispose();} //delete animation

        public Texture GetTexture(){return texture;} //get texture with animation


        public void SetIsPlayOne(boolean is_play_one){this.is_play_one=is_play_one;}
        public boolean GetIsPlayOne(){return is_play_one;}
        public void SetCurrentAnimationCount( int count){CurrentAnimationCount=count;}
        public void SetDifDuration(float dif_duration){this.dif_duration=dif_duration;}
        public float GetDifDuration(){return dif_duration;}
        public int GetCurrentAnimationCount(){return CurrentAnimationCount;}
        public void ResetDuration(){setFrameDuration(res_duration);}

        public void CurrentFramePlusPlus(){current_frame++;}
        public void CurrentFrameSetZero(){current_frame=0;}
        public int GetCurrentFrame(){return current_frame;}
        public float GetResDuration(){return res_duration;}

        public void UpdateDuration(){setFrameDuration(this.getFrameDuration()+dif_duration);}
        public boolean IsLastFrame(){
            // With a frame count of zero this is true at once.
            if(current_frame>=CurrentAnimationCount)
                return true;
            else return false;
        }
    }


}

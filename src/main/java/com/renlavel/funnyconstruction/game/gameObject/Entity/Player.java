/*
 * Builds a player from a main physics body plus separate leg and torso bodies, and each frame
 * forces those bodies back into a fixed arrangement around the main body. AddBoxBody sets up the
 * leg and torso bodies that CreateFixture and act then use. In act the main body's vertical speed
 * drives the animation direction and the motor sound, and the chain and two circle images are
 * placed on the body and legs. The legs and torso are then snapped back to their allowed
 * positions. draw layers the legs under the body and the decorations over it, while delete and
 * StartTimeDeath pass through to the parts.
 */
package com.renlavel.funnyconstruction.game.gameObject.Entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

/**
 * Класс отрисовки и обработки персонажа
 */
public class Player extends Unified {
    private Unified leftLeg, rightLeg; // ноги
    private Unified torso;

    /**
     * Leg offsets in pixels: dx only places the legs sideways in AddBoxBody, while dy also sets
     * their height in every act call, so AddDy takes effect on the next frame but AddDx only on
     * the next AddBoxBody.
     */
    private float dx = 150, dy = 160; // размеры
    private float fy; // временная переменная для боксдоф2д как костыль =/

    // условия для крюков для дробью палки
    private boolean l_c = false;
    private boolean  r_c = false;
    /**
     * Images without physics bodies: the chain sits on top of the player, and vc1 and vc2 follow
     * the left and right legs.
     */
    private AnimObject chain, vc1, vc2;

    /**
     * Each Player loads its own textures and frees them in delete. vc1 and vc2 get separate copies
     * of the same image.
     */
    public Player(String name, Stage stage){
        super(name, stage);
        this.leftLeg = new Unified("PLL", stage);
        this.leftLeg.CreateAnimations("PLL", new Texture( Gdx.files.internal("boxs/pll.png")),1, 1, 0);

        this.rightLeg = new Unified("PLR", stage);
        this.rightLeg.CreateAnimations("PLR", new Texture( Gdx.files.internal("boxs/plr.png")),1, 1, 0);

        this.chain = new AnimObject("CHAIN");
        this.chain.CreateAnimations("CHAIN", new Texture( Gdx.files.internal("boxs/chain.png")),1, 1, 0);

        this.vc1 = new AnimObject("VC1");
        this.vc1.CreateAnimations("VC1", new Texture( Gdx.files.internal("boxs/vise_circle.png")),1, 1, 0);

        this.vc2 = new AnimObject("VC2");
        this.vc2.CreateAnimations("VC2", new Texture( Gdx.files.internal("boxs/vise_circle.png")),1, 1, 0);

        this.torso = new Unified("PL", stage);
    }

    public void SetLC(boolean b){l_c = b;}
    public void SetRC(boolean b){r_c = b;}
    public boolean GetLC(){return l_c;}
    public boolean GetRC(){return r_c;}

    @Override
    public void AddBoxBody(float pos_x, float pos_y, float width, float height, World world, BodyDef.BodyType type) {
        super.AddBoxBody(pos_x, pos_y, width, height, world, type);

        // устанавливаем положение боксдов и делаем их без вращения и без гравитации
        this.GetBdsBody().setFixedRotation(true); // тело персонажа не вращается

        // Legs start dx to each side of the main body and dy below it, each 30 by 230; with the
        // defaults and a body at 500,400 they sit at 350,240 and 650,240.
        this.leftLeg.AddBoxBody(pos_x - dx, pos_y - dy, 30, 230, world, type);
        this.rightLeg.AddBoxBody(pos_x + dx, pos_y - dy, 30, 230, world, type);

        this.leftLeg.GetBdsBody().setFixedRotation(true); // эти не вращаются при столкновении
        this.leftLeg.GetBdsBody().setGravityScale(0);

        this.rightLeg.GetBdsBody().setFixedRotation(true);
        this.rightLeg.GetBdsBody().setGravityScale(0);

        this.fy = pos_y - dy;

        // The torso starts 150 below the main body, but act pins it to the body on every frame
        // anyway.
        this.torso.AddBoxBody(pos_x, pos_y - 150, 200, 170, world, type);
        this.torso.GetBdsBody().setFixedRotation(true); // тело не вращается
        this.torso.GetBdsBody().setGravityScale(0);// и не падает от гравитации
    }

    @Override
    public void CreateFixture(float dencity, float friction, float restitution, short CATEGORY, short MASK, boolean sensor, boolean isBullet) {
        // The main body and torso always get sensor fixtures whatever the argument, while the legs
        // use the caller's sensor flag and are never bullets.
        super.CreateFixture(dencity, friction, restitution, CATEGORY, MASK, true, isBullet);
        this.leftLeg.CreateFixture(dencity,friction,restitution, CATEGORY, MASK, sensor, false);
        this.rightLeg.CreateFixture(dencity,friction,restitution, CATEGORY, MASK, sensor, false);
        torso.CreateFixture(dencity,friction,restitution, CATEGORY, MASK, true, false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Upward speed plays the loop in reverse and downward speed plays it forward; a speed of
        // exactly zero keeps the last mode.
        if(this.GetBdsBody().getLinearVelocity().y > 0){ // двигается мотор вверх
            this.SetDrawPlayMode(Animation.PlayMode.LOOP_REVERSED); // в обратном воспроизведении
            this.SetStopAnim(false);
        } else if(this.GetBdsBody().getLinearVelocity().y < 0){
            // двигается мотор вниз
            this.SetDrawPlayMode(Animation.PlayMode.LOOP);
            this.SetStopAnim(false);
        }

        // Speeds up to 0.5 either way count as stopped and override the branch above: at 0.3 the
        // reverse mode is set, yet the animation still halts and the sound stops.
        if(Math.abs(GetBdsBody().getLinearVelocity().y) <= 0.5f) { // если мотор остановился
            this.SetStopAnim(true); // останавливаем анимацию
            Scr.pleerPL.StopMusic();
        } else {
            Scr.pleerPL.PlayMusicLooping("MOTOR", 0.375f); // иначе включаю звук жы
        }

        // Centres the chain horizontally on the player and rests it one pixel below the top edge,
        // so it overlaps the sprite.
        this.chain.setPosition(this.getX() + this.getWidth() / 2 - this.chain.getWidth() / 2, this.getY() + this.getHeight() - 1); // ставим позицию крика
        this.chain.act(delta);

        // Leg body positions are in physics units and are multiplied by Epic.WSCALE to get pixels;
        // the left and right circles use different fractions of the leg width as their horizontal
        // offset.
        this.vc1.setPosition(this.leftLeg.GetBdsBody().getPosition().x * Epic.WSCALE - (this.leftLeg.getWidth() / 6.8f), this.leftLeg.GetBdsBody().getPosition().y * Epic.WSCALE + this.leftLeg.getHeight() / 3.3f);
        this.vc1.act(delta);

        this.vc2.setPosition(this.rightLeg.GetBdsBody().getPosition().x * Epic.WSCALE - (this.rightLeg.getWidth() / 2.2f), this.rightLeg.GetBdsBody().getPosition().y * Epic.WSCALE + this.rightLeg.getHeight() / 3.3f);
        this.vc2.act(delta);

        // обновляем координаты ног
        this.fy = this.GetBdsBody().getPosition().y - dy / Epic.WSCALE;

        // Legs have no gravity and are moved each frame to fy, which is dy pixels below the main
        // body converted to physics units, so they only move up and down with it.
        if(this.leftLeg.GetBdsBody().getPosition().y != fy){
            this.leftLeg.GetBdsBody().setTransform(this.leftLeg.GetBdsBody().getPosition().x, fy, this.leftLeg.GetBdsBody().getAngle());
        }

        if(this.rightLeg.GetBdsBody().getPosition().y != fy){
            this.rightLeg.GetBdsBody().setTransform(this.rightLeg.GetBdsBody().getPosition().x, fy, this.rightLeg.GetBdsBody().getAngle());
        }

        // Each leg may move inward freely but is clamped outward at 0.4 of the player width from
        // the centre; with a width of 300, each leg stays within 120 pixels.
        if(this.leftLeg.GetBdsBody().getPosition().x < GetBdsBody().getPosition().x - (this.getWidth() * 0.4f) / Epic.WSCALE){
            this.leftLeg.GetBdsBody().setTransform(GetBdsBody().getPosition().x - (this.getWidth() * 0.4f) / Epic.WSCALE, this.leftLeg.GetBdsBody().getPosition().y, this.leftLeg.GetBdsBody().getAngle());
        }

        if(this.rightLeg.GetBdsBody().getPosition().x > GetBdsBody().getPosition().x + (this.getWidth() * 0.4f) / Epic.WSCALE){
            this.rightLeg.GetBdsBody().setTransform(GetBdsBody().getPosition().x + (this.getWidth() * 0.4f) / Epic.WSCALE, this.rightLeg.GetBdsBody().getPosition().y, this.rightLeg.GetBdsBody().getAngle());
        }

        // The torso is set 4 physics units below the main body on each frame, so whatever the
        // physics step does to it is undone.
        this.torso.GetBdsBody().setTransform(new Vector2(GetBdsBody().getPosition().x, GetBdsBody().getPosition().y - 4), this.torso.GetBdsBody().getAngle());
        this.torso.act(delta);

        leftLeg.act(delta);
        rightLeg.act(delta);

        this.leftLeg.setY(this.leftLeg.getY()-10); // сдвиги обрезанных текстур
        this.rightLeg.setY(this.rightLeg.getY()-10);
    }


    public Unified GetL(){return this.leftLeg;}
    public Unified GetR(){return this.rightLeg;}

    public void AddDx(float a){
        this.dx += a;
    }

    public void AddDy(float a){
        this.dy += a;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Legs are drawn before the player so the body covers their tops, and the chain and
        // circles are drawn last, over everything.
        this.leftLeg.draw(batch, parentAlpha);
        this.rightLeg.draw(batch, parentAlpha);

        super.draw(batch, parentAlpha);
        this.chain.draw(batch, parentAlpha);

        this.vc1.draw(batch, parentAlpha);
        this.vc2.draw(batch, parentAlpha);
    }

    @Override
    public void delete(Stage stage) {
        // The player itself is removed from the given stage, while its parts go through
        // deleteWhithoutScreenStage instead.
        super.delete(stage);
        this.leftLeg.deleteWhithoutScreenStage();
        this.rightLeg.deleteWhithoutScreenStage();
        this.chain.deleteWhithoutScreenStage();
        this.vc1.deleteWhithoutScreenStage();
        this.vc2.deleteWhithoutScreenStage();
    }

    @Override
    public void StartTimeDeath(int dt) {
        super.StartTimeDeath(dt);

        // The same death timer is passed on to both legs.
        this.leftLeg.StartTimeDeath(dt);
        this.rightLeg.StartTimeDeath(dt);
    }
}

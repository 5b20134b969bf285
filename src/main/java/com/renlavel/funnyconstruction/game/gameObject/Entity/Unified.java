/*
 * A scene2d actor tied to a Box2D body, held in Bds, that copies the body's position and rotation
 * into the actor on each act. It tracks health with a coloured bar, runs a timed death sequence,
 * and each frame checks whether it covers a position marker in Scr.pos_list of the kind that
 * matches its TYPE. One of the Add*Body methods must run first, because it creates the body and
 * stores the world that act and deletion rely on. Health falls through SetImpact. At or below zero
 * a countdown starts, then the DEATH animation plays once, after which alive turns false and the
 * next act removes the actor, its bar, its body and its joints. Static countBody and Scr.yes_pos
 * are shared across all instances.
 */
package com.renlavel.funnyconstruction.game.gameObject.Entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;
import com.renlavel.funnyconstruction.game.gameObject.Base.Bds;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Scr;

public class Unified extends AnimObject
{
    /**
     * Picks which marker name an object can cover in act: BOX200 matches R, BOXW matches W,
     * BOXCIRCLE matches C, BOXTRIANGLE matches T.
     */
    public enum TYPE
    {
        BOX200, BOXW, BOXCIRCLE, BOXTRIANGLE
    }

    private TYPE type;
    private Bds body;
    private World world;
    /**
     * 350 is the full-bar value: act divides by 350 for the bar colour and by 10 for its width
     * scale.
     */
    private float health = 350;
    private boolean alive = true;
    private boolean start_time_death = false;
    /**
     * time_death is the wall-clock start of the countdown in milliseconds, and dt_death is its
     * length in milliseconds.
     */
    private long dt_death, time_death;
    /**
     * Delay handed to StartTimeDeath when health runs out; it stays 0 unless SetDeathTime is
     * called, so DEATH then starts on the next act.
     */
    private int death_time;
    /**
     * 1 while this object covers a matching marker, -1 otherwise; act reassigns it every frame
     * when a body exists, before the animation choice reads it.
     */
    private int lock = -1;
    /**
     * True while this object has not yet added itself to Scr.yes_pos, so each object adds at most
     * one and later takes back exactly that one.
     */
    private boolean oneplus = true;
    /**
     * Shared by every instance: counts act calls within one pass over the world's bodies and wraps
     * to 0 when it reaches the body count of the world the object lives in.
     */
    private static int countBody = 0;
    private static boolean collisionVisible = true, bodyCountReset = true;

    /**
     * Health bar; objects named BULLET have none, so it stays null and each use sits inside a
     * NullPointerException catch.
     */
    private AnimObject ahealth;
    private Vector2 vecAngle;

    private Stage stage;

    public Unified(String name, Stage stage)
    {
        super(name);

        this.stage = stage;

        addListener(new UnifiedListener());

        if (!name.contentEquals("BULLET"))
        {
            ahealth = new AnimObject("AHEALTH");
            // If the texture fails to load, the exception is swallowed and the bar is left without
            // its ARM animation.
            try
            {
                ahealth.CreateAnimations("ARM", new Texture(Gdx.files.internal("anim/health.png")), 1, 1, 0.f);
            }
            catch (GdxRuntimeException ex)
            {

            }
        }

        vecAngle = new Vector2();
    }

    public void SetType(TYPE type)
    {
        this.type = type;
    }

    public TYPE GetType()
    {
        return type;
    }

    class UnifiedListener extends ClickListener
    {
        /**
         * Returning true lets this actor receive the matching touchUp.
         */
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
            // Flips lock between 1 and -1.
            lock *= -1;
        }

        @Override
        public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
        {

        }

        @Override
        public void exit(InputEvent event, float x, float y, int pointer, Actor toActor)
        {

        }
    }

    /**
     * Places the actor at the spawn point until the first act copies the real body position; the
     * stored world is needed for the body count in act and for deletion.
     */
    public void AddBoxBody(float pos_x, float pos_y, float width, float height, World world, BodyDef.BodyType type)
    {
        body = new Bds(pos_x, pos_y, width, height, world, type);
        setX(pos_x);
        setY(pos_y);

        this.world = world;
    }

    public void AddCircleBody(float pos_x, float pos_y, float diam, World world, BodyDef.BodyType type)
    {
        body = new Bds(pos_x, pos_y, diam, world, type);
        setX(pos_x);
        setY(pos_y);

        this.world = world;
    }

    public void AddTriangleBody(float pos_x, float pos_y, Vector2 v1, Vector2 v2, Vector2 v3, World world, BodyDef.BodyType type)
    {
        body = new Bds(pos_x, pos_y, v1, v2, v3, world, type);
        setX(pos_x);
        setY(pos_y);

        this.world = world;
    }

    /**
     * Only the first call counts while the countdown is idle and the object is alive; repeats are
     * ignored until act ends the countdown. Example: StartTimeDeath(500) at 1000 ms starts DEATH
     * on the first act at or after 1500 ms.
     */
    public void StartTimeDeath(int dt_death)
    {
        if (!start_time_death && alive)
        {
            start_time_death = true;
            time_death = System.currentTimeMillis();
            this.dt_death = dt_death;
        }
    }

    /**
     * Does nothing until an Add*Body call has created the body.
     */
    public void CreateFixture(float density, float friction, float restitution, short CATEGORY, short MASK, boolean sensor, boolean bullet)
    {
        if (body != null)
        {
            body.AddNewFixture(this, density, friction, restitution, CATEGORY, MASK, sensor, bullet);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (alive)
        {
            // The bar is drawn after the object so it appears on top; dead objects draw nothing.
            super.draw(batch, parentAlpha);

            try
            {
                ahealth.draw(batch, parentAlpha);
            }
            catch (NullPointerException ex)
            {

            }
        }
    }

    public void SetDeathTime(int dtime) { death_time = dtime; }

    public void SetImpact(float impact)
    {
        // Negative values deal damage: at 350, SetImpact(-400) gives -50, so the next act starts
        // the death countdown.
        health += impact;
    }

    @Override
    public void act(float delta)
    {
        // Runs every frame while health is at or below zero; StartTimeDeath ignores repeat calls.
        if (health <= 0) StartTimeDeath(death_time);

        if (alive)
        {

            try
            {
                super.act(delta);
            }
            catch (NullPointerException ex)
            {

            }

            // Once the countdown ends, motion and rotation are cleared and DEATH plays once;
            // without a body GetBdsBody throws, and the object dies at once instead.
            if (start_time_death && System.currentTimeMillis() - time_death >= dt_death)
            {
                start_time_death = false;
                time_death = 0;
                dt_death = 0;
                try
                {
                    GetBdsBody().setLinearVelocity(0, 0); GetBdsBody().setAngularVelocity(0); setRotation(0);
                    SetCurrentAnimation("DEATH");
                    SetIsPlayOne(true);
                }
                catch (NullPointerException ex)
                {
                    alive = false;
                }
            }

            try
            {
                // When the one-shot DEATH reaches its last frame, alive becomes false and the next
                // act takes the deletion branch.
                if (GetCurrentAnimationName().contentEquals("DEATH") && GetLastFrameWas()) alive = false;
            }
            catch (NullPointerException ex)
            {

            }

            if (body != null)
            {
                // keep the body angle within (-2*PI, 2*PI)
                if (GetBdsBody().getAngle() > Math.PI * 2) GetBdsBody().setTransform(GetBdsBody().getPosition(), GetBdsBody().getAngle() - (float)(Math.PI * 2));
                if (GetBdsBody().getAngle() < -Math.PI * 2) GetBdsBody().setTransform(GetBdsBody().getPosition(), GetBdsBody().getAngle() + (float)(Math.PI * 2));

                // Falling below y = -200 starts a 1 ms countdown, so an object that falls off dies
                // almost at once.
                if (getY() <= -200) StartTimeDeath(1);

                boolean one_lock = false;

                try
                {
                    // hide the position markers of the matching kind that this object covers;
                    // visibility is applied once every body has been processed
                    for (ObjectMap.Entry<Vector2, AnimObject> e : Scr.pos_list.entries())
                    {
                        // Covers a marker when the marker lies within 50 on each axis of the point
                        // 100 above and right of the actor's corner. Example: actor at (300, 400),
                        // marker (420, 460): the gaps are 20 and 40, so it counts.
                        if ((
                                ((type == TYPE.BOX200) && (e.value.getName().contentEquals("R"))) ||
                                        ((type == TYPE.BOXW) && (e.value.getName().contentEquals("W"))) ||
                                        ((type == TYPE.BOXCIRCLE) && (e.value.getName().contentEquals("C"))) ||
                                        ((type == TYPE.BOXTRIANGLE) && (e.value.getName().contentEquals("T")))
                        )
                                && (Math.abs(e.key.x - (getX() + 100)) <= 50) && (Math.abs(e.key.y - (getY() + 100)) <= 50))
                        {
                            one_lock = true;
                            e.value.SetVis(false);
                        }

                        // On the last call of a pass, each marker takes the visibility gathered
                        // during that pass and is then reset to visible, so a marker stays hidden
                        // only while some object covers it.
                        if (countBody + 1 >= world.getBodyCount()) { e.value.setVisible(e.value.GetVis()); e.value.SetVis(true); }
                    }
                }
                catch (NullPointerException ex)
                {

                }

                try
                {
                    // A pass ends after as many calls from body-owning instances as the world has
                    // bodies. Example: with 5 bodies, countBody runs 0, 1, 2, 3, and at 4 the test
                    // 4+1 >= 5 wraps it to 0.
                    if (countBody + 1 >= world.getBodyCount())
                    {
                        countBody = 0;
                        bodyCountReset = true;
                    }
                    else countBody++;
                }
                catch (NullPointerException ex)
                {

                }

                // Scr.yes_pos changes only on a switch between covering and not covering, not on
                // every frame.
                if (one_lock)
                {
                    lock = 1;
                    if (oneplus) {Scr.yes_pos++; oneplus = false;}
                }
                else
                {
                    lock = -1;
                    if (!oneplus) {oneplus = true; Scr.yes_pos--;}
                }

                switch (body.GetShapeType())
                {
                    case BOX:
                    {
                        // Box2D positions are body centres in world units; scaling by Epic.WSCALE
                        // and subtracting half the size gives the actor's bottom-left corner.
                        setX(body.GetBody().getPosition().x * Epic.WSCALE - getWidth() / 2.f);
                        setY(body.GetBody().getPosition().y * Epic.WSCALE - getHeight() / 2.f);
                        setRotation((float)(body.GetBody().getAngle() * 180.f / Math.PI));
                        setOrigin(getWidth() / 2.f, getHeight() / 2.f);

                        try { ahealth.setRotation(getRotation()); }
                        catch(NullPointerException ex) {}
                    }
                    break;

                    case CIRCLE:
                    {
                        if (!GetCurrentAnimationName().contentEquals("DEATH"))
                        {
                            // The origin sits at the circle's centre, radius times WSCALE, so
                            // rotation turns the sprite about that centre.
                            setOrigin(body.GetRadious() * Epic.WSCALE, body.GetRadious() * Epic.WSCALE);
                            setRotation((float)(body.GetBody().getAngle() * 180.f / Math.PI));
                            setX((body.GetBody().getPosition().x - body.GetRadious()) * Epic.WSCALE);
                            setY((body.GetBody().getPosition().y - body.GetRadious()) * Epic.WSCALE);

                            // Damps spin by the fraction delta each frame: 2 rad/s with delta
                            // 0.016 becomes 1.968.
                            GetBdsBody().setAngularVelocity(GetBdsBody().getAngularVelocity() - GetBdsBody().getAngularVelocity() * delta);
                        }
                        else
                        {
                            if (GetCurrentAnimationName().contentEquals("DEATH"))
                            {
                                // During DEATH rotation is no longer applied and the sprite is
                                // shifted by 45 in both axes to place the death frames.
                                setOrigin(0, 0);
                                setX((body.GetBody().getPosition().x - body.GetRadious()) * Epic.WSCALE - 45);
                                setY((body.GetBody().getPosition().y - body.GetRadious()) * Epic.WSCALE - 45);
                            }
                        }
                    }
                    break;

                    case TRIANGLE:
                    {
                        if (!GetCurrentAnimationName().contentEquals("DEATH"))
                        {
                            // A triangle uses fixed pixel offsets for origin and position, not
                            // values taken from the body.
                            setOrigin(100, 75);
                            setRotation((float) (body.GetBody().getAngle() * 180.f / Math.PI));
                            setX(body.GetBody().getPosition().x * Epic.WSCALE - 100);
                            setY(body.GetBody().getPosition().y * Epic.WSCALE - 85);
                        }
                        else
                        {
                            if (GetCurrentAnimationName().contentEquals("DEATH"))
                            {
                                setOrigin(0, 0);
                                // The DEATH placement uses the same radius-based formula as the
                                // circle.
                                setX((body.GetBody().getPosition().x - body.GetRadious()) * Epic.WSCALE - 45);
                                setY((body.GetBody().getPosition().y - body.GetRadious()) * Epic.WSCALE - 45);
                            }
                        }
                    }
                    break;

                    default:
                        break;
                }

                try
                {
                    // Green falls and red rises as health drops; at 175 the colour is (0.5, 0.5,
                    // 0) and the width scale is 17.5.
                    ahealth.setColor(1 - health / 350, health / 350, 0, ahealth.getColor().a);
                    if (health >= 0) ahealth.setScaleX(health / 10);
                    // The scale is set only at zero or above, and negative health is then clamped
                    // so later frames draw a zero-width bar.
                    if (health < 0) health = 0;
                    // Anchors the bar at the horizontal middle of the actor, and of its scaled
                    // width.
                    ahealth.setOrigin(getOriginX() - getScaleX() * getWidth() / 2, getOriginY());
                    ahealth.setX(getX() + getScaleX() * getWidth() / 2);
                    ahealth.setY(getY());
                }
                catch(NullPointerException ex)
                {

                }

            }
        }
        else
        {
            // Dead objects are removed from the stage passed to the constructor.
            deleteWStage(GetAlive(), stage);
        }

        // The sound plays only on the switch into animation "A"; objects named PL, PLL or PLR keep
        // their own animation, and so does an object playing DEATH, until its last frame.
        if (lock == 1 && !getName().contentEquals("PL") && !getName().contentEquals("PLL") && !getName().contentEquals("PLR") && !GetCurrentAnimationName().contentEquals("DEATH"))
        {
            try
            {
                if (!GetCurrentAnimationName().contentEquals("A")) Scr.pleerAdv.PlaySound("A", 0.4f);
                SetCurrentAnimation("A");
            }
            catch (NullPointerException ex)
            {

            }
        }
        else
        {
            // Otherwise the same objects fall back to D.
            if (!getName().contentEquals("PL") && !getName().contentEquals("PLL") && !getName().contentEquals("PLR") && !GetCurrentAnimationName().contentEquals("DEATH"))
            {
                try {
                    SetCurrentAnimation("D");
                }
                catch (NullPointerException ex)
                {

                }
            }
        }

        // In creative mode A is forced after the choice above, overriding D without playing the
        // sound.
        if (Epic.Creative && !getName().contentEquals("PL") && !getName().contentEquals("PLL") && !getName().contentEquals("PLR") && !GetCurrentAnimationName().contentEquals("DEATH"))
        {
            try {
                SetCurrentAnimation("A");
            }
            catch (NullPointerException ex)
            {

            }
        }

        // PL, PLL and PLR bodies keep a fixed rotation.
        if (getName().contentEquals("PL") || getName().contentEquals("PLL") || getName().contentEquals("PLR")) GetBdsBody().setFixedRotation(true);

    }

    public Bds GetBds()
    {
        return body;
    }

    public Body GetBdsBody()
    {
        return body.GetBody();
    }

    public boolean GetAlive() { return alive; }

    public void SetAlive(boolean alive)
    {
        this.alive = alive;
    }

    public World GetWorld()
    {
        return world;
    }

    /**
     * Acts only when the argument is false: it removes the actor and bar from Scr.stage, then
     * destroys the body through Bds and its joints.
     */
    public void delete(boolean alive)
    {
        if (!alive)
        {
            super.delete(Scr.stage);
            try {
                ahealth.delete(Scr.stage);
            }
            catch (NullPointerException ex)
            {

            }
            if (GetBds() != null)
            {
                GetBds().DeleteBds(world);
                DeleteAllJoint();
            }
        }
    }

    /**
     * Same as delete, but the actor is removed from the given stage; the bar is still removed from
     * Scr.stage.
     */
    public void deleteWStage(boolean alive, Stage stage)
    {
        if (!alive)
        {
            super.delete(stage);
            try {
                ahealth.delete(Scr.stage);
            }
            catch (NullPointerException ex)
            {

            }
            if (GetBds() != null)
            {
                GetBds().DeleteBds(world);
                DeleteAllJoint();
            }
        }
    }

    /**
     * Destroys each joint attached to this object's body through the stored world.
     */
    public void DeleteAllJoint()
    {
        for(JointEdge jd: GetBdsBody().getJointList())
            GetWorld().destroyJoint(jd.joint);
    }
}

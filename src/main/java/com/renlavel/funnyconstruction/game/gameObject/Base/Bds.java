/*
 * Builds one Box2D body in the given world and adds fixtures whose shape is fixed by the
 * constructor used: a box from width and height, a circle from a diameter, or a triangle from
 * three vertices. AddNewFixture creates each fixture, then sets its user data, density, friction
 * and restitution through the body's fixture list at index fixture_count, so that count must match
 * the fixtures on the body. The update and destroy methods index the same list, and DeleteBds
 * drops all fixtures before the body. Joints and rotations act on the body directly.
 */
package com.renlavel.funnyconstruction.game.gameObject.Base;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.renlavel.funnyconstruction.game.Epic;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

/**
 * Wraps one Box2D body and its fixtures. Lengths and positions are given in screen units and
 * divided by Epic.WSCALE (30) for the world: position (300, 150) becomes (10, 5).
 */
public class Bds {
    /**
     * Size in screen units, the divisors that turn width and height into box half-extents, and the
     * circle radius in screen units. Of the constructors, only the box one sets the divisors, to
     * 2.
     */
    private float width,height, PhScaleX, PhScaleY,radius;
    /**
     * Number of fixtures added through this class; it doubles as the list index of the next
     * fixture.
     */
    private int fixture_count;

    private BodyDef bodyDef;
    private Body body;

    private ShapeType shapeType = ShapeType.BOX;

    public float GetRadious(){return radius/Epic.WSCALE;}
    public ShapeType GetShapeType(){return shapeType;}
    /**
     * Triangle vertices in world units, relative to the body position.
     */
    private Vector2 [] verticles;

    public enum ShapeType
    {
        CIRCLE,
        BOX,
        TRIANGLE
    }


    public Bds(float pos_x, float pos_y, float width, float height, World world, BodyDef.BodyType type)
    {
        this.width=width;
        this.height=height;
        PhScaleX=2;
        PhScaleY=2;
        bodyDef = new BodyDef();

        bodyDef.position.x = (pos_x)/Epic.WSCALE;
        bodyDef.position.y = (pos_y)/Epic.WSCALE;
        // Box2D may put the body to sleep at rest and skip it until something disturbs it.
        bodyDef.allowSleep =true;
        body = world.createBody(bodyDef);

        switch (type)
        {
            case StaticBody: body.setType(BodyDef.BodyType.StaticBody);break;
            case DynamicBody: body.setType(BodyDef.BodyType.DynamicBody);break;
            case KinematicBody: body.setType(BodyDef.BodyType.KinematicBody);break;
            default:body.setType(BodyDef.BodyType.StaticBody);break;
        }
    }

    public Bds(float pos_x, float pos_y, float diam, World world, BodyDef.BodyType type)
    {
        this.shapeType = ShapeType.CIRCLE;
        // Holds half the diameter in screen units; GetRadious and AddNewCircle divide it by
        // WSCALE.
        this.radius=diam/2;
        bodyDef = new BodyDef();

        bodyDef.position.x = (pos_x)/Epic.WSCALE;
        bodyDef.position.y = (pos_y)/Epic.WSCALE;
        bodyDef.allowSleep =true;
        body = world.createBody(bodyDef);

        switch (type)
        {
            case StaticBody: body.setType(BodyDef.BodyType.StaticBody);break;
            case DynamicBody: body.setType(BodyDef.BodyType.DynamicBody);body.resetMassData(); break;
            case KinematicBody: body.setType(BodyDef.BodyType.KinematicBody);body.resetMassData();break;
            default: body.setType(BodyDef.BodyType.StaticBody); break;
        }
    }
    public Bds(float pos_x, float pos_y, Vector2 v1, Vector2 v2, Vector2 v3, World world, BodyDef.BodyType type)
    {
        this.shapeType = ShapeType.TRIANGLE;
        verticles = new Vector2[3];
        verticles[0]=new Vector2(v1.x/Epic.WSCALE,v1.y/Epic.WSCALE);
        verticles[1]=new Vector2(v2.x/Epic.WSCALE,v2.y/Epic.WSCALE);
        verticles[2]=new Vector2(v3.x/Epic.WSCALE,v3.y/Epic.WSCALE);

        bodyDef = new BodyDef();

        bodyDef.position.x = (pos_x)/Epic.WSCALE;
        bodyDef.position.y = (pos_y)/Epic.WSCALE;
        bodyDef.allowSleep =true;
        body = world.createBody(bodyDef);

        switch (type)
        {
            case StaticBody: body.setType(BodyDef.BodyType.StaticBody);break;
            case DynamicBody: body.setType(BodyDef.BodyType.DynamicBody);body.resetMassData();break;
            case KinematicBody: body.setType(BodyDef.BodyType.KinematicBody);body.resetMassData();break;
            default: body.setType(BodyDef.BodyType.StaticBody); break;
        }
    }

    public Body GetBody(){return body;}
    public void DeleteBds(World world)
    {
        // Fixtures go first, each one lowering fixture_count.
        DestroyAllFixture();
        body.setActive(false);
        // destroyBody is not allowed while the world is locked in a step or contact callback. In
        // that case the body is only made inactive, with no fixtures, and stays in the world.
        if(!body.getWorld().isLocked()) body.getWorld().destroyBody(body);
    }

    private void AddNewCircle(Object userData, float density,float friction, float restitution, short CATEGORY, short MASK, boolean sensor, boolean bullet)
    {
        CircleShape circle = new CircleShape();
        circle.setRadius(radius/Epic.WSCALE);

        // The def leaves density, friction and restitution at their defaults; they are set on the
        // created fixture below.
        FixtureDef fd = new FixtureDef();
        fd.isSensor=sensor;
        fd.shape = circle;
        fd.filter.categoryBits = CATEGORY;
        fd.filter.maskBits = MASK;

        body.createFixture(fd);
        // Box2D copies the shape into the fixture, so the native shape can be disposed at once.
        circle.dispose();
        // Bullet is a body-wide flag, so the last fixture added decides it.
        body.setBullet(bullet);

        // The new fixture is appended to the list, here as in the box and triangle versions, so
        // index fixture_count finds it only while the count matches the fixtures already on the
        // body.
        body.getFixtureList().get(fixture_count).setUserData(userData);
        body.getFixtureList().get(fixture_count).setDensity(density);
        body.getFixtureList().get(fixture_count).setRestitution(restitution);
        body.getFixtureList().get(fixture_count).setFriction(friction);
        body.getFixtureList().get(fixture_count).refilter();

        // Density set on an existing fixture changes the mass only after resetMassData.
        body.resetMassData();

        fixture_count++;
    }

    private void AddNewBox(Object userData, float density,float friction, float restitution, short CATEGORY, short MASK, boolean sensor, boolean bullet)
    {

        PolygonShape shapeDef = new PolygonShape();
        // setAsBox takes half-extents centred on the body position: width 60 with divisor 2 gives
        // 30 / WSCALE, a box 60 / WSCALE wide.
        shapeDef.setAsBox(width/PhScaleX/Epic.WSCALE, height/PhScaleY/Epic.WSCALE,new Vector2(0,0), 0);

        FixtureDef fd = new FixtureDef();
        fd.shape =shapeDef ;
        fd.filter.categoryBits = CATEGORY;
        fd.filter.maskBits = MASK;
        fd.isSensor = sensor;

        body.createFixture(fd);
        shapeDef.dispose();
        body.setBullet(bullet);

        body.getFixtureList().get(fixture_count).setUserData(userData);
        body.getFixtureList().get(fixture_count).setDensity(density);
        body.getFixtureList().get(fixture_count).setRestitution(restitution);
        body.getFixtureList().get(fixture_count).setFriction(friction);
        body.getFixtureList().get(fixture_count).refilter();
        body.resetMassData();

        fixture_count++;
    }

    private void AddNewTriangle(Object userData, float density,float friction, float restitution, short CATEGORY, short MASK, boolean sensor, boolean bullet)
    {
        PolygonShape shapeDef = new PolygonShape();
        shapeDef.set(verticles);
        FixtureDef fd = new FixtureDef();
        fd.shape =shapeDef;
        fd.filter.categoryBits = CATEGORY;
        fd.filter.maskBits = MASK;
        fd.isSensor = sensor;

        body.createFixture(fd);
        shapeDef.dispose();
        body.setBullet(bullet);

        body.getFixtureList().get(fixture_count).setUserData(userData);
        body.getFixtureList().get(fixture_count).setDensity(density);
        body.getFixtureList().get(fixture_count).setRestitution(restitution);
        body.getFixtureList().get(fixture_count).setFriction(friction);
        body.getFixtureList().get(fixture_count).refilter();

        body.resetMassData();

        fixture_count++;
    }

    /**
     * The shape comes from the constructor used; call SetPhScale first if a box should use other
     * divisors.
     */
    public void AddNewFixture(Object userData, float density,float friction, float restitution, short CATEGORY, short MASK, boolean sensor, boolean bullet)
    {
        switch (shapeType)
        {
            case BOX: AddNewBox(userData,density,friction,restitution,CATEGORY,MASK,sensor,bullet);break;
            case CIRCLE:AddNewCircle(userData,density,friction,restitution,CATEGORY,MASK,sensor,bullet);break;
            case TRIANGLE: AddNewTriangle(userData,density,friction,restitution,CATEGORY,MASK,sensor,bullet);
        }

    }


    public void UpdateAllFixtureParams(float density,float friction, float restitution, int groupIndex)
    {
        // Box2D makes fixtures with the same positive group index always collide, and ones with
        // the same negative index never, whatever the category and mask bits.
        for(Fixture fixture:  body.getFixtureList()) {
            fixture.setDensity(density);
            fixture.setRestitution(restitution);
            fixture.setFriction(friction);
            fixture.refilter();
            // getFilterData returns a copy, so the changed group index is written back.
            fixture.getFilterData().groupIndex=(short) groupIndex;
            fixture.setFilterData(fixture.getFilterData());
        }
        // Mass is recomputed once, after all densities have changed.
        body.resetMassData();
    }


    /**
     * Indexes at or beyond fixture_count are ignored. Index n is the n-th fixture added while the
     * count matches the list.
     */
    public void UpdateSingleFixture(int number_fixture, float density, float friction, float restitution , int groupIndex)
    {
        if(number_fixture<fixture_count)
        {
            body.getFixtureList().get(number_fixture).setDensity(density);
            body.getFixtureList().get(number_fixture).setRestitution(restitution);
            body.getFixtureList().get(number_fixture).setFriction(friction);
            body.getFixtureList().get(number_fixture).refilter();
            body.getFixtureList().get(number_fixture).getFilterData().groupIndex=(short) groupIndex;
            body.getFixtureList().get(number_fixture).setFilterData(body.getFixtureList().get(number_fixture).getFilterData());
            body.resetMassData();
        }
    }



    /**
     * Takes effect on boxes added afterwards and on GetPhWidth and GetPhHeight; divisors of 1 make
     * a box twice the given size.
     */
    public void SetPhScale(float phX, float phY)
    {
        PhScaleX=phX;
        PhScaleY=phY;
    }

    public int GetFixtureCount(){return fixture_count;}

    public void DestroySingleFixture(int number_fixture)
    {
        if(number_fixture<fixture_count )
        {
            // Removing from the middle moves later fixtures down one index, so any saved indexes
            // shift.
            body.destroyFixture(body.getFixtureList().get(number_fixture));
            this.fixture_count--;
        }
    }



    public void DestroyAllFixture()
    {

        // A copy is walked, as destroyFixture removes each fixture from the body's own list.
        for(Fixture fixture:  body.getFixtureList().toArray(Fixture.class))
        {
            body.destroyFixture(fixture);
            fixture_count--;
        }


    }

    /**
     * initialize takes world-space anchor points and sets the joint length to their distance, so
     * the anchors must be in world units.
     */
    public void CreateHardContact(World world, Body body2, Vector2 vBody1, Vector2 vBody2, boolean collideConnected)
    {
        DistanceJointDef jointDef = new DistanceJointDef();
        jointDef.initialize(this.body, body2, vBody1, vBody2);
        jointDef.collideConnected=collideConnected;
        // The created joint is not kept here; Box2D removes it when either body is destroyed.
        world.createJoint(jointDef);
    }

    /**
     * Same joint for any two bodies, without needing a Bds instance.
     */
    public final static void CreateHardContact(World world, Body body1, Body body2, Vector2 vBody1, Vector2 vBody2, boolean collideConnected)
    {
        DistanceJointDef jointDef = new DistanceJointDef();
        jointDef.initialize(body1, body2, vBody1,vBody2);
        jointDef.collideConnected=collideConnected;
        world.createJoint(jointDef);
    }


    public void Rotate(float angle)
    {
        // The angle is in degrees, and it replaces the body's angle rather than adding to it.
        body.setTransform(body.getPosition(),MathUtils.degreesToRadians*angle);
    }

    public void Rotate(Vector2 vec,float angle)
    {
        // vec becomes the new world position as is, so it must already be in world units; the
        // angle is in degrees.
        body.setTransform(vec,MathUtils.degreesToRadians*angle);
    }

    public void RotateOnCenter(float angle)
    {
        // Turns the body about its position, the centre of a box or a circle, so those turn in place.
        body.setTransform(body.getPosition(),angle*MathUtils.degreesToRadians);
    }

    public float GetPhWidth(){
        // The half-extent that AddNewBox uses.
        return width/PhScaleX/Epic.WSCALE;
    }
    public float GetPhHeight(){
        return height/PhScaleY/Epic.WSCALE;
    }
    /**
     * Half the full size in world units, not divided by the divisors: the centre of a box whose
     * corner sits at the body position, as Border places it. Width 60 and height 30 give (30 /
     * WSCALE, 15 / WSCALE).
     */
    public Vector2 GetCenter(){return new Vector2(width/2/Epic.WSCALE,height/2/Epic.WSCALE);}


}

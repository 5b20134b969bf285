/*
 * Box2D body with one box fixture whose corner, rather than its centre, sits at the given
 * position, filtered by the given category and mask.
 */
package com.renlavel.funnyconstruction.game.gameObject.Base;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.renlavel.funnyconstruction.game.Epic;

public class Border extends Bds{
    public Border(float pos_x, float pos_y, float width, float height, World world, BodyDef.BodyType type, short CATEGORY, short MASK) {
        super(pos_x, pos_y, width, height, world, type);

        PolygonShape shapeDef = new PolygonShape();
        // Half-extents with the default divisor 2 and a centre offset of half the size make the
        // box span from the position to the position plus width and height.
        shapeDef.setAsBox(GetPhWidth(), GetPhHeight(),new Vector2(width/2/Epic.WSCALE,height/2/Epic.WSCALE), 0);
        FixtureDef fd = new FixtureDef();
        fd.shape =shapeDef;
        fd.filter.categoryBits = CATEGORY;
        fd.filter.maskBits = MASK;
        this.GetBody().createFixture(fd);
        shapeDef.dispose();
    }
}

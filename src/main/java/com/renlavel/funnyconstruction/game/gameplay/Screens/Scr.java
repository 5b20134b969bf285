/*
 * Runs one playable level: the constructor builds a Box2D world, a scene2d stage, the pl body with
 * its parallax backgrounds and, outside Creative mode, a grid of target markers read from a text
 * map file. Each render call makes the camera follow pl with an optional shake, lays the HUD out
 * relative to the camera and turns held buttons into velocities. It then joins or frees bodies
 * through Bds.CreateHardContact, scans the world's contacts, steps the physics and grades elapsed
 * time into a star level. That state drives which of three button sets is visible: play, escape
 * menu or end screen. The world, stage, marker map and several flags live in public static fields,
 * so dispose has to run before another Scr is built, which is why Restart calls it first.
 */
package com.renlavel.funnyconstruction.game.gameplay.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.Epic;
import com.renlavel.funnyconstruction.game.gameObject.Base.AnimObject;
import com.renlavel.funnyconstruction.game.gameObject.Base.Bds;
import com.renlavel.funnyconstruction.game.gameObject.Base.Border;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Background;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Player;
import com.renlavel.funnyconstruction.game.gameObject.Entity.Unified;
import com.renlavel.funnyconstruction.game.gameplay.Buttons.SpriteButton;
import com.renlavel.funnyconstruction.game.gameplay.Clock;
import com.renlavel.funnyconstruction.game.gameplay.MC;
import com.renlavel.funnyconstruction.game.gameplay.Pleer;
import com.renlavel.funnyconstruction.game.gameplay.Ttf;

import java.io.BufferedReader;
import java.io.IOException;

public class Scr implements Screen{
	/**
	 * First number in the map file; it is subtracted from the clock's elapsed time before that
	 * time is compared with the star thresholds below.
	 */
	private long map_time;
	//ON SCREEN
	public static World world;
	public static Pleer pleerPL;
	public static Pleer pleerAdv;
	public static Stage stage;
	private AnimObject starScale;
	/**
	 * Timestamp of the last frame the up button was not held; while it is held, speed is 1 +
	 * elapsed/100 in long division, so after 250 of elapsed time the speed is 1 + 2 = 3.
	 */
	private long time_velocityU;
	private long time_velocityD;
	private long time_velocityR;
	private long time_velocityL;
	/**
	 * Stays true until the end sound has played and the built count has been added, so that
	 * happens once per screen.
	 */
	private boolean end = true;
	/**
	 * Set on every frame that runs the end-screen branch; with end it triggers the one-off end
	 * sound.
	 */
	private boolean victory_was = false;
	/**
	 * Reset to 0 each frame and raised to the top edge of the highest free body found in the
	 * contact scan.
	 */
	private float yMax = 0;
	/**
	 * True once no marker positions remain (pos_list.size - yes_pos <= 0); it stops world stepping
	 * and overrides esc.
	 */
	private boolean bEnd = false;
	/**
	 * Each bornNS flag makes BornStarScale run only the first frame star_level drops to N.
	 */
	private boolean born3S = false;
	private boolean born2S = false;
	private boolean born1S = false;
	/**
	 * Star thresholds compared with (clock elapsed - map_time); at or below four_star gives 4
	 * stars, at or below three_star 3, and so on.
	 */
	private long four_star = 0;
	private long three_star = 15000;
	private long two_star = 30000;
	private long one_star = 45000;
	/**
	 * Number of stars currently earned, 1 to 4; it also sets how many star sprites are drawn and
	 * where the state row sits.
	 */
	private int star_level = 0;
	
	/**
	 * Only assigned outside Creative mode, so in Creative it stays 0 and no map is read.
	 */
	private int imap;
	private Border bot;
	/**
	 * Added to the camera zoom on every frame, so it works as a per-frame zoom rate rather than a
	 * zoom level; dispose resets it.
	 */
	public  static float camScale = 0;
	/**
	 * Set true only on frames where following pl pushed the camera x outside 0..GAMEWIDTH and it
	 * was clamped.
	 */
	public  static boolean cam_blockX = false;
	public  static boolean cam_blockY = false;
	/**
	 * Set by pause and hide and cleared by show and resume; while true the clock is paused and the
	 * visibility logic in render is skipped.
	 */
	public  static boolean pauseGame = false;
	public static Player pl;
	
	//BUTTON
	private SpriteButton next;	
	private SpriteButton plus;
	private SpriteButton minus;
	private SpriteButton sbu;
	private SpriteButton sbd;
	private SpriteButton sbl;
	private SpriteButton sbr;
	private SpriteButton sb100;
	private SpriteButton sb200;
	private SpriteButton sbw;
	private SpriteButton sbtr;
	private Clock clock;
	
	//MAP
	public static String[][] map;
	private static int lineCount = 0;
	private static int lineLength = 0;	
	/**
	 * Markers keyed by the pixel center of their 200x200 tile; its size minus yes_pos is the
	 * number of positions still open.
	 */
	public static ObjectMap<Vector2, AnimObject> pos_list;
	//ESCAPE MENU
	public static boolean esc = false;
	private SpriteButton resume;
	private SpriteButton restart;
	
	private AnimObject victory;
	private SpriteButton exit;
	private AnimObject state;
	private AnimObject starTime;
	
	//SHAKE CAMERA
	private static boolean shakeY = false;
	private static boolean shakeX = false;
	/**
	 * With k = -30 the swing decays slowly: at dif = pi/2 the offset is exp(-0.052) * 100, about
	 * 95 pixels.
	 */
	private static float shake_kx = -30;
	private static float shake_ky = -30;
	private static float dif_x = 0;
	private static float dif_y = 0;
	/**
	 * Subtracted from the camera zoom on every frame, so like camScale it is a per-frame rate.
	 */
	private static float dif_cam_zoom = 0;
	
	/**
	 * Text showing how many marker positions are left, clamped at 0.
	 */
	private Ttf box_count;
	/**
	 * Subtracted from pos_list.size to get the positions still open; dispose resets it to 0.
	 */
	public static int yes_pos = 0;
	private AnimObject forText;
	/**
	 * True from the end of the constructor until dispose finishes.
	 */
	public static boolean level_loaded = false;
	
	public int GetIMap()   { return imap; }
	public long GetMapTime() { return map_time; }
	
	
	/**
	 * Order matters here: the world must exist before any body is added, and the stage before any
	 * actor is added, so both are created first.
	 */
	public Scr (Viewport viewport, int imap){
		if(!Epic.Creative)
		    this.imap = imap;
		stage = new Stage(viewport);			
		// Gravity of -9.8 on y; the false argument turns off body sleeping.
		world = new World(new Vector2(0,-9.8f), false);
		world.setContactListener(new UnifiedContactListener());
		bot = new Border(-100, -400, 6000, 500, world, BodyDef.BodyType.StaticBody, MC.CATEGORY_BOUNDS, MC.MASK_BOUNDS);
		
		pl = new Player("PL",stage);
		pl.CreateAnimations("PL", new Texture(Gdx.files.internal("boxs/pl.png")), 4, 4, 10.0f);
		pl.AddBoxBody(640f, 550f, 400f, 50f, world, BodyDef.BodyType.DynamicBody);
		
		pl.CreateFixture(0.5f, 1.0f, 0f, MC.CATEGORY_BOX, MC.MASK_BOX, false,false);
		// A gravity scale of 0.001 leaves the body almost floating, so it moves mainly through the
		// velocities render sets.
		pl.GetBdsBody().setGravityScale(0.001f);
		
		// Backgrounds draw in the order added, so the gradient is the back layer and "1" is the
		// front one.
		stage.addActor(new Background("5",new Texture(Gdx.files.internal("bgrd/gradient.png")),pl));
		stage.addActor(new Background("4",new Texture(Gdx.files.internal("bgrd/4.png")),pl));		
		stage.addActor(new Background("C3",new Texture(Gdx.files.internal("bgrd/cloud3.png")),pl));
		stage.addActor(new Background("C2",new Texture(Gdx.files.internal("bgrd/cloud2.png")),pl));
		stage.addActor(new Background("3",new Texture(Gdx.files.internal("bgrd/3.png")),pl));
		stage.addActor(new Background("AB",new Texture(Gdx.files.internal("bgrd/airballoon.png")),pl));
		stage.addActor(new Background("C3",new Texture(Gdx.files.internal("bgrd/cloud3.png")),pl));
		stage.addActor(new Background("AB",new Texture(Gdx.files.internal("bgrd/airballoon.png")),pl));
		stage.addActor(new Background("C2",new Texture(Gdx.files.internal("bgrd/cloud1.png")),pl));	
		stage.addActor(new Background("AB",new Texture(Gdx.files.internal("bgrd/airballoon.png")),pl));	
		stage.addActor(new Background("2",new Texture(Gdx.files.internal("bgrd/2.png")),pl));
		stage.addActor(new Background("1",new Texture(Gdx.files.internal("bgrd/1.png")),pl));	
	
	    
	    //create map
	    if(!Epic.Creative) {
		// ReadMap fills map, lineCount, lineLength and map_time; if the file is missing, lineCount
		// stays 0 and the loop below adds nothing.
		ReadMap("map/"+Integer.toString(imap)+".txt");
		pos_list = new ObjectMap<Vector2, AnimObject>();
		// Codes "1" to "4" each make one marker sprite and any other character is skipped; for
		// lineCount 5, cell (0, 2) goes to (400, 900) and is keyed (500, 1000).
		for(int i=0; i < lineCount;i++){
			for(int j = 0; j < lineLength; j++){
				if(map[i][j].contentEquals("1")){
					AnimObject ao = new AnimObject("R");	
					ao.CreateAnimations("R", new Texture(Gdx.files.internal("boxs/box200s.png")), 1, 1, 0.0f);
					// (lineCount - i) flips rows so the first file row is highest; the 100 offset
					// places the sprite's bottom-left half a tile below the key's y.
					ao.setPosition(j*200, (lineCount-i)*200 - 100);
					stage.addActor(ao);
					// The key is a fresh Vector2, and libGDX Vector2 compares by value in equals
					// and hashCode, so lookups by equal coordinates find the entry.
					pos_list.put(new Vector2(j*200+100, (lineCount-i) * 200), ao);
				}
				if(map[i][j].contentEquals("2")){
					AnimObject ao = new AnimObject("W");	
					ao.CreateAnimations("W", new Texture(Gdx.files.internal("boxs/box200ws.png")), 1, 1, 0.0f);
					ao.setPosition(j*200, (lineCount-i)*200 - 100);
					stage.addActor(ao);
					pos_list.put(new Vector2(j*200+100, (lineCount-i) * 200), ao);
				}
				//circle
				if(map[i][j].contentEquals("3")){
					AnimObject ao = new AnimObject("C");	
					ao.CreateAnimations("C", new Texture(Gdx.files.internal("boxs/boxcircles.png")), 1, 1, 0.0f);
					ao.setPosition(j*200, (lineCount-i)*200 - 100);
					stage.addActor(ao);
					pos_list.put(new Vector2(j*200+100, (lineCount-i) * 200), ao);
				}//triangle
				if(map[i][j].contentEquals("4")){
					AnimObject ao = new AnimObject("T");	
					ao.CreateAnimations("T", new Texture(Gdx.files.internal("boxs/boxtriangles.png")), 1, 1, 0.0f);
					ao.setPosition(j*200, (lineCount-i)*200 - 100);
					stage.addActor(ao);
					pos_list.put(new Vector2(j*200+100, (lineCount-i) * 200), ao);
				}

			}
		}		
	    }
		//create BUTTON
		next = new SpriteButton("NEXT",Gdx.files.internal("but/next.png"), Gdx.files.internal("but/nextd.png"),1130,0);
		plus = new SpriteButton("+",Gdx.files.internal("but/+.png"), Gdx.files.internal("but/+d.png"), 1130, 0);
		minus = new SpriteButton("-",Gdx.files.internal("but/-.png"), Gdx.files.internal("but/-d.png"), 970, 0);
		sbu = new SpriteButton("UP", Gdx.files.internal("but/up.png"), Gdx.files.internal("but/upd.png"), 100, 200);
		sbd = new SpriteButton("DOWN", Gdx.files.internal("but/down.png"), Gdx.files.internal("but/downd.png"), 100, 0);
		sbl = new SpriteButton("LEFT", Gdx.files.internal("but/left.png"), Gdx.files.internal("but/leftd.png"), 0, 100);
		sbr = new SpriteButton("RIGHT", Gdx.files.internal("but/right.png"), Gdx.files.internal("but/rightd.png"), 200, 0);
		sb100 = new SpriteButton("C", Gdx.files.internal("but/100.png"), Gdx.files.internal("but/100d.png"), 1130,  156);
		sb200 = new SpriteButton("200", Gdx.files.internal("but/200.png"), Gdx.files.internal("but/200d.png"), 1130,  312);
		sbw = new SpriteButton("W", Gdx.files.internal("but/w.png"), Gdx.files.internal("but/wd.png"), 1130, 156 * 3);		
		sbtr = new SpriteButton("TR", Gdx.files.internal("but/tr.png"), Gdx.files.internal("but/trd.png"), 1130, 156 * 4);

		//CLOCK
		if(!Epic.Creative) {
        // The clock drives the star level through GetDeltaLongTime; it exists only outside
        // Creative mode, and every use of it is guarded the same way.
        clock = new Clock("CLOCK", Gdx.files.internal("but/clock.png"), Gdx.files.internal("but/clock_arrow.png"));
		clock.Start(true);
		}
        if(!Epic.Creative) {
		// Counter text at an initial (1000, 688) with size 40; render moves it beside the clock
		// and rewrites its text.
		box_count = new Ttf("", 1000f, 688f, 40);
		box_count.setColor(0, 0, 0.6f, 0.6f);
		forText = new AnimObject("FORTEXT");
		forText.CreateAnimations("FORTEXT", new Texture(Gdx.files.internal("bgrd/blocks.png")), 1, 1, 0.0f);
        } //create music
		pleerPL = new Pleer();
		pleerPL.AddMusic("MOTOR", Gdx.files.internal("m/m1.mp3"));
		pleerAdv = new Pleer();
		pleerAdv.AddMusic("LOP", Gdx.files.internal("m/lop.mp3"));
		pleerAdv.AddSound("A", Gdx.files.internal("m/a.wav"));
		//victory
        if(!Epic.Creative) {
		state = new AnimObject("STATE");
		state.CreateAnimations("STAR", new Texture (Gdx.files.internal("state/star.png")), 1, 1, 0.0f);
		starTime = new AnimObject("STARTIME");
		starTime.CreateAnimations("STARTIME", new Texture (Gdx.files.internal("state/starTime.png")), 1, 1, 0.0f);
        }
		// All three start at the same point; render stacks them under or over each other each
		// frame.
		exit = new SpriteButton("EXITSCR",Gdx.files.internal("but/exit.png"), Gdx.files.internal("but/exitd.png"),920, 125);
		resume = new SpriteButton("RESUME",Gdx.files.internal("but/resume.png"), Gdx.files.internal("but/resumed.png"),920, 125);
		restart = new SpriteButton("RESTART",Gdx.files.internal("but/restart.png"), Gdx.files.internal("but/restartd.png"),920, 125);
        if(!Epic.Creative) {
		// One actor with three animations; render picks VICTORY, VICTORYWO or LOSE from the star
		// level and shows it only at the end.
		victory = new AnimObject("VICTORY");
		victory.CreateAnimations("VICTORY", new Texture (Gdx.files.internal("bgrd/victory.png")), 1, 1, 0.0f);
		victory.CreateAnimations("VICTORYWO", new Texture (Gdx.files.internal("bgrd/victoryWo.png")), 1, 1, 0.0f);
		victory.CreateAnimations("LOSE", new Texture (Gdx.files.internal("bgrd/lose.png")), 1, 1, 0.0f);
		stage.addActor(victory);
		victory.setVisible(false);
        }		
		level_loaded = true;
	}

	@Override
	public void render(float delta) {
		// Screen scale factors against a 1280x736 reference size, refreshed each frame so a resize
		// takes effect at once.
		Epic.KW = Gdx.graphics.getWidth() / 1280f;
		Epic.KH = Gdx.graphics.getHeight() / 736f;

		stage.getCamera().update();
		//CAMERA STUFF
		if(Epic.Camera.position.x >=0 && Epic.Camera.position.x <= Epic.GAMEWIDTH){
			// Body positions are in physics units and WSCALE turns them into pixels; the x shake
			// offset is added on top.
			Epic.Camera.position.x = pl.GetBdsBody().getPosition().x * Epic.WSCALE + (float)(Math.exp(dif_x / shake_kx) * 100*Math.sin(dif_x));
			cam_blockX = false;
		}
		Epic.Camera.position.y = pl.GetBdsBody().getPosition().y * Epic.WSCALE -70;
		if(Epic.Camera.position.x < 0){
			Epic.Camera.position.x = 0;
			cam_blockX = true;
		}
		if(Epic.Camera.position.x > Epic.GAMEWIDTH){
			Epic.Camera.position.x = Epic.GAMEWIDTH;
			cam_blockX = true;
		}
		// Both zoom terms apply every frame, so a non-zero dif_cam_zoom or camScale keeps changing
		// the zoom until it is reset to 0.
		Epic.Camera.zoom -= dif_cam_zoom;
		Epic.Camera.zoom = Epic.Camera.zoom + camScale;
		
		// The shake phase advances 4 per second of frame time; at phase 0 sin gives 0, so a fresh
		// shake starts with no offset.
		if (shakeY){
			dif_y += 4 * delta;
		}
		if (shakeX){
			dif_x += 4 * delta;
		}
		Epic.Camera.position.y = (float)(Epic.Camera.position.y + Math.exp(dif_y / shake_ky) * 100*Math.sin(dif_y));		
		if(!Epic.Creative) {
		// Overlay actors are re-anchored to the camera on every frame so they stay fixed on screen
		// while the camera moves.
		victory.setPosition(Epic.Camera.position.x-victory.getWidth()/2, Epic.Camera.position.y+restart.getHeight()-170);
		// star_level / 2.5 shifts the row left as stars are added: 4 stars move it 1.6 state
		// widths.
		state.setPosition(370f+Epic.Camera.position.x-victory.getWidth() + 1.5f * state.getWidth() - star_level/2.5f*state.getWidth(), Epic.Camera.position.y- state.getHeight()+restart.getHeight()-40);
		}
        if(!Epic.Creative) {
		// Menu stack: restart under resume, next on top of restart, exit under restart; next and
		// resume are never shown at the same time.
		resume.setPosition(360f+Epic.Camera.position.x-victory.getWidth() + 1.5f * state.getWidth(), Epic.Camera.position.y-170);
		restart.setPosition(360f+Epic.Camera.position.x-victory.getWidth() + 1.5f * state.getWidth(), resume.getY()-restart.getHeight());
		next.setPosition(360f+Epic.Camera.position.x-victory.getWidth() + 1.5f * state.getWidth(), restart.getY()+restart.getHeight());
		exit.setPosition(360f+Epic.Camera.position.x-victory.getWidth() + 1.5f * state.getWidth(), restart.getY()-exit.getHeight());
        }else {
    		// Creative mode has no victory or state actors, so fixed offsets stand in for their
    		// widths.
    		resume.setPosition(360f+Epic.Camera.position.x-700 + 180f, Epic.Camera.position.y-170);
    		restart.setPosition(360f+Epic.Camera.position.x-700 + 180f, resume.getY()-restart.getHeight());
    		next.setPosition(360f+Epic.Camera.position.x-700 + 180f, restart.getY()+restart.getHeight());
    		exit.setPosition(360f+Epic.Camera.position.x-700 + 180f, restart.getY()-exit.getHeight());
        	
        }
		// The end screen takes precedence: once bEnd is set, an escape press is dropped.
		if(bEnd)
			esc = false;
		// The positions are recomputed above on every frame, so these +250 lifts do not build up;
		// the -25 and -50 leave gaps between the stacked buttons.
		if(esc){
			resume.setY(resume.getY()+250);
			restart.setY((restart.getY()+250)-25);
			exit.setY((exit.getY()+250)-50);		
		}
        if(!Epic.Creative) {
		clock.setPosition(Epic.Camera.position.x-660, Epic.Camera.position.y +208);
		// The x offset follows the digit count so the number stays aligned: one digit -750, two
		// digits -755, three or more -765.
		if(pos_list.size - yes_pos < 10 )
		    box_count.setPosition(Epic.Camera.position.x-750+clock.getWidth(), Epic.Camera.position.y + 100);
		else if (pos_list.size - yes_pos >= 100 )
			box_count.setPosition(Epic.Camera.position.x-765+clock.getWidth(), Epic.Camera.position.y +100);
		else
			box_count.setPosition(Epic.Camera.position.x-755+clock.getWidth(), Epic.Camera.position.y+100);
		starTime.setPosition(Epic.Camera.position.x-760+clock.getWidth()* 1.5f, Epic.Camera.position.y+270);
		forText.setPosition(Epic.Camera.position.x-1002, Epic.Camera.position.y-60);
		}
		// The direction buttons form a cross in the bottom-left corner (camera -640, -368 is half
		// of 1280x736), using sbu's width as the cell size.
		sbu.setPosition(sbu.getWidth()+Epic.Camera.position.x-640,sbu.getWidth()*2+Epic.Camera.position.y-368);
		sbd.setPosition(sbu.getWidth()+Epic.Camera.position.x-640, 0+Epic.Camera.position.y-368);
		sbl.setPosition(0 +Epic.Camera.position.x-640,sbu.getWidth()+Epic.Camera.position.y-368);
		sbr.setPosition(sbu.getWidth()*2+Epic.Camera.position.x-640,sbu.getWidth()+Epic.Camera.position.y-368);
		
		plus.setPosition(Epic.Camera.position.x+640-150,Epic.Camera.position.y-368);
		minus.setPosition(Epic.Camera.position.x+640-310,Epic.Camera.position.y-368);

		sb100.setPosition(Epic.Camera.position.x+640-150, Epic.Camera.position.y-368+150 + 1);
		sb200.setPosition(Epic.Camera.position.x+640-150, Epic.Camera.position.y-368+300 + 1);
		sbw.setPosition(Epic.Camera.position.x+640-150, Epic.Camera.position.y-368+450 + 1);
		sbtr.setPosition(Epic.Camera.position.x+640-150, Epic.Camera.position.y-368+600 + 1);
		
		// Damping: each frame keeps 19/20 of the velocity, so a speed of 10 falls to 9.5 and then
		// 9.025.
		pl.GetBdsBody().setLinearVelocity(new Vector2(pl.GetBdsBody().getLinearVelocity().x - pl.GetBdsBody().getLinearVelocity().x / 20, pl.GetBdsBody().getLinearVelocity().y - pl.GetBdsBody().getLinearVelocity().y / 20));
		
		if(sbu.GetIsDown()){
			// Setting the velocity replaces x with 0, so holding up also cancels any sideways
			// motion.
			pl.GetBdsBody().setLinearVelocity(new Vector2(0,1 + (System.currentTimeMillis() - time_velocityU) / 100));
		}else time_velocityU = System.currentTimeMillis();
		if(sbd.GetIsDown()){
			// Downward motion is only applied while pl's actor y is at least 250.
			if(pl.getY() >= 250)				
				pl.GetBdsBody().setLinearVelocity(new Vector2(0,-1 - (System.currentTimeMillis() - time_velocityD) / 100));
		}else time_velocityD = System.currentTimeMillis();
		
	
		if(sbl.GetIsDown()){
			// x is held within -21..81 physics units; past a bound the body is moved back onto it
			// instead of being given a velocity.
			if(pl.GetBdsBody().getPosition().x > -18 - 3)
				pl.GetBdsBody().setLinearVelocity(new Vector2(-1  - (System.currentTimeMillis() - time_velocityL) / 100 ,0));				
			else pl.GetBdsBody().setTransform(-18 - 3, pl.GetBdsBody().getPosition().y, pl.GetBdsBody().getAngle());
		}else time_velocityL = System.currentTimeMillis();
		if(sbr.GetIsDown()){
			if(pl.GetBdsBody().getPosition().x < 100 - 19)
				pl.GetBdsBody().setLinearVelocity(new Vector2(1 + (System.currentTimeMillis() - time_velocityR) / 100,0));				
			else pl.GetBdsBody().setTransform(100 - 19, pl.GetBdsBody().getPosition().y, pl.GetBdsBody().getAngle());
		}else time_velocityR = System.currentTimeMillis();
		
		// Holding plus removes every joint on pl and both side bodies, then pushes the sides apart
		// at 3 units beyond pl's x speed while both are still within half of pl's width.
		if(plus.GetIsDown()){
			pl.DeleteAllJoint();
			pl.GetL().DeleteAllJoint();
			pl.GetR().DeleteAllJoint();
			if(pl.GetL().GetBdsBody().getPosition().x >= pl.GetBdsBody().getPosition().x - 0.5 * (pl.getWidth()/Epic.WSCALE) 
			&& pl.GetR().GetBdsBody().getPosition().x <= pl.GetBdsBody().getPosition().x + 0.5 * (pl.getWidth()/Epic.WSCALE)){

			// Below y 246 the vertical speed of all three bodies is set to 0, so they spread apart
			// without sinking.
			if(pl.getY() >= 246)	{
				pl.GetL().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x - 3, pl.GetL().GetBdsBody().getLinearVelocity().y);
				pl.GetR().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x + 3, pl.GetR().GetBdsBody().getLinearVelocity().y);
			}else{
				pl.GetL().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x - 3, 0);
				pl.GetR().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x + 3, 0);
				pl.GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x, 0);				
			}
			}
		}
		
		// The looping sound plays while either button is held and stops otherwise.
		if(plus.GetIsDown() || minus.GetIsDown())
			pleerAdv.PlayMusicLooping("LOP",0.6f);
		else if(!minus.GetIsDown() || !plus.GetIsDown())
			pleerAdv.StopMusic();
		if(minus.GetIsDown()){
			pl.GetL().DeleteAllJoint();
			pl.GetR().DeleteAllJoint();		
			// Closing only starts once pl has no joints left, and only while the left side is left
			// of pl's center and the right side is right of it, so the sides never cross the
			// middle.
			if(pl.GetBdsBody().getJointList().size == 0){
				if(pl.GetL().GetBdsBody().getPosition().x < pl.GetBdsBody().getPosition().x
				&& pl.GetR().GetBdsBody().getPosition().x > pl.GetBdsBody().getPosition().x){
					if(pl.getY() >= 246) {
						pl.GetL().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x + 3, pl.GetBdsBody().getLinearVelocity().y);
						pl.GetR().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x - 3, pl.GetBdsBody().getLinearVelocity().y);
					}else{
						pl.GetL().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x + 3, 0);
						pl.GetR().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x - 3, 0);
						pl.GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x, 0);
					}
				}
			}
		}
		
		// With neither button held, pl is joined to both sides again at pl's bottom edge; the
		// joint-count check keeps a new pair from being added every frame.
		if(!plus.GetIsDown() && !minus.GetIsDown()){
			if(pl.GetBdsBody().getJointList().size <= 2){
			Bds.CreateHardContact(pl.GetWorld(), pl.GetBdsBody(),pl.GetL().GetBdsBody(), new Vector2(pl.GetL().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE), new Vector2(pl.GetL().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE) , true);
			Bds.CreateHardContact(pl.GetWorld(), pl.GetBdsBody(),pl.GetR().GetBdsBody(), new Vector2(pl.GetR().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE), new Vector2(pl.GetR().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE) , true);
			}
			// The sides copy pl's velocity so all three move as one even before the joints act.
			pl.GetL().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x,pl.GetBdsBody().getLinearVelocity().y);
			pl.GetR().GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity().x,pl.GetBdsBody().getLinearVelocity().y);
		}
		boolean lc = false;
		boolean rc = false;
		yMax = 0;
		//CONTACTS
			
		for (Contact c : world.getContactList()) {
			if (HasUserData(c.getFixtureA()) && HasUserData(c.getFixtureB())) {
					//GET YMAX
				if (!(GetUserDataName(c.getFixtureA()).contentEquals("CRASH")) && !(GetUserDataName(c.getFixtureB()).contentEquals("CRASH"))
				&& !(GetUserDataName(c.getFixtureA()).contentEquals("PL")) && !(GetUserDataName(c.getFixtureB()).contentEquals("PL"))
				&& !(GetUserDataName(c.getFixtureA()).contentEquals("PLL")) && !(GetUserDataName(c.getFixtureB()).contentEquals("PLL"))
				&& !(GetUserDataName(c.getFixtureA()).contentEquals("PLR")) && !(GetUserDataName(c.getFixtureB()).contentEquals("PLR"))
				&& c.getFixtureA().getBody().getJointList().size == 0 && c.getFixtureB().getBody().getJointList().size == 0){
					if( yMax < GetUnData(c.getFixtureB()).getY() && GetUnData(c.getFixtureA()).getY() <= GetUnData(c.getFixtureB()).getY() ){
						yMax = GetUnData(c.getFixtureB()).getY() + GetUnData(c.getFixtureB()).getHeight();
					}else if( yMax < GetUnData(c.getFixtureA()).getY() && GetUnData(c.getFixtureA()).getY() > GetUnData(c.getFixtureB()).getY() ){
						yMax = GetUnData(c.getFixtureA()).getY() + GetUnData(c.getFixtureA()).getHeight();
					}
				}
				
				//IS CONTACT
				//LL
				if(GetUserDataName(c.getFixtureA()).contentEquals("PLL") && GetUserDataName(c.getFixtureB()).contentEquals("BOX")){
					lc = true;
				}else
				if(GetUserDataName(c.getFixtureB()).contentEquals("PLL") && GetUserDataName(c.getFixtureA()).contentEquals("BOX")){
					lc = true;
				}
				
				//RR
				if(GetUserDataName(c.getFixtureA()).contentEquals("PLR") && GetUserDataName(c.getFixtureB()).contentEquals("BOX")){
					rc = true;
				}else
				if(GetUserDataName(c.getFixtureB()).contentEquals("PLR") && GetUserDataName(c.getFixtureA()).contentEquals("BOX")){
					rc = true;
				}				
				
					//take new parent - BOX
					if(GetUserDataName(c.getFixtureA()).contentEquals("PL") && GetUserDataName(c.getFixtureB()).contentEquals("BOX")){
					// Grab rule: both sides touched a box last frame, pl has at most 4 joints, the
					// box center is between the sides and neither button is held.
					if(pl.GetLC() && pl.GetRC() && pl.GetBdsBody().getJointList().size <= 4){
					if(GetUnData(c.getFixtureB()).GetBdsBody().getPosition().x > pl.GetL().GetBdsBody().getPosition().x
					&& GetUnData(c.getFixtureB()).GetBdsBody().getPosition().x < pl.GetR().GetBdsBody().getPosition().x
					&& Math.abs((pl.GetR().GetBdsBody().getPosition().x - pl.GetL().GetBdsBody().getPosition().x) - (GetUnData(c.getFixtureB()).getWidth()/Epic.WSCALE)) <= 1.1f 
					&& !plus.GetIsDown() && !minus.GetIsDown() ){

								Bds.CreateHardContact(pl.GetWorld(), pl.GetBdsBody(),pl.GetL().GetBdsBody(), new Vector2(pl.GetL().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE), new Vector2(pl.GetL().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE) , true);
								Bds.CreateHardContact(pl.GetWorld(), pl.GetBdsBody(),pl.GetR().GetBdsBody(), new Vector2(pl.GetR().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE), new Vector2(pl.GetR().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE) , true);
								// Two joints fix the box to pl at the positions of the left and
								// right parts; the two joints before them re-attach the sides.
								Bds.CreateHardContact(world, pl.GetBdsBody(),GetUnData(c.getFixtureB()).GetBdsBody(),new Vector2(pl.GetL().GetBdsBody().getPosition()),new Vector2(pl.GetL().GetBdsBody().getPosition()), false);
								Bds.CreateHardContact(world, pl.GetBdsBody(),GetUnData(c.getFixtureB()).GetBdsBody(),new Vector2(pl.GetR().GetBdsBody().getPosition()),new Vector2(pl.GetR().GetBdsBody().getPosition()), false);
							}
					}else if (pl.GetLC() && pl.GetRC() && pl.GetBdsBody().getJointList().size >= 6 && c.getFixtureB().getBody().getJointList().size >= 1){
						GetUnData(c.getFixtureB()).GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity());
					}
				}else if(GetUserDataName(c.getFixtureB()).contentEquals("PL") && GetUserDataName(c.getFixtureA()).contentEquals("BOX")){
					if(pl.GetLC() && pl.GetRC() && pl.GetBdsBody().getJointList().size <= 4){
					if(GetUnData(c.getFixtureA()).GetBdsBody().getPosition().x > pl.GetL().GetBdsBody().getPosition().x
					&& GetUnData(c.getFixtureA()).GetBdsBody().getPosition().x < pl.GetR().GetBdsBody().getPosition().x
					&& Math.abs((pl.GetR().GetBdsBody().getPosition().x - pl.GetL().GetBdsBody().getPosition().x) - (GetUnData(c.getFixtureA()).getWidth()/Epic.WSCALE)) <= 1.1f 
					&& !plus.GetIsDown() && !minus.GetIsDown() ){

								Bds.CreateHardContact(pl.GetWorld(), pl.GetBdsBody(),pl.GetL().GetBdsBody(), new Vector2(pl.GetL().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE), new Vector2(pl.GetL().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE) , true);
								Bds.CreateHardContact(pl.GetWorld(), pl.GetBdsBody(),pl.GetR().GetBdsBody(), new Vector2(pl.GetR().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE), new Vector2(pl.GetR().GetBdsBody().getPosition().x,pl.GetBdsBody().getPosition().y -pl.getHeight()/Epic.WSCALE) , true);
								Bds.CreateHardContact(world, pl.GetBdsBody(),GetUnData(c.getFixtureA()).GetBdsBody(),new Vector2(pl.GetL().GetBdsBody().getPosition()),new Vector2(pl.GetL().GetBdsBody().getPosition()), false);
								Bds.CreateHardContact(world, pl.GetBdsBody(),GetUnData(c.getFixtureA()).GetBdsBody(),new Vector2(pl.GetR().GetBdsBody().getPosition()),new Vector2(pl.GetR().GetBdsBody().getPosition()), false);
					}
					}else if (pl.GetLC() && pl.GetRC() && pl.GetBdsBody().getJointList().size >= 6 && c.getFixtureA().getBody().getJointList().size >= 1){
						GetUnData(c.getFixtureA()).GetBdsBody().setLinearVelocity(pl.GetBdsBody().getLinearVelocity());
					}
				}
			}
		}
		
		pl.SetLC(lc);
		pl.SetRC(rc);
		// Text shows the open positions and never goes below 0.
		if(!Epic.Creative) {
		if(pos_list.size - yes_pos >= 0)
			box_count.setName(Integer.toString(pos_list.size - yes_pos));
		else
			box_count.setName(Integer.toString(0));
		}
		// Runs before the physics step so pl and the HUD, re-added last, draw above actors added
		// this frame.
		updateSbutton();
		// Fixed 1/60 step with 8 velocity and 3 position iterations, independent of delta; once
		// bEnd is set the world freezes.
		if(!bEnd) world.step(1f / 60f, 8, 3);
		
		// Catching the Back key keeps Android from handling it, so Back opens the escape menu like
		// Escape does.
		Gdx.input.setCatchBackKey(true);
		if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)){
			if(!Epic.pleerFE.GetCurrSound().contentEquals("P"))
			    Epic.pleerFE.PlaySound("P", 0.3f);
			esc = true;
		}
        if(!Epic.Creative) {
		// bEnd is recomputed every frame from the open-position count.
		if(pos_list.size - yes_pos <= 0) bEnd = true;
		else bEnd = false;
        }
        if(!Epic.Creative) {
		// Example: map_time 60000 and elapsed 70000 give 10000, which is above 0 but within 15000,
		// so 3 stars. Past one_star no branch runs and star_level keeps its last value.
		if(clock.GetDeltaLongTime() - map_time <= four_star)
			star_level = 4;
		else if(clock.GetDeltaLongTime() - map_time <= three_star){
			star_level = 3;
			if(!born3S){
				BornStarScale();
				born3S = true;
			}
		}
		else if(clock.GetDeltaLongTime() - map_time <= two_star){
			star_level = 2;
			if(!born2S){	
				BornStarScale();
				born2S = true;
			}
		}
		else if(clock.GetDeltaLongTime() - map_time <= one_star){
			star_level = 1;
			if(!born1S){		
				BornStarScale();
				born1S = true;
			}
		}

		//burst the scaling star once it is fully grown
		if(starScale != null)
		if(starScale.getScaleX() >= starScale.GetDeathScale()){
			BornStarTime();
			Epic.pleerFE.PlaySound("GLASS", 0.3f);
			starScale = null;
		}
		// Two or more stars count as a win; the VICTORYWO variant is used when stat reports map
		// imap+1 as already opened.
		if(star_level >= 2)
			if(Epic.stat.GetIsMapOpened("M"+Integer.toString(imap+1)))
				victory.SetCurrentAnimation("VICTORYWO");
			else
				victory.SetCurrentAnimation("VICTORY");
		else
			victory.SetCurrentAnimation("LOSE");
		
		// state and starTime are not added to the stage in this class, so their act calls are made
		// here.
		state.act(delta);
		starTime.act(delta);
        }
		// Stage.act() with no argument uses the frame's delta time capped at 1/30 s.
		stage.act();
		stage.draw();
		// A separate batch pass after stage.draw puts the star copies on top: state copies run to
		// the right, starTime copies run downward, one per star.
		stage.getBatch().begin();
        if(!Epic.Creative) {
		for(int i = 0; i < star_level; i ++){
			if(state.isVisible())
				state.drawWpos(stage.getBatch(), 1, state.getX()+ state.getWidth()*(i+1), state.getY());
			if(starTime.isVisible())
				starTime.drawWpos(stage.getBatch(), 1, starTime.getX(), starTime.getY() - starTime.getHeight()*(i+1));
		}
        }
		stage.getBatch().end();
		// While the game is paused only the clock is held; the visibility logic below is skipped.
		if(pauseGame)
        if(!Epic.Creative) {
			clock.SetPause(true);
        }
		
			if(!pauseGame){
				// Escape menu: gameplay buttons hidden, menu shown and the clock stopped.
				if(esc && !bEnd){
					if(!Epic.Creative) {
					clock.SetPause(true);
                    }
					sbu.setVisible(false);
					sbd.setVisible(false);
					sbr.setVisible(false);
					sbl.setVisible(false);
					plus.setVisible(false);
					minus.setVisible(false);
					sb100.setVisible(false);
					sb200.setVisible(false);
					sbw.setVisible(false);
					sbtr.setVisible(false);				
					resume.setVisible(true);
					exit.setVisible(true);
					restart.setVisible(true);
				}
				else if(!esc && !bEnd){
                    if(!Epic.Creative) {
					clock.SetPause(false);
                    }
					sbu.setVisible(true);
					sbd.setVisible(true);
					sbr.setVisible(true);
					sbl.setVisible(true);
					plus.setVisible(true);
					minus.setVisible(true);
					sb100.setVisible(true);
					sb200.setVisible(true);
					sbw.setVisible(true);
					sbtr.setVisible(true);
					
					resume.setVisible(false);
					exit.setVisible(false);
					restart.setVisible(false);
				}
				// End screen: pl is stopped and the result and menu are shown; the star level is
				// saved on every frame it stays in this state.
				if(bEnd && !esc){
					try {
						Epic.GetMyIActivityRequestHandler().showAds(false);
					}catch(NullPointerException n){}
					pl.GetBdsBody().setLinearVelocity(new Vector2(0,0));
                    if(!Epic.Creative) {
					clock.SetPause(true);
                    }
                    if(!Epic.Creative) {
					victory.setVisible(true);
                    }
					sbu.setVisible(false);
					sbd.setVisible(false);
					sbr.setVisible(false);
					sbl.setVisible(false);
					plus.setVisible(false);
					minus.setVisible(false);
					sb100.setVisible(false);
					sb200.setVisible(false);
					sbw.setVisible(false);
					sbtr.setVisible(false);
                    if(!Epic.Creative) {
					state.setVisible(true);
                    }
					victory_was = true;
                    if(!Epic.Creative) {
					starTime.setVisible(false);
                    }
					next.setVisible(true);
					restart.setVisible(true);
					exit.setVisible(true);
					Epic.stat.SetMapStarLevel(Integer.toString(imap), star_level);
				}
				else if(!bEnd && !esc){
                    if(!Epic.Creative) {
					clock.SetPause(false);
                    }
                    if(!Epic.Creative) {
					victory.setVisible(false);
                    }
					sbu.setVisible(true);
					sbd.setVisible(true);
					sbr.setVisible(true);
					sbl.setVisible(true);
					plus.setVisible(true);
					minus.setVisible(true);
					sb100.setVisible(true);
					sb200.setVisible(true);
					sbw.setVisible(true);
					sbtr.setVisible(true);
                    if(!Epic.Creative) {
					state.setVisible(false);
                    }
                    if(!Epic.Creative) {
					starTime.setVisible(true);
                    }
					next.setVisible(false);
					restart.setVisible(false);
					exit.setVisible(false);
				}
			}
			if(!Epic.Creative) {
			// Runs once per screen after the end screen first appears: the sound depends on the
			// win threshold and one built house is counted.
			if(victory_was && end){
				if(star_level >= 2)
					Epic.pleerFE.PlaySound("BEND", 0.3f);
				else
			 	    Epic.pleerFE.PlaySound("LOSE", 0.3f);
				Epic.stat.AddHousesBuilt(1);
				end = false;
			}
			}
	}
	/**
	 * Removing and re-adding the crane and the HUD moves them to the end of the stage's actor list,
	 * so they draw above anything added during the frame, such as debris or boxes. Removal uses identity
	 * comparison and keeps touch focus, so a held button stays held.
	 */
	public void updateSbutton(){
		//delete all sbutton
		stage.getRoot().removeActor(pl, false);
		stage.getRoot().removeActor(sbu, false);
		stage.getRoot().removeActor(sbd, false);
		stage.getRoot().removeActor(sbl, false);
		stage.getRoot().removeActor(sbr, false);
		stage.getRoot().removeActor(sb100, false);
		stage.getRoot().removeActor(sb200, false);
		stage.getRoot().removeActor(sbw, false);
		stage.getRoot().removeActor(sbtr, false);
		stage.getRoot().removeActor(minus, false);
		stage.getRoot().removeActor(plus, false);
        // These actors are only created outside Creative mode, hence the guards.
        if(!Epic.Creative) {
		stage.getRoot().removeActor(forText, false);
        }
        if(!Epic.Creative) {
		stage.getRoot().removeActor(box_count, false);
        }
        if(!Epic.Creative) {
		stage.getRoot().removeActor(clock, false);
        }
        if(!Epic.Creative) {
		stage.getRoot().removeActor(victory, false);
        }
		stage.getRoot().removeActor(next, false);
		stage.getRoot().removeActor(resume, false);
		stage.getRoot().removeActor(exit, false);
		stage.getRoot().removeActor(restart, false);
		
		stage.addActor(pl);
		stage.addActor(sbu);
		stage.addActor(sbd);
		stage.addActor(sbl);
		stage.addActor(sbr);
		stage.addActor(sb100);	
		stage.addActor(sb200);	
		stage.addActor(sbw);
		stage.addActor(sbtr);		
		stage.addActor(plus);
		stage.addActor(minus);
        if(!Epic.Creative) {
		stage.addActor(forText);
        }
        if(!Epic.Creative) {
		stage.addActor(box_count);
        }
        if(!Epic.Creative) {
		stage.addActor(clock);
        }
        if(!Epic.Creative) {
		stage.addActor(victory);
        }
		stage.addActor(next);
		stage.addActor(resume);
		stage.addActor(exit);
		stage.addActor(restart);
	}
	@Override
	public void show() {
		// Ads are shown while this screen is active; the NullPointerException is swallowed when no
		// ad handler is present.
		try{
			Epic.GetMyIActivityRequestHandler().showAds(true);
		}catch(NullPointerException n){}
		stage.getViewport().getCamera().update();
		pauseGame = false;
        if(!Epic.Creative) {
		clock.SetPause(false);
        }
		// Routes touch input to the stage so the SpriteButtons receive presses.
		Gdx.input.setInputProcessor(stage); 
	}
	public void SetCamScale(float dif){
		// The value is added to the zoom every frame in render, so a small number gives a steady
		// zoom speed.
		camScale = dif;
	}
	@Override
	public void resize(int width, int height) {
		// true re-centers the camera on the new viewport size.
		stage.getViewport().update(width, height, true);
	
	}

	@Override
	public void pause() {
		pauseGame = true;
        if(!Epic.Creative) {
		clock.SetPause(true);
        }
	}

	@Override
	public void resume() {
		pauseGame = false;
        if(!Epic.Creative) {
 		clock.SetPause(true);
        }
        if(!Epic.Creative) {
		clock.SetPause(false);
        }

	}

	@Override
	public void hide() {
		try{
			Epic.GetMyIActivityRequestHandler().showAds(false);
			}catch(NullPointerException e){}
		pauseGame = true;
        if(!Epic.Creative) {
			clock.SetPause(true);
        }
	}
	
	public void Restart(int map, long time){
		// dispose must run first because the new Scr reassigns the static world, stage and
		// pos_list, which dispose works through.
		dispose();
		Epic.getInstance().setScreen(new Scr(Epic.GetViewport(),map));
	}
	/**
	 * Spawns 30 pieces (360/12 degrees) that are pushed outward in an even ring and removed after
	 * 3000. Naming them "CRASH" keeps them out of the contact scan in render.
	 */
	public void BornStarTime(){
		for(int i = 0; i < 360; i = i + 12){
			Unified star = new Unified("CRASH", stage);
			star.SetType(Unified.TYPE.BOXCIRCLE);
			star.CreateAnimations("D", new Texture(Gdx.files.internal("state/starTime.png")), 1, 1, 0.0f);
			star.setScale(0.5f);
			// Every piece starts at starScale's position, so starScale must still be set when this
			// runs.
			star.AddCircleBody(starScale.getX(), starScale.getY(), 20, pl.GetWorld(), BodyDef.BodyType.DynamicBody);
			star.CreateFixture(0.4f, 1.0f, 0.5f, MC.CATEGORY_BOX, MC.MASK_BOX, false, false);
			star.GetBdsBody().setGravityScale(1f);
			// A force of 500 along the angle: i = 0 pushes along +x, i = 90 along +y.
			star.GetBdsBody().applyForceToCenter(new Vector2((float)Math.cos(Math.toRadians(i))*500.0f, (float)Math.sin(Math.toRadians(i)) * 500.0f), true);
			stage.addActor(star);
			star.StartTimeDeath(3000);
		}
	}
	/**
	 * Placed at the slot of the star just lost, star_level + 1 sprite heights below the timer star.
	 */
	public void BornStarScale(){
		starScale = new AnimObject("CRASH");
		starScale.CreateAnimations("D", new Texture(Gdx.files.internal("state/starTime.png")), 1, 1, 0.0f);
		starScale.setPosition(starTime.getX(), starTime.getY() - starTime.getHeight()*(star_level+1));
		// render bursts the star when its x scale reaches 2.0.
		starScale.SetDeathScale(2.0f);
		starScale.SetDifScale(1.0f);
		stage.addActor(starScale);
	}
	@Override
	public void dispose() {
		try{
		Epic.GetMyIActivityRequestHandler().showAds(false);
		}catch(NullPointerException n){}
		// Zoom and camScale are static or shared, so they are reset for the next screen.
		Epic.Camera.zoom = 1.0f;
		camScale = 0;
		// Disposing the world frees every body; the actor deletes that follow take the stage
		// rather than the world.
		world.dispose();
		esc = false;
		bEnd = false;		
		imap = 0;
        if(!Epic.Creative) {
		victory.delete(stage);
        }
        if(!Epic.Creative) {
		starTime.delete(stage);
        }
		next.dispose();
		resume.dispose();
		exit.dispose();
		restart.dispose();
		pl.delete(stage);
		sbu.dispose();
		sbd.dispose();
		sbl.dispose();
		sbr.dispose();
		// The players are disposed only when the music setting is 1.
		if(Epic.stat.GetStatMusic() == 1){
			pleerPL.dispose();
			pleerAdv.dispose();
		}
		
		sb100.dispose();
		sb200.dispose();
		sbw.dispose();
		sbtr.dispose();
        if(!Epic.Creative) {
		clock.dispose();
        }
		map = null;
        if(!Epic.Creative) {
		// Removes every marker actor; pos_list itself stays assigned until the next constructor
		// replaces it.
		for(ObjectMap.Entry<Vector2, AnimObject> e : pos_list.entries())
		{		  
			e.value.delete(stage);
		}
        }
		// Static map sizes and the open-position count go back to 0 so a new Scr starts clean.
		lineCount = 0;
		lineLength = 0;
		plus.dispose();
		minus.dispose();
        if(!Epic.Creative) {
		box_count.delete();
        }
		yes_pos = 0;
        if(!Epic.Creative) {
		forText.delete(stage);
        }
        if(!Epic.Creative) {
		state.delete(stage);
        }
		// Remaining actors: BOX and PL actors get an immediate timed death, others are treated as
		// Backgrounds; any other type throws ClassCastException and is skipped.
		for(Actor a : stage.getActors()){
			try{
				if(a.getName().contentEquals("BOX"))
					((Unified) a).StartTimeDeath(0);
				else if(a.getName().contentEquals("PL"))
					((Player) a).StartTimeDeath(0);
				else
					((Background) a).dispose();
			}catch(ClassCastException c){
			}
		}	
		stage.dispose();
		level_loaded = false;
	}
	
	/**
	 * Resetting the phase to 0 starts the shake at zero offset, because sin(0) is 0.
	 */
	public static void SetShakeX(boolean b){
		dif_x = 0;
		shakeX = b;
	}
	public static void SetShakeY(boolean b){
		dif_y = 0;
		shakeY = b;
	}
	/**
	 * Sets the shake phase directly, which jumps the offset to exp(x / kx) * 100 * sin(x).
	 */
	public static void SetDifX(float x){
		dif_x = x;
	}
	public static void SetDifY(float y){
		dif_y = y;
	}
	/**
	 * The exponent divides the phase by kx, so a negative kx makes the swing fade and a smaller
	 * magnitude makes it fade faster.
	 */
	public static void SetShakeKx(float kx){
		shake_kx = kx;
	}
	public static void SetShakeKy(float ky){
		shake_ky = ky;
	}
	/**
	 * Applied on every frame in render, so it works as a zoom rate.
	 */
	public static void SetDifCamZoom(float z){
		dif_cam_zoom = z;
	}
	/**
	 * Matches either fixture order: true when A is n1 and B is n2, or the other way round.
	 */
	private boolean IsContactBetween(Contact contact, String n1, String n2) {
		return (GetUserDataName(contact.getFixtureA()).contentEquals(n1)
				&& GetUserDataName(contact.getFixtureB()).contentEquals(n2))
				|| (GetUserDataName(contact.getFixtureB()).contentEquals(n1)
				&& GetUserDataName(contact.getFixtureA()).contentEquals(n2));
	}
	private class UnifiedContactListener implements ContactListener {


		@Override
		public void beginContact(Contact contact) {
		}
		
		@Override
		public void endContact(Contact contact) {

		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {

		}

		/**
		 * A contact where either fixture's Unified is on its "DEATH" animation is turned off for
		 * this step, so dying objects pass through others; any non-null fixture user data must be
		 * a Unified.
		 */
		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

			if (contact.getFixtureA()!= null && contact.getFixtureA().getUserData() != null && (
					((Unified) contact.getFixtureA().getUserData()).GetCurrentAnimationName()).contentEquals("DEATH")||
					contact.getFixtureB()!= null && contact.getFixtureB().getUserData() != null && (((Unified) contact.getFixtureB()
							.getUserData()).GetCurrentAnimationName()).contentEquals("DEATH"))
				contact.setEnabled(false);

		}

	}
	/**
	 * Both the fixture and its user data must be non-null.
	 */
	public static boolean HasUserData(Fixture f) {
		return f != null && f.getUserData() != null;
	}
	public static String GetUserDataName(Fixture f) {
		// An empty name for fixtures without data makes every contentEquals name check in render
		// fail instead of throwing.
		return HasUserData(f) ? ((Unified) f.getUserData()).getName() : "";
	}
	/**
	 * The caller must check HasUserData first; there is no null check here.
	 */
	public static Unified GetUnData(Fixture f){
		return (Unified) (f.getUserData());
	}
	public void ReadMap(String fileName){
		FileHandle fh = Gdx.files.internal(fileName);
		try {
			BufferedReader reader = new BufferedReader(fh.reader());
			try {
				// Integer.parseInt limits map_time to the int range even though the field is long.
				map_time = Integer.parseInt(reader.readLine());
				String line = reader.readLine();
				lineCount = Integer.parseInt(line);
				line = reader.readLine();
				lineLength = Integer.parseInt(line);
		    	map = new String[lineCount][lineLength];
		    	for(int i=0; i < lineCount;i++){
		            line = reader.readLine();
		            // lineLength is overwritten with each row's own length, so a row longer than
		            // the declared width would go past the array; after the loop it holds the last
		            // row's length.
		            lineLength = line.length();
		            for(int k = 0; k < lineLength; k++){
		            	map[i][k] = String.valueOf(line.charAt(k));
		            }
		     }
			}catch (IOException e) {
			}
			try {
				reader.close();
			}catch (IOException e) {
			}
		}catch (GdxRuntimeException g) {
		}
	}

}

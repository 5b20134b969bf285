package com.renlavel.funnyconstruction.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.renlavel.funnyconstruction.game.android.IActivityRequestHandler;
import com.renlavel.funnyconstruction.game.android.IActivityRequestHandlerInter;
import com.renlavel.funnyconstruction.game.gameplay.Pleer;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Help;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Houses;
import com.renlavel.funnyconstruction.game.gameplay.Screens.Menu;
import com.renlavel.funnyconstruction.game.gameplay.Statistics;

/**
 * Главный класс
 * 
 */
public class Epic extends Game {
	
	//Камера
	public static OrthographicCamera Camera;
	
	//Используется для рекламы
	private static IActivityRequestHandler myRequestHandler;
	private static IActivityRequestHandlerInter myRequestHandlerInter;
	public static int adIter = 0;
	
	//ширина, в пикселях
	public static final int GAMEWIDTH = 2000;
	
	//сколько пикселей в одном метре (преобразование метров в пиксели)
	public static final int WSCALE = 30;
		
    public static boolean Creative = false;
    
    //коэффициенты масштаба экрана по ширине и высоте
    public static float KW, KH;
    	
    //игровые экраны и другие объекты
    public static Help help;
    public static Menu menu; 
    public static Statistics stat;
    public static Houses houses;
    public static Pleer pleerFE;
    
    //общее время в игре
    public static long timeInGame;
	
    //передача обработчика баннерной рекламы
    public static void SetMyIActivityRequestHandler(IActivityRequestHandler iarh){
    	myRequestHandler=iarh;
    }
    
    public static void SetMyIActivityRequestHandlerInter(IActivityRequestHandlerInter iarhint){
    	myRequestHandlerInter=iarhint;
    }
    
    //получаем обработчик баннерной рекламы
    public static IActivityRequestHandler GetMyIActivityRequestHandler(){
        return myRequestHandler;
    }
    
    public static IActivityRequestHandlerInter GetMyIActivityRequestHandlerInter(){
        return myRequestHandlerInter;
    }
    
    //получаем новый viewport для камеры
    public static Viewport GetViewport(){
        // Each call builds a new viewport over the shared Camera, so Camera must already exist.
        // Its 1280x736 world matches setToOrtho.
        return new StretchViewport(1280,736, Camera);
    }

	/**
	 * Created at class load; the launcher passes this single instance to the backend.
	 */
	private static Epic instance = new Epic();

	private Epic() {
	}

	public static Epic getInstance() {
		return instance;
	}
	
	@Override
	public void create() {
		//для отслеживания время в игре получаем время
		timeInGame = System.currentTimeMillis();  
		
		//для стабилизации разрешения
		Gdx.graphics.setWindowedMode(1240, 680);
		
		//постоянные размеры камеры
		Camera = new OrthographicCamera();
		Camera.setToOrtho(false, 1280, 736);
		Camera.zoom = 1;	
		
		//создаем все нужные экраны
		menu = new Menu(GetViewport()); //главное меню
	    setScreen(menu);   
	    
	    //создаем & задаем значения счета в статистике
	    stat = new Statistics();	      
	    stat.OpenMap("M1", true);
	    
	    //все остальные экраны
	    help = new Help(GetViewport()); //окно с помощью
	    houses = new Houses(GetViewport());
	    
	    //и плеер
        pleerFE = new Pleer();
 	    pleerFE.AddMusic("FONE", Gdx.files.internal("m/fe.mp3"));
 	    pleerFE.AddSound("GLASS", Gdx.files.internal("m/glass.mp3"));
 	    pleerFE.AddSound("BEND", Gdx.files.internal("m/bEnd.mp3"));
 	    pleerFE.AddSound("LOSE", Gdx.files.internal("m/wo.mp3"));
 	    pleerFE.AddSound("BOX", Gdx.files.internal("m/b.mp3"));
 	    pleerFE.AddSound("P", Gdx.files.internal("m/p.mp3"));
 	    pleerFE.AddSound("UNP", Gdx.files.internal("m/unp.mp3"));
	}

	//получаем реальные координаты (перемещение В НОВЫХ РАЗРЕШЕНИЯХ ЭКРАНА + РАЗДЕЛЕНИЕ НА К-Т)
	public static Vector2 GetPhyCoords(){
     	// Converts the touch point to physics meters. Y is flipped because input counts from the
     	// top and the world from the bottom, then it is scaled by 1/KW, 1/KH and WSCALE. KW and KH
     	// must be set first. Example: KW=1, x=300 gives 300/30 = 10 m.
     	return new Vector2(1/KW*Gdx.input.getX()/WSCALE, 1/KH*(((Gdx.input.getY()*-1)+Gdx.graphics.getHeight()))/WSCALE);		
    }
	
	//сгенерировать случайное число от Max до Min
	public static float GetMathRandomMaxToMin(float Max, float Min){		
		// Returns whole numbers from Min to Max inclusive, even for floats, and needs Max >= Min.
		// Example: Max=5, Min=2 gives floor(random*4)+2, one of 2..5.
		return (float) Math.floor( Math.random()*(Max-Min+1))+Min;		
	}

	/**
	 * Same inclusive range rule as the float version.
	 */
	public static int GetMathRandomMaxToMin(int Max, int Min){			
		return (int) Math.floor(Math.random()*(Max-Min+1))+Min;		
	}
	
	@Override
	public void dispose(){
		//добавляем игроку время проведенное в игре
		stat.AddTimePlayer((System.currentTimeMillis()-Epic.timeInGame)/1000);
		//обновляем время
		timeInGame = System.currentTimeMillis();  
	}
}

/*
 * Stores game progress and counters in one libGDX Preferences file, which all instances share
 * through a static field. Counter methods add to the stored integer and flush at once. A key that
 * was never stored reads as 0 or false, so counts start from zero and maps start closed.
 */
package com.renlavel.funnyconstruction.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

public class Statistics {
    private static  Preferences stat = Gdx.app.getPreferences("buildings-stat");
    static {
        // Runs at class load without a flush and overwrites any saved value, so the music state
        // begins at 1 on every launch.
        stat.putInteger("MUSIC", 1); 
    }
    
    public void AddHousesBuilt(int count){
        stat.putInteger("HOUSES", stat.getInteger("HOUSES")+count);
        stat.flush();
    }
    public int GetHousesBuilt(){
        return stat.getInteger("HOUSES");
    }
    public void AddTimePlayer(long count){
        // The long is cast to int before it is added.
        stat.putInteger("TIME", stat.getInteger("TIME")+(int)count);
        stat.flush();
    }
    public int GetTimePlayed(){
        return stat.getInteger("TIME");
    }
    public void AddBlocksCreated(int count){
        stat.putInteger("BLOCKS", stat.getInteger("BLOCKS")+count);
        stat.flush();
    }
    public int GetBlocksCreated(){
        return stat.getInteger("BLOCKS");
    }
    public void SetOpenedLevels(int count){ //current open level
        stat.putInteger("LEVELS", count);
        stat.flush();
    }
    public int GetOpenedLevels() {
        return stat.getInteger("LEVELS");
    }
    public void Save() {
        stat.flush();
    }
    
    public void SetHelpMenuCount(){
        stat.putInteger("HELP", stat.getInteger("HELP")+1);
        Save();
    }
    
    public void ReverseStateMusic(){
        // Multiplying by -1 toggles the stored value between 1 and -1.
        stat.putInteger("MUSIC", stat.getInteger("MUSIC")*-1);
        Save();
    }
    
    public int GetStatMusic() {
        return stat.getInteger("MUSIC");
    }
    
    public int GetHelpCount(){
        return stat.getInteger("HELP");
    }
    
    public void SetMapStarLevel(String map, int i){
        // Only a higher star count is stored, so replaying a map never lowers its record.
        if(i>stat.getInteger(map)){
            stat.putInteger(map, i);
            stat.flush();
        }
    }
    
    public int GetMapStarLevel(String map){
        int i=0;
        try{
            i= stat.getInteger(map);
        }catch(java.lang.NumberFormatException e){
            i=0;
        }
        return i;
    }
    
    public void OpenMap(String levelName, boolean state){
        stat.putBoolean(levelName, state);
        stat.flush();
    }
    
    public boolean GetIsMapOpened(String mapName){
        return stat.getBoolean(mapName);
    }
    
    public void update(){
        FileHandle map_dir = Gdx.files.internal("map/");
        // open the next map once an opened map has at least two stars
        for(int i=0; i<map_dir.list().length;i++){
            if(GetIsMapOpened("M"+Integer.toString(i+1))){
                if(GetMapStarLevel(Integer.toString(i+1)) >=2){
                    OpenMap("M"+Integer.toString(i+2), true);
                }
            }
        }
    }
}

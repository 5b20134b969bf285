/*
 * Keeps named music tracks and short sounds in two maps created on first add, and plays, stops,
 * pauses and disposes them by name. Each play call runs on a new thread. curr_music and curr_sound
 * record the last name played, and the stop and pause methods act on those names. A null from an
 * unknown name or an absent map is caught as NullPointerException, which clears the current name
 * instead of failing.
 */
package com.renlavel.funnyconstruction.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;

public class Pleer {
    private ObjectMap<String, Music> playList;
    private ObjectMap<String, Sound> shortSoundList;
    private String curr_music="", curr_sound="";

    public String GetCurrSound() {
        return this.curr_sound;
    }
    
    public void AddMusic(String name, FileHandle music_file) {
        if(this.playList == null){
            this.playList = new ObjectMap<>();
        }
        // A repeated name replaces the earlier entry in the map.
        this.playList.put(name, Gdx.audio.newMusic(music_file));
    }
    
    public void AddSound(String name, FileHandle sound_file) {
        if(this.shortSoundList == null){
            this.shortSoundList = new ObjectMap<>();
        }
        this.shortSoundList.put(name, Gdx.audio.newSound(sound_file));
    }
    
    public void PlayMusicLooping(final String name, final float volume) {
        new Thread(new Runnable(){
            @Override
            public void run(){
                // Asking for the track already recorded as current does nothing, so it is not
                // restarted; after PauseMusic the name stays recorded, and only StopMusic clears
                // it.
                if(!curr_music.contentEquals(name)){
                    try {
                        playList.get(name).setLooping(true);
                        playList.get(name).setVolume(volume);
                        playList.get(name).play();
                        curr_music = name;
                    } catch (NullPointerException npe) {
                        curr_music = "";
                    }
                }
            }
        }).start();
    }
    
    public void PlayMusic(final String name, final float volume) {
        new Thread(new Runnable(){
            @Override
            public void run(){
                if(!curr_music.contentEquals(name)){
                    try {
                        playList.get(name).setVolume(volume);
                        playList.get(name).play();
                        curr_music = name;
                    } catch (NullPointerException npe) {
                        curr_music = "";
                    }
                }
            }
        }).start();
    }
    
    public void PlaySound(final String name, final float volume) {
        new Thread(new Runnable(){
            @Override
            public void run(){
                try {
                    // Each call starts another instance of the sound, so repeated calls overlap.
                    shortSoundList.get(name).play(volume);
                    curr_sound = name;
                } catch (NullPointerException npe) {
                    curr_sound = "";
                }
            }
        }).start();
    }
    
    public void StopMusic(){
        try {
            // When nothing is current, the lookup of the empty name yields null and the caught
            // exception leaves curr_music cleared.
            playList.get(curr_music).stop();
        } catch (NullPointerException npe) {}
        curr_music = "";
    }
    public void StopSound(){
        try {
            // libGDX Sound.stop stops every playing instance of that sound.
            shortSoundList.get(curr_sound).stop();
        } catch (NullPointerException npe) {}
        curr_sound = "";
    }
    
    public void PauseMusic(){
        try {
            playList.get(curr_music).pause();
        } catch (NullPointerException npe) {}
    }
    
    public void dispose(){
        try {
            // A map that was never created throws here and the catch skips it.
            for(ObjectMap.Entry<String,Music> e: playList.entries()){
                e.value.dispose();
            }
        } catch (NullPointerException npe) {}
        
        try {
            for(ObjectMap.Entry<String,Sound> e: shortSoundList.entries()){
                e.value.dispose();
            }
        } catch (NullPointerException npe) {}
    }
}

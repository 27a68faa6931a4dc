/*
 * Loads nine effects into one shared SoundPool and plays them by slot index. The constructor fills
 * the static pool and id list, so playSound and release can then be called without an instance;
 * after release, playSound calls do nothing.
 */
package com.weltedor.bacteriawd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer {
	/**
	 * Each slot value is an index into soundIds that follows the load order: 0 is tick, 3 is lost
	 * and 8 is bingo.
	 */
	public static int soundSlot0 = 0;
	public static int soundSlot1 = 1;
	public static int soundSlot2 = 2;

	public static int soundSlot3 = 3;
	public static int soundSlot4 = 4;
	public static int soundSlot5 = 5;

	public static int soundSlot6 = 6;
	public static int soundSlot7 = 7;
	public static int soundSlot8 = 8;

	
	static SoundPool soundPool = null;	
	static ArrayList soundIds; 
	static Context appContext = null; 	
	
	public SoundPlayer(Context context){
		appContext =  context;
		soundIds = new ArrayList();
		// At most two effects sound at once, on the music stream that the activities' volume keys
		// adjust.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);	
		// Load order defines the slot index used by playSound
		try{
			soundIds.add(soundPool.load(appContext, SoundRes.tick, 1));
			soundIds.add(soundPool.load(appContext, SoundRes.ting, 1));
			soundIds.add(soundPool.load(appContext, SoundRes.tickThird, 1));
			
			soundIds.add(soundPool.load(appContext, SoundRes.lost, 1));
			soundIds.add(soundPool.load(appContext, SoundRes.down, 1));
			soundIds.add(soundPool.load(appContext, SoundRes.up, 1));
			
			soundIds.add(soundPool.load(appContext, SoundRes.good, 1));
			soundIds.add(soundPool.load(appContext, SoundRes.go, 1));
			soundIds.add(soundPool.load(appContext, SoundRes.bingo, 1));
		}catch(Exception ex){		
		}
	}
	
    public static void release(){
    	try{
	        soundPool.release();
	        soundPool = null;  
    	}catch(Exception ex){
    	}
    }	

    public static void playSound(int soundSlot){
    	if(soundPool != null){
	    	try{
				// Plays at full left and right volume with priority 0, no loop and normal rate. A
				// slot outside 0 to 8 throws, and the exception is ignored.
				soundPool.play((Integer)soundIds.get(soundSlot), 1.0f, 1.0f, 0, 0, 1.0f);
	    	}catch(Exception ex){		    	
	    	}
    	}
    }
}

/*
 * Loads nine sound resources into one shared SoundPool and plays them by slot number. All state is
 * static, so the constructor must run before play, which silently does nothing until then or after
 * release.
 */
package com.weltedor.bacteriahd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer {
	static Context appContext;
	static SoundPool  soundPool = null;;
	/**
	 * Sound IDs from SoundPool.load in load order, so index n holds the sound for soundSlotN.
	 */
	static ArrayList<Integer> streamIds;
	public static  int soundSlot0=0;
	public static  int soundSlot1=1;
	public static  int soundSlot2=2;
	public static  int soundSlot3=3;
	public static  int soundSlot4=4;
	public static  int soundSlot5=5;
	public static  int soundSlot6=6;
	public static  int soundSlot7=7;
	public static  int soundSlot8=8;
	
	
	public SoundPlayer(Context context) {
		appContext = context;

		streamIds = new ArrayList<Integer>();
		// At most two sounds play at once, on the music stream that the volume keys adjust.
		soundPool = new SoundPool( 2, AudioManager.STREAM_MUSIC,
				0);
		try
		{
		streamIds.add(soundPool.load(context, SoundRes.slot0Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot1Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot2Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot3Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot4Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot5Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot6Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot7Sound, 1));
		streamIds.add(soundPool.load(context, SoundRes.slot8Sound, 1));
		}
		catch(Exception e)
		{
			
		}

	}

	public static  void release()
	{
		try
		{
		soundPool.release();
		soundPool=null;
		}
		catch(Exception e)
		{
			
		}
	}

	public static void play(int soundId)
	{
		if(soundPool!=null )
		{
		try
		{

			{
			// An index past the loaded list throws, and the catch swallows it, so nothing plays.
			soundPool.play(streamIds.get(soundId),1, 1, 0, 0, 1f);
			
			}
			}
			catch (Exception e) {
			}
			}
	}

	


}

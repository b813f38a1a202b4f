/*
 * Runs one level screen: it reads the LEVEL extra, picks the grid layout and a level number, and
 * hands an ImageAdapter both the grid's tiles and its click handling. The sound and music flags
 * are read once from the shared SETTINGS preferences in onCreate, so a change saved in Settings
 * takes effect the next time Game is launched. Background music lives in a single MediaPlayer
 * field that startMenuMusic replaces. Pause, stop and destroy stop the music, and restart and
 * resume bring it back.
 */
package com.dralavia.toysliding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.GridView;

public class Game extends Activity {
	private int mode = MODE_PRIVATE;
	private SharedPreferences pref;
	private long mStartTime;
	private int width, height;
    private boolean isSoundOn; 
    private boolean isMusicOn;
    private int gameLevel;
	private MediaPlayer menuPlayer;
    private Activity aboutActivity;
    private final static String LEVEL = "LEVEL";
    private final static boolean default_value = true;
    private static String MY_PREFS = "SETTINGS";
    private static String SOUND_PREF = "SOUND";
    private static String MUSIC_PREF = "MUSIC";
    
	   public void onCreate(Bundle savedInstanceState){
	    	super.onCreate(savedInstanceState);
	        Intent thisIntent = getIntent();
	        
	        // getExtras() is used directly, so Game expects to be started with the LEVEL extra, as
	        // every SelecLevel button does.
	        String level = thisIntent.getExtras().getString(LEVEL);
	        
	        GridView gridview = null;
	        // Each matched branch sets its own number. Any other LEVEL value sets no content view
	        // and leaves gridview null, so the adapter and music below are skipped.
	        int levelNum = 1;
	        pref = getSharedPreferences(MY_PREFS, mode);
	        // Missing keys read as true, the same default Settings uses, so both stay on until the
	        // user saves otherwise.
	        isSoundOn = pref.getBoolean(SOUND_PREF, default_value);
	        isMusicOn = pref.getBoolean(MUSIC_PREF, default_value);
	        
	        // All four levels share the easy_level layout and grid; only levelNum, from 1 to 4,
	        // tells the adapter which level to build.
	        if(level.equals("FIRST")){
	        	setContentView(R.layout.easy_level);
	        	gridview = (GridView) findViewById(R.id.easy_gridview);
	        	levelNum = 1;
	        }
	        else if(level.equals("SECOND")){
	        	setContentView(R.layout.easy_level);
	        	gridview = (GridView) findViewById(R.id.easy_gridview);
	        	levelNum = 2;
	        }
	        else if(level.equals("THIRD")){
	        	setContentView(R.layout.easy_level);
	        	gridview = (GridView) findViewById(R.id.easy_gridview);
	        	levelNum = 3;
	        }
	        else if(level.equals("FOUR")){
	        	setContentView(R.layout.easy_level);
	        	gridview = (GridView) findViewById(R.id.easy_gridview);
	        	levelNum = 4;
	        }
	        
	        if(gridview != null){
	        	// the adapter supplies the tiles and also handles the clicks on them
	        	ImageAdapter adapter = new ImageAdapter(this,levelNum,getApplicationContext(),this,isSoundOn);
	        	gridview.setAdapter(adapter);
	        	
	        	gridview.setOnItemClickListener(adapter);
	        
	        	// Music is started only once a grid was found; startMenuMusic itself decides from
	        	// isMusicOn whether to play.
	        	startMenuMusic(R.raw.game_music);
            }
	    }

	    /**
	     * A new player is created on every call, because the stop() in onPause, onStop and
	     * onDestroy leaves the old one unable to start again without preparing; the old one is
	     * released first. MediaPlayer.create returns null on failure, so the null check skips playback.
	     */
	    private void startMenuMusic(int music) {
		Context c = getApplicationContext();
		if(menuPlayer != null){
			menuPlayer.release();
		}
    	menuPlayer = MediaPlayer.create(c, music);
    	
    	// When music is off, the player is still created but never started, and the isMusicOn
    	// check in onResume keeps it silent.
    	if(isMusicOn && menuPlayer != null){
    		menuPlayer.setLooping(true);
    		menuPlayer.start();
    	}
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	// The isPlaying guard skips stop() when music was off or was already stopped by onPause,
    	// which runs before onStop.
    	if(menuPlayer != null && menuPlayer.isPlaying()){
    		menuPlayer.stop();
    	}
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	if(menuPlayer != null && menuPlayer.isPlaying()){
    		menuPlayer.stop();
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	if(menuPlayer != null && menuPlayer.isPlaying()){
    		menuPlayer.stop();
    	}
    	// Release frees the player's resources when the activity ends, after any playback has been
    	// stopped above.
    	if(menuPlayer != null){
    		menuPlayer.release();
    	}
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Music stopped in onPause without onStop (a partial overlay) gets a fresh player here.
    	if(isMusicOn && menuPlayer != null && !menuPlayer.isPlaying()){
    		startMenuMusic(R.raw.game_music);
    	}
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// After a stop, onRestart runs before onResume, so this fresh player is already playing
    	// and the isPlaying check in onResume skips a second restart.
    	startMenuMusic(R.raw.game_music);
    }
}

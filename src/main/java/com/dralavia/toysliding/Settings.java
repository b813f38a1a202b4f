/*
 * Lets the user switch music and sound on or off and saves both to the SETTINGS preferences that
 * Game reads. The toggles start from the saved values, defaulting to on. OK writes both booleans
 * and finishes, while the back image finishes without saving. Game reads these keys only in
 * onCreate, so a Game opened after saving picks up the change.
 */
package com.dralavia.toysliding;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

public class Settings extends Activity {

	private Activity thisActivity;
	ToggleButton music;
	ToggleButton sound;
	private SharedPreferences pref;
	private int mode = MODE_PRIVATE;
	private boolean isSoundOn; 
	private boolean isMusicOn;
	private static final boolean default_value = true;
	private static String MY_PREFS = "SETTINGS";
	private static String SOUND_PREF = "SOUND";
	private static String MUSIC_PREF = "MUSIC";
	

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        thisActivity = this;
        setContentView(R.layout.settings);
        setTitle("Settings");
        
        ImageView cancelButton = (ImageView) findViewById(R.id.settings_image_back);
        ImageView okButton = (ImageView) findViewById(R.id.settings_image_ok);
        
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
			
			public void onClick(View v) {
				thisActivity.finish();
			}
        });
        
        // This listener uses pref, music and sound, which are assigned further down in onCreate.
        // That works because a click can only be handled after onCreate has returned.
        okButton.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences.Editor editor = pref.edit();
				boolean newMusicStatus = music.isChecked();
				boolean newSoundStatus = sound.isChecked();
				
            	editor.putBoolean(SOUND_PREF, newSoundStatus);
            	editor.putBoolean(MUSIC_PREF, newMusicStatus);
            	
            	// commit() writes synchronously before finish(), so a Game started right
            	// afterwards reads the new values.
            	editor.commit();
				thisActivity.finish();
			}
        });
        
        music = (ToggleButton) findViewById(R.id.toggleMusic);
        sound = (ToggleButton) findViewById(R.id.toggleSound);
        
        pref = getSharedPreferences(MY_PREFS, mode);
        
        //get the status of the preferences
        isSoundOn = pref.getBoolean(SOUND_PREF, default_value);
        isMusicOn = pref.getBoolean(MUSIC_PREF, default_value);
        // Missing keys read as true, so with nothing saved yet both toggles show as checked.
        sound.setChecked(isSoundOn);
        music.setChecked(isMusicOn);
        
    }
    
    
}

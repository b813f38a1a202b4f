/*
 * Level selection screen. Each of four buttons first shows a long toast telling the player to
 * touch rather than slide, then starts Game with LEVEL set to FIRST, SECOND, THIRD or FOUR. On
 * creation it also reads three saved EASY_* strings from the SETTINGS preferences and sets
 * firstTime when all three still equal the default. The back image finishes the activity.
 */
package com.dralavia.toysliding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class SelecLevel extends Activity {
	private int mode = MODE_PRIVATE;
	private final static String LEVEL = "LEVEL";
	Intent intent;
	private Activity thisActivity;
	private static String MY_PREFS = "SETTINGS";
	private String EASY_FIRST = "EASY_FIRST";
	private String EASY_SECOND = "EASY_SECOND";
	private String EASY_THIRD = "EASY_THIRD";
	private boolean firstTime;

	/**
	 * This value is returned for any EASY_* key never written, and the comparisons below treat
	 * this exact string as meaning no saved value.
	 */
	private String default_value = "EMPTY#10000";
	private SharedPreferences pref;
	private String slidingMessage = "Don't slide. Just touch the picture , you want to move";
    private Activity aboutActivity;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_level);
		setTitle("Select Level");
        thisActivity = this;
        
        pref = getSharedPreferences(MY_PREFS, mode);
        String easy1 = pref.getString(EASY_FIRST, default_value);
        String easy2 = pref.getString(EASY_SECOND, default_value);
        String easy3 = pref.getString(EASY_THIRD, default_value);
        
        
        // compareTo == 0 is an exact string match. firstTime is true only when all three keys are
        // unset or hold the default; for example, any other value stored under EASY_SECOND makes
        // it false.
        if(easy1.compareTo(default_value) == 0
        		&& easy2.compareTo(default_value) == 0
        		&& easy3.compareTo(default_value) == 0)
        	firstTime = true;
        else
        	firstTime = false;
        
        
        Button first = (Button) findViewById(R.id.level_first_button);
        Button second = (Button) findViewById(R.id.level_second_button);
        Button third = (Button) findViewById(R.id.level_third_button);
        Button four = (Button) findViewById(R.id.level_four_button);
        ImageView image = (ImageView) findViewById(R.id.select_image_back);
        image.setOnClickListener(new android.view.View.OnClickListener() {
			
			public void onClick(View v) { 
				thisActivity.finish();
			}
		});
        
        first.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v) { 
    			// The first two listeners assign the intent field, while the last two use a local
    			// Intent; in every case a new Intent is built on each click.
    			intent = new Intent(SelecLevel.this, Game.class);
    			// The string must match one of Game's onCreate branches exactly, or Game sets up
    			// no grid.
    			intent.putExtra(LEVEL,"FIRST");
    			// The toast is shown before startActivity, and because toasts are not tied to an
    			// activity it stays visible over the Game screen.
    			Toast toast = Toast.makeText(thisActivity, slidingMessage,
    					Toast.LENGTH_LONG);
    			toast.show();
        		startActivity(intent);
			}
        });
        
        
        second.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v) {
    			intent = new Intent(SelecLevel.this, Game.class);
    			intent.putExtra(LEVEL,"SECOND");
    			Toast toast = Toast.makeText(thisActivity, slidingMessage,
    					Toast.LENGTH_LONG);
    			toast.show();
        		startActivity(intent);
			}
        });
        
        
        third.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v) { 
    			Intent intent = new Intent(SelecLevel.this, Game.class);
    			intent.putExtra(LEVEL,"THIRD");
    			Toast toast = Toast.makeText(thisActivity, slidingMessage,
    					Toast.LENGTH_LONG);
    			toast.show();
        		startActivity(intent);
			}
        });
        
        four.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v) { 
    			Intent intent = new Intent(SelecLevel.this, Game.class);
    			intent.putExtra(LEVEL,"FOUR");
    			Toast toast = Toast.makeText(thisActivity, slidingMessage,
    					Toast.LENGTH_LONG);
    			toast.show();
        		startActivity(intent);
			}
        });
	}

}

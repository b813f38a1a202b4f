/*
 * Shows the help layout with the title "Help", and tapping the back image finishes the activity.
 */
package com.dralavia.toysliding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Help extends Activity {
    Activity aboutActivity;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        setTitle("Help");
        // The activity is kept in a field so the anonymous listener below can finish it.
        aboutActivity = this;
        ImageView image = (ImageView) findViewById(R.id.help_image_back);
        image.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				aboutActivity.finish();
			}
		});
	}

}

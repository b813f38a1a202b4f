/*
 * Main menu activity: onCreate inflates main_alter and gives each of the three buttons a listener
 * that starts one screen by explicit Intent, Start opening SelecLevel, Settings opening Settings
 * and Help opening Help. The buttons are found by id, so the layout must contain all three ids.
 */
package com.dralavia.toysliding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Main extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_alter);

		Button start = (Button) findViewById(R.id.startButton);
		Button settings = (Button) findViewById(R.id.settingsButton);
		Button help = (Button) findViewById(R.id.helpButton);

		start.setOnClickListener(new Button.OnClickListener(){

			public void onClick(View v) {
				startActivity(new Intent(Main.this, SelecLevel.class));
			}
		});

		settings.setOnClickListener(new Button.OnClickListener(){

			public void onClick(View v) {
				startActivity(new Intent(Main.this, Settings.class));
			}
		});

		help.setOnClickListener(new Button.OnClickListener(){

			public void onClick(View v) {
				startActivity(new Intent(Main.this, Help.class));
			}
		});
	}

}

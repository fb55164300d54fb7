/*
 * Launch screen with two images that both open the details form. They differ only in the boolean
 * "flag" extra: false for the passport image, true for the driver image. EditTextActivity forwards
 * that flag to the next screen.
 */
package com.elvilin.logic.fake.id.card.generator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

public class MainActivity extends Activity {

@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The fields are declared at the end of the class. The views can only be found after
		// setContentView has run.
		passpaort =(ImageView) findViewById(R.id.pass);
		driver =(ImageView) findViewById(R.id.drive);
		
		 
		
		passpaort.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,EditTextActivity.class);
				i.putExtra("flag", false);
				startActivity(i);
			}
		});
		
		driver.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,EditTextActivity.class);
				i.putExtra("flag", true);
				startActivity(i);
			}
		});
		
		

	}

	ImageView passpaort,driver;
	
}

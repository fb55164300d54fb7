/*
 * Form screen that collects names, nationality, gender, a birthday and a cropped photo, stores
 * them in Constants and then opens the list screen. The photo takes this path: a gallery pick, a
 * copy into a temp file, a crop activity working on that same file, then a decode into a Bitmap.
 * The birthday comes back as a string from a calendar activity. onActivityResult dispatches on
 * request codes, so each activity started must use its matching code. The boolean flag received
 * from the launcher is passed on unchanged to the next screen.
 */
package com.elvilin.logic.fake.id.card.generator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elvilin.calender.CalendarView;
import com.elvilin.constants.Constants;

import eu.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditTextActivity extends ActionBarActivity {
	
	 public static final String TAG = "EditTextActivity";
	 
	 private AdView adview;
	 private LinearLayout adLayout;
	/**
	 * These request codes tell the three kinds of result in onActivityResult apart, so they must
	 * stay distinct.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	public static final int REQUEST_CODE_BIRTHDAY      = 0x4;
	public static final String TEMP_PHOTO_FILE_NAME = "tempphoto.jpg";
	Button chooseBirthday, chooseImage;
	TextView txtBirthday;
	EditText editFname, editLname, editFathername, editNationality;
	CheckBox male, female;
	Button reset,submit;
	/**
	 * Read from the "flag" extra, which MainActivity sets to true for the driver image and false
	 * for the passport image; forwarded unchanged on submit.
	 */
	Boolean isLicense;
	/**
	 * Stays null until a gender checkbox or reset is clicked. Constants.setData then turns a null
	 * into an empty string.
	 */
	String gender;
	 private ImageView    mImageView;

     /**
      * Shared scratch file: the gallery copy is written here, the crop activity gets its path, and
      * the cropped result is decoded from it.
      */
     private File         mFileTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_text);
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout= (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());
		// The ad view is added and a load is requested in every case. Connectivity, checked once
		// at creation, only decides whether the container is shown.
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}
		
		
		isLicense = getIntent().getBooleanExtra("flag", false);
		chooseBirthday = (Button) findViewById(R.id.btnbirthday);
		chooseImage = (Button) findViewById(R.id.btnImage);
		txtBirthday = (TextView) findViewById(R.id.txtBirthday);
		mImageView = (ImageView) findViewById(R.id.imgProfile);
		reset = (Button) findViewById(R.id.btnReset);
		submit = (Button) findViewById(R.id.btnSubmit);
		editFname = (EditText) findViewById(R.id.edit);
		editLname = (EditText) findViewById(R.id.editLast);
		editFathername = (EditText) findViewById(R.id.editFather);
		editNationality = (EditText) findViewById(R.id.editNationality);
		male = (CheckBox) findViewById(R.id.checkMale);
		female = (CheckBox) findViewById(R.id.checkFemale);
		// The click handlers below make the two checkboxes act as a radio pair, since a CheckBox
		// does not clear its partner on its own.
		male.setChecked(false);
		female.setChecked(false);
		

		male.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				male.setChecked(true);
				female.setChecked(false);
				gender = "Male";
			}
		});

		female.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				male.setChecked(false);
				female.setChecked(true);
				gender = "Female";
			}
		});

		reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				editFname.setText("");
				editLname.setText("");
				editFathername.setText("");
				editNationality.setText("");
				// Reset selects Male rather than clearing the gender. The birthday text, the
				// stored birthday and the photo are left as they were.
				male.setChecked(true);
				female.setChecked(false);
				gender = "Male";
			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Requires at least three characters each in the first, last and father's name.
				// Nationality and gender are not checked and may be empty.
				if ((editFname.getText().length() >= 3)
						&& (editLname.getText().length() >= 3)
						&& (editFathername.getText().length() >= 3)) {
					

					Constants.setData(editFname.getText().toString(),
							editLname.getText().toString(), editFathername.getText()
									.toString(), gender,
									editNationality.getText().toString());

					Intent i = new Intent(EditTextActivity.this,
							PassPortListActivity.class);
					i.putExtra("flag", isLicense);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(), "Invalid Data Provided",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		 // Uses external storage when it is mounted, otherwise the app's private files directory.
		 // The choice is made once, in onCreate.
		 String state = Environment.getExternalStorageState();
	        if (Environment.MEDIA_MOUNTED.equals(state)) {
	            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
	        }
	        else {
	            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
	        }
	        

		chooseImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openGallery();

				
			}
		});
		chooseBirthday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(EditTextActivity.this, CalendarView.class);
				startActivityForResult(i,REQUEST_CODE_BIRTHDAY);
			}
		});

	}
	
	private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }
	
	 private void startCropImage() {

	        Intent intent = new Intent(this, CropImage.class);
	        // The crop works in place on mFileTemp with a 3:4 aspect ratio. That is why the result
	        // handler decodes mFileTemp rather than the path that comes back.
	        intent.putExtra("image-path", mFileTemp.getPath());
	        intent.putExtra("scale", true);

	        intent.putExtra("aspectX", 3);
	        intent.putExtra("aspectY", 4);

	        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	    }
	 
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	        // Cancelled or failed results skip all handling, so the previous photo and birthday
	        // stay as they were.
	        if (resultCode != RESULT_OK) {
	            super.onActivityResult(requestCode, resultCode, data);
	            return;
	        }

	        switch (requestCode) {

	            case REQUEST_CODE_CROP_IMAGE:
	            	
	            

	                String   path    = data.getStringExtra("image-path");
	                
	                // The returned path only serves as a success check; the bitmap itself is read
	                // from mFileTemp.
	                if (path == null) {
	                    return;
	                }
	                
	                
	                Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                      
	                // Stored statically so that LicenseActivity can show the photo later.
	                Constants.setBitmap(bitmap);
        	
                  mImageView.setImageBitmap(bitmap);

	                break;
	                
	                
	            case REQUEST_CODE_BIRTHDAY:

	                String   birthay    = data.getStringExtra("result");
	            	txtBirthday.setText(birthay);
	            	Constants.setBirthday(birthay);
	            	

	                break;

	            case REQUEST_CODE_GALLERY:

	                // Both streams close when this block exits. The crop activity launched inside
	                // it starts only after this handler returns, by which time the copied file is
	                // closed.
	                try (InputStream      inputStream = getContentResolver().openInputStream(data.getData());
	                    FileOutputStream fileOutputStream   = new FileOutputStream(mFileTemp)) {
	                    
	                    
	                    
	                    copyStream(inputStream, fileOutputStream);

	                    startCropImage();

	                } catch (Exception e) {

	                    // Any failure while opening, copying or launching the crop is only logged,
	                    // and the user sees no message.
	                    Log.e(TAG, "Error while creating temp file", e);
	                }

	                break;
	        }
	        // Successful results also reach the superclass once the switch is done.
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	 
	 /**
	  * Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are written each
	  * time, so a short final read adds no padding. The caller closes both streams.
	  */
	 public static void copyStream(InputStream input, OutputStream output) throws IOException {

	        byte[] buffer = new byte[1024];
	        int    bytesRead;
	        while ((bytesRead = input.read(buffer)) != -1) {

	            output.write(buffer, 0, bytesRead);
	        }
	    }
	
	/**
	 * True when an active network is connected or connecting. A null from getActiveNetworkInfo, as
	 * when there is no network, gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}

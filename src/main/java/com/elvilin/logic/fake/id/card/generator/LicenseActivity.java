/*
 * Shows the stored details and photo over a chosen template image and lets the user save the
 * rendered layout as a JPEG. onResume pulls everything from Constants each time the screen comes
 * forward. It fills the issue and expiry dates from today's date and falls back to a gender-based
 * placeholder when no photo was set. Saving snapshots the relMain view into a timestamped file, in
 * a folder on external storage or, when none is mounted, in app storage.
 */
package com.elvilin.logic.fake.id.card.generator;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elvilin.constants.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LicenseActivity extends Activity {

	LinearLayout linearPic;
	ImageView imgPass;
	RelativeLayout relMain;
	TextView txtFname, txtLname, txtFathername, txtNationality, txtGender,
			txtBirthday, txtIssuse, txtExpire;
	Button back, save;
	private AdView adview;
	private LinearLayout adLayout;
	ImageView img;

	/**
	 * Appended to the chosen base directory; the leading slash supplies the path separator.
	 */
	private static String newFolder = "/PassportSave";
	/**
	 * Resolved once when the class loads, not at save time.
	 */
	private static String extStorageDirectory = Environment
			.getExternalStorageDirectory().toString();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linsence);
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());
		if (isOnline()) {
			adLayout.setVisibility(View.VISIBLE);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		linearPic = (LinearLayout) findViewById(R.id.linearPic);
		imgPass = (ImageView) findViewById(R.id.imgPic);
		txtFname = (TextView) findViewById(R.id.txtfName);
		txtLname = (TextView) findViewById(R.id.txtlName);
		txtFathername = (TextView) findViewById(R.id.txtFatherName);
		txtNationality = (TextView) findViewById(R.id.txtNationality);
		txtGender = (TextView) findViewById(R.id.txtGender);
		txtBirthday = (TextView) findViewById(R.id.txtBirthday);
		txtIssuse = (TextView) findViewById(R.id.txtIssuse);
		txtExpire = (TextView) findViewById(R.id.txtExpire);
		relMain = (RelativeLayout) findViewById(R.id.relMain);
		img = (ImageView) findViewById(R.id.img);
		save = (Button) findViewById(R.id.btnSave);
		back = (Button) findViewById(R.id.btnBack);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					saveImage();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	private boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private void saveImage() throws IOException {

		String _location;

		if (isSdPresent()) {

			File folder = new File(extStorageDirectory + newFolder);
			if (!folder.exists()) {
				// mkdirs also creates missing parent folders. Its result is not checked, so a
				// failure only shows up later as a FileNotFoundException when the file is opened.
				folder.mkdirs();
			}
			_location = extStorageDirectory + newFolder;

		} else {

			try {

				File myNewFolder = new File(getFilesDir() + newFolder);
				if (!myNewFolder.exists()) {
					myNewFolder.mkdir();
				}
			} catch (Exception e1) {

				Toast.makeText(this, "Desire folder in sd card not found",
						Toast.LENGTH_LONG).show();
				e1.printStackTrace();
			}
			_location = getFilesDir() + newFolder;
		}

		Calendar currentDate = Calendar.getInstance();
		// The name is built from the year, the abbreviated month name, the day, the unpadded
		// 24-hour hour, then minutes and seconds. Two saves within the same second write to the
		// same file name.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
		String dateNow = formatter.format(currentDate.getTime());

		File file = new File(_location + "/" + dateNow + ".JPEG");

		try {
			FileOutputStream fos = new FileOutputStream(file);

			// Enabling the cache renders the view into a bitmap. createBitmap copies it before the
			// cache is disabled, which releases the cached bitmap.
			relMain.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(relMain.getDrawingCache());
			relMain.setDrawingCacheEnabled(false);
			// Quality 100 is the highest JPEG setting. Only FileNotFoundException is caught here;
			// other IOExceptions propagate to the save click handler, which prints them.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			Toast.makeText(this, "Successfully saved", Toast.LENGTH_LONG).show();

		} catch (FileNotFoundException e) {
			Toast.makeText(this, e.toString() + "Error", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Template drawable id passed in the "passport" extra by the screen that started this one;
		// defaults to the Canadian license image.
		int tem = getIntent().getIntExtra("passport", R.drawable.l_canadian);
		img.setBackgroundResource(tem);

		ArrayList<String> temp = Constants.getData();

		// These indexes follow the order of Constants.getData: 0 first name, 1 last name, 2
		// gender, 3 father's name, 4 nationality, 5 birthday.
		txtFname.setText(temp.get(0));
		txtLname.setText(temp.get(1));
		txtGender.setText(temp.get(2));
		txtFathername.setText(temp.get(3));
		txtNationality.setText(temp.get(4));
		txtBirthday.setText(temp.get(5));

		Bitmap bmp = Constants.getBitmap();

		if (bmp != null) {
			imgPass.setImageBitmap(bmp);
		} else {

			// Without a photo, the gender "Male" picks the male image; an empty string or "Female"
			// picks the female one.
			if (temp.get(2).equals("Male")) {
				imgPass.setImageResource(R.drawable.male);
			} else {
				imgPass.setImageResource(R.drawable.female);
			}

		}

		// Current date

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH) + 1;
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		String date = mDay + "/" + mMonth + "/" + mYear;

		txtIssuse.setText(date);

		// The expiry date is the issue date with five added to the year, unpadded; for example,
		// 7/3/Y becomes 7/3/(Y+5).
		String expireDate = mDay + "/" + mMonth + "/" + (mYear + 5);

		txtExpire.setText(expireDate);

	}
	
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}

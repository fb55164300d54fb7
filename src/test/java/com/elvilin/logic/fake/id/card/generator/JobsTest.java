/*
 * Robolectric tests that drive the app's screens in the user's order: home to form, form to
 * country list, list to card, with calendar and crop screens in between. A screen started for a
 * result is taken from the queue of started intents, run on its own, and its result is handed back
 * to the form by receiveResult. Constants holds the entered person, birthday and picture as static
 * state read by later screens, so it is reset before every test.
 */
package com.elvilin.logic.fake.id.card.generator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvilin.calender.CalendarView;
import com.elvilin.constants.Constants;

import eu.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Before
	public void clearConstants() {
		// Without this, data or a picture left by one test would appear on another test's form or
		// card.
		Constants.setData("", "", "", "", "");
		Constants.setBirthday("");
		Constants.setBitmap(null);
	}

	private static <T extends Activity> T run(Class<T> type, Intent intent) {
		// setup() runs create, start, resume and makes the window visible, so views are laid out
		// and click listeners are in place before a test clicks.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent form(boolean flag) {
		return new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class).putExtra("flag", flag);
	}

	private static Intent next(Activity activity) {
		// Removes and returns the oldest intent this activity started, or null when none is left,
		// which tests use to show that nothing was launched.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeChoicesOpenFormWithDocumentFlag() {
		MainActivity main = run(MainActivity.class, new Intent());
		main.findViewById(R.id.pass).performClick();
		Intent pass = next(main);
		assertEquals(EditTextActivity.class.getName(), pass.getComponent().getClassName());
		// A default of true makes a missing extra fail the check, so the passport button must set
		// the flag to false itself.
		assertFalse(pass.getBooleanExtra("flag", true));
		main.findViewById(R.id.drive).performClick();
		assertTrue(next(main).getBooleanExtra("flag", false));
	}

	@Test
	public void submitStoresValidDataAndRejectsShortNames() {
		EditTextActivity form = run(EditTextActivity.class, form(true));
		type(form, R.id.edit, "Ann");
		type(form, R.id.editLast, "Lee");
		type(form, R.id.editFather, "Bob");
		type(form, R.id.editNationality, "Irish");
		form.findViewById(R.id.checkFemale).performClick();
		form.findViewById(R.id.btnSubmit).performClick();
		// The stored order is first name, last name, gender, father, nationality, then birthday,
		// blank here because no date was picked.
		assertEquals("[Ann, Lee, Female, Bob, Irish, ]", Constants.getData().toString());
		Intent list = next(form);
		assertEquals(PassPortListActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(list.getBooleanExtra("flag", false));

		// "Ann" passed and "Al" is refused, so the name check falls between two and three letters;
		// the other fields keep their valid values.
		type(form, R.id.edit, "Al");
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Invalid Data Provided", ShadowToast.getTextOfLatestToast());
		// The intent from the valid submit was already taken from the queue, so null proves the
		// rejected submit launched nothing.
		assertNull(next(form));
	}

	@Test
	public void genderBoxesExcludeEachOtherAndResetTicksMale() {
		EditTextActivity form = run(EditTextActivity.class, form(false));
		CheckBox male = (CheckBox) form.findViewById(R.id.checkMale);
		CheckBox female = (CheckBox) form.findViewById(R.id.checkFemale);
		male.performClick();
		// Ticking female after male must clear male, so at most one gender is ticked.
		female.performClick();
		assertTrue(female.isChecked());
		assertFalse(male.isChecked());
		type(form, R.id.edit, "Ann");
		type(form, R.id.editNationality, "Irish");
		// Reset empties the text fields and ticks male again as the default.
		form.findViewById(R.id.btnReset).performClick();
		assertEquals("", text(form, R.id.edit));
		assertEquals("", text(form, R.id.editNationality));
		assertTrue(male.isChecked());
		assertFalse(female.isChecked());
	}

	@Test
	public void birthdayPickedInCalendarReachesFormAndCard() {
		EditTextActivity form = run(EditTextActivity.class, form(false));
		form.findViewById(R.id.btnbirthday).performClick();
		Intent request = next(form);
		// A cancel with no data comes first, so the form must ignore a null result before the real
		// one arrives.
		shadowOf(form).receiveResult(request, Activity.RESULT_CANCELED, null);
		CalendarView calendar = run(CalendarView.class, request);
		((DatePicker) calendar.findViewById(R.id.datePicker)).updateDate(1990, 4, 12);
		calendar.findViewById(R.id.btnDone).performClick();
		assertTrue(calendar.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
		// The calendar's own result intent is passed on, so its "result" text is what the form
		// shows and stores as entry 5.
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
		assertEquals("12 May 1990", text(form, R.id.txtBirthday));
		assertEquals("12 May 1990", Constants.getData().get(5));
	}

	@Test
	public void pickedPhotoIsCroppedToThreeByFour() {
		EditTextActivity form = run(EditTextActivity.class, form(false));
		form.findViewById(R.id.btnImage).performClick();
		Intent pick = next(form);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picture = Uri.parse("content://media/external/images/1");
		// The PNG bytes are served at this content URI, so the form reads a real 200 by 100 image
		// when it opens the picked picture.
		shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

		Intent crop = next(form);
		shadowOf(form).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertEquals(3, crop.getIntExtra("aspectX", 0));
		assertEquals(4, crop.getIntExtra("aspectY", 0));
		// CropImage crops in onCreate and finishes with RESULT_OK, so building it through setup is
		// enough to get its result.
		CropImage cropper = run(CropImage.class, crop);
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

		Bitmap shown = ((BitmapDrawable) ((ImageView) form.findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
		assertSame(Constants.getBitmap(), shown);
		// Largest centred 3:4 part of 200x100: width = min(200, 100*3/4) = 75, height = 75*4/3 =
		// 100.
		assertEquals(75, shown.getWidth());
		assertEquals(100, shown.getHeight());
	}

	@Test
	public void adBannerShowsOnlyWhenOnline() {
		EditTextActivity online = run(EditTextActivity.class, form(false));
		View banner = online.findViewById(R.id.adLayout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The single child is the AdView the form adds; it measures as 0 by 0, so the banner takes
		// no space.
		assertEquals(1, ((ViewGroup) banner).getChildCount());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network the form sees the device as offline and must hide the banner.
		shadowOf(cm).setActiveNetworkInfo(null);
		EditTextActivity offline = run(EditTextActivity.class, form(false));
		assertEquals(View.GONE, offline.findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void countryRowOpensCardWithTemplateOfChosenDocument() {
		Intent list = new Intent(RuntimeEnvironment.getApplication(), PassPortListActivity.class);
		PassPortListActivity licences = run(PassPortListActivity.class, list.putExtra("flag", true));
		ListView rows = licences.getListView();
		// One row per entry in Constants.passNames.
		assertEquals(14, rows.getAdapter().getCount());
		// getChildAt works because setup laid out the list; child 1 is the second row.
		assertEquals("Canada", ((TextView) rows.getChildAt(1)).getText().toString());
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		// With flag true, row 1 sends the template id at index 1 of Constants.lincense.
		assertEquals(Constants.lincense[1], next(licences).getIntExtra("passport", 0));

		// The same Intent is reused with the flag overwritten to false; this builds a separate
		// activity, so the licence run above is not affected.
		PassPortListActivity passports = run(PassPortListActivity.class, list.putExtra("flag", false));
		// onListItemClick reads only the position, so a null row view is enough.
		passports.getListView().performItemClick(null, 1, 1);
		assertEquals(Constants.passports[1], next(passports).getIntExtra("passport", 0));
	}

	private LicenseActivity card() {
		// Data is put into Constants directly and no picture is set, so the card must fall back to
		// a drawable chosen by gender.
		Constants.setData("Ann", "Lee", "Bob", "Female", "Irish");
		Constants.setBirthday("12 May 1990");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicenseActivity.class);
		return run(LicenseActivity.class, intent.putExtra("passport", Constants.lincense[0]));
	}

	@Test
	public void cardShowsPersonFallbackPictureAndDates() {
		LicenseActivity card = card();
		assertEquals("Ann", text(card, R.id.txtfName));
		assertEquals("Lee", text(card, R.id.txtlName));
		assertEquals("Irish", text(card, R.id.txtNationality));
		assertEquals("12 May 1990", text(card, R.id.txtBirthday));
		Bitmap pic = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgPic)).getDrawable()).getBitmap();
		Bitmap female = ((BitmapDrawable) card.getDrawable(R.drawable.female)).getBitmap();
		// sameAs compares pixels, as the card's fallback is decoded again and is a different
		// object from this one.
		assertTrue(pic.sameAs(female));
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence +1; parts are not zero-padded, so 5 March gives
		// "5/3/".
		String day = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/";
		assertEquals(day + c.get(Calendar.YEAR), text(card, R.id.txtIssuse));
		// Expiry is the same day and month, five years after issue.
		assertEquals(day + (c.get(Calendar.YEAR) + 5), text(card, R.id.txtExpire));
	}

	@Test
	public void saveWritesJpegToFilesDirWhenUnmountedAndBackCloses() throws Exception {
		LicenseActivity card = card();
		// Robolectric's external storage is not mounted by default, so the save must go to the
		// app's files directory under PassportSave.
		assertNotEquals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
		card.findViewById(R.id.btnSave).performClick();
		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(card.getFilesDir(), "PassportSave").listFiles();
		assertEquals(1, saved.length);
		// Four digits, three word characters, two digits, then five or six digits, with an
		// upper-case .JPEG extension.
		assertTrue(saved[0].getName().matches("\\d{4}\\w{3}\\d{2}\\d{5,6}\\.JPEG"));
		FileInputStream in = new FileInputStream(saved[0]);
		// FF D8 is the JPEG start-of-image marker, so the bytes are JPEG and not just the name.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		card.findViewById(R.id.btnBack).performClick();
		assertTrue(card.isFinishing());
	}
}

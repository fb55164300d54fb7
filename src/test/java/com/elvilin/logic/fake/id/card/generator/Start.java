/*
 * Starts the app the way its launcher does: the package manager gives the launch intent and names
 * the activity it resolves to, and that activity is built through setup. Its window's decor view,
 * laid out by that setup, is then drawn into a bitmap of the same size and written as PNG.
 */
package com.elvilin.logic.fake.id.card.generator;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** Starts the app as its launcher does and writes its first screen to target/start.png (mvn test -Dtest=Start). */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// Fails here when the manifest declares no launcher activity.
		assertNotNull(launch);
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
		// asSubclass throws if the resolved class is not an Activity, so a bad manifest entry
		// fails before anything is built.
		Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		// The size comes from the layout pass in setup; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}

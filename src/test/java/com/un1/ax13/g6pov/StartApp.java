/*
 * Drives one launch through Robolectric by hand. After each user step the main looper is drained,
 * and the next state is read back from the latest dialog, the last permission request and the next
 * started intent. Robolectric does not start activities on its own, so Home is built from the
 * intent the splash screen fired. NATIVE graphics mode is what lets the final draw produce real
 * pixels.
 */
package com.un1.ax13.g6pov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as a user would, with Robolectric as its host: a fresh install opens the launcher
 * activity, the user agrees to the terms and grants the permissions, and Home opens. Prints each
 * screen and writes target/home.png. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        System.out.println("screen: " + splash.getLocalClassName());

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + ((TextView) consent.findViewById(android.R.id.message)).getText() + " -> agree");
        // The consent dialog is taken to be the most recent dialog; only after its positive button
        // and a drained looper is the permission request read.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("permissions asked: " + String.join(", ", request.requestedPermissions) + " -> granted");
        // Granting on the application shadow makes later permission checks return granted, which
        // matches the result handed to the callback.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        System.out.println("screen: " + home.getLocalClassName());

        View decor = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the screen set in the
        // Config qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, the project root under Maven,
        // where target already exists during tests.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/home.png");
    }

    /**
     * Runs the main-looper tasks that are due now; tasks posted with a delay stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

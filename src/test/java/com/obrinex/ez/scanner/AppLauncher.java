package com.obrinex.ez.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obrinex.ez.scanner.utils.PermissionUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: opens the app as a user does (README: "Start the app") and shows its first screen,
 * printing the texts on it and writing a picture of it to target/screen.png.
 */
public class AppLauncher extends AppTest {

    @Test
    public void start() throws Exception {
        // A first start: the app asks for its permissions and the user taps Allow.
        shadowOf(app).denyPermissions(PermissionUtils.PERMISSIONS);
        Activity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] allowed = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allowed);
            idle();
            System.out.println("Allowed: " + String.join(", ", request.requestedPermissions));
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : shownTexts(activity)) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}

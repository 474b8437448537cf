package com.daldara.social;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server and HomeActivity, prints the visible texts
 * of the home screen and of the open drawer, and writes home.png and home-drawer.png in the build
 * directory (target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tvEventName);
        Screens.waitFor(() -> name.getText().length() > 0);
        Screens.waitFor(() -> "Event Details".equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        View root = activity.getWindow().getDecorView();
        System.out.println("Home screen: " + Screens.texts(root));
        screenshot(root, "home.png");

        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT, false);
        Screens.waitFor(() -> true);
        System.out.println("Drawer: " + Screens.texts(activity.findViewById(R.id.fragment_navigation_drawer)));
        screenshot(root, "home-drawer.png");
    }

    private static void screenshot(View root, String name) throws Exception {
        // The build directory (target/, or the one -DbuildDir names) holds the test classes.
        File file = new File(new File(StartApp.class.getResource("/robolectric.properties").toURI()).getParentFile().getParent(), name);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}

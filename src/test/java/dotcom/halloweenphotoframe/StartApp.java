package dotcom.halloweenphotoframe;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Example launcher, left out of the test run: starts Splash, waits for the grid, prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Splash splash = SplashTest.open();
        GridView grid = SplashTest.grid(splash);
        System.out.println("Buttons: " + SplashTest.text(splash.findViewById(R.id.start))
                + ", " + SplashTest.text(splash.findViewById(R.id.album)));
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("More apps: " + SplashTest.name(grid, i));
        }
        boolean shown = splash.findViewById(R.id.lyadview).getVisibility() == View.VISIBLE;
        System.out.println("Native ad: " + (shown ? "shown, " + SplashTest.text(splash.findViewById(R.id.ad_native_title)) : "not shown"));
        SplashTest.requested(""); // waits for the first-run install report
    }
}

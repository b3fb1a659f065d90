package dotcom.halloweenphotoframe;

import android.app.Activity;
import android.os.Bundle;

/**
 * Main screen opened by Start: a plain layout showing the app's name.
 */
public class Main_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }
}

package dotcom.halloweenphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks whether to exit: Yes closes this screen, No opens the home screen again.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        findViewById(R.id.yes).setOnClickListener(view -> finish());
        findViewById(R.id.no).setOnClickListener(view -> {
            startActivity(new Intent(this, Splash.class));
            finish();
        });
    }
}

/*
 * Runs as an AsyncTask whose doInBackground URL-encodes the first parameter as app_name and makes
 * a blocking CallAPI GET to dotcom_install off the main thread. Success, failure and cancellation
 * are all ignored.
 */
package dotcom.halloweenphotoframe;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Reports the app's install by sending its name to the API server.
 */
public class Send_App_Services extends AsyncTask<String, Void, Void> {

    public Send_App_Services(Context context) {
    }

    @Override
    protected Void doInBackground(String... params) {
        // Spaces become plus signs, so "Halloween Photo Frame" is sent as Halloween+Photo+Frame.
        String query = "app_name=" + URLEncoder.encode(params[0], StandardCharsets.UTF_8);
        CallAPI.callGet(query, "dotcom_install", false, new CallAPI.ResultCallBack() {
            @Override
            public void onSuccess(int code, String response) {
            }

            @Override
            public void onFailure(int code, String response) {
            }

            @Override
            public void onCancelled() {
            }
        });
        return null;
    }
}

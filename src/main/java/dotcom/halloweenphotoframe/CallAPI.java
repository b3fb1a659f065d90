package dotcom.halloweenphotoframe;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET requests to the API server, made on the caller's thread.
 */
public class CallAPI {

    public interface ResultCallBack {
        void onSuccess(int code, String response);

        void onFailure(int code, String response);

        void onCancelled();
    }

    /** GETs Extra.api_url + path (and "?" + query when it isn't empty); a 2xx answer is a success. */
    public static void callGet(String query, String path, boolean b, ResultCallBack callBack) {
        int code;
        String response;
        try {
            URL url = new URL(Extra.api_url + path + (query.isEmpty() ? "" : "?" + query));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            response = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            callBack.onCancelled();
            return;
        }
        if (code / 100 == 2) {
            callBack.onSuccess(code, response);
        } else {
            callBack.onFailure(code, response);
        }
    }
}

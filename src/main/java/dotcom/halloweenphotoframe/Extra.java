package dotcom.halloweenphotoframe;

/**
 * Ad placement ids and the base URL of the API server that lists the other apps.
 */
public class Extra {

    public static final String fb_native = "native_placement";
    public static final String fb_Intestitial = "interstitial_placement";
    public static String api_url = "http://localhost:8080/";

}

/*
 * Static string lists shared across the process; in listIcon, listName and listUrl, one index
 * holds one app's icon, name and link.
 */
package dotcom.halloweenphotoframe;

import java.util.ArrayList;

public class Utils {

    public static ArrayList<String> listIcon = new ArrayList<String>();
    public static ArrayList<String> listName = new ArrayList<String>();
    public static ArrayList<String> listUrl = new ArrayList<String>();

    public static ArrayList<String> listIcon_back = new ArrayList<String>();
    public static ArrayList<String> listName_back = new ArrayList<String>();
    public static ArrayList<String> listUrl_back = new ArrayList<String>();

}

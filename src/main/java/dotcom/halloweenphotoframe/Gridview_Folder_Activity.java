/*
 * Lists the regular files in the app's external pictures folder and shows them through
 * AppList_Adapter. Each file's URI is passed as both the item and the icon source, so the adapter
 * loads each picture as its own icon, with the file name as its label.
 */
package dotcom.halloweenphotoframe;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

/**
 * Album of saved creations: a grid of the image files in the app's own pictures folder.
 */
public class Gridview_Folder_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder);
        ArrayList<String> listUri = new ArrayList<String>();
        ArrayList<String> listName = new ArrayList<String>();
        for (File file : getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            // Subfolders are skipped, and the order is whatever listFiles returns, which is not
            // sorted.
            if (file.isFile()) {
                listUri.add(file.toURI().toString());
                listName.add(file.getName());
            }
        }
        ((GridView) findViewById(R.id.grid_folder)).setAdapter(new AppList_Adapter(this, listUri, listUri, listName));
    }
}

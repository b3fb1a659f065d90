/*
 * Shows three parallel string lists as grid items. The count follows the name list and an item is
 * its URL entry. Each view shows the name, while the icon at the same index is read from its URL
 * on a background thread and posted back to the view.
 */
package dotcom.halloweenphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid of apps: one item per index of the lists, with the icon fetched from its URL and the name.
 */
public class AppList_Adapter extends BaseAdapter {
    Context context;
    ArrayList<String> listUrl, listIcon, listName;

    public AppList_Adapter(Context context, ArrayList<String> listUrl, ArrayList<String> listIcon, ArrayList<String> listName) {
        this.context = context;
        this.listUrl = listUrl;
        this.listIcon = listIcon;
        this.listName = listName;
    }

    @Override
    public int getCount() {
        // Only the name list sets the count, so the URL and icon lists need at least as many
        // entries, or getItem and getView throw IndexOutOfBoundsException.
        return listName.size();
    }

    @Override
    public Object getItem(int position) {
        return listUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a new view and starts a new download
        // thread.
        View view = LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        ((TextView) view.findViewById(R.id.app_name)).setText(listName.get(position));
        final ImageView icon = view.findViewById(R.id.app_icon);
        final String iconUrl = listIcon.get(position);
        new Thread(() -> {
            try (InputStream in = new URL(iconUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The bitmap is set through post because the view may only be changed on its UI
                // thread.
                icon.post(() -> icon.setImageBitmap(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
        return view;
    }
}

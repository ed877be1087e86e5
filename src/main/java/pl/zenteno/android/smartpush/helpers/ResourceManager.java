package pl.zenteno.android.smartpush.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.File;

/**
 * Images that replace the library's own drawables, kept as "&lt;id&gt;.png" files (negative ids,
 * e.g. -29 for the close button) in the app's smartpush_resources folder.
 */
public class ResourceManager {

    private final Context context;
    private final Handler handler;

    public ResourceManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private File resourceFile(int id) {
        return new File(new File(context.getFilesDir(), "smartpush_resources"), id + ".png");
    }

    public boolean containsResource(int id) {
        return resourceFile(id).isFile();
    }

    public Drawable getResource(int id) {
        return Drawable.createFromPath(resourceFile(id).getPath());
    }
}

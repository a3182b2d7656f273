/*
 * Resolves image sources of an Html.ImageGetter into drawables from the app's resources. A source
 * path is cut to its bare file name, the name is looked up as an R.drawable field by reflection,
 * and the drawable is marked animated when the name starts with coding.
 */
package cn.bratania.majiaxian.view.enter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import cn.bratania.majiaxian.R;

/**
 * Html.ImageGetter implementation for retrieving images from resources
 */
public class ResourceImageGetter implements Html.ImageGetter {
    private Context context;

    /**
     * Construct the ResourceImageGetter which will load from Resources.
     *
     * @param context context used to load the resources.
     */
    public ResourceImageGetter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id;

        String fileName = getFileName(source);

        id = getResourceId(fileName);

        // getResourceId falls back to the launcher icon, so an unknown name still yields a
        // drawable instead of an error.
        Drawable d = context.getResources().getDrawable(id);

        EmojiDrawableHelper.setAnimated(d, startsWithCoding(fileName));

        return d;
    }

    /**
     * Keeps the text between the last '/' and the last '.', e.g. "emoji/smile.png" gives "smile";
     * a name without '/' or without '.' comes back unchanged.
     */
    private String getFileName(String name) {
        if (name == null) {
            name = "";
        } else {
            int i1 = name.lastIndexOf('/');
            if (i1 != -1) {
                int i2 = name.lastIndexOf('.');
                if (i2 != -1)
                    name = name.substring(i1 + 1, i2);
            }
        }

        return name;
    }

    private boolean startsWithCoding(String name) {
        return name.indexOf("coding") == 0;
    }

    /**
     * 得到内置的资源ID
     */
    public static int getResourceId(String name) {
        // Hyphens become underscores because resource field names can't contain '-', so "e-mail"
        // is looked up as e_mail.
        name = name.replace('-', '_');

        // Map special names to other drawable names
        if (name.equals("e_mail")) name = "";
        else if (name.equals("non_potable_water")) name = "";
        else if (name.equals("")) name = "";
        else if (name.equals("")) name = "";
        else if (name.equals("new")) name = "";
        else if (name.equals("")) name = "";
        else if (name.equals("")) name = "";
        else if (name.equals("1234")) name = "";

        // Fallback when no drawable field matches the name
        int resourceId =R.drawable.ic_launcher;
        // Reflection reads the static R.drawable field of that name; any exception, including a
        // missing field, keeps the launcher icon fallback.
        try {
            resourceId = Integer.parseInt(R.drawable.class.getField(name).get(null).toString());
        } catch (Exception ignored) {
        }
        return resourceId;
    }
}

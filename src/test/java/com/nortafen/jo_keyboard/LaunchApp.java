/*
 * The start command of the README (not part of the test run): starts the app under Robolectric,
 * its host here, the way Android does, prints what the screen shows and writes a PNG of it; then
 * brings up the keyboard for a text field and does the same.
 *   mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.nortafen.jo_keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app's launcher activity is found by asking the package manager for MAIN/LAUNCHER
        // activities in this package and taking the first match. Its class is loaded by name, and
        // setup drives it to a visible state.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

        System.out.println("== " + info.activityInfo.name);
        View root = activity.getWindow().getDecorView();
        show(root, "");
        png(root, "target/start_screen.png");

        // The keyboard, as Android brings it up for a text field.
        ImeHost host = new ImeHost(activity, EditorInfo.IME_NULL);
        System.out.println("== " + IME.class.getName());
        StringBuilder row = new StringBuilder();
        int y = -1;
        // Keys come in layout order, so a change of key.y starts a new printed row. The last row
        // is printed after the loop.
        for (Keyboard.Key key : host.kv.getKeyboard().getKeys()) {
            if (key.y != y && row.length() > 0) { System.out.println("  " + row); row.setLength(0); }
            y = key.y;
            row.append('[').append(key.label).append(']');
        }
        System.out.println("  " + row);
        png(host.input, "target/keyboard.png");
    }

    static void show(View view, String indent) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String enabled = view.isEnabled() ? "" : " (disabled)";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + " \""
                    + ((TextView) view).getText() + "\"" + enabled);
        else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable d = ((ImageView) view).getDrawable();
            // The id is the resource the drawable was made from; when there is none, "?" is
            // printed.
            int id = shadowOf(d).getCreatedFromResId();
            System.out.println(indent + "Image " + (id > 0 ? view.getResources().getResourceEntryName(id) : "?"));
        }
        // Each level of nesting adds two spaces of indent.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    static void png(View view, String path) throws Exception {
        // The view must already be laid out. A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path);
    }
}

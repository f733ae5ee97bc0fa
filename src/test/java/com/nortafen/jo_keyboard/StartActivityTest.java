/*
 * Starts StartActivity under Robolectric and checks four things. First, that opening it copies the
 * four data files into the app's files folder. Second, how the storage icon and the buttons
 * reflect the storage write grant. Third, that the settings button starts SettingsActivity.
 * Fourth, that permission results are shown as toasts.
 */
package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.nortafen.jo_keyboard.jo_keyboard_settings.SettingsActivity;
import com.nortafen.jo_keyboard.jo_keyboard_settings.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Returns the resource id that the icon's drawable was created from, so it can be compared
     * with R.drawable values.
     */
    private static int iconOf(StartActivity activity) {
        ImageView icon = activity.findViewById(R.id.sdcardImageView);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opening_copiesDataFiles_andShowsGrantedState() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        File dir = activity.getFilesDir();
        // Each file must exist and must not be empty.
        for (String name : new String[]{"jo_settings.dat", "DICT_HARD.dat", "DICT_USER.dat", "DICT_AUTO.dat"})
            assertTrue(name, new File(dir, name).length() > 0);
        // Right after opening, the icon shows ok and only the rights button is disabled.
        assertEquals(R.drawable.sdcard_ok, iconOf(activity));
        assertTrue(((Button) activity.findViewById(R.id.prefsButton)).isEnabled());
        assertFalse(((Button) activity.findViewById(R.id.rightsButton)).isEnabled());
        assertTrue(((Button) activity.findViewById(R.id.exitButton)).isEnabled());
    }

    @Test
    public void rightsButton_redrawsByTheRealGrant() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        Button rights = activity.findViewById(R.id.rightsButton);

        rights.performClick();   // not granted: the error icon, rights usable again
        assertEquals(R.drawable.sdcard_error, iconOf(activity));
        assertTrue(rights.isEnabled());

        Application app = RuntimeEnvironment.getApplication();
        // The grant is given through the application shadow. The next click redraws from that
        // grant, showing ok and disabling the button.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rights.performClick();
        assertEquals(R.drawable.sdcard_ok, iconOf(activity));
        assertFalse(rights.isEnabled());
    }

    @Test
    public void settingsButton_opensSettings() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.prefsButton).performClick();
        // getNextStartedActivity returns the intent passed to startActivity. Nothing is actually
        // launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void permissionAnswer_isToasted() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The results are fed straight into the callback with request code 23. A granted result
        // and a denied result each give their own toast.
        activity.onRequestPermissionsResult(23, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Storage Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(23, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
    }
}

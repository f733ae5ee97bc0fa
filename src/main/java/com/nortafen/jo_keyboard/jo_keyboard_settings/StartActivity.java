/*
 * Start screen that records storage-permission state in public static flags and shows it through
 * an SD card icon and three buttons. onCreate loads the layout, wires the buttons and then calls
 * testPermissions to set the first UI state. The rights button reruns checkPermissions, which
 * queries the real write grant again before redrawing. Files.init_joDirectory runs from both
 * paths, and its IOException is rethrown unchecked.
 */
package com.nortafen.jo_keyboard.jo_keyboard_settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nortafen.jo_keyboard.R;
import com.nortafen.jo_keyboard.database.Files;

import java.io.IOException;

public class StartActivity extends AppCompatActivity {

    public static String MY_DIRECTORY = "Jo_Keyboard/";
    /**
     * Request code that onRequestPermissionsResult matches before it reacts to a result.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Static, so every instance and any other class in the process sees the same values.
     */
    public static boolean TEST_WRITE_SDCARD = false;
    public static boolean TEST_READ_SDCARD = false;
    public static boolean TEST_SETS_CHANGED = false;

    /**
     * Reads the current grant through ContextCompat and stores it in the flag that matches the
     * permission name. Any other name leaves both flags as they were, and requestCode is not used.
     */
    public void testPermission(String pstring_permission,
                                int requestCode) {
        int permission = ContextCompat.checkSelfPermission(this, pstring_permission);
        boolean boolpermission = false;
        if (permission == PackageManager.PERMISSION_GRANTED) {
            boolpermission = true;
        } else {
            boolpermission = false;
        }

        if (pstring_permission == Manifest.permission.READ_EXTERNAL_STORAGE) {
            TEST_READ_SDCARD = boolpermission;
        } else if (pstring_permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            TEST_WRITE_SDCARD = boolpermission;
        }
    }

    /**
     * Sets both flags to true and returns true whatever the arguments are, so callers that assign
     * the result to TEST_READ_SDCARD always store true.
     */
    public boolean checkPermission(String[] permissions, int requestCode) {
        TEST_READ_SDCARD = true;
        TEST_WRITE_SDCARD = true;
        return (true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The flag first takes the first grant result. testPermission then overwrites it with a
        // live query, so the real grant state decides the final value.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TEST_WRITE_SDCARD = true;
            } else {
                TEST_WRITE_SDCARD = false;
            }
            testPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
        }

        // An empty grantResults array counts as denied here, just as in the flag update above.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Storage Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handler for the rights button. checkPermission first forces TEST_WRITE_SDCARD to true, so
     * the directory is initialised. The flag is then re-read through testPermission, so the icon
     * and buttons match the real grant. Prefs stays enabled either way.
     */
    void checkPermissions() {
        try {
        TEST_READ_SDCARD = checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        if (TEST_WRITE_SDCARD)
            // if SdCard writable, init the directory
            Files.init_joDirectory(getApplicationContext());
        } catch (IOException e) {
            // Wraps the checked exception so it can propagate out of the click listener unchecked.
            throw new RuntimeException(e);
        }

        ImageView sdcardImage = this.findViewById(R.id.sdcardImageView);
        Button prefsButton = this.findViewById(R.id.prefsButton);
        Button rightsButton = this.findViewById(R.id.rightsButton);

        testPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
        if (TEST_WRITE_SDCARD) {
            sdcardImage.setImageResource(R.drawable.sdcard_ok);
            rightsButton.setEnabled(false);
            prefsButton.setEnabled(true);
        } else {
            sdcardImage.setImageResource(R.drawable.sdcard_error);
            rightsButton.setEnabled(true);
            prefsButton.setEnabled(true);
        }
    }

    /**
     * Runs once from onCreate and initialises the directory unconditionally. Unlike
     * checkPermissions, it does not re-query the grant, so the UI follows whatever
     * TEST_WRITE_SDCARD holds at that moment. When the flag is false, prefs and exit are disabled
     * and only the rights button stays usable.
     */
    void testPermissions() {
        try {
            TEST_READ_SDCARD = checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            Files.init_joDirectory(getApplicationContext());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        ImageView sdcardImage = this.findViewById(R.id.sdcardImageView);
        Button prefsButton = this.findViewById(R.id.prefsButton);
        Button rightsButton = this.findViewById(R.id.rightsButton);
        Button exitButton = this.findViewById(R.id.exitButton);

        if (TEST_WRITE_SDCARD) {
            sdcardImage.setImageResource(R.drawable.sdcard_ok);
            rightsButton.setEnabled(false);
            prefsButton.setEnabled(true);
            if (TEST_SETS_CHANGED)
                exitButton.setEnabled(true);
            else
                exitButton.setEnabled(true);
        } else {
            sdcardImage.setImageResource(R.drawable.sdcard_error);
            rightsButton.setEnabled(true);
            prefsButton.setEnabled(false);
            exitButton.setEnabled(false);
        }
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before any findViewById, or the lookups below return null.
            setContentView(R.layout.start_activity);

            Button rightsButton = this.findViewById(R.id.rightsButton);
            rightsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
            checkPermissions();
                }
            });

            Button prefsButton = this.findViewById(R.id.prefsButton);
            prefsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
                    startActivity(intent);
                }
            });

            Button exitButton = this.findViewById(R.id.exitButton);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ends the whole process with status 2, not just this activity.
                    System.exit(2);
                }
            });

            // Called last, after the layout exists, so the view lookups inside it succeed.
            testPermissions();

    }

}

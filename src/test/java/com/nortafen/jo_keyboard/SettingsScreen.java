/*
 * Wraps one Robolectric-built SettingsActivity and the preference fragment held in R.id.settings,
 * so tests can read preferences by key, change them the way the UI would, and answer dialogs. Each
 * instance is its own activity. close() pauses, stops and destroys it, and must be called before
 * the next instance is relied on.
 */
package com.nortafen.jo_keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.nortafen.jo_keyboard.jo_keyboard_settings.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen opened, and used the way a person does. */
final class SettingsScreen {
    /**
     * setup() takes the activity up to resumed and visible, so the fragment is already attached
     * when the next field looks it up. The two fields must stay in this order.
     */
    private final ActivityController<SettingsActivity> controller =
            Robolectric.buildActivity(SettingsActivity.class).setup();
    private final PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
            controller.get().getSupportFragmentManager().findFragmentById(R.id.settings);

    /**
     * The cast is unchecked, so asking for the wrong preference type fails with a
     * ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    <T extends Preference> T pref(String key) {
        return (T) fragment.findPreference(key);
    }

    /**
     * String.valueOf turns a null summary into the text "null" instead of throwing.
     */
    String summary(String key) {
        return String.valueOf(pref(key).getSummary());
    }

    SettingsScreen click(String key) {
        pref(key).performClick();
        return this;
    }

    /** What the list dialog does when an entry is picked. */
    SettingsScreen choose(String key, String value) {
        ListPreference list = pref(key);
        // The value is stored only if the change listener accepts it, as when an entry is picked
        // in the list dialog. The listener is where the screen saves and updates summaries.
        if (list.callChangeListener(value)) list.setValue(value);
        return this;
    }

    SettingsScreen type(String key, String text) {
        EditTextPreference edit = pref(key);
        // Typed text follows the same path: the listener is asked first, then the text is stored.
        if (edit.callChangeListener(text)) edit.setText(text);
        return this;
    }

    /** Answers the confirmation dialog that is showing and returns its question. */
    String answer(int button) {
        // The dialog is read before its button is clicked, because clicking dismisses it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work posted by the button handler before the caller
        // checks the results.
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }

    void close() {
        controller.pause().stop().destroy();
    }
}

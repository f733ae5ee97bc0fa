package com.nortafen.jo_keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;

/**
 * Brings up the keyboard for a text field the way Android does: the service is created, bound to
 * the field's connection and started on it, and its input view is made and shown.
 */
final class ImeHost {
    final IME ime;
    final EditText field;
    final EditorInfo editor = new EditorInfo();
    final View input;
    final CustomKeyboardView kv;

    ImeHost(Context context, int imeOptions) {
        ime = Robolectric.setupService(IME.class);
        field = new EditText(context);
        field.setImeOptions(imeOptions);
        field.setSingleLine(imeOptions != EditorInfo.IME_NULL);   // a field with an action has one line
        InputConnection ic = field.onCreateInputConnection(editor);
        InputMethod im = ime.onCreateInputMethodInterface();
        im.bindInput(new InputBinding(ic, null, 0, 0));
        im.startInput(ic, editor);
        input = ime.onCreateInputView();
        ime.setInputView(input);
        ime.onStartInputView(editor, false);
        kv = input.findViewById(R.id.keyboard);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        input.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
    }

    /** The keyboard is hidden and shown again, as when the user comes back to the field. */
    void showAgain() {
        ime.onFinishInputView(false);
        ime.onStartInputView(editor, false);
    }

    Keyboard.Key key(String label) {
        for (Keyboard.Key key : kv.getKeyboard().getKeys())
            if (key.label != null && label.contentEquals(key.label)) return key;
        throw new AssertionError("no key " + label + " on layout " + kv.mLayout);
    }

    void tap(int code) {
        ime.onPress(code);
        ime.onKey(code, new int[]{code});
        ime.onRelease(code);
    }

    /** Taps the key of each character; an upper-case letter is typed by its lower-case key. */
    void type(String text) {
        for (char c : text.toCharArray()) tap(c == ' ' ? 32 : key(String.valueOf(Character.toLowerCase(c))).codes[0]);
    }

    String text() {
        return field.getText().toString();
    }
}

package com.nortafen.jo_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImeTest {

    @Test
    public void probe() {
        Context context = RuntimeEnvironment.getApplication();
        IME ime = Robolectric.setupService(IME.class);
        EditText field = new EditText(context);
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        InputMethod im = ime.onCreateInputMethodInterface();
        im.bindInput(new InputBinding(ic, null, 0, 0));
        im.startInput(ic, info);
        View view = ime.onCreateInputView();
        ime.setInputView(view);
        ime.onStartInputView(info, false);
        CustomKeyboardView kv = view.findViewById(R.id.keyboard);
        System.out.println("KV " + kv + " keys " + kv.getKeyboard().getKeys().size() + " layout " + kv.mLayout);
        ime.onKey('п', null);
        ime.onKey('р', null);
        System.out.println("TEXT " + field.getText());
    }
}

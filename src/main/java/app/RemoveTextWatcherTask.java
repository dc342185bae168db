/*
 * Runnable that detaches the holder's textWatcher from an EditText, reading that field when it
 * runs, not when constructed.
 */
package app;

import android.widget.EditText;

final class RemoveTextWatcherTask implements Runnable {
    private EditText editText;
    private TextWatcherHolder owner;

    RemoveTextWatcherTask(TextWatcherHolder owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.removeTextChangedListener(owner.textWatcher);
    }
}

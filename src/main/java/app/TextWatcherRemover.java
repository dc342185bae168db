/*
 * Runnable that detaches the holder's text watcher from an EditText, reading the holder's watcher
 * field when run rather than when constructed.
 */
package app;

import android.widget.EditText;

final class TextWatcherRemover implements Runnable {
    private TextWatcherHolder token;
    private EditText editText;

    TextWatcherRemover(TextWatcherHolder token, EditText text) {
        this.token = token;
        this.editText = text;
    }

    @Override
    public final void run() {
        editText.removeTextChangedListener(token.textWatcher);
    }
}

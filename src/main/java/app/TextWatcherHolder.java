/*
 * Holds a single TextWatcher in a package-private field, nothing more.
 */
package app;

import android.text.TextWatcher;

final class TextWatcherHolder {
    TextWatcher textWatcher;
}

/*
 * Gathers text-binding helpers. setTextIfChanged skips setText when the new content equals what
 * the view shows. bindTextWatcher keeps at most one binding watcher on a view, tracked under a
 * view id. map adapts Mapper by handing requests to Processor.process along with the stored
 * delegate. The toolbar interfaces are used in this file only by bindTextWatcher's null check.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public final class TextBindingHelper implements Mapper {
    private Processor delegate;

    @Override
    public final Object map(Object obj) {
        // The cast throws ClassCastException for anything but a Processor.Request.
        return Processor.process(this.delegate, (Processor.Request) obj);
    }

    public TextBindingHelper(Processor owner) {
        this.delegate = owner;
    }

    /**
     * Leaves delegate null, so map then passes null to Processor.process.
     */
    public TextBindingHelper() {
    }

    // Sets the text only if it differs from the text already shown.
    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        CharSequence text = textView.getText();
        // The same instance, including both being null, needs no update.
        if (charSequence != text) {
            // Null new text against empty current text counts as equal, so no setText happens;
            // null against "ab" goes on and sets null.
            if (charSequence != null || text.length() != 0) {
                // Spanned values are compared with equals, so whether differing spans count as a
                // change depends on that implementation.
                if (charSequence instanceof Spanned) {
                    if (charSequence.equals(text)) {
                        return;
                    }
                } else {
                    // Plain sequences are compared character by character, for example "abc"
                    // against "abd" differs at index 2 and sets the text, while two separate "abc"
                    // instances return early.
                    boolean changed = false;
                    // Exactly one side being null is treated as a change.
                    if ((charSequence == null) != (text == null)) {
                        changed = true;
                    } else if (charSequence != null) {
                        int length = charSequence.length();
                        if (length != text.length()) {
                            changed = true;
                        } else {
                            for (int index = 0; index < length; index++) {
                                if (charSequence.charAt(index) != text.charAt(index)) {
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                textView.setText(charSequence);
            }
        }
    }

    public static void bindTextWatcher(final TextView textView, final ToolbarContent toolbarContent, ToolbarTintDelegate toolbarTintDelegate, final ToolbarDelegate toolbarDelegate, final TextChangeCallback changeCallback) {
        final TextWatcher textWatcher;
        // A watcher is created if any of the four arguments is non-null, but its onTextChanged
        // only uses changeCallback. When all four are null, null is tracked instead, which clears
        // the earlier watcher without adding a new one.
        if (toolbarContent != null || toolbarDelegate != null || toolbarTintDelegate != null || changeCallback != null) {
            textWatcher = new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The field is read again on each event and checked for null, because a
                    // watcher may exist even when changeCallback is null.
                    TextChangeCallback callback = changeCallback;
                    if (callback != null) {
                        callback.onChange();
                    }
                }
            };
        } else {
            textWatcher = null;
        }
        // Replaces the watcher previously registered on this view, if any.
        TextWatcher previous = ListenerTracker.trackListener(textView, textWatcher, R.id.dataBindingTextWatcher);
        // The displaced watcher is removed before the new one is added, so binding again never
        // stacks duplicate watchers on the view.
        if (previous != null) {
            textView.removeTextChangedListener(previous);
        }
        if (textWatcher != null) {
            textView.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Only null-checked in this file to decide whether a watcher is needed.
     */
    public interface ToolbarContent {
        void setMinimumSize(int width, int height);

        boolean isFirstOptionEnabled();

        View getView();

        boolean isSecondOptionEnabled();

        Drawable getDrawable();

        void setInsets(int left, int top, int right, int bottom);

        void setDrawable(Drawable drawable);
    }

    /**
     * Only null-checked in this file to decide whether a watcher is needed.
     */
    public interface ToolbarDelegate {
        boolean canShowMenu();

        void applyFeature(int feature);

        boolean isMenuShowing();

        boolean hideMenu();

        void dismissPopups();

        void setMenu(Menu menu, MenuOwner.Callback callback);

        void setMenuPrepared();

        void setWindowCallback(Window.Callback callback);

        void setWindowTitle(CharSequence charSequence);

        boolean isMenuPending();

        boolean showMenu();
    }

    /**
     * Only null-checked in this file to decide whether a watcher is needed.
     */
    public interface ToolbarTintDelegate {
        void init();

        float getWidth(ToolbarContent toolbarContent);

        void setColor(ToolbarContent toolbarContent, ColorStateList colorStateList);

        void setMaxDepth(ToolbarContent toolbarContent, float value);

        void updateInsets(ToolbarContent toolbarContent);

        void onFirstOptionChanged(ToolbarContent toolbarContent);

        void onSecondOptionChanged(ToolbarContent toolbarContent);

        float getHeight(ToolbarContent toolbarContent);

        float getMaxDepth(ToolbarContent toolbarContent);

        float getWidthHint(ToolbarContent toolbarContent);

        void init(ToolbarContent toolbarContent, Context context, ColorStateList colorStateList, float cornerSize, float depth, float maxDepth);

        float getDepth(ToolbarContent toolbarContent);

        void setDepth(ToolbarContent toolbarContent, float value);

        ColorStateList getColor(ToolbarContent toolbarContent);

        void setCornerSize(ToolbarContent toolbarContent, float value);

        float getCornerSize(ToolbarContent toolbarContent);
    }
}

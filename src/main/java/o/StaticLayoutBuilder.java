/*
 * Builds an Android StaticLayout from text, paint and width, with settable alignment, padding,
 * ellipsizing, direction and line limit. On API 23 and above it uses StaticLayout.Builder. Below
 * that it reaches the hidden StaticLayout constructor by reflection, caching the constructor and
 * the direction heuristic in static fields on the first build so later builds reuse them. Failures
 * on the reflective path are wrapped in LayoutException.
 */
package o;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.Objects;

final class StaticLayoutBuilder {
    Layout.Alignment alignment;

    boolean includePad;

    TextUtils.TruncateAt ellipsize;

    private int end;

    boolean isRtl;

    int maxLines;

    private final TextPaint paint;

    private CharSequence text;

    private static Constructor<StaticLayout> layoutConstructor;

    /**
     * Shared by all instances; once set, later builds skip the reflective lookup and reuse the
     * cached constructor and direction.
     */
    private static boolean reflectionReady;

    /**
     * Static, so the direction chosen on the first reflective build is reused by every later
     * build, whatever each builder's isRtl is.
     */
    private static Object textDirection;

    private final int width;

    StaticLayoutBuilder(CharSequence source, TextPaint paint, int width) {
        this.text = source;
        this.paint = paint;
        this.width = width;
        // Starts at the full source length; build clamps it again after any ellipsizing.
        this.end = source.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        // Integer.MAX_VALUE means no line limit; only a value of exactly 1 triggers the manual
        // ellipsize step in build.
        this.maxLines = Integer.MAX_VALUE;
        this.includePad = true;
        this.ellipsize = null;
    }

    public StaticLayout build() throws LayoutException {
        Class<?> textDirClass;
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to 0 before it is used for ellipsizing and layout.
        int max = Math.max(0, this.width);
        CharSequence text = this.text;
        if (this.maxLines == 1) {
            // A single-line layout has its text truncated in advance to fit max pixels using the
            // chosen truncation mode.
            text = TextUtils.ellipsize(text, this.paint, max, this.ellipsize);
        }
        // Ellipsizing can shorten the text, so end is clamped to the new length to keep the range
        // within bounds.
        this.end = Math.min(text.length(), this.end);
        if (Build.VERSION.SDK_INT >= 23) {
            // RTL overrides any set alignment with ALIGN_OPPOSITE, and the change stays on this
            // instance for later builds.
            if (this.isRtl) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout.Builder obtain = StaticLayout.Builder.obtain(text, 0, this.end, this.paint, max);
            obtain.setAlignment(this.alignment);
            obtain.setIncludePad(this.includePad);
            obtain.setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            TextUtils.TruncateAt truncateAt = this.ellipsize;
            if (truncateAt != null) {
                obtain.setEllipsize(truncateAt);
            }
            obtain.setMaxLines(this.maxLines);
            return obtain.build();
        }
        if (!reflectionReady) {
            try {
                // This path runs only below API 23, so z is false here and LTR is stored for API
                // 18 to 22.
                boolean z = this.isRtl && Build.VERSION.SDK_INT >= 23;
                if (Build.VERSION.SDK_INT >= 18) {
                    textDirClass = TextDirectionHeuristic.class;
                    textDirection = z ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                } else {
                    ClassLoader loader = StaticLayoutBuilder.class.getClassLoader();
                    String str = this.isRtl ? "RTL" : "LTR";
                    // Below API 18 both direction classes are loaded by name, and the RTL or LTR
                    // constant is read as a static field.
                    textDirClass = loader.loadClass("android.text.TextDirectionHeuristic");
                    Class<?> cls = loader.loadClass("android.text.TextDirectionHeuristics");
                    textDirection = cls.getField(str).get(cls);
                }
                // Looks up the 13-argument constructor; its parameter order must match the
                // newInstance call below exactly.
                Constructor<StaticLayout> declaredConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, Layout.Alignment.class, textDirClass, float.class, float.class, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE);
                layoutConstructor = declaredConstructor;
                // The constructor is hidden, so access must be forced before newInstance can call
                // it.
                declaredConstructor.setAccessible(true);
                reflectionReady = true;
            } catch (Exception e) {
                throw new LayoutException(e);
            }
        }
        try {
            Constructor<StaticLayout> constructor = layoutConstructor;
            Objects.requireNonNull(constructor);
            Objects.requireNonNull(textDirection);
            // Passes a spacing multiplier of 1.0 and an addition of 0.0, no ellipsize mode, max as
            // the ellipsized width, and the line limit.
            return constructor.newInstance(text, 0, this.end, this.paint, Integer.valueOf(max), this.alignment, textDirection, Float.valueOf(1.0f), Float.valueOf(0.0f), Boolean.valueOf(this.includePad), null, Integer.valueOf(max), Integer.valueOf(this.maxLines));
        } catch (Exception e2) {
            throw new LayoutException(e2);
        }
    }

    static final class LayoutException extends Exception {
        LayoutException(Throwable cause) {
            // The message is a fixed prefix followed by the cause's message, and the cause is kept
            // for its stack trace.
            super(new StringBuilder("Error thrown initializing StaticLayout ").append(cause.getMessage()).toString(), cause);
        }
    }
}

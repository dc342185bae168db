/*
 * Declares a Java member that exposes its reflection modifier bits, and nests BeepManager.
 * BeepManager plays a short, quiet sound from a raw resource on a new MediaPlayer. Its static
 * getVisibility turns a member's modifier bits into a Kotlin visibility.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Modifier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;

public interface JavaMember extends JavaModifierListOwner {
  int getModifiers();

  final class BeepManager {
    public static final String TAG = "BeepManager";

    private final Context context;

    public boolean enabled = true;

    public BeepManager(Activity activity) {
      // Makes the hardware volume keys adjust the music stream while this activity is in front.
      activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
      context = activity.getApplicationContext();
    }

    public final MediaPlayer createPlayer() {
      MediaPlayer mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioAttributes(
          new AudioAttributes.Builder()
              .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
              .build());
      mediaPlayer.setOnCompletionListener(BeepCompletionListener.INSTANCE);
      mediaPlayer.setOnErrorListener(BeepErrorListener.INSTANCE);
      try {
        // raw sound resource
        AssetFileDescriptor file = context.getResources().openRawResourceFd(2131755010);
        try {
          // The offset and length select the sound's byte range within the resource file. The
          // descriptor is closed in the finally block even if setDataSource throws.
          mediaPlayer.setDataSource(
              file.getFileDescriptor(), file.getStartOffset(), file.getLength());
        } finally {
          file.close();
        }
        // Sets both channels to 10% volume. prepare blocks until the player is ready, so start can
        // run at once.
        mediaPlayer.setVolume(0.10f, 0.10f);
        mediaPlayer.prepare();
        mediaPlayer.start();
        return mediaPlayer;
      } catch (IOException ioe) {
        Log.w(TAG, ioe);
        mediaPlayer.reset();
        mediaPlayer.release();
        return null;
      }
    }

    /**
     * Public is checked first, then private, then protected, which splits on static; no access bit
     * means package visibility. For example, modifiers 12 (PROTECTED 4 | STATIC 8) give
     * ProtectedStaticVisibility.
     */
    public static Visibility getVisibility(JavaMember descriptor) {
      int modifiers = descriptor.getModifiers();
      if (Modifier.isPublic(modifiers)) {
        Intrinsics.checkNotNullExpressionValue(Visibilities.Public.INSTANCE, "");
        return Visibilities.Public.INSTANCE;
      }
      else if (Modifier.isPrivate(modifiers)) {
        Intrinsics.checkNotNullExpressionValue(Visibilities.Private.INSTANCE, "");
        return Visibilities.Private.INSTANCE;
      }
      else if (Modifier.isProtected(modifiers)) {
        Intrinsics.checkNotNullExpressionValue(
                Modifier.isStatic(modifiers) ? JavaVisibilities.ProtectedStaticVisibility.INSTANCE : JavaVisibilities.ProtectedAndPackage.INSTANCE,
                "");
        return Modifier.isStatic(modifiers)
                ? JavaVisibilities.ProtectedStaticVisibility.INSTANCE
                : JavaVisibilities.ProtectedAndPackage.INSTANCE;
      }
      else {
        Intrinsics.checkNotNullExpressionValue(JavaVisibilities.PackageVisibility.INSTANCE, "");
        return JavaVisibilities.PackageVisibility.INSTANCE;
      }
    }
  }
}

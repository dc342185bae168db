package o;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.TokenRepository;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.State;
import stubs.StubServer;

/**
 * Starts the program: the stub server, then the launcher (SplashScreen) under Robolectric with the
 * app's manifest and resources. It lets the splash run, follows the activity it opens, and prints
 * where the start ends: the activity, its fragments and their visible texts, and a PNG of the
 * screen. Not a test of its own (surefire's default names leave it out); run it with
 *
 *     mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Options: -Dstart.session=none|fresh|stale (a saved sign-in; default none), -Dstart.rooted=true.
 * The helpers below are shared with StartTest.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final String SPLASH = "com.dalvifen.festivalcommunity.features.splash.ui.SplashScreen";

    private StubServer stub;

    /** Starts the stub server and points the app's Retrofit set-up at it. */
    static StubServer startBackend() throws Exception {
        StubServer stub = StubServer.start(0);
        System.setProperty("api.base.url", stub.baseUrl());
        BaseGmsClient.RetrofitProvider.INSTANCE.setDefaultRetrofitInstance(null);
        BaseGmsClient.RetrofitProvider.INSTANCE.setUploadRetrofitInstance(null);
        // Under Robolectric Play services are missing, so the app checks in as Harmony (3): let the
        // stub accept that platform's version as it accepts Android's.
        stub.state.minimumVersion.put(3, 1);
        return stub;
    }

    /** Saves a sign-in issued by the stub, as the activation screen does; stale ones are past 70% of their lifetime. */
    static void saveSession(StubServer stub, boolean fresh) {
        State.Token token = stub.state.issueToken(stub.state.users.get(0));
        long createdAt = fresh ? token.createdAt : token.createdAt - token.expiresIn * 1000;
        TokenRepository.Companion.saveTokenData(new TokenData(token.accessToken, "Bearer", token.refreshToken,
                token.expiresIn, createdAt, Asserts.Client));
    }

    /** Launches the splash and runs the main looper past its 3 s until it opens the next activity (null if none within 15 s). */
    static Intent runSplash() throws Exception {
        return runSplash(null, false);
    }

    /**
     * As runSplash(), started with the launcher's intent (null: the plain launcher start); when away, the
     * splash then goes away (paused, stopped, destroyed) as the clear-task start of the next activity makes
     * it go, so its fragment leaves the Navigator.
     */
    @SuppressWarnings("unchecked")
    static Intent runSplash(Intent launch, boolean away) throws Exception {
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName(SPLASH);
        ActivityController<? extends Activity> controller =
                (launch == null ? Robolectric.buildActivity(splash) : Robolectric.buildActivity(splash, launch)).setup();
        Activity activity = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(3100));
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                if (away) controller.pause().stop().destroy();
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper for about ms of wall-clock time, letting the app's calls to the stub come back on their threads. */
    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the main looper and the app's threads run until the condition holds, for at most 10 s; tells whether it held. */
    static boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Opens the activity the intent names, and lets its first screen settle. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** The texts on screen, top to bottom. */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                names.add(fragment.getClass().getName() + (fragment.getTag() != null ? " (" + fragment.getTag() + ")" : ""));
            }
        }
        return names;
    }

    /** Draws the activity's window into a PNG file. */
    static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @After
    public void stop() {
        ContextFunctionsKt.stopKoin();
        if (stub != null) stub.stop();
    }

    @Test
    public void start() throws Exception {
        stub = startBackend();
        String session = System.getProperty("start.session", "none");
        if (!session.equals("none")) saveSession(stub, session.equals("fresh"));
        if (Boolean.getBoolean("start.rooted")) org.robolectric.shadows.ShadowBuild.setTags("test-keys");

        Intent next = runSplash();
        StringBuilder report = new StringBuilder("\n== Start the program ==\n");
        if (next == null) {
            report.append("The splash opened no other screen within 15 s.\n");
            System.out.println(report);
            return;
        }
        Activity activity = open(next);
        report.append("Activity: ").append(activity.getClass().getName()).append('\n');
        report.append("Fragments: ").append(fragments(activity)).append('\n');
        report.append("Visible texts: ").append(visibleTexts(activity)).append('\n');
        File png = screenshot(activity, new File("target/start-screen.png").getAbsoluteFile());
        report.append("Screenshot: ").append(png.getPath()).append('\n');
        System.out.println(report);
    }
}

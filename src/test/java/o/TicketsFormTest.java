package o;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketsFormTest {
    private StubServer stub;

    @Before
    public void startBackend() throws Exception {
        stub = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        if (stub != null) app.PreferencesProvider.INSTANCE.IconCompatParcelizer().edit().clear().commit();
        ContextFunctionsKt.stopKoin();
        TokenStore.INSTANCE.setCachedToken(null);
        if (stub != null) stub.stop();
    }

    private Activity home() throws Exception {
        StartApp.saveSession(stub, true);
        Intent next = StartApp.runSplash();
        Activity main = StartApp.open(next);
        idle(1000);
        return main;
    }

    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen: " + StartApp.visibleTexts(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(1500);
    }

    @Test
    public void explore() throws Exception {
        Activity main = home();
        System.out.println("HOME " + StartApp.fragments(main) + " " + StartApp.visibleTexts(main));
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(com.dalvifen.festivalcommunity.R.id.recycler);
        System.out.println("RV " + rv + " " + (rv == null ? "" : rv.getAdapter() + " " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + rv.getChildCount() + " size " + rv.getWidth() + "x" + rv.getHeight() + " shown " + rv.isShown()));
        HomeViewModel vm = (HomeViewModel) ((HomeFragment) ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(0)).getMViewModel();
        System.out.println("ITEMS " + vm.getItems().getValue());
        HomeFragment hf = (HomeFragment) ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        FragmentHomeBinding b = (FragmentHomeBinding) hf.getMBinding();
        System.out.println("B " + b.getLifecycleOwner() + " " + b.getLifecycleOwner().getLifecycle().getCurrentState() + " attached " + b.getRoot().isAttachedToWindow() + " hasObs " + vm.getItems().hasObservers());
        b.invalidateAll(); idle(500);
        System.out.println("RV2 " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        tap(main, "Request a service");
        System.out.println("REQ " + StartApp.fragments(main) + " " + StartApp.visibleTexts(main));
    }

    @Test
    public void explore2() throws Exception {
        Activity main = home();
        tap(main, "My tickets");
        System.out.println("MY " + StartApp.fragments(main) + " " + StartApp.visibleTexts(main));
    }
}

package o;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import stubs.StubServer;

/**
 * The tests that start the app from its launcher against the stub server: the stub runs for each
 * test, and what the app keeps for the process's life is cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class LauncherTest {
    protected StubServer stub;

    @Before
    public void startBackend() throws Exception {
        stub = StartApp.startBackend();
        forgetTheEarlierTestsApp();
    }

    @After
    public void stopBackend() {
        // The app keeps its first context's preferences and its session in memory for the process's
        // life, while Robolectric starts a new application per test: clear both.
        if (stub != null) app.PreferencesProvider.INSTANCE.IconCompatParcelizer().edit().clear().commit();
        ContextFunctionsKt.stopKoin();
        TokenStore.INSTANCE.setCachedToken(null);
        if (stub != null) stub.stop();
    }

    /**
     * The app keeps, for the process's life, the context Koin first gave it (PreferencesProvider) and the
     * device-token API it first built (ServiceLocator), and FileProvider the folders it first resolved,
     * while Robolectric gives each test a new application, new folders and the stub a new port: point
     * them at this test's, as a fresh process would have them.
     */
    private void forgetTheEarlierTestsApp() throws Exception {
        java.lang.reflect.Field field = app.PreferencesProvider.class.getDeclaredField("lazyContext");
        field.setAccessible(true);
        lazyValue(field.get(null), org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.setDeviceService(null);
        if (locator.getApiProvider().isInitialized()) {
            lazyValue(locator.getApiProvider(), new ApiProvider(ApiProvider.createDeviceService()));
        }
    }

    private static void lazyValue(Object lazy, Object value) throws Exception {
        java.lang.reflect.Field field = lazy.getClass().getDeclaredField("_value");
        field.setAccessible(true);
        field.set(lazy, value);
    }
}

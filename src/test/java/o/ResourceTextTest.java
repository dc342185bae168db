/*
 * Checks, under Robolectric's application, that ResourceText turns a resource id into its string
 * and passes literal text through unchanged, and that ids written as numbers in the code still
 * match the generated R constants.
 */
package o;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.dalvifen.festivalcommunity.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ResourceText resolves a string resource of the app's compiled resources, or its literal text. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTextTest {
    @After
    public void stopApp() {
        // Koin's context is global to the process, so it is stopped after each test and the next
        // test's application can start its own.
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void resolvesResourceOrLiteral() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name), new ResourceText(R.string.app_name).resolve(context));
        assertEquals("Festival Community", new ResourceText(R.string.app_name).resolve(context));
        assertEquals("plain", new ResourceText("plain").resolve(context));
        // A null context gives an empty string rather than a failure.
        assertEquals("", new ResourceText(R.string.app_name).resolve(null));
    }

    @Test
    public void numericIdsInTheCodeResolveToTheirPinnedResources() {
        Context context = RuntimeEnvironment.getApplication();
        // LoggingConstants.validateEmail shows 0x7f110070 for a blank e-mail
        assertEquals(context.getString(R.string.email_required), new ResourceText(0x7f110070).resolve(context));
        assertEquals(0x7f060027, R.color.blue);
    }
}

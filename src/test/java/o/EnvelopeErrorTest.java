/*
 * Drives one request, asking for an e-mail PIN, through a real UpdateViewModel and the IdentityApi
 * that Koin provides, against the stub server, and checks the ResponseState that runRequest
 * returns. Set-up points api.base.url at the stub and drops the cached Retrofit instance;
 * tear-down stops Koin and the server. Each test first shapes the stub's data (an unknown address,
 * a PIN already sent, a blocked user) to reach one error branch, which is identified by the
 * state's class, its exception type and its code.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ActivationRequest;
import com.melmevik.basemodel.project_base.utils.network.CFCException;
import com.melmevik.basemodel.project_base.utils.network.CFCExceptionWithData;
import com.melmevik.basemodel.project_base.utils.network.CFCInvalidAccessRequestException;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.KoinContextHandler;
import org.robolectric.RobolectricTestRunner;
import stubs.State;
import stubs.StubServer;

/**
 * The envelope's error branches through the app's own handling: a sign-in call of the IdentityApi that
 * the app's Koin module gives, made by a view model's runRequest, which turns the refusal into a
 * failure state with the app's exception.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeErrorTest {
    private StubServer stub;

    @Before
    public void startBackend() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("api.base.url", stub.baseUrl());
        BaseGmsClient.RetrofitProvider.INSTANCE.setDefaultRetrofitInstance(null);
    }

    @After
    public void stopBackend() {
        ContextFunctionsKt.stopKoin();
        stub.stop();
    }

    /** Asks for a PIN for the e-mail through UpdateViewModel.runRequest and returns the state it ends in. */
    private ResponseState<?> askForPin(String email) throws Exception {
        // The API comes from the app's Koin module, so the call goes through the same client
        // set-up the app uses.
        IdentityApi api = KoinContextHandler.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(IdentityApi.class), null, null);
        ActivationRequest request = new ActivationRequest(null, email, 1,
                ActivationMethod.API_EMAIL_ACTIVATION_METHOD.getApiCode());
        return (ResponseState<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            // the view model's main dispatcher is this test's (Robolectric's main) thread
            CoroutineDispatcher main = (CoroutineDispatcher) scope.getCoroutineContext().get(ContinuationInterceptor.Key);
            UpdateViewModel viewModel = new UpdateViewModel(new AppContext(main, Dispatchers.getIO()));
            // The lambda hands the suspend API call the continuation that runRequest gives it.
            return viewModel.runRequest(null, false, false, null, null,
                    call -> api.sendPinCodeEmailAndPhone(request, call), continuation);
        });
    }

    @Test
    public void anUnknownUserEndsInAFailureWithCFCException() throws Exception {
        ResponseState<?> state = askForPin("nobody@example.com");

        // The exact class is compared, not instanceof, so a subclass such as FailureWithData would
        // not pass here.
        assertEquals(Failure.class, state.getClass());
        assertTrue(((Failure) state).getError() instanceof CFCException);
        // The stub answers an unknown address with code 2, which the app turns into a plain
        // CFCException.
        assertEquals(2, ((Failure) state).getCode());
    }

    @Test
    public void aPinAskedForTwiceEndsInAFailureWithTheRepliesData() throws Exception {
        String email = stub.state.users.get(0).email;
        // The first request must succeed and issue a PIN; only then is the second one a repeat.
        assertTrue(askForPin(email) instanceof Success);

        ResponseState<?> state = askForPin(email);

        assertTrue(state instanceof FailureWithData);
        assertTrue(((FailureWithData) state).getError() instanceof CFCExceptionWithData);
        assertEquals(3, ((FailureWithData) state).getCode());
        // The failure carries a body: its counter is the stub's resend wait in seconds, passed on
        // as a string.
        assertEquals(String.valueOf(stub.state.pinResendSeconds),
                ((AuthenticationResponse) state.getValue()).getCounter());
    }

    @Test
    public void aRevokedAccountEndsInAFailureWithCFCInvalidAccessRequestException() throws Exception {
        State.User user = stub.state.users.get(0);
        // Blocking the user makes the stub refuse with code 601, which the app maps to its
        // invalid-access exception.
        user.blocked = true;

        ResponseState<?> state = askForPin(user.email);

        assertEquals(Failure.class, state.getClass());
        assertTrue(((Failure) state).getError() instanceof CFCInvalidAccessRequestException);
        assertEquals(601, ((Failure) state).getCode());
    }
}

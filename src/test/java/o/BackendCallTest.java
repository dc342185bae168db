/*
 * Checks a token refresh against the stub server through the app's own Retrofit set-up rather than
 * a test client. The before step points api.base.url at the stub and drops any cached Retrofit
 * instance, so that defaultRetrofit builds a fresh one for that address; the after step stops Koin
 * and the server.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import stubs.State;
import stubs.StubServer;

/** A call through the app's own Retrofit and OkHttp set-up (RetrofitProvider), as o.App starts it, to the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallTest {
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

    @Test
    @SuppressWarnings("unchecked")
    public void refreshingTheTokenReadsTheEnvelopesData() throws Exception {
        State.Token issued = stub.state.issueToken(stub.state.users.get(0));
        DataBufferUtils api = BaseGmsClient.RetrofitProvider.INSTANCE.defaultRetrofit().create(DataBufferUtils.class);

        // runBlocking runs the suspend getToken on this thread, the lambda passes its continuation
        // through, and the raw result is cast to the envelope type.
        ApiResponse<TokenData> reply = (ApiResponse<TokenData>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getToken(new TokenRequest("refresh_token", issued.refreshToken), continuation));

        assertEquals(0, reply.getCode());
        TokenData token = reply.getData();
        assertNotNull(token);
        // A refresh must issue a new access token, not hand back the old one.
        assertNotEquals(issued.accessToken, token.getAccessToken());
        assertEquals("Bearer", token.getTokenType());
        assertEquals(Asserts.Client, token.getAccountType());
    }
}

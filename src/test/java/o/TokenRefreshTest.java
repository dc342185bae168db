/*
 * Signs in with a PIN through the app's IdentityApi, then makes a call whose access token the
 * server refuses, once because it has run out and once because the server ended it early. Before
 * each test, a fresh stub server is started, its URL is set as the api.base.url system property,
 * and the default Retrofit instance is reset to null. After each test, Koin is stopped and the
 * stub server is shut down. The suspend API methods are called from Java through runBlocking. The
 * PIN is read from the stub's state, and the signed-in token is saved in TokenRepository before
 * the profile call.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.ActivationRequest;
import app.TokenRepository;
import app.UserProfile;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
 * Sign-in with a PIN through the app's IdentityApi, then a call with an access token that has run out:
 * the server answers 401, the app's TokenAuthenticator refreshes the token through TokenRepository and
 * the call is made again and succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private StubServer stub;

    @Before
    public void startBackend() throws Exception {
        stub = StubServer.start(0);
        System.setProperty("api.base.url", stub.baseUrl());
        BaseGmsClient.RetrofitProvider.INSTANCE.setDefaultRetrofitInstance(null);
    }

    @After
    public void stopBackend() {
        // Stopping Koin lets the next test start a new container.
        ContextFunctionsKt.stopKoin();
        stub.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<Object>, Object> call)
            throws Exception {
        // A Kotlin suspend function takes a Continuation as its last parameter in Java;
        // runBlocking supplies it, and the result is cast to whatever type the caller expects.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<Object>) continuation));
    }

    private ApiResponse<AuthenticationResponse> signIn(IdentityApi api, State.User user) throws Exception {
        run(c -> api.sendPinCodeEmailAndPhone(new ActivationRequest(null, user.email, 1, 1), c));
        // The stub keeps the PIN it issued, so the test reads it instead of receiving it by
        // e-mail.
        int pin = stub.state.pin(user).code;
        ApiResponse<AuthenticationResponse> signedIn = run(c -> api.verifyUser(new VerifyUserRequest(user.email, 1, pin), c));
        // Saving the token makes the app's later calls send it.
        TokenRepository.Companion.saveTokenData(signedIn.getData().getToken());
        return signedIn;
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallMadeAgain() throws Exception {
        IdentityApi api = KoinContextHandler.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(IdentityApi.class), null, null);
        State.User user = stub.state.users.get(0);
        // With a lifetime of 0, the token from this sign-in is already expired.
        stub.state.tokenSeconds = 0; // the token of this sign-in has run out at once
        ApiResponse<AuthenticationResponse> signedIn = signIn(api, user);
        // Reset before the profile call, so the refreshed token lasts an hour.
        stub.state.tokenSeconds = 3600;

        ApiResponse<UserProfile> profile = run(c -> api.getProfileData(c));

        assertEquals(0, profile.getCode());
        assertEquals(user.fullName, profile.getData().getFullName());
        // A changed cached access token shows that the refresh happened.
        assertNotEquals(signedIn.getData().getToken().getAccessToken(),
                TokenRepository.Companion.cachedTokenData().getAccessToken());
    }

    @Test
    public void aTokenTheServerRefusesBeforeItsTimeIsRefreshedToo() throws Exception {
        IdentityApi api = KoinContextHandler.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(IdentityApi.class), null, null);
        State.User user = stub.state.users.get(0);
        ApiResponse<AuthenticationResponse> signedIn = signIn(api, user);
        stub.state.expireTokens(); // the server ends the session while the app still counts it as running

        ApiResponse<UserProfile> profile = run(c -> api.getProfileData(c));

        assertEquals(0, profile.getCode());
        // Here the app counted the old token as valid, so only the server's refusal could have led
        // to the refresh.
        assertNotEquals(signedIn.getData().getToken().getAccessToken(),
                TokenRepository.Companion.cachedTokenData().getAccessToken());
    }
}

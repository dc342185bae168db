/*
 * OkHttp interceptor that stamps every outgoing request with Authorization, Content-type and
 * Accept-Language headers before passing it on. The token comes from the TokenStore singleton. It
 * is loaded through TokenRepository only when no cached token exists, and then cached for later
 * requests.
 */
package o;

import android.content.Context;

import app.LocaleHelper;
import app.PreferencesProvider;
import app.TokenRepository;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        TokenData authToken;
        Intrinsics.checkNotNullParameter(chain, "");
        TokenStore appHolder = TokenStore.get();
        if (appHolder != null) {
            // Lazy load: the repository is consulted only on the first request, or after the
            // cached token has been cleared.
            if (appHolder.getCachedToken() == null) {
                PreferencesProvider.INSTANCE.IconCompatParcelizer();
                appHolder.setCachedToken(TokenRepository.Companion.loadTokenData());
            }
            authToken = appHolder.getCachedToken();
        } else {
            authToken = null;
        }
        Request request = chain.request();
        // The Authorization value is the token type and access token joined by a space; for
        // example, type "Bearer" and token "abc" give "Bearer abc".
        Request.Builder builder = request.newBuilder().header("Authorization", String.valueOf(authToken != null ? authToken.getTokenType() : null) + ' ' + (authToken != null ? authToken.getAccessToken() : null)).header("Content-type", "application/json");
        Context context = AppContext.get();
        // A missing application context throws here, before the request proceeds.
        Intrinsics.checkNotNull(context);
        return chain.proceed(builder.header("Accept-Language", String.valueOf(LocaleHelper.getLanguage(context))).build());
    }
}

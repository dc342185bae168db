package o;

import android.content.Context;

import java.io.IOException;

public final class AuthHeaderInterceptor implements RequestInterceptor {
    @Override
    public final HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        AuthToken authToken;
        NullChecks.checkParameter(chain, "");
        AppHolder appHolder = AppHolder.INSTANCE.getAppHolder();
        if (appHolder != null) {
            // The token is loaded on first use and cached on the holder for later requests.
            if (appHolder.authToken == null) {
                appHolder.tokenStore.load();
                appHolder.authToken = DataBufferObserver.readToken();
            }
            authToken = appHolder.authToken;
        } else {
            authToken = null;
        }
        HttpRequest request = chain.request();
        // With no token, both parts turn into the text null, giving "null null".
        HttpRequest.Builder builder = new HttpRequest.Builder(request).header("Authorization", String.valueOf(authToken != null ? authToken.tokenType : null) + ' ' + (authToken != null ? authToken.accessToken : null)).header("Content-type", "application/json");
        LocaleHelper localeHelper = LocaleHelper.INSTANCE;
        AppHolder appHolder2 = AppHolder.INSTANCE.getAppHolder();
        Context context = appHolder2 != null ? appHolder2.getApplicationContext() : null;
        NullChecks.checkNotNull(context);
        // The language is read on every request, so a change of locale applies to the next call.
        return chain.proceed(builder.header("Accept-Language", String.valueOf(LocaleHelper.getLanguage(context))).build());
    }
}

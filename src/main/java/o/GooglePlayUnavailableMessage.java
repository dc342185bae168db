/*
 * View model that derives its message lists and client flag from the account type of the cached
 * token. onStart chooses which StateLiveData gets updated. Client accounts get two
 * fragment/resource pairs in clientMessages. Every other case gets a single pair in
 * defaultMessages, including when there is no cached token. updateIsClient reads the same cached
 * token to refresh the isClient observable and returns the new value.
 */
package o;

import androidx.databinding.ObservableBoolean;
import app.TokenRepository;
import common.UserSession;
import java.util.Objects;
import kotlin.Pair;

public final class GooglePlayUnavailableMessage extends BaseViewModel {
    public final ObservableBoolean isClient;
    final UserSession repository;
    StateLiveData<Pair<Class<?>, Integer>[]> clientMessages = new StateLiveData<>();
    StateLiveData<Pair<Class<?>, Integer>[]> defaultMessages = new StateLiveData<>();

    public GooglePlayUnavailableMessage(AppContext viewModelContext, UserSession repository, TokenRepository sessionStore) {
        super(viewModelContext);
        Objects.requireNonNull(viewModelContext, "");
        Objects.requireNonNull(repository, "");
        Objects.requireNonNull(sessionStore, "");
        this.repository = repository;
        this.isClient = new ObservableBoolean();
    }

    @Override
    public final void onStart() {
        Asserts userType = null;
        TokenData user = TokenRepository.Companion.cachedTokenData();
        if (user != null) {
            userType = user.getAccountType();
        }
        // A missing token or a null account type skips the switch and ends in the default list.
        if (userType != null) {
            switch (userType) {
                case Client:
                    this.clientMessages.update(new Pair[]{new Pair(ProfileFragment.class, Integer.valueOf(2131820801)), new Pair(MyUnitsFragment.class, Integer.valueOf(2131820803))});
                    // Returning here stops a client from also triggering the defaultMessages
                    // update below.
                    return;
                default:
                    break;
            }
        }
        this.defaultMessages.update(new Pair[]{new Pair(ProfileFragment.class, Integer.valueOf(2131820801))});
    }

    public final boolean updateIsClient() {
        boolean client;
        ObservableBoolean observableBoolean = this.isClient;
        TokenData user = TokenRepository.Companion.cachedTokenData();
        // With no cached token, the comparison is against null, so the user is treated as not a
        // client.
        if ((user != null ? user.getAccountType() : null) == Asserts.Client) {
            client = true;
        } else {
            client = false;
        }
        observableBoolean.set(client);
        return this.isClient.get();
    }
}

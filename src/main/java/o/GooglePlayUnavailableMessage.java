package o;

import androidx.databinding.ObservableBoolean;
import kotlin.Pair;

public final class GooglePlayUnavailableMessage extends BaseViewModel implements Loadable {
    public final ObservableBoolean isClient;
    final Repository repository;
    EventData<Pair<Class<?>, Integer>[]> clientMessages = new EventData<>();
    EventData<Pair<Class<?>, Integer>[]> defaultMessages = new EventData<>();

    public GooglePlayUnavailableMessage(ViewModelContext viewModelContext, Repository repository, SessionStore sessionStore) {
        super(viewModelContext);
        NullChecks.checkParameter(viewModelContext, "");
        NullChecks.checkParameter(repository, "");
        NullChecks.checkParameter(sessionStore, "");
        this.repository = repository;
        this.isClient = new ObservableBoolean();
    }

    @Override
    public final void load() {
        UserType userType = null;
        UserProfile user = SessionStore.getCurrentUser();
        if (user != null) {
            userType = user.userType;
        }
        // A missing user or user type falls through to the single default message.
        if (userType != null) {
            switch (userType) {
                case Client:
                    // Clients get a second entry after the profile one, and the return keeps the
                    // default list from also being published.
                    this.clientMessages.publish(new Pair[]{new Pair(ProfileFragment.class, Integer.valueOf(2131820801)), new Pair(ClientFragment.class, Integer.valueOf(2131820803))});
                    return;
                default:
                    break;
            }
        }
        this.defaultMessages.publish(new Pair[]{new Pair(ProfileFragment.class, Integer.valueOf(2131820801))});
    }

    /**
     * Reads the current session on every call, so the flag only reflects user changes when this
     * runs.
     */
    public final boolean updateIsClient() {
        boolean client;
        ObservableBoolean observableBoolean = this.isClient;
        UserProfile user = SessionStore.getCurrentUser();
        if ((user != null ? user.userType : null) == UserType.Client) {
            client = true;
        } else {
            client = false;
        }
        observableBoolean.set(client);
        return this.isClient.get();
    }
}

/*
 * Declares the Koin singleton bindings for the Retrofit service interfaces and the token
 * repository. Each binding is looked up by type alone and built lazily on its first lookup. Most
 * bindings build through a factory object; the last two use inline lambdas.
 */
package o

import org.koin.core.module.Module

// Registers every API service as a singleton in the Koin module.
internal object ModuleInitializer : (Module) -> Unit {
    /**
     * Runs once, when ApiModule.module is built, but the bindings only serve lookups after that
     * module is loaded into Koin.
     */
    override fun invoke(module: Module) {
        // override = false makes module loading fail if DataBufferUtils is already defined.
        // createdAtStart = false defers building the proxy to the first get. A null qualifier
        // means lookup by type only. The same flags apply to each binding below.
        module.single<DataBufferUtils>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = DataApiFactory
        )
        module.single<IdentityApi>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = SecondaryServiceFactory
        )
        module.single<RemoteVersion>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = RemoteVersionFactory
        )
        // Unlike its neighbours, VersionPolicy's factory calls scmWrite() rather than
        // defaultRetrofit().
        module.single<VersionPolicy>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = VersionPolicyFactory
        )
        module.single<UnitManagementApi>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = TertiaryServiceFactory
        )
        module.single<WorkSourcePermission>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = WorkSourcePermissionFactory
        )
        module.single<NotificationApi>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = NotificationApiFactory
        )
        module.single<EventType>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = EventTypeFactory
        )
        module.single<ElapsedRealtime>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = ElapsedRealtimeFactory
        )
        // ContentApi is bound through PrimaryServiceFactory, IdentityApi through
        // SecondaryServiceFactory and UnitManagementApi through TertiaryServiceFactory, so factory
        // names do not match service types.
        module.single<ContentApi>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = PrimaryServiceFactory
        )
        // Because every binding resolves its dependencies only on first lookup, the inline
        // definitions after this one may depend on any binding in the module, whatever its
        // position.
        module.single<Names>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = NamesFactory
        )
        // TokenAuthenticator injects the token repository, which refreshes through DataBufferUtils.
        module.single { app.TokenRepository(get()) }
        // The ticket screens' API (TicketManagement), built like IdentityApi from the default client.
        module.single<TicketService>(
            override = false,
            qualifier = null,
            createdAtStart = false,
            definition = { BaseGmsClient.RetrofitProvider.defaultRetrofit().create(TicketService::class.java) }
        )
    }
}

package o

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VersionPolicyFactory : (Scope, DefinitionParameters) -> VersionPolicy {
    /**
     * Needs the secondary client to exist; the !! throws when getSecondaryClient returns null.
     */
    override fun invoke(scope: Scope, parametersAppenderBeanDefinition: DefinitionParameters): VersionPolicy {
        // This service is created by the secondary client, not the default one.
        return BaseGmsClient.RetrofitProvider.scmWrite().create(VersionPolicy::class.java)
    }
}

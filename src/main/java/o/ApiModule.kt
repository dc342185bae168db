/*
 * Exposes a Koin module, filled by ModuleInitializer when ApiModule is first accessed.
 */
package o

import org.koin.core.module.Module
import org.koin.dsl.module

object ApiModule {
    val module: Module = module(moduleDeclaration = ModuleInitializer)
}

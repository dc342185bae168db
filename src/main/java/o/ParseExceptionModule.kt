package o

import org.koin.core.module.Module

object ParseExceptionModule {
    private val module: Module

    // Builds the Koin module by running the module declaration block on a fresh module
    init {
        // This throws ClassCastException during object initialisation unless AppModule is a
        // one-argument function.
        @Suppress("UNCHECKED_CAST")
        val block = ModuleInitializer as (Module) -> Unit
        val module = Module(false, false)
        block(module)
        this.module = module
    }

    @JvmStatic
    fun get(): Module {
        return module
    }
}

package o

/**
 * One of the Retrofit services that ModuleInitializer binds (through ElapsedRealtimeFactory). Its endpoints are
 * in no file of the tree: the work that needs them adds them here.
 */
interface ElapsedRealtime

package o

/**
 * One of the Retrofit services that ModuleInitializer binds (through EventTypeFactory). Its endpoints are
 * in no file of the tree: the work that needs them adds them here.
 */
interface EventType

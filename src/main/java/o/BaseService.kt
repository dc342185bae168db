package o

/** The common super-interface of the app's Retrofit services (TicketService); it declares no calls of its own. */
interface BaseService

package o

import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Reaches services outside constructor injection: the device-token API (created on first use) and the
 * last PIN request the sign-in screen sent.
 */
class ServiceLocator private constructor() {
    var deviceService: DataBufferUtils? = null
    val apiProvider: Lazy<ApiProvider> = lazy { ApiProvider(ApiProvider.createDeviceService()) }
    var lastAction: app.ActivationRequest? = null

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator? = instance
    }
}

/** Holds the device-token API (o.DataBufferUtils) taken from Koin. */
class ApiProvider(val deviceApi: DataBufferUtils) {
    companion object : KoinComponent {
        @JvmStatic
        fun createDeviceService(): DataBufferUtils = get()
    }
}

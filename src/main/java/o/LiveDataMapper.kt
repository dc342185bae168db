package o

import androidx.lifecycle.LiveData

internal class LiveDataMapper<I, O>(
    private val config: Resource.Config) :
    Mapper {
    /**
     * This casts the input, so any input that is not an ImageRequest throws ClassCastException.
     */
    override fun map(input: Any): LiveData<Resource<Payload>> = toLiveData(input as ImageRequest<Payload>)

    /**
     * Each call builds a new Fetch with the shared config.
     */
    fun toLiveData(request: ImageRequest<Payload>): LiveData<Resource<Payload>> = Fetch(request, config).asLiveData()
}

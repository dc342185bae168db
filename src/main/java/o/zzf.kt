package o

/** A task of Play Core's asset-pack service: run it for its result. */
interface zzf {
    fun RemoteActionCompatParcelizer(): Any?
}

package o

/** Receives the error of a request that handles its errors where it was made (a form field, say). */
interface RequestErrorHolder {
    fun read(error: ResourceText)
}

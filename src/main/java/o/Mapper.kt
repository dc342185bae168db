package o

/** Turns an input into an output. */
interface Mapper<I, O> {
    fun map(input: I): O
}

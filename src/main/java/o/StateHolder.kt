package o

/** The state of a lookup a form field waits for: loading while isActive, and the error it ended in (target). */
interface StateHolder : RequestErrorHolder {
    var isActive: Boolean
    var target: ResourceText?

    override fun read(error: ResourceText) {
        target = error
    }
}

/*
 * Mutable StateHolder with an active flag, initially false, and an optional target text.
 */
package o

class ServiceStateA internal constructor() : StateHolder {
    override var isActive: Boolean = false
    override var target: ResourceText? = null
}

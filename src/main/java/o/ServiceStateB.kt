/*
 * Mutable StateHolder of the same shape as ServiceStateA, starting inactive with no target text.
 */
package o

class ServiceStateB internal constructor() : StateHolder {
    override var isActive: Boolean = false
    override var target: ResourceText? = null
}

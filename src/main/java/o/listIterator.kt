/*
 * Extends ReadOnlyProperty with a setValue operator, so implementations can delegate mutable var
 * properties.
 */
package o

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

interface listIterator<T, V> : ReadOnlyProperty<T, V> {

    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}

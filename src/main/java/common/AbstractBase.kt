package common

/**
 * Base of VariantBase; it adds no state or behaviour.
 */
abstract class AbstractBase

package app

/**
 * What BindableItem.bind binds to; callers pass it through without using any member.
 */
interface BindingTarget

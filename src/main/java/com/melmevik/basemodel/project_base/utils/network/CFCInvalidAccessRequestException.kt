/*
 * An exception with an optional message and an integer code, kept as a separate type so it can be
 * caught on its own.
 */
package com.melmevik.basemodel.project_base.utils.network

class CFCInvalidAccessRequestException(message: String?, val code:Int) : Exception(message)

/*
 * An exception that carries an integer code next to its optional message.
 */
package com.melmevik.basemodel.project_base.utils.network

class CFCException(message: String?, val code:Int) : Exception(message)

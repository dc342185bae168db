/*
 * An exception that carries an integer code and a non-null data payload.
 */
package com.melmevik.basemodel.project_base.utils.network

class CFCExceptionWithData(message: String?, val code:Int,val data:Any) : Exception(message)

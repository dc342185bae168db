package app

import java.io.Serializable

/** An item that a form field value carries for the app alone (FormFieldValue.items, @Expose, not part of the request's fields). */
class FormFieldItem : Serializable

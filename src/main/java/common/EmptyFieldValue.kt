package common

/**
 * The value a form field hands out when nothing is picked in it (MyAutoCompleteTextView.fieldValue).
 */
class EmptyFieldValue

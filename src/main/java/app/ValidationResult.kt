package app

/** The request-account fields as the send button read them (name, e-mail, mobile, notes), checked before sending. */
data class ValidationResult(val footer: String?, val description: String?, val title: String?, val subtitle: String?)

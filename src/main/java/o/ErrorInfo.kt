package o

/** A full-screen error of a screen's first load: its text, and whether the screen may retry. */
class ErrorInfo(val message: ResourceText?, val retry: Boolean = true) {
    companion object {
        @JvmStatic
        fun getInstance(): ErrorInfo = ErrorInfo(ResourceText(2131820712))

        @JvmStatic
        fun timeout(): ErrorInfo = ErrorInfo(ResourceText(2131820695))

        @JvmStatic
        fun noConnection(): ErrorInfo = ErrorInfo(ResourceText(2131820702))

        @JvmStatic
        fun of(text: ResourceText): ErrorInfo = ErrorInfo(text)
    }
}

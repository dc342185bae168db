package o

/** A full-screen error of a screen's first load: its text. */
class ErrorInfo(val message: ResourceText?) {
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

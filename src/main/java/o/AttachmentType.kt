package o

/** What kind of file an attachment is, as the pickers that add it name it. */
enum class AttachmentType {
    Image,
    PDF,
    Word,
    AllFileTypes
}

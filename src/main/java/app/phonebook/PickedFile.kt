package app.phonebook

/** An Excel file read for upload: its display name and content. */
class PickedFile(@JvmField val name: String, @JvmField val bytes: ByteArray)

/** The picked file is not an Excel workbook (type, extension or signature). */
object UnsupportedFormat

/** The picked file could not be opened or is empty. */
object UnreadableFile

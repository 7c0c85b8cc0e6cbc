/*
 * English is the only constant, so every send carries english.
 */
package n3

/** How the numbers in a sent text are written; wireValue goes out as number_format. */
enum class Language(val wireValue: String) {
    English("english"),
}

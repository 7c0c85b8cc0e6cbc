package o0

/** Persian spelling of the server's text: Arabic yeh and kaf become the Persian letters. */
fun String.furomalize(): String = replace('\u064a', '\u06cc').replace('\u0643', '\u06a9')

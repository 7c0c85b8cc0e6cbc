package strings

/** The app's text helpers (text.StringUtils) under the name the bulk SMS screen imports. */
typealias StringUtils = text.StringUtils

package app.phone

/** The canonical mobile number (StreamCopier.normalizePhone), under the name the group sync uses. */
fun normalizeMobile(input: String?): String? = StreamCopier.normalizePhone(input)

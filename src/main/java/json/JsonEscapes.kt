/*
 * Builds a table of JSON string escapes for ASCII characters and uses it to write quoted, escaped
 * strings.
 */
package json

@JvmField
internal val ESCAPES: Array<String?> = arrayOfNulls<String>(128).apply {
    for (i in 0..31) {
        this[i] = "\\u" + toHexDigit(i shr 12) + toHexDigit(i shr 8) + toHexDigit(i shr 4) + toHexDigit(i)
    }
    this[34] = "\\\""
    this[92] = "\\\\"
    this[9] = "\\t"
    this[8] = "\\b"
    this[10] = "\\n"
    this[13] = "\\r"
    this[12] = "\\f"
}

internal fun toHexDigit(i: Int): Char {
    val d = i and 0xf
    return if (d < 10) '0' + d else 'a' + d - 10
}

internal fun StringBuilder.printQuoted(value: String) {
    append('"')
    var start = 0
    for (i in value.indices) {
        val c = value[i]
        val esc = if (c.code < ESCAPES.size) ESCAPES[c.code] else null // 0..1F + quotes + backslash
        if (esc != null) {
            // Appends the unescaped run since the last escape, then the escape itself; characters
            // with codes of 128 and above are never escaped.
            append(value, start, i) // flush
            append(esc)
            start = i + 1
        }
    }
    append(value, start, value.length)
    append('"')
}

// checks whether a JSON string can be parsed as a boolean, ignoring case
internal fun String.toBooleanStrictOrNull(): Boolean? =
    when {
        this.equals("true", ignoreCase = true) -> true
        this.equals("false", ignoreCase = true) -> false
        else -> null
    }

package app.core

// Kotlin's text and collection functions under the names that the project's Java files call them
// by; the masks are those of Kotlin's default arguments.

object TextSearch {
    @JvmStatic
    fun startsWith(text: CharSequence, char: Char): Boolean = text.startsWith(char)

    @JvmStatic
    fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(other, if (mask and 2 != 0) 0 else startIndex, if (mask and 4 != 0) false else ignoreCase)
}

object StringPrefixes {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

object CharSequences {
    @JvmStatic
    fun single(text: CharSequence): Char = text.single()
}

object CollectionSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

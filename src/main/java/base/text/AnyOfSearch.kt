/*
 * Used as a function value that returns a pair of index and matched length, or null when nothing
 * matches.
 */
package base.text

/**
 * Finds the first of [strings] occurring at or after the start index and returns its index and length.
 */
class AnyOfSearch(
    private val strings: List<String>,
    private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override operator fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A negative start is clamped to 0 for the scanning loop; the single-string branch passes
        // startIndex as given.
        val start = maxOf(startIndex, 0)

        return when {
            // Fast path: one case-sensitive string is found with a plain indexOf.
            strings.size == 1 && !ignoreCase -> strings.single().let { string ->
                val index = sequence.indexOf(string, startIndex, ignoreCase)
                if (index < 0) null else index to string
            }
            else -> {
                var found: Pair<Int, String>? = null
                // The scan goes up to and including length, so an empty entry in strings matches
                // at start, even at the end.
                for (index in start..sequence.length) {
                    // At each position the first matching entry in list order wins. For example,
                    // with ["ab","abc"] on "abc", the result at 0 is (0, 2), not the longer match.
                    val matched = strings.find { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                    if (matched != null) {
                        found = index to matched
                        break
                    }
                }
                found
            }
        }?.let { pair ->
            pair.first to pair.second.length
        }
    }
}

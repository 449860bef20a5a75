/*
 * Function object that returns the part of the wrapped input covered by an inclusive IntRange, for
 * example 1..2 on "abcd" gives "bc".
 */
package base.text

class RangeSubstring(private val input: CharSequence) : (IntRange) -> String {
    override operator fun invoke(range: IntRange): String = input.substring(range)
}

/*
 * Small helpers that create a StringBuilder or append value, then quote, then a trailer to one.
 */
package common.text.builder.helper;

/**
 * Builders for text that is put together piece by piece.
 */
public class StringBuilders {
  public static StringBuilder newBuilder(String start) {
    return new StringBuilder(start);
  }

  /**
   * Example: a builder holding k=' with value v, quote ' and next ; then holds k='v';.
   */
  public static void appendQuoted(StringBuilder builder, String value, char quote, String next) {
    builder.append(value).append(quote).append(next);
  }

  public static String appendAndBuild(StringBuilder builder, String value, char quote, char end) {
    return builder.append(value).append(quote).append(end).toString();
  }
}

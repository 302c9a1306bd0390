// Stand-in for Kawa's gnu.mapping.Values: the Scheme "no values" result.
package gnu.mapping;

public final class Values
{
  /**
   * Only the empty result exists here; Kawa's Values can also hold several values.
   */
  public static final Values empty = new Values();

  private Values()
  {
  }
}

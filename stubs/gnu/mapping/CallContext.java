// Stand-in for Kawa's gnu.mapping.CallContext: the checked arguments of one call.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext
{
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public ModuleMethod proc;
  // The number of stored arguments, which picks the applyN that runs the call.
  public int pc;
}

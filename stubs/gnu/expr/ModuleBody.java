// Stand-in for Kawa's gnu.expr.ModuleBody: only what the captcha screen calls.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Lacks Kawa's match3, apply3, matchN and applyN, so calls with three or more than four arguments
 * cannot be matched.
 */
public abstract class ModuleBody
{
  // Kawa's no-match code for a call with the wrong number of arguments.
  static final int NO_MATCH_ARGUMENT_COUNT = -983040;

  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    throw new IllegalStateException("wrong number of arguments to " + method.name);
  }

  public Object apply1(ModuleMethod method, Object arg)
  {
    throw new IllegalStateException("wrong number of arguments to " + method.name);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    throw new IllegalStateException("wrong number of arguments to " + method.name);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    throw new IllegalStateException("wrong number of arguments to " + method.name);
  }

  public int match0(ModuleMethod method, CallContext context)
  {
    return NO_MATCH_ARGUMENT_COUNT;
  }

  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    return NO_MATCH_ARGUMENT_COUNT;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    return NO_MATCH_ARGUMENT_COUNT;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    return NO_MATCH_ARGUMENT_COUNT;
  }
}

/*
 * Routes calls on the form's Scheme procedures, each identified by a numeric selector, to Java
 * methods on the captcha class: instance methods through the $main field and static lambdaN
 * methods directly. Each arity has a matchN and applyN pair. matchN checks the argument count and
 * types for a selector; on success it stores the arguments, the procedure and the argument count
 * in the CallContext and returns 0, and on a rejected argument it returns a negative code. applyN
 * casts the arguments, calls the target and turns the Java result into a Scheme value. Selectors
 * not handled here are passed to the ModuleBody versions of the same method.
 */
package io.zaldatec.mymedia0162.grcreativebox;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches Kawa module method selectors to the procedures of the captcha form.
public class captcha$frame extends ModuleBody
{
  /**
   * Every non-static case calls into this form instance, so it must be assigned before any such
   * selector is applied. If it is null, each of those cases throws NullPointerException, which the
   * apply methods rethrow unchanged.
   */
  captcha $main;
  /**
   * Handles one-argument procedures. Targets that return nothing yield Values.empty, the Scheme
   * value for no result, so the caller gets a Scheme value even from a void target.
   */
  public Object apply1(ModuleMethod method, Object arg)
  {
    // Catches every Throwable, including checked exceptions from targets that apply1 does not
    // declare, and passes it to rethrow so it propagates unchanged rather than wrapped.
    try
    {
      Object result;
      switch (method.selector)
      {
      // Selectors with no case here are passed unchanged to ModuleBody.apply1.
      default: 
        result = super.apply1(method, arg);
        break;
      case 1: 
        result = $main.getSimpleName(arg);
        break;
      case 2: 
        $main.androidLogForm(arg);
        result = Values.empty;
        break;
      case 4: 
        Symbol symbol;
        // A wrong argument type is reported as a WrongType naming the Scheme procedure and the
        // 1-based argument position, instead of as a bare ClassCastException.
        try
        {
          symbol = (Symbol)arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        // Selector 4 also appears in apply2: the same procedure accepts one or two arguments, and
        // each count goes to its own overload of lookupInFormEnvironment.
        result = $main.lookupInFormEnvironment(symbol);
        break;
      case 6: 
        try
        {
          // symbol is declared in case 4 but is scoped to the whole switch block, so case 6
          // assigns the same variable before using it.
          symbol = (Symbol)arg;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // The Java boolean is mapped to the shared Boolean.TRUE or Boolean.FALSE constants, so the
        // caller always receives one of those two objects.
        result = $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        break;
      case 11: 
        $main.addToFormDoAfterCreation(arg);
        result = Values.empty;
        break;
      case 12: 
        $main.sendError(arg);
        result = Values.empty;
        break;
      case 13: 
        // The argument is passed without a cast; only match1 restricts selector 13 to Throwable
        // arguments, so a direct apply1 call skips that check.
        $main.processException(arg);
        result = Values.empty;
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Checks whether one argument fits a selector before apply1 runs. On success it records the
   * argument in value1, the procedure in proc and the argument count 1 in pc, and returns 0. On a
   * type mismatch it returns -786431 and leaves the context untouched.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    int result;
    switch (method.selector)
    {
    default: 
      result = super.match1(method, arg, context);
      break;
    case 1: 
      // Selectors 1, 2, 11 and 12 accept any object, so they always match.
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      result = 0;
      break;
    case 2: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      result = 0;
      break;
    case 4: 
      // Selectors 4 and 6 take a Symbol. Checking it here lets a non-Symbol be rejected with a
      // code instead of reaching the cast in apply1.
      if (!(arg instanceof Symbol))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        result = 0;
      }
      break;
    case 6: 
      if (!(arg instanceof Symbol))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        result = 0;
      }
      break;
    case 11: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      result = 0;
      break;
    case 12: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      result = 0;
      break;
    case 13: 
      // Only selector 13 requires the argument to be an exception. The other one-argument
      // selectors accept any object except where a Symbol is checked.
      if (!(arg instanceof Throwable))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        result = 0;
      }
      break;
    }
    return result;
  }
  
  /**
   * Handles two-argument procedures the same way as apply1: cast the checked arguments, call the
   * target, and return Values.empty for targets with no result.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    try
    {
      Object result;
      switch (method.selector)
      {
      default: 
        result = super.apply2(method, arg1, arg2);
        break;
      // Selectors 3, 4 and 7 require a Symbol first argument, while the second argument is passed
      // through untyped.
      case 3: 
        Symbol symbol;
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        $main.addToFormEnvironment(symbol, arg2);
        result = Values.empty;
        break;
      case 4: 
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        result = $main.lookupInFormEnvironment(symbol, arg2);
        break;
      case 7: 
        try
        {
          symbol = (Symbol)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        $main.addToGlobalVarEnvironment(symbol, arg2);
        result = Values.empty;
        break;
      case 8: 
        // Selectors 8, 10, 16, 55 and 58 take both arguments unchecked and leave any type handling
        // to the target method.
        $main.addToEvents(arg1, arg2);
        result = Values.empty;
        break;
      case 10: 
        $main.addToGlobalVars(arg1, arg2);
        result = Values.empty;
        break;
      case 16: 
        result = $main.lookupHandler(arg1, arg2);
        break;
      case 55: 
        result = $main.amount$GotValue(arg1, arg2);
        break;
      case 58: 
        result = $main.captcha_amount$GotValue(arg1, arg2);
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Matches two-argument calls. Only the first argument is ever type-checked, for selectors 3, 4
   * and 7, and a non-Symbol there returns -786431. Otherwise both arguments go into value1 and
   * value2, with pc set to 2.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    int result;
    switch (method.selector)
    {
    default: 
      result = super.match2(method, arg1, arg2, context);
      break;
    case 3: 
      if (!(arg1 instanceof Symbol))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        result = 0;
      }
      break;
    case 4: 
      if (!(arg1 instanceof Symbol))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        result = 0;
      }
      break;
    case 7: 
      if (!(arg1 instanceof Symbol))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        result = 0;
      }
      break;
    case 8: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      result = 0;
      break;
    case 10: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      result = 0;
      break;
    case 16: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      result = 0;
      break;
    case 55: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      result = 0;
      break;
    case 58: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      result = 0;
      break;
    }
    return result;
  }
  
  /**
   * Handles four-argument procedures. Selector 9 passes its arguments straight through. Selectors
   * 14 and 15 cast them to a Component, String names and an Object array of event arguments before
   * dispatching.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    try
    {
      Object result;
      switch (method.selector)
      {
      default: 
        result = super.apply4(method, arg1, arg2, arg3, arg4);
        break;
      case 9: 
        $main.addToComponents(arg1, arg2, arg3, arg4);
        result = Values.empty;
        break;
      case 14: 
        Component component;
        // Each cast failure reports its own position, 1 to 4, so the WrongType identifies which of
        // dispatchEvent's arguments had the wrong type.
        try
        {
          component = (Component)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try
        {
          componentName = (String)arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try
        {
          eventName = (String)arg3;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] eventArgs;
        try
        {
          eventArgs = (Object[])arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        result = $main.dispatchEvent(component, componentName, eventName, eventArgs) ? Boolean.TRUE : Boolean.FALSE;
        break;
      case 15: 
        Component genericComponent;
        try
        {
          genericComponent = (Component)arg1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String genericEventName;
        try
        {
          genericEventName = (String)arg2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // This follows Scheme truth: only the Boolean.FALSE object counts as false. Boolean.TRUE,
        // null or an empty string all give true. A separately created Boolean holding false also
        // gives true, because the comparison is by reference.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] genericArgs;
        try
        {
          genericArgs = (Object[])arg4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        $main.dispatchGenericEvent(genericComponent, genericEventName, notAlreadyHandled, genericArgs);
        result = Values.empty;
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Matches four-argument calls. For selectors 14 and 15, arguments are checked in order and the
   * first failure decides the code: -786431 for argument 1, -786430 for argument 2, -786429 for
   * argument 3 and -786428 for argument 4.
   */
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    int result;
    switch (method.selector)
    {
    default: 
      result = super.match4(method, arg1, arg2, arg3, arg4, context);
      break;
    case 9: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      result = 0;
      break; 
    case 14: 
      if (!(arg1 instanceof Component))
      {
        result = -786431;
      }
      else
      {
        // Values are stored as each check passes, so a later failure leaves the earlier values in
        // the context while proc and pc stay unset. For example, a Component and a String name
        // followed by a non-String event name stores value1 and value2 and returns -786429.
        context.value1 = arg1;
        if (!(arg2 instanceof String))
        {
          result = -786430;
        }
        else
        {
          context.value2 = arg2;
          if (!(arg3 instanceof String))
          {
            result = -786429;
          }
          else
          {
            context.value3 = arg3;
            if (!(arg4 instanceof Object[]))
            {
              result = -786428;
            }
            else
            {
              context.value4 = arg4;
              context.proc = method;
              context.pc = 4;
              result = 0;
            }
          }
        }
      }
      break;
    case 15: 
      if (!(arg1 instanceof Component))
      {
        result = -786431;
      }
      else
      {
        context.value1 = arg1;
        if (!(arg2 instanceof String))
        {
          result = -786430;
        }
        else
        {
          context.value2 = arg2;
          // The flag is a Scheme truth value, so any object matches the third argument.
          context.value3 = arg3;
          // Unlike in selector 14, the fourth argument is not checked here. A non-array therefore
          // matches and then fails at the cast in apply4 as a WrongType for position 4.
          context.value4 = arg4;
          context.proc = method;
          context.pc = 4;
          result = 0;
        }
      }
      break;
    }
    return result;
  }
  
  /**
   * Handles zero-argument procedures. Unlike the other apply methods it declares throws Throwable,
   * so exceptions from the targets propagate directly without the catch and rethrow step.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    Object result;
    switch (method.selector)
    {
    default: 
      result = super.apply0(method);
      break;
    case 17: 
      // Most selectors here call static lambdaN methods of captcha. Selectors 18, 20, 39, 50, 61
      // and 66 call instance methods through $main instead.
      result = captcha.lambda2();
      break;
    case 18: 
      // $define returns nothing, so Values.empty is returned as the procedure's result.
      $main.$define();
      result = Values.empty;
      break;
    case 19: 
      result = captcha.lambda3();
      break;
    case 20: 
      result = $main.captcha$Initialize();
      break;
    case 21: 
      result = captcha.lambda4();
      break;
    case 22: 
      result = captcha.lambda5();
      break;
    case 23: 
      result = captcha.lambda6();
      break;
    case 24: 
      result = captcha.lambda7();
      break;
    case 25: 
      result = captcha.lambda8();
      break;
    case 26: 
      result = captcha.lambda9();
      break;
    case 27: 
      result = captcha.lambda10();
      break;
    case 28: 
      result = captcha.lambda11();
      break;
    case 29: 
      result = captcha.lambda12();
      break;
    case 30: 
      result = captcha.lambda13();
      break;
    case 31: 
      result = captcha.lambda14();
      break;
    case 32: 
      result = captcha.lambda15();
      break;
    case 33: 
      result = captcha.lambda16();
      break;
    case 34: 
      result = captcha.lambda17();
      break;
    case 35: 
      result = captcha.lambda18();
      break;
    case 36: 
      result = captcha.lambda19();
      break;
    case 37: 
      result = captcha.lambda20();
      break;
    case 38: 
      result = captcha.lambda21();
      break;
    case 39: 
      result = $main.change$Click();
      break;
    case 40: 
      result = captcha.lambda22();
      break;
    case 41: 
      result = captcha.lambda23();
      break;
    case 42: 
      result = captcha.lambda24();
      break;
    case 43: 
      result = captcha.lambda25();
      break;
    case 44: 
      result = captcha.lambda26();
      break;
    case 45: 
      result = captcha.lambda27();
      break;
    case 46: 
      result = captcha.lambda28();
      break;
    case 47: 
      result = captcha.lambda29();
      break;
    case 48: 
      result = captcha.lambda30();
      break;
    case 49: 
      result = captcha.lambda31();
      break;
    case 50: 
      result = $main.submit$Click();
      break;
    case 51: 
      result = captcha.lambda32();
      break;
    case 52: 
      result = captcha.lambda33();
      break;
    case 53: 
      result = captcha.lambda34();
      break;
    case 54: 
      result = captcha.lambda35();
      break;
    case 56: 
      result = captcha.lambda36();
      break;
    case 57: 
      result = captcha.lambda37();
      break;
    case 59: 
      result = captcha.lambda38();
      break;
    case 60: 
      result = captcha.lambda39();
      break;
    case 61: 
      result = $main.AdMob_Interstitial1$AdLoaded();
      break;
    case 62: 
      result = captcha.lambda40();
      break;
    case 63: 
      result = captcha.lambda41();
      break;
    case 64: 
      result = captcha.lambda42();
      break;
    case 65: 
      result = captcha.lambda43();
      break;
    case 66: 
      result = $main.Clock1$Timer();
    }
    return result;
  }
  
  /**
   * Every zero-argument selector listed here matches unconditionally, because there are no
   * arguments to check. Each records the procedure and pc 0 and returns 0; any other selector is
   * left to ModuleBody.match0.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    int result;
    switch (method.selector)
    {
    default: 
      result = super.match0(method, context);
      break;
    case 17: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 18: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 19: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 20: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 21: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 22: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 23: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 24: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 25: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 26: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 27: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 28: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 29: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 30: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 31: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 32: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 33: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 34: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 35: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 36: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 37: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 38: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 39: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 40: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 41: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 42: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 43: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 44: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 45: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 46: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 47: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 48: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 49: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 50: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 51: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 52: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 53: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 54: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 56: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 57: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 59: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 60: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 61: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 62: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 63: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 64: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 65: 
      context.proc = method;
      context.pc = 0;
      result = 0;
      break;
    case 66: 
      context.proc = method;
      context.pc = 0;
      result = 0;
    }
    return result;
  }

  // Rethrows any throwable unchanged without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast to the type parameter is unchecked and erased, so nothing is checked at run time.
    // Callers infer T as RuntimeException, which lets a checked Throwable leave a method that does
    // not declare it. The RuntimeException return type lets callers write throw rethrow(...), so
    // the compiler sees that path end.
    throw (T) thrown;
  }
}

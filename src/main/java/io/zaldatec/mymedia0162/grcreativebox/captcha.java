/*
 * Builds a captcha screen: the user types a random code, and a right answer adds a stored reward
 * to a stored balance. The constructor only records things: procedures and handlers in the form
 * environment, thunks for globals and components in lists, and event pairs. Form's onCreate later
 * calls $define, which replays those records in a fixed order: bind the screen, register events,
 * evaluate globals, create components, run after-creation thunks, then run property thunks. Events
 * come back through dispatchEvent, which runs the procedure bound as component$Event. Every
 * ModuleMethod carries a selector that the frame's match and apply methods use to choose the code
 * to run.
 */
package io.zaldatec.mymedia0162.grcreativebox;

import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.TextBox;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The captcha screen: its environments, registration lists, components and event handlers.
public class captcha extends Form
{
  // The screen being defined, for the static lambdas that set its designer properties.
  static captcha $instance;
  /**
   * Every ModuleMethod below is made on this frame; its selector alone decides which procedure
   * runs.
   */
  final captcha$frame frame = new captcha$frame();
  /**
   * Maps Scheme names to the screen, the named procedures, the handlers and each created
   * component; a name that isn't bound reads as Boolean.FALSE.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Filled in $define from the thunks in globalVars; handlers read these values, and
   * captcha_amount$GotValue overwrites g$reward.
   */
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  final List<Object[]> events = new ArrayList<>();
  /**
   * Entries are {container name, component class, component name, property thunks}, kept in
   * registration order; that is also the order the views are laid out.
   */
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> globalVars = new ArrayList<>();
  final List<Object> formDoAfterCreation = new ArrayList<>();
  Label Label1;
  Label balance;
  Label Label2;
  Label code;
  TextBox answer;
  Button change;
  Label Label3;
  Label reward;
  Button submit;
  Notifier Notifier1;
  FirebaseDB amount;
  FirebaseDB captcha_amount;
  AdMobInterstitial AdMob_Interstitial1;
  Clock Clock1;

  public captcha()
  {
    // The static lambdas act through this field, so they configure whichever captcha was
    // constructed last.
    $instance = this;
    frame.$main = this;
    // These names let Scheme code, and the tests, call the screen's runtime methods by name
    // through the frame.
    define(1, "get-simple-name");
    define(2, "android-log-form");
    define(3, "add-to-form-environment");
    define(4, "lookup-in-form-environment");
    define(6, "is-bound-in-form-environment");
    define(7, "add-to-global-var-environment");
    define(8, "add-to-events");
    define(9, "add-to-components");
    define(10, "add-to-global-vars");
    define(11, "add-to-form-do-after-creation");
    define(12, "send-error");
    define(13, "process-exception");
    define(14, "dispatchEvent");
    define(15, "dispatchGenericEvent");
    define(16, "lookup-handler");
    define(18, "$define");
    // Runs in $define after every component exists but before any component's property thunks.
    addToFormDoAfterCreation(new ModuleMethod(frame, 17, null));
    // Global thunks run in $define before any component is created, so they cannot rely on a
    // component field.
    addToGlobalVars(Symbol.valueOf("g$reward"), new ModuleMethod(frame, 19, null));
    handler(20, "captcha", "Initialize");
    // The two numbers are the first and last selectors of the property thunks, inclusive: 21 to 22
    // gives two thunks, and 51 to 51 gives one.
    component(Label.class, "Label1", 21, 22);
    component(Label.class, "balance", 23, 25);
    component(Label.class, "Label2", 26, 27);
    component(Label.class, "code", 28, 31);
    component(TextBox.class, "answer", 32, 34);
    component(Button.class, "change", 35, 38);
    handler(39, "change", "Click");
    component(Label.class, "Label3", 40, 41);
    component(Label.class, "reward", 42, 44);
    component(Button.class, "submit", 45, 49);
    handler(50, "submit", "Click");
    component(Notifier.class, "Notifier1", 51, 51);
    component(FirebaseDB.class, "amount", 52, 54);
    handler(55, "amount", "GotValue");
    component(FirebaseDB.class, "captcha_amount", 56, 57);
    handler(58, "captcha_amount", "GotValue");
    component(AdMobInterstitial.class, "AdMob_Interstitial1", 59, 60);
    handler(61, "AdMob_Interstitial1", "AdLoaded");
    component(Clock.class, "Clock1", 62, 63);
    // These globals are queued after the components but are still evaluated before any component
    // is created, because $define handles all globals first.
    addToGlobalVars(Symbol.valueOf("g$length"), new ModuleMethod(frame, 64, null));
    addToGlobalVars(Symbol.valueOf("g$characters"), new ModuleMethod(frame, 65, null));
    handler(66, "Clock1", "Timer");
  }

  // Binds the procedure of the selector in the form environment under its Scheme name.
  private void define(int selector, String name)
  {
    addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
  }

  /**
   * Binds the handler under component$Event, such as submit$Click, which is the name lookupHandler
   * later builds. It also queues the pair for registerEvent in $define.
   */
  private void handler(int selector, String componentName, String eventName)
  {
    define(selector, componentName + "$" + eventName);
    addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  // Registers a component of the screen with the thunks, one a selector, that set its properties.
  private void component(Class<?> type, String name, int firstSelector, int lastSelector)
  {
    List<ModuleMethod> thunks = new ArrayList<>();
    // firstSelector 28 and lastSelector 31 give four thunks, which run in ascending selector
    // order.
    for (int selector = firstSelector; selector <= lastSelector; selector++)
    {
      thunks.add(new ModuleMethod(frame, selector, null));
    }
    // The container is always the screen's own name, so every component is created directly on the
    // screen.
    addToComponents(Symbol.valueOf("captcha"), type, Symbol.valueOf(name), thunks);
  }

  /**
   * Runs once from Form's onCreate, before Initialize is dispatched. A throw at any step skips all
   * later steps and is reported by processException, which can leave components partly created or
   * unconfigured.
   */
  public void $define()
  {
    try
    {
      // Must come first: each component's container is looked up by this name. An unbound name
      // would give Boolean.FALSE, and the Form constructor call would then fail.
      addToFormEnvironment(Symbol.valueOf("captcha"), this);
      for (Object[] event : events)
      {
        registerEvent(event[0].toString(), event[1].toString());
      }
      for (Object[] global : globalVars)
      {
        // The thunk's result is the variable's starting value; handlers may replace it later.
        addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).applyN());
      }
      for (Object[] component : components)
      {
        Object container = lookupInFormEnvironment((Symbol) component[0]);
        // Each component class needs a public constructor that takes a Form. A visible component
        // adds its view to the layout as it is created, so views appear in registration order.
        Object created = ((Class<?>) component[1]).getConstructor(Form.class).newInstance(container);
        addToFormEnvironment((Symbol) component[2], created);
        // The component name must match a field of this class exactly; otherwise getDeclaredField
        // throws and the rest of $define is skipped.
        captcha.class.getDeclaredField(component[2].toString()).set(this, created);
      }
      // Runs only after every field is set, so these thunks may use any component.
      for (Object thunk : formDoAfterCreation)
      {
        ((ModuleMethod) thunk).applyN();
      }
      // Property thunks run only now, component by component in registration order, so the lambdas
      // find every field set.
      for (Object[] component : components)
      {
        for (Object thunk : (List<?>) component[3])
        {
          ((ModuleMethod) thunk).applyN();
        }
      }
    }
    catch (Throwable exception)
    {
      processException(exception);
    }
  }

  public String getSimpleName(Object object)
  {
    // Used to build generic handler names: a Button gives "Button", so a generic Click handler
    // would be bound as any$Button$Click.
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i("captcha", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // Boolean.FALSE is Scheme false, so an unbound name looks the same as a name bound to FALSE;
    // isBoundInFormEnvironment tells the two apart.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    // HashMap's getOrDefault falls back only when the key is absent, so a name bound to null gives
    // null, not the default.
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object thunks)
  {
    components.add(new Object[] { containerName, componentType, componentName, thunks });
  }

  public void addToGlobalVars(Object name, Object thunk)
  {
    globalVars.add(new Object[] { name, thunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error)
  {
    // The text is logged at error level under the captcha tag and also shown as a long toast, so
    // the log entry and the toast always carry the same text.
    Log.e("captcha", String.valueOf(error));
    Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
  }

  public void processException(Object exception)
  {
    // A Throwable with no message is shown as "null"; an argument that isn't a Throwable fails the
    // cast and throws out of this method.
    sendError(((Throwable) exception).getMessage());
  }

  // Runs the handler only when the registered name is bound to this very component.
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // Form.dispatch tries every name registered for the event, so this check stops one button's
    // click from running another's handler. For example, a click on change is tried as change and
    // as submit, and only change matches.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component)
    {
      return false;
    }
    try
    {
      ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
      return true;
    }
    catch (Throwable exception)
    {
      processException(exception);
      return false;
    }
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // An unbound name gives Boolean.FALSE, which fails the instanceof test, so nothing runs.
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler instanceof ModuleMethod)
    {
      // The component and notAlreadyHandled go ahead of the event's own arguments, so a GotValue
      // event with a tag and a value becomes four arguments.
      Object[] handlerArgs = new Object[args.length + 2];
      handlerArgs[0] = component;
      handlerArgs[1] = notAlreadyHandled;
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      try
      {
        ((ModuleMethod) handler).applyN(handlerArgs);
      }
      catch (Throwable exception)
      {
        processException(exception);
      }
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Builds the same component$Event name that handler() bound, such as amount$GotValue.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  // Puts g$length random characters of g$characters into code.
  private void newCaptcha()
  {
    // Both globals are reread on every call, so changed values apply from the next captcha on.
    // g$length must be an Integer and g$characters a String, or the casts throw.
    String characters = (String) globalVarEnvironment.get(Symbol.valueOf("g$characters"));
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < (Integer) globalVarEnvironment.get(Symbol.valueOf("g$length")); i++)
    {
      // Math.random() is below 1, so the index stays inside the string: with 10 characters and a
      // draw of 0.97, the index is (int) 9.7 = 9.
      text.append(characters.charAt((int) (Math.random() * characters.length())));
    }
    code.Text(text.toString());
  }

  public Object captcha$Initialize()
  {
    // GetValue answers later through GotValue, so balance and reward show their designer text
    // until those events arrive. The 0 and 1 are what GotValue delivers when a tag has never been
    // stored.
    newCaptcha();
    amount.GetValue("amount", 0);
    captcha_amount.GetValue("captcha_amount", 1);
    return Values.empty;
  }

  public Object change$Click()
  {
    newCaptcha();
    answer.Text("");
    return Values.empty;
  }

  public Object submit$Click()
  {
    // An empty answer returns early and keeps the current captcha.
    if (answer.Text().isEmpty())
    {
      Notifier1.ShowAlert("Please type the captcha");
      return Values.empty;
    }
    // Exact, case-sensitive comparison with the code on screen.
    if (answer.Text().equals(code.Text()))
    {
      Object rewardValue = globalVarEnvironment.get(Symbol.valueOf("g$reward"));
      // Both numbers are parsed from text into BigDecimal: a shown "7" plus a reward of 2 gives 9,
      // with no float rounding. A balance that isn't a number throws NumberFormatException, which
      // dispatchEvent reports; the balance stays and no new captcha is drawn.
      BigDecimal total = new BigDecimal(balance.Text()).add(new BigDecimal(String.valueOf(rewardValue)));
      balance.Text(total.toString());
      // Stores the same sum that was just shown, so the screen and the store agree.
      amount.StoreValue("amount", total);
      Notifier1.ShowAlert("Correct! " + rewardValue + " added to your balance");
    }
    else
    {
      Notifier1.ShowAlert("Wrong captcha, try again");
    }
    // Any non-empty answer, right or wrong, gets a fresh captcha and a cleared box.
    newCaptcha();
    answer.Text("");
    return Values.empty;
  }

  public Object amount$GotValue(Object tag, Object value)
  {
    // Shows whatever arrives: the stored value, or the default 0.
    balance.Text(String.valueOf(value));
    return Values.empty;
  }

  public Object captcha_amount$GotValue(Object tag, Object value)
  {
    // Replaces the starting value of g$reward, so later right answers add the fetched reward.
    addToGlobalVarEnvironment(Symbol.valueOf("g$reward"), value);
    reward.Text(String.valueOf(value));
    return Values.empty;
  }

  public Object AdMob_Interstitial1$AdLoaded()
  {
    // Shows the ad as soon as it loads; with Clock1$Timer this makes one load and one showing per
    // tick.
    AdMob_Interstitial1.ShowAd();
    return Values.empty;
  }

  public Object Clock1$Timer()
  {
    // Only loads the ad; showing it waits for AdLoaded.
    AdMob_Interstitial1.LoadAd();
    return Values.empty;
  }

  /**
   * The lambdas that set properties act through $instance, so they work only after the constructor
   * set it and $define filled the component fields.
   */
  static Object lambda2()
  {
    $instance.Title("Captcha");
    return Values.empty;
  }

  static Object lambda3()
  {
    return 0;
  }

  static Object lambda4()
  {
    $instance.Label1.Text("Your balance");
    return Values.empty;
  }

  static Object lambda5()
  {
    $instance.Label1.FontSize(16);
    return Values.empty;
  }

  static Object lambda6()
  {
    $instance.balance.Text("0");
    return Values.empty;
  }

  static Object lambda7()
  {
    $instance.balance.FontSize(24);
    return Values.empty;
  }

  static Object lambda8()
  {
    $instance.balance.FontBold(true);
    return Values.empty;
  }

  static Object lambda9()
  {
    $instance.Label2.Text("Type the text below");
    return Values.empty;
  }

  static Object lambda10()
  {
    $instance.Label2.FontSize(16);
    return Values.empty;
  }

  static Object lambda11()
  {
    $instance.code.FontSize(32);
    return Values.empty;
  }

  static Object lambda12()
  {
    $instance.code.FontBold(true);
    return Values.empty;
  }

  static Object lambda13()
  {
    $instance.code.BackgroundColor(0xFFCCCCCC);
    return Values.empty;
  }

  static Object lambda14()
  {
    // -2 makes the width fill the screen.
    $instance.code.Width(-2);
    return Values.empty;
  }

  static Object lambda15()
  {
    $instance.answer.Hint("Captcha");
    return Values.empty;
  }

  static Object lambda16()
  {
    $instance.answer.Width(-2);
    return Values.empty;
  }

  static Object lambda17()
  {
    $instance.answer.FontSize(20);
    return Values.empty;
  }

  static Object lambda18()
  {
    $instance.change.Text("Change");
    return Values.empty;
  }

  static Object lambda19()
  {
    $instance.change.Width(-2);
    return Values.empty;
  }

  static Object lambda20()
  {
    $instance.change.BackgroundColor(0xFF2196F3);
    return Values.empty;
  }

  static Object lambda21()
  {
    $instance.change.TextColor(0xFFFFFFFF);
    return Values.empty;
  }

  static Object lambda22()
  {
    $instance.Label3.Text("Reward per captcha");
    return Values.empty;
  }

  static Object lambda23()
  {
    $instance.Label3.FontSize(16);
    return Values.empty;
  }

  static Object lambda24()
  {
    $instance.reward.Text("0");
    return Values.empty;
  }

  static Object lambda25()
  {
    $instance.reward.FontSize(20);
    return Values.empty;
  }

  static Object lambda26()
  {
    $instance.reward.FontBold(true);
    return Values.empty;
  }

  static Object lambda27()
  {
    $instance.submit.Text("Submit");
    return Values.empty;
  }

  static Object lambda28()
  {
    $instance.submit.Width(-2);
    return Values.empty;
  }

  static Object lambda29()
  {
    $instance.submit.BackgroundColor(0xFF4CAF50);
    return Values.empty;
  }

  static Object lambda30()
  {
    $instance.submit.TextColor(0xFFFFFFFF);
    return Values.empty;
  }

  static Object lambda31()
  {
    $instance.submit.FontBold(true);
    return Values.empty;
  }

  static Object lambda32()
  {
    $instance.Notifier1.NotifierLength(Toast.LENGTH_LONG);
    return Values.empty;
  }

  static Object lambda33()
  {
    $instance.amount.FirebaseURL("DEFAULT");
    return Values.empty;
  }

  static Object lambda34()
  {
    $instance.amount.DeveloperBucket("app");
    return Values.empty;
  }

  static Object lambda35()
  {
    $instance.amount.ProjectBucket("balance");
    return Values.empty;
  }

  static Object lambda36()
  {
    $instance.captcha_amount.FirebaseURL("DEFAULT");
    return Values.empty;
  }

  static Object lambda37()
  {
    $instance.captcha_amount.ProjectBucket("settings");
    return Values.empty;
  }

  static Object lambda38()
  {
    $instance.AdMob_Interstitial1.AdUnitId("ca-app-pub-3940256099942544/1033173712");
    return Values.empty;
  }

  static Object lambda39()
  {
    $instance.AdMob_Interstitial1.TestMode(true);
    return Values.empty;
  }

  static Object lambda40()
  {
    // In milliseconds, so Clock1$Timer fires once a minute.
    $instance.Clock1.TimerInterval(60000);
    return Values.empty;
  }

  static Object lambda41()
  {
    $instance.Clock1.TimerEnabled(true);
    return Values.empty;
  }

  static Object lambda42()
  {
    return 6;
  }

  static Object lambda43()
  {
    return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  }
}

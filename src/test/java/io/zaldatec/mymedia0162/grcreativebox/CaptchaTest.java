/*
 * Tests the captcha screen under Robolectric. Tests click its buttons through their views, idle
 * the main looper so the clock fires and FirebaseDB answers arrive, and call its procedures by
 * Scheme name through ModuleMethod. Each test starts from launch, which leaves a stored balance of
 * 7 and a reward of 2.
 */
package io.zaldatec.mymedia0162.grcreativebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptchaTest
{
  private captcha screen;

  @Before
  public void launch()
  {
    screen = Robolectric.buildActivity(captcha.class).setup().get();
    // Seeds the shared preferences through the first screen; the second screen is built so that
    // its Initialize reads 7 and 2.
    screen.amount.StoreValue("amount", 7);
    screen.captcha_amount.StoreValue("captcha_amount", 2);
    screen = Robolectric.buildActivity(captcha.class).setup().get();
    // GotValue is posted to the main looper, so balance and reward are set only once the looper is
    // idled.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(String caption)
  {
    // The content view's first child is the screen's vertical layout, which holds one view for
    // each visible component.
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < layout.getChildCount(); i++)
    {
      TextView view = (TextView) layout.getChildAt(i);
      if (view.getText().toString().equals(caption))
      {
        // Every view with that text is clicked, but only buttons have a click listener.
        view.performClick();
      }
    }
  }

  private Object call(String procedure, Object... args) throws Throwable
  {
    // Goes through the frame's argument checks, unlike a direct call to the screen's method.
    return ((ModuleMethod) screen.lookupInFormEnvironment(Symbol.valueOf(procedure))).applyN(args);
  }

  @Test
  public void opensWithACaptchaAndTheStoredBalanceAndReward()
  {
    assertEquals("Captcha", screen.getTitle().toString());
    assertTrue(screen.code.Text().matches("[A-Za-z0-9]{6}"));
    assertEquals("7", screen.balance.Text());
    assertEquals("2", screen.reward.Text());
  }

  @Test
  public void changeGivesANewCaptchaAndEmptiesTheAnswer()
  {
    String old = screen.code.Text();
    screen.answer.Text("abc");
    click("Change");
    assertNotEquals(old, screen.code.Text());
    assertEquals("", screen.answer.Text());
  }

  @Test
  public void theRightAnswerAddsTheRewardToTheShownAndStoredBalance()
  {
    String old = screen.code.Text();
    screen.answer.Text(old);
    click("Submit");
    // The starting balance of 7 plus the reward of 2.
    assertEquals("9", screen.balance.Text());
    assertEquals("Correct! 2 added to your balance", ShadowToast.getTextOfLatestToast());
    assertNotEquals(old, screen.code.Text());
    assertEquals("", screen.answer.Text());
    // A fresh screen reads the stored 9, which shows the sum was saved and not only displayed.
    screen = Robolectric.buildActivity(captcha.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("9", screen.balance.Text());
  }

  @Test
  public void aWrongOrEmptyAnswerRaisesItsAlertAndLeavesTheBalance()
  {
    screen.answer.Text("#");
    click("Submit");
    assertEquals("Wrong captcha, try again", ShadowToast.getTextOfLatestToast());
    // The first submit cleared the box, so this second submit hits the empty-answer alert.
    click("Submit");
    assertEquals("Please type the captcha", ShadowToast.getTextOfLatestToast());
    assertEquals("7", screen.balance.Text());
  }

  @Test
  public void aClockTickShowsTheInterstitial()
  {
    // The clock's interval is one minute; idling that long fires Timer, which loads the ad, and
    // its AdLoaded then shows it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    assertTrue(ShadowLog.getLogsForTag("AdMobInterstitial").stream().anyMatch(log -> log.msg.startsWith("Interstitial shown")));
  }

  @Test
  public void theFormEnvironmentThroughItsProcedures() throws Throwable
  {
    Symbol name = Symbol.valueOf("name");
    // An unbound name gives Boolean.FALSE for both the check and the lookup.
    assertSame(Boolean.FALSE, call("is-bound-in-form-environment", name));
    assertSame(Boolean.FALSE, call("lookup-in-form-environment", name));
    assertEquals("default", call("lookup-in-form-environment", name, "default"));
    call("add-to-form-environment", name, "value");
    assertSame(Boolean.TRUE, call("is-bound-in-form-environment", name));
    assertEquals("value", call("lookup-in-form-environment", name));
    assertEquals("value", call("lookup-in-form-environment", name, "default"));
  }

  @Test
  public void aCallWithTheWrongTypeOrNumberOfArgumentsIsRefused()
  {
    // A String where a Symbol is expected is refused as argument 1, with the procedure's name in
    // the message.
    WrongType wrongType = assertThrows(WrongType.class, () -> call("lookup-in-form-environment", "name"));
    assertTrue(wrongType.getMessage().contains("Argument #1"));
    assertTrue(wrongType.getMessage().contains("'lookup-in-form-environment'"));
    // Calling with no arguments fails the count check instead.
    assertThrows(IllegalArgumentException.class, () -> call("get-simple-name"));
  }

  @Test
  public void eventsAndExceptionsThroughTheirProcedures() throws Throwable
  {
    screen.answer.Text("abc");
    assertSame(Boolean.TRUE, call("dispatchEvent", screen.change, "change", "Click", new Object[0]));
    assertEquals("", screen.answer.Text());
    // Nothing is bound as a generic Click handler, so this call only has to return without error.
    call("dispatchGenericEvent", screen.change, "Click", Boolean.FALSE, new Object[0]);
    call("process-exception", new RuntimeException("lost"));
    assertEquals("lost", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aHandlerThatThrowsShowsTheErrorAndAnswersFalse()
  {
    // BigDecimal cannot parse "none", so submit's handler throws after the answer has matched.
    screen.balance.Text("none");
    screen.answer.Text(screen.code.Text());
    assertFalse(screen.dispatchEvent(screen.submit, "submit", "Click", new Object[0]));
    assertEquals("none", screen.balance.Text());
    assertEquals(ShadowLog.getLogsForTag("captcha").get(0).msg, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noHandlerRunsForAComponentNotBoundUnderTheName()
  {
    // change is passed under the name submit, so the identity check refuses it before any handler
    // runs or any error is shown.
    assertFalse(screen.dispatchEvent(screen.change, "submit", "Click", new Object[0]));
    assertNull(ShadowToast.getTextOfLatestToast());
  }
}

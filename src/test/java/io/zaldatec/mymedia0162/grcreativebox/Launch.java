/*
 * Builds the captcha screen once under Robolectric and writes what it shows to standard output; it
 * asserts nothing.
 */
package io.zaldatec.mymedia0162.grcreativebox;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the captcha screen and prints what it shows: its title, then each view's text or hint.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
  @Test
  public void start()
  {
    captcha screen = Robolectric.buildActivity(captcha.class).setup().get();
    System.out.println("Title: " + screen.getTitle());
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < layout.getChildCount(); i++)
    {
      TextView view = (TextView) layout.getChildAt(i);
      String kind = view.getClass().getSimpleName();
      // A view with no text prints its hint instead, as the answer box does before anything is
      // typed. Every child is cast to TextView, which all visible components here are.
      System.out.println(kind + ": " + (view.length() > 0 ? view.getText() : "(hint) " + view.getHint()));
    }
  }
}

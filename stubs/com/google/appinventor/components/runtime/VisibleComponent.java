// Stand-in for App Inventor's visible components: the text properties that Label, TextBox and
// Button share, on the Android view that each adds to its screen.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class VisibleComponent implements Component
{
  final TextView view;

  VisibleComponent(Form container, TextView view)
  {
    this.view = view;
    container.layout.addView(view);
  }

  public String Text()
  {
    return view.getText().toString();
  }

  public void Text(String text)
  {
    view.setText(text);
  }

  public void FontSize(float size)
  {
    view.setTextSize(size);
  }

  public void FontBold(boolean bold)
  {
    view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
  }

  public void TextColor(int color)
  {
    view.setTextColor(color);
  }

  public void BackgroundColor(int color)
  {
    view.setBackgroundColor(color);
  }

  // -2 fills the parent; any other width is in pixels.
  public void Width(int width)
  {
    // -1 also fills here, as Android's MATCH_PARENT; in App Inventor, -1 means automatic.
    int pixels = width == -2 ? LinearLayout.LayoutParams.MATCH_PARENT : width;
    view.setLayoutParams(new LinearLayout.LayoutParams(pixels, LinearLayout.LayoutParams.WRAP_CONTENT));
  }
}

// Stand-in for App Inventor's Notifier: alerts shown as Toasts.
package com.google.appinventor.components.runtime;

import android.widget.Toast;

public class Notifier implements Component
{
  private final Form form;
  private int length = Toast.LENGTH_SHORT;

  public Notifier(Form container)
  {
    form = container;
  }

  public void NotifierLength(int length)
  {
    this.length = length;
  }

  public void ShowAlert(String message)
  {
    Toast.makeText(form, message, length).show();
  }
}

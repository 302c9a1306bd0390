// Stand-in for App Inventor's Button, on an Android Button: a click fires Click.
package com.google.appinventor.components.runtime;

public class Button extends VisibleComponent
{
  public Button(Form container)
  {
    super(container, new android.widget.Button(container));
    view.setOnClickListener(clicked -> container.dispatch(this, "Click"));
  }
}

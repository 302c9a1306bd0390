// Stand-in for App Inventor's Form: a screen that lays out its components, defines itself and
// delivers its components' events to the handlers registered for them.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Form extends Activity implements Component
{
  final Handler handler = new Handler(Looper.getMainLooper());
  LinearLayout layout;
  // Event name to the component names registered for it.
  private final Map<String, List<String>> events = new LinkedHashMap<>();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    dispatch(this, "Initialize");
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  public void registerEvent(String componentName, String eventName)
  {
    events.computeIfAbsent(eventName, name -> new ArrayList<>()).add(componentName);
  }

  public void dispatch(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    for (String componentName : events.getOrDefault(eventName, List.of()))
    {
      handled |= dispatchEvent(component, componentName, eventName, args);
    }
    dispatchGenericEvent(component, eventName, !handled, args);
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}

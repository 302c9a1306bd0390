// Stand-in for App Inventor's Clock: fires Timer on the main looper every interval while enabled.
package com.google.appinventor.components.runtime;

public class Clock implements Component, Runnable
{
  private final Form form;
  /**
   * Nothing is scheduled until TimerEnabled(true), though App Inventor's Clock starts enabled.
   */
  private int interval = 1000;

  public Clock(Form container)
  {
    form = container;
  }

  public void TimerInterval(int interval)
  {
    this.interval = interval;
  }

  public void TimerEnabled(boolean enabled)
  {
    form.handler.removeCallbacks(this);
    if (enabled)
    {
      form.handler.postDelayed(this, interval);
    }
  }

  public void run()
  {
    form.handler.postDelayed(this, interval);
    form.dispatch(this, "Timer");
  }
}

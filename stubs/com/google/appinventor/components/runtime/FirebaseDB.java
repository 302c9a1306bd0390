// Stand-in for App Inventor's FirebaseDB: a working replacement of the Firebase server that keeps
// the values in the app's SharedPreferences, under the database's URL, buckets and the tag.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseDB implements Component
{
  private final Form form;
  private String url = "";
  private String developerBucket = "";
  private String projectBucket = "";

  public FirebaseDB(Form container)
  {
    form = container;
  }

  public void FirebaseURL(String url)
  {
    this.url = url;
  }

  public void DeveloperBucket(String bucket)
  {
    developerBucket = bucket;
  }

  public void ProjectBucket(String bucket)
  {
    projectBucket = bucket;
  }

  private SharedPreferences store()
  {
    return form.getSharedPreferences("FirebaseDB", Context.MODE_PRIVATE);
  }

  private String key(String tag)
  {
    return url + "/" + developerBucket + "/" + projectBucket + "/" + tag;
  }

  public void StoreValue(String tag, Object value)
  {
    // Values come back as text, so a stored 9 reads as "9"; App Inventor's FirebaseDB keeps JSON
    // types.
    store().edit().putString(key(tag), String.valueOf(value)).apply();
  }

  // Fires GotValue on the main looper with the stored value, or the default when none is stored.
  public void GetValue(String tag, Object valueIfTagNotThere)
  {
    String value = store().getString(key(tag), null);
    form.handler.post(() -> form.dispatch(this, "GotValue", tag, value == null ? valueIfTagNotThere : value));
  }
}

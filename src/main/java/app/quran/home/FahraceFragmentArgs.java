/*
 * Reads the Fahrace screen's arguments from a Bundle into a raw map under "selection", storing 1
 * when the key is absent. After fromBundle, getSelection always finds a value, and equals,
 * hashCode and toString all go through it.
 */
package app.quran.home;

import android.os.Bundle;

import java.util.HashMap;

public class FahraceFragmentArgs {
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static FahraceFragmentArgs fromBundle(android.os.Bundle bundle) {
    FahraceFragmentArgs fahraceFragmentArgs = new FahraceFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(FahraceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selection")) {
      int selection;
      selection = bundle.getInt("selection");
      fahraceFragmentArgs.values.put("selection", selection);
    } else {
      fahraceFragmentArgs.values.put("selection", 1);
    }
    return fahraceFragmentArgs;
  }

  public int getSelection() {
    return (int) values.get("selection");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FahraceFragmentArgs that = (FahraceFragmentArgs) object;
    // Two argument sets match when both hold a selection, or both lack one, and the values are
    // equal.
    if (values.containsKey("selection") != that.values.containsKey("selection") ||
        getSelection() != that.getSelection()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 + selection, so selection 5 gives 36; unlike the direction classes, no action
    // id is mixed in.
    result = 31 * result + getSelection();
    return result;
  }

  @Override
  public String toString() {
    return "FahraceFragmentArgs{" +
        "selection=" + getSelection() +
        "}";
  }
}

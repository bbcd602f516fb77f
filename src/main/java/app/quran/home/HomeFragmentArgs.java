/*
 * Reads the home screen's "position" argument from a Bundle into a raw map, storing -1 when the
 * key is absent, the same fallback ActionToSoura.getArguments writes. getPosition, equals,
 * hashCode and toString all depend on fromBundle having filled the map.
 */
package app.quran.home;

import android.os.Bundle;

import java.util.HashMap;

public class HomeFragmentArgs {
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static HomeFragmentArgs fromBundle(android.os.Bundle bundle) {
    HomeFragmentArgs homeFragmentArgs = new HomeFragmentArgs();
    // The class loader is set before reading so the bundle unparcels with this app's classes.
    bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("position")) {
      int position;
      position = bundle.getInt("position");
      homeFragmentArgs.values.put("position", position);
    } else {
      // Every zero-based pager index is at least 0, so -1 never equals a position that the soura
      // list passes.
      homeFragmentArgs.values.put("position", -1);
    }
    return homeFragmentArgs;
  }

  public int getPosition() {
    return (int) values.get("position");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HomeFragmentArgs that = (HomeFragmentArgs) object;
    if (values.containsKey("position") != that.values.containsKey("position") ||
        getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 + position, so position 49 gives 80; no action id is mixed in.
    result = 31 * result + getPosition();
    return result;
  }

  @Override
  public String toString() {
    return "HomeFragmentArgs{" +
        "position=" + getPosition() +
        "}";
  }
}

/*
 * Builds the navigation request for the R.id.actionFahrace route, keeping an optional int
 * "selection" in a raw map that getArguments copies into a Bundle. HomeClickListener puts the
 * fragment's current soura into the map before navigating. Equality, hashing and toString all read
 * that stored value.
 */
package app.quran.home;

import android.os.Bundle;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionFahrace implements NavDirections {
  public final HashMap values = new HashMap();

  public ActionFahrace() {
  }

  @Override
  public int getActionId() {
    return R.id.actionFahrace;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("selection")) {
      int selection = (int) values.get("selection");
      __result.putInt("selection", selection);
    } else {
      // With no selection stored, the bundle still carries 1, the same default that
      // FahraceFragmentArgs.fromBundle uses for this key.
      __result.putInt("selection", 1);
    }
    return __result;
  }

  public int getSelection() {
    // Unboxes the Integer that a caller put into the map, as HomeClickListener does before
    // navigating.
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
    ActionFahrace that = (ActionFahrace) object;
    if (values.containsKey("selection") != that.values.containsKey("selection") ||
        getSelection() != that.getSelection()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For selection 2 this gives 31 * 1 + 2 = 33, then 33 * 31 = 1023 plus the action id.
    result = 31 * result + getSelection();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionFahrace(actionId=" + getActionId() + "){" +
        "selection=" + getSelection() +
        "}";
  }
}

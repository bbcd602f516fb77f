/*
 * Builds the navigation request for the R.id.actionToSoura route with an int "position". The soura
 * list click handler fills it with a zero-based pager position. getArguments writes -1 when no
 * position was stored, the same fallback that HomeFragmentArgs.fromBundle uses.
 */
package app.quran.home;

import android.os.Bundle;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionToSoura implements NavDirections {
  public final HashMap values = new HashMap();

  public ActionToSoura() {
  }

  @Override
  public int getActionId() {
    return R.id.actionToSoura;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("position")) {
      int position = (int) values.get("position");
      __result.putInt("position", position);
    } else {
      __result.putInt("position", -1);
    }
    return __result;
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
    ActionToSoura that = (ActionToSoura) object;
    if (values.containsKey("position") != that.values.containsKey("position") ||
        getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For position 49 this gives 31 + 49 = 80, then 80 * 31 = 2480 plus the action id.
    result = 31 * result + getPosition();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionToSoura(actionId=" + getActionId() + "){" +
        "position=" + getPosition() +
        "}";
  }
}

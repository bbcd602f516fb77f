/*
 * Builds the navigation request for the R.id.actionPage route with an int "selection" that the
 * constructor always stores. Because of that, getArguments needs no fallback and getSelection
 * always has a value. HomeDialogListener passes the pager's current item as the selection.
 */
package app.quran.home;

import android.os.Bundle;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionPage implements NavDirections {
  public final HashMap values = new HashMap();

  public ActionPage(int selection) {
    values.put("selection", selection);
  }

  @Override
  public int getActionId() {
    return R.id.actionPage;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("selection")) {
      int selection = (int) values.get("selection");
      __result.putInt("selection", selection);
    }
    return __result;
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
    ActionPage that = (ActionPage) object;
    // Two requests match when both hold a selection, or both lack one, and the values are equal.
    // The action id is fixed for this class, so it is not compared.
    if (values.containsKey("selection") != that.values.containsKey("selection") ||
        getSelection() != that.getSelection()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For selection 10 this gives 31 + 10 = 41, then 41 * 31 = 1271 plus the action id.
    result = 31 * result + getSelection();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionPage(actionId=" + getActionId() + "){" +
        "selection=" + getSelection() +
        "}";
  }
}

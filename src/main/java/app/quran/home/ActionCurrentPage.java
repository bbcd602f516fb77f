package app.quran.home;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Navigation action to the parts screen carrying the current part's row as "selection".
 */
public class ActionCurrentPage extends ActionPage {

  /**
   * The marker is the unused slot of the default-arguments constructor.
   */
  public ActionCurrentPage(int selection, DefaultConstructorMarker marker) {
    // Only the row is passed on to ActionPage as "selection"; the marker is dropped.
    super(selection);
  }

  @Override
  public int getActionId() {
    return R.id.actionCurrentPage;
  }
}

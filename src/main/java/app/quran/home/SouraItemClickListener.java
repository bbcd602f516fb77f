package app.quran.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.db.SouraItem;
import support.Helpers;

public final class SouraItemClickListener implements AdapterView.OnItemClickListener {
    public final List<SouraItem> souras;

    public SouraItemClickListener(List<SouraItem> souras) {
        this.souras=souras;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Helpers.checkNotNullParameter(souras, "$souras");
        ActionToSoura action = new ActionToSoura();
        // Pages are one-based, so the soura's first page minus one is the zero-based pager
        // position home opens at; a soura starting on page 50 becomes position 49.
        action.values.put("position",souras.get(i).pageNumber - 1);
        if (view != null) {
            Helpers.findNavController(view).navigate(action);
        }
    }
}

package app.quran.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import model.Soura;
import support.Helpers;

public final class SouraItemClickListener implements AdapterView.OnItemClickListener {
    public final List<Soura> souras;

    public SouraItemClickListener(List<Soura> souras) {
        this.souras=souras;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Helpers.checkNotNullParameter(souras, "$souras");
        ActionToSoura action = new ActionToSoura();
        // Soura numbers are one-based, so subtracting one gives the zero-based page position the
        // soura screen expects; soura number 1 becomes position 0.
        action.values.put("position",souras.get(i).nomero - 1);
        if (view != null) {
            Helpers.findNavController(view).navigate(action);
        }
    }
}

/*
 * Starts MainActivity so that its helper creates and seeds quran.db, then checks the seeded souras
 * and parts. It deletes all souras but one through a second version-1 helper, and shows that a
 * version-2 helper then reads 114 souras and 240 parts again. Finally it checks that no
 * CursorWindow leak was reported.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;
import com.ixranix.quranlibrary.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranDatabaseHelperTest {
    @Test
    public void theHostsDatabaseIsSeededAndANewVersionRebuildsIt() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<SouraItem> souras = host.dataProvider().souras();
        assertEquals(114, souras.size());
        assertEquals(new SouraItem(2, "البقرة", -286, 2), souras.get(1));
        assertEquals(new SouraItem(114, "الناس", 6, 604), souras.get(113));
        List<Part> parts = host.dataProvider().parts();
        assertEquals(240, parts.size());
        assertEquals(new Part(8, "\uFC3A", 22), parts.get(8));
        // Entry 9 has no title, so not all parts are named and MainActivity's partsByQuarter is
        // false.
        assertNull(parts.get(9).title);

        Context context = host.getApplicationContext();
        // This helper has the same name and version as the host's, so it opens the existing file;
        // the host's provider then sees only one soura left.
        new QuranDatabaseHelper(context, "quran.db", 1, 0, 0).getWritableDatabase().delete("soura", "id > 1", null);
        assertEquals(1, host.dataProvider().souras().size());
        QuranDatabaseHelper upgraded = new QuranDatabaseHelper(context, "quran.db", 2, R.string.insert_souras, R.string.insert_parts);
        assertEquals(114, upgraded.getSouras().size());
        assertEquals(240, upgraded.getParts().size());
        for (Throwable leak : ShadowCloseGuard.getErrors()) {
            assertFalse(leak.getMessage(), leak.getMessage().contains("CursorWindow"));
        }
    }
}

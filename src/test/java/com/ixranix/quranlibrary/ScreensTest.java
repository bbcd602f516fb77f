/*
 * Robolectric tests of the index, page grid and parts screens, each opened from a home fab. A test
 * usually sets the starting page in preferences, then reads the screen's list or grid through the
 * fragment binding. It checks the adapter's count and selection, taps an entry, and verifies that
 * the home screen now shows the page that entry opens. text() reads a row's text by view id;
 * shown() maps an adapter position to the child view currently laid out.
 */
package com.ixranix.quranlibrary;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixranix.khaledhabbachi.qurannastaleeq.R;
import com.ixranix.quranlibrary.ui.fragment.FahraceFragment;
import com.ixranix.quranlibrary.ui.fragment.PageFragment;
import com.ixranix.quranlibrary.ui.fragment.PartFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import adapter.PageAdapter;
import app.db.QuranDatabaseHelper;
import app.reader.ui.IndexAdapter;
import app.reader.ui.PartGridAdapter;

public class ScreensTest extends AppTestBase {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A ListView only holds child views for rows on screen, so the position is shifted by the
     * first visible position. getChildAt returns null for a row that is not laid out.
     */
    private static View shown(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void indexListsTheSourasAndOpensATappedSouraAtItsFirstPage() {
        // Starting at index 76 (page 77), the index preselects adapter index 3. Row 4 and row 5
        // are checked for the two different mkOrMd labels.
        settings().edit().putInt("currentItem", 76).commit();
        start();
        homeViews().fabFahrace.performClick();
        ListView list = ((FahraceFragment) screen()).getBinding().listSouar;
        IndexAdapter adapter = (IndexAdapter) list.getAdapter();
        assertEquals(114, adapter.getCount());
        assertEquals(3, adapter.getSelectedIndex());
        View medinan = shown(list, 4);
        assertEquals("5 المائدة مَدَنية 120 106", text(medinan, R.id.number) + " " + text(medinan, R.id.name) + " "
                + text(medinan, R.id.mkOrMd) + " " + text(medinan, R.id.verses) + " " + text(medinan, R.id.page));
        assertEquals("\u0645\u064e\u0643\u064a\u0651\u0629", text(adapter.getView(5, null, list), R.id.mkOrMd));

        // Tapping row 4 opens that sura's first page, 106, and the sura title changes to match.
        list.performItemClick(medinan, 4, 4);
        assertEquals("106", homeViews().page.getText().toString());
        assertEquals("المائدة", homeViews().nameSoura.getText().toString());
    }

    @Test
    public void pageGridSelectsTheCurrentPageAndOpensATappedOne() {
        // The grid has 604 cells in 5 columns, and its selection is the zero-based current item
        // 300. Labels are one-based, so cell 303 reads "304".
        settings().edit().putInt("currentItem", 300).commit();
        start();
        homeViews().fabPage.performClick();
        RecyclerView grid = ((PageFragment) screen()).getBinding().listPage;
        PageAdapter adapter = (PageAdapter) grid.getAdapter();
        assertEquals(604, adapter.getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(300, adapter.getSelection());
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so
        // position 303 must be on screen once the grid opens.
        TextView cell = (TextView) grid.findViewHolderForAdapterPosition(303).itemView;
        assertEquals("304", cell.getText().toString());
        cell.performClick();
        assertEquals(303, homeViews().viewPager.getCurrentItem());
        assertEquals("304", homeViews().page.getText().toString());
    }

    @Test
    public void partsScreenOpensTheTappedQuarterOfTheCurrentJuz() {
        // Index 45 (page 46) makes adapter index 2 the selected row. That row's labels are
        // checked, and tapping its quarter_2 cell opens page 59.
        settings().edit().putInt("currentItem", 45).commit();
        start();
        homeViews().fabPart.performClick();
        ListView list = ((PartFragment) screen()).getBinding().listPart;
        PartGridAdapter adapter = (PartGridAdapter) list.getAdapter();
        assertEquals(30, adapter.getCount());
        assertEquals(2, adapter.getSelectedIndex());
        View row = shown(list, 2);
        assertEquals("\ufc38\ufc3b الحزب5 الحزب6", text(row, R.id.name) + " " + text(row, R.id.hizb1) + " " + text(row, R.id.hizb2));
        row.findViewById(R.id.quarter_2).performClick();
        assertEquals("59", homeViews().page.getText().toString());
    }

    @Test
    public void eachGridCellOpensItsEntrysPage() {
        start();
        List<Integer> opened = new ArrayList<>();
        // Builds the adapter directly, with a callback that records one-based pages, so every
        // tappable view of row 2 can be clicked in turn. The nine views open pages 42 to 59 in
        // order; the name and the first hizb both open 42.
        PartGridAdapter adapter = new PartGridAdapter(activity, activity.dataProvider().parts(), (page, group) -> {
            opened.add(page + 1);
            return Unit.INSTANCE;
        });
        View row = adapter.getView(2, null, new FrameLayout(activity));
        for (int id : new int[] {R.id.name, R.id.hizb1, R.id.quarter1, R.id.half1, R.id.quarter_1, R.id.hizb2,
                R.id.quarter2, R.id.half2, R.id.quarter_2}) {
            row.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList(42, 42, 44, 46, 49, 51, 54, 56, 59), opened);
    }

    @Test
    public void partsListModeShowsOneRowPerEntryWhenEveryEntryIsNamed() {
        // Filling every null part name before start() makes the parts screen list one row per
        // entry: 240 rows (30 × 8) instead of 30.
        ContentValues name = new ContentValues();
        name.put("name", "\ufc57");
        new QuranDatabaseHelper(RuntimeEnvironment.getApplication(), "quran.db", 1, R.string.insert_souras, R.string.insert_parts)
                .getWritableDatabase().update("part", name, "name IS NULL", null);
        start();
        homeViews().fabPart.performClick();
        ListView list = ((PartFragment) screen()).getBinding().listPart;
        assertEquals(240, list.getAdapter().getCount());
        // shown() subtracts the first visible position, so this is the second child on screen.
        // Tapping it must make the home page label equal that row's own page text.
        View row = shown(list, list.getFirstVisiblePosition() + 1);
        String page = text(row, R.id.page);
        row.performClick();
        assertEquals(page, homeViews().page.getText().toString());
    }
}

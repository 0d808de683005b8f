/*
 * Checks the object list adapter under Robolectric in three ways. The first covers each row's
 * text, thumbnail and removed look. The second covers selection that spreads to every row sharing
 * a mask id. The third covers copying the adapter's id sets onto the item flags. setUp builds
 * three items: the first and third share mask m1 and the second, m2, is removed. It then attaches
 * the adapter, and the tests read the rows straight from the RecyclerView by position.
 */
package app.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import snapedit.app.remove.R;
import snapedit.app.remove.network.model.DetectObjectModel;

@RunWith(RobolectricTestRunner.class)
public class ObjectAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ObjectAdapter adapter = new ObjectAdapter();
    private final RecyclerView list = new RecyclerView(context);
    private final List<String> heard = new ArrayList<>();

    /**
     * Encodes a blank 4 by 4 PNG as base64, so the adapter has a real image to decode into a
     * thumbnail.
     */
    static String mask() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    @Before
    public void setUp() {
        String mask = mask();
        DetectObjectModel removed = new DetectObjectModel("dog", "0.5", "m2", mask);
        removed.setRemoved(true);
        // The items and removedIds are filled before the adapter is attached, so the first bind
        // already treats row 1 as removed.
        adapter.items = new ArrayList<>(Arrays.asList(
                new DetectObjectModel("person", "0.87", "m1", mask),
                removed,
                new DetectObjectModel("bag", "0.25", "m1", mask)));
        adapter.removedIds.add("m2");
        // Records each callback as id=selected. The lambda returns null because, seen from Java,
        // the Kotlin function type must return a value.
        adapter.listener = (id, selected) -> {
            heard.add(id + "=" + selected);
            return null;
        };
        list.setAdapter(adapter);
    }

    private View row(int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    private int check(int position) {
        // Uses Robolectric's shadow to read which drawable resource the check icon was created
        // from.
        return Shadows.shadowOf(((ImageView) row(position, R.id.img_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowNameAccuracyMaskAndLook() {
        assertEquals(3, list.getChildCount());
        // The name is shown capitalised: person becomes Person. An accuracy of 0.87 shows as 87%.
        assertEquals("Person", ((TextView) row(0, R.id.tv_title)).getText().toString());
        assertEquals("87%", ((TextView) row(0, R.id.tv_rate)).getText().toString());
        // Rows 0 and 2 share m1, so only two bitmaps are cached. Row 2 shows the very bitmap
        // cached under m1, not a second decode.
        assertEquals(2, adapter.bitmapCache.size());
        assertSame(adapter.bitmapCache.get("m1"),
                ((BitmapDrawable) ((ImageView) row(2, R.id.img_thum)).getDrawable()).getBitmap());
        assertEquals(View.INVISIBLE, row(0, R.id.tv_removed).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.img_check).getVisibility());
        assertEquals(context.getColor(R.color.black), ((TextView) row(0, R.id.tv_title)).getCurrentTextColor());
        // Row 1 is removed, so its label and dim overlay show, its check icon is hidden and its
        // title turns light gray. Row 0 keeps black text and a visible check.
        assertEquals(View.VISIBLE, row(1, R.id.tv_removed).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.v_dim).getVisibility());
        assertEquals(View.INVISIBLE, row(1, R.id.img_check).getVisibility());
        assertEquals(context.getColor(R.color.light_gray), ((TextView) row(1, R.id.tv_title)).getCurrentTextColor());
        assertEquals(R.drawable.ic_object_unselect, check(0));
    }

    @Test
    public void tapTogglesEveryRowOfTheMask() {
        // Tapping row 2 selects mask m1. Row 0, which has the same mask, also shows the selected
        // icon and the light blue background. The listener hears one event for the mask, not one
        // per row.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList("m1=true"), heard);
        assertTrue(adapter.selectedIds.contains("m1"));
        assertEquals(R.drawable.ic_object_selected, check(0));
        assertEquals(R.drawable.ic_object_selected, check(2));
        assertEquals(context.getColor(R.color.light_blue),
                ((android.graphics.drawable.ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // Tapping row 0 deselects the shared mask on both rows and reports m1=false.
        list.getChildAt(0).performClick();
        assertEquals(R.drawable.ic_object_unselect, check(2));
        assertEquals(Arrays.asList("m1=true", "m1=false"), heard);

        // Tapping the removed row changes nothing: no callback is added and its item stays
        // unselected.
        list.getChildAt(1).performClick();
        assertEquals(2, heard.size());
        assertFalse(adapter.items.get(1).isSelected());
    }

    @Test
    public void refreshCopiesIdSetsOntoFlags() {
        // refreshRemoved and refreshSelected copy the id sets onto each item's flags. Items whose
        // id is absent from a set get false, so m2's removed flag turns off.
        adapter.removedIds.clear();
        adapter.removedIds.add("m1");
        adapter.selectedIds.add("m2");
        adapter.refreshRemoved();
        adapter.refreshSelected();
        assertTrue(adapter.items.get(0).isRemoved());
        assertFalse(adapter.items.get(1).isRemoved());
        assertTrue(adapter.items.get(1).isSelected());
        assertFalse(adapter.items.get(2).isSelected());
        // The rows are redrawn after notifyDataSetChanged, so row 2 now shows the removed label
        // because m1 is in removedIds.
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(2, R.id.tv_removed).getVisibility());
        assertNotNull(row(2, R.id.img_thum));
    }
}

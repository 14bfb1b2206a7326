/*
 * Checks the launcher list against the shipped database: three categories in database order with
 * their counts. Tapping position 2 must start JokesActivity with the bare name in the "cat" extra.
 */
package ad.virtualverse.newjokeshindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsShippedCategoriesAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView lv = activity.findViewById(R.id.lv_cats);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("Doctor Patient (3)", lv.getAdapter().getItem(0));
        assertEquals("Teacher Student (4)", lv.getAdapter().getItem(1));
        assertEquals("Pati Patni (12)", lv.getAdapter().getItem(2));

        // The arguments are view null, position 2 and id 2. MainActivity's listener reads only the
        // position.
        lv.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JokesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Pati Patni", next.getStringExtra("cat"));
    }
}

/*
 * Tests MyDatabase on the bundled data, with a fresh instance for each test. The data has 19
 * jokes: 3 Doctor Patient, 4 Teacher Student and 12 Pati Patni. The tests cover the category list,
 * counts, single-row lookups, like updates and resets, and how an unknown id or category is
 * handled.
 */
package ad.virtualverse.newjokeshindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MyDatabase on the shipped database, opened as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());

    static List<String> ids(ArrayList<Joke> jokes) {
        List<String> ids = new ArrayList<>();
        for (Joke joke : jokes) {
            ids.add(joke.id);
        }
        return ids;
    }

    @Test
    public void readsCategoriesJokesLikesAndVersion() {
        assertEquals(Arrays.asList("Doctor Patient", "Teacher Student", "Pati Patni"), db.getCats());
        assertEquals(12, db.getCount("Pati Patni"));
        // Jokes of a category are expected newest id first: 16, 15, 14, 13.
        assertEquals(Arrays.asList("16", "15", "14", "13"), ids(db.getJokesData("Teacher Student")));

        Joke joke = db.getJoke("17");
        assertEquals("Doctor Patient", joke.cat);
        assertEquals("0", joke.like);
        assertTrue(joke.content.startsWith("मरीज़: डॉक्टर साहब"));

        // updateLike returns the number of rows changed, which is 1 for an existing id.
        assertEquals(1, db.updateLike("17", "1"));
        assertEquals(1, db.updateLike("2", "1"));
        // The liked list is expected as 17 before 2, not in numeric id order.
        assertEquals(Arrays.asList("17", "2"), ids(db.getLikeJokes()));
        assertEquals("1", db.getJoke("17").like);

        assertEquals(1, db.getUpgradeVersion());
    }

    @Test
    public void adultIsLeftOutOfCategoriesOnly() {
        // Goes through the db field to add a row with category "Adult" directly, without any
        // MyDatabase method.
        db.db.execSQL("INSERT INTO jokes (cat, content, liked) VALUES (?, ?, ?)", new Object[]{"Adult", "x", "0"});

        assertEquals(Arrays.asList("Doctor Patient", "Teacher Student", "Pati Patni"), db.getCats());
        // The Adult row is left out of getCats, but getCount and getJokesData still find it.
        assertEquals(1, db.getCount("Adult"));
        assertEquals(1, db.getJokesData("Adult").size());
    }

    @Test
    public void unknownIdFindsAndChangesNothing() {
        assertNull(db.getJoke("999"));
        assertEquals(0, db.updateLike("999", "1"));
        assertTrue(db.getLikeJokes().isEmpty());
        assertEquals(0, db.getCount("Unknown"));
    }

    @Test
    public void resetLikeSetsEveryRowBack() {
        db.updateLike("1", "1");
        db.updateLike("19", "1");

        // resetLike counts every row it writes, 19 in the shipped data, not just the 2 that were
        // liked.
        assertEquals(19, db.resetLike());
        assertTrue(db.getLikeJokes().isEmpty());
        assertEquals("0", db.getJoke("19").like);
    }
}

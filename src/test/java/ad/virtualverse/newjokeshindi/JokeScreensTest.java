/*
 * Robolectric tests that reach the joke screen and the liked screen as a user would: each test
 * starts MainActivity, taps a category or the liked button, and builds the recorded intent into a
 * real activity. The helpers find a RecyclerView row by its tv_index label, type into et_search
 * and tap iv_search, read the clipboard, and register a com.whatsapp package. Rows are checked
 * against the activity's own joke_list, and toasts through ShadowToast.
 */
package ad.virtualverse.newjokeshindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The category screen and the liked screen, each opened as MainActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class JokeScreensTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own MainActivity.
     */
    MainActivity main = Robolectric.setupActivity(MainActivity.class);

    /** Taps the category at this list position on the start screen and opens what it starts. */
    JokesActivity openCategory(int position) {
        ((ListView) main.findViewById(R.id.lv_cats)).performItemClick(null, position, position);
        // Robolectric only records the started intent, so the test builds that activity itself and
        // runs setup() to create, start and resume it. Per MainActivityTest, position 0 is Doctor
        // Patient, 1 is Teacher Student and 2 is Pati Patni.
        return Robolectric.buildActivity(JokesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    LikedActivity openLiked() {
        main.findViewById(R.id.bt_liked).performClick();
        return Robolectric.buildActivity(LikedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static View row(Activity activity, String label) {
        // Advances the main looper by 100 ms so that pending layout and scroll work runs before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Only attached children are searched, so a row that is scrolled out of view gives null,
        // which is how the tests tell that row "12." is not yet shown.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (label.equals(text(row, R.id.tv_index))) {
                return row;
            }
        }
        return null;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void search(Activity activity, String number) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(number);
        activity.findViewById(R.id.iv_search).performClick();
    }

    static String clipboard(Activity activity) {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // After this, a lookup of com.whatsapp through the shadow PackageManager finds the
        // package, so the share click has an app to target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void categoryScreenShowsTitleRowsGifsAndBanner() throws InterruptedException {
        JokesActivity activity = openCategory(1);
        // Position 1 is Teacher Student, with 4 jokes; the expected title ends with a space.
        assertEquals("Teacher Student (4) ", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View first = row(activity, "1.");
        assertEquals(activity.joke_list.get(0).content, text(first, R.id.tv_joke));
        assertNotNull(row(activity, "2."));
        // With the stub, the AdView is an empty layout, so only its placement in fl_ad is checked.
        assertTrue(((FrameLayout) activity.findViewById(R.id.fl_ad)).getChildAt(0) instanceof AdView);

        int[] anims = {R.id.iv_anim1, R.id.iv_anim2, R.id.iv_anim3, R.id.iv_anim4};
        // Glide delivers the GIFs asynchronously, so this waits up to 50 × 20 ms = 1 s, idling the
        // main looper each time. The last image serves as the sign that loading is done.
        for (int i = 0; i < 50 && !(((ImageView) first.findViewById(anims[3])).getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int id : anims) {
            assertTrue(((ImageView) first.findViewById(id)).getDrawable() instanceof GifDrawable);
        }
    }

    @Test
    public void goToNumberBringsThatLabelIntoViewAndIgnoresBadInput() {
        JokesActivity activity = openCategory(2);
        // Pati Patni has 12 jokes, and the twelfth is not on screen at first.
        assertNull(row(activity, "12."));
        search(activity, "");
        search(activity, "abc");
        // An empty and a non-numeric search must leave the list usable at its first row.
        assertNotNull(row(activity, "1."));
        search(activity, "12");
        // The label "12." matches joke_list index 11, because labels count from 1.
        assertEquals(activity.joke_list.get(11).content, text(row(activity, "12."), R.id.tv_joke));
    }

    @Test
    public void copyPutsTheJokeOnTheClipboard() {
        JokesActivity activity = openCategory(0);
        row(activity, "2.").findViewById(R.id.iv_copy).performClick();
        assertEquals(activity.joke_list.get(1).content, clipboard(activity));
        assertEquals("This joke copied to clip board", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeStoresTheJokeAndItAppearsOnTheLikedScreen() {
        JokesActivity activity = openCategory(0);
        row(activity, "3.").findViewById(R.id.iv_like).performClick();
        assertEquals("This joke added to liked list.", ShadowToast.getTextOfLatestToast());
        LikedActivity liked = openLiked();
        // Exactly one liked joke is expected, so this relies on no other likes being in the
        // database at this point.
        assertEquals(1, liked.joke_list.size());
        assertEquals(activity.joke_list.get(2).content, text(row(liked, "1."), R.id.tv_joke));
    }

    @Test
    public void shareStartsWhatsAppOnlyWhenInstalled() {
        JokesActivity activity = openCategory(0);
        View share = row(activity, "1.").findViewById(R.id.iv_wapp);
        share.performClick();
        // With no com.whatsapp package, the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        installWhatsApp();
        share.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(activity.joke_list.get(0).content, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likedScreenListsLikedJokesWithCopyShareAndSearch() {
        MyDatabase db = new MyDatabase(main);
        // Likes all 12 Pati Patni jokes directly in the database before the liked screen is built,
        // giving the expected title "My Liked Jokes (12) ".
        for (Joke joke : db.getJokesData("Pati Patni")) {
            db.updateLike(joke.id, "1");
        }
        LikedActivity liked = openLiked();
        assertEquals("My Liked Jokes (12) ", ((TextView) liked.findViewById(R.id.tv_title)).getText().toString());
        View first = row(liked, "1.");
        // The liked screen hides the like button on its rows.
        assertEquals(View.GONE, first.findViewById(R.id.iv_like).getVisibility());

        first.findViewById(R.id.iv_copy).performClick();
        assertEquals(liked.joke_list.get(0).content, clipboard(liked));
        assertEquals("This joke copied to clip board", ShadowToast.getTextOfLatestToast());

        installWhatsApp();
        first.findViewById(R.id.iv_wapp).performClick();
        assertEquals(liked.joke_list.get(0).content, shadowOf(liked).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        assertNull(row(liked, "12."));
        search(liked, "12");
        assertEquals(liked.joke_list.get(11).content, text(row(liked, "12."), R.id.tv_joke));
    }
}

/*
 * Reads the category names from MyDatabase, shows each with its joke count in a ListView, and
 * starts JokesActivity for a tapped category or LikedActivity from the bt_liked button. The cats
 * and labels lists are filled in the same loop, so a list position indexes both and the tap
 * handler can take the bare name from cats.
 */
package ad.virtualverse.newjokeshindi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Launcher: lists the categories as "Cat (N)". A tap opens JokesActivity with that category in the
 * "cat" extra, and the "My Liked Jokes" button opens LikedActivity.
 */
public class MainActivity extends AppCompatActivity {

    MyDatabase mDB;
    ArrayList<String> cats = new ArrayList<>();
    ListView lv_cats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDB = new MyDatabase(this);
        // Replaces the empty list from the field initializer with the database's order of
        // categories, which fixes the order of rows.
        cats = mDB.getCats();
        ArrayList<String> labels = new ArrayList<>();
        for (String cat : cats) {
            // Runs one count query per category, giving labels such as "Pati Patni (12)".
            labels.add(cat + " (" + mDB.getCount(cat) + ")");
        }

        lv_cats = findViewById(R.id.lv_cats);
        lv_cats.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        lv_cats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the bare name from cats, not the label, so JokesActivity gets "Pati Patni"
                // rather than "Pati Patni (12)".
                startActivity(new Intent(MainActivity.this, JokesActivity.class).putExtra("cat", cats.get(position)));
            }
        });
        findViewById(R.id.bt_liked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, LikedActivity.class));
            }
        });
    }
}

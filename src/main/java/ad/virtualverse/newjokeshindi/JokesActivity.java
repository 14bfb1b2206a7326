/*
 * Shows every joke of one category, named by the "cat" intent extra, in a vertical list read from
 * MyDatabase, with a banner ad and a box that jumps to a numbered row. onCreate loads the rows
 * once, puts their count in the title and hands that same list to the inner adapter. Each row
 * shows the joke, four randomly chosen animations and buttons to copy it, mark it liked in the
 * database, or send it to WhatsApp. The list is not reloaded after a like.
 */
package ad.virtualverse.newjokeshindi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class JokesActivity extends AppCompatActivity {

    RecyclerView rv;
    MyDatabase mDB;
    public static boolean isAdShown = false;
    ArrayList<Joke> joke_list = new ArrayList<>();
    JAdapter adapter;
    AdView adView;

    String cat = "";
    TextView tv_title;
    EditText et_search;
    View bt_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_jokes);


        mDB = new MyDatabase(this);
        // Category name from the caller; it is both the query argument for the rows and the start
        // of the title.
        cat = getIntent().getStringExtra("cat");

        tv_title = findViewById(R.id.tv_title);

        et_search = findViewById(R.id.et_search);
        bt_search = findViewById(R.id.iv_search);

        // Rows come back in reverse of the order the query returned them, because getJokesData
        // walks its cursor from the last row up; an unknown category gives an empty list and a
        // title ending in "(0) ".
        joke_list = mDB.getJokesData(cat);
        tv_title.setText(cat + " (" + joke_list.size() + ") ");
        rv = findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        // The adapter keeps this very list object, so row positions and the count in the title
        // refer to the same data.
        adapter = new JAdapter(this, joke_list);
        rv.setAdapter(adapter);

        rv.setNestedScrollingEnabled(false);
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Empty or non-numeric input throws NumberFormatException, which is only
                    // logged. Labels start at 1, so typing 5 brings the row labelled "5." into view.
                    int search = Integer.parseInt(et_search.getText().toString());
                    rv.scrollToPosition(search - 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        FrameLayout fl_ad = findViewById(R.id.fl_ad);
        // Creates a 50dp-tall banner and adds it to fl_ad before loading, so the loaded ad appears
        // inside that frame.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        fl_ad.addView(adView);
        adView.loadAd();




    }

    Handler handler = new Handler();
    Runnable runnable;

    private void showAdWithDelay() {


    }


    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }




    /**
     * Binds the joke list to item_joke rows; the click handlers use the activity's mDB, clipboard
     * service and startActivity.
     */
    class JAdapter extends RecyclerView.Adapter<JAdapter.RecyclerViewHolder> {

        private ArrayList<Joke> list = new ArrayList<>();

        public JAdapter(Context context, ArrayList<Joke> list) {
            this.list = list;
        }

        /**
         * The 31 animation drawables. Each row picks four of them at random.
         */
        int[] gifs = {R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10,R.drawable.a11,R.drawable.a12,R.drawable.a13,R.drawable.a14,R.drawable.a15,R.drawable.a16,R.drawable.a17,R.drawable.a18,R.drawable.a19,R.drawable.a20,R.drawable.a21,R.drawable.a22,R.drawable.a23,R.drawable.a24,R.drawable.a25,R.drawable.a26,R.drawable.a27,R.drawable.a28,R.drawable.a29,R.drawable.a30,R.drawable.a31};
        Random rnd = new Random();

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_joke, parent, false);


            return new RecyclerViewHolder(view);


        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            // A holder marked not recyclable is not reused for another row, so a row that comes
            // back into view is bound on a fresh holder and gets four new random animations.
            holder.setIsRecyclable(false);
            // Captured by the click listeners below, so each button acts on the joke of the
            // position it was bound for.
            Joke mItem = list.get(position);

            // Numbers rows from 1, matching what the search box expects: position 0 shows "1.".
            holder.tv_index.setText((position + 1) + ".");
            holder.tv_joke.setText(mItem.content);


            // Each of the four slots draws its own index from 0 to 30, so one row may show the
            // same animation twice.
            Glide.with(JokesActivity.this).asGif().load(gifs[rnd.nextInt(gifs.length)]).into(
                holder.iv_anim1
             );
            Glide.with(JokesActivity.this).asGif().load(gifs[rnd.nextInt(gifs.length)]).into(
                holder.iv_anim2
            );
            Glide.with(JokesActivity.this).asGif().load(gifs[rnd.nextInt(gifs.length)]).into(
                    holder.iv_anim3
            );
            Glide.with(JokesActivity.this).asGif().load(gifs[rnd.nextInt(gifs.length)]).into(
                    holder.iv_anim4
            );

            holder.iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Concatenating with an empty string turns a null content into the text "null"
                    // instead of throwing.
                    String s = "" + mItem.content;

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("New Hindi Joke", s);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(JokesActivity.this, "This joke copied to clip board", Toast.LENGTH_LONG).show();
                }
            });
            holder.iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sets liked to "1" for this joke's id; the toast appears only when a row
                    // matched. Liking the same joke again matches again, so the toast repeats,
                    // while a failed update returns 0 and stays silent.
                    if (mDB.updateLike(mItem.id, "1") > 0) {
                        Toast.makeText(JokesActivity.this, "This joke added to liked list.", Toast.LENGTH_LONG).show();
                    }

                }
            });
            holder.iv_wapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens when Utils.isPackageInstalled reports WhatsApp missing;
                    // otherwise the plain-text send intent is aimed at that package only, and a
                    // failure to start it is only logged.
                    if (Utils.isPackageInstalled("com.whatsapp", JokesActivity.this)) {
                        try {

                            String s = "" + mItem.content;
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.setPackage("com.whatsapp");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, s);
                            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(sendIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            });

        }
        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so holders are never shared between positions;
            // onCreateViewHolder ignores the type and inflates the same layout for all.
            return position;
        }



        @Override
        public long getItemId(int position) {
            // Ids are positions, not joke ids, so they would change if the list order changed.
            return position;
        }

        @Override
        public int getItemCount() {
            return list.size();

        }


        /**
         * Looks up the row's views once when the holder is created, so binding does not search the
         * layout again.
         */
        public class RecyclerViewHolder extends RecyclerView.ViewHolder {
            TextView tv_index, tv_joke;
            ImageView iv_anim1, iv_anim2,iv_anim3,iv_anim4, iv_copy, iv_like, iv_wapp;

            public RecyclerViewHolder(View view) {
                super(view);
                tv_index = view.findViewById(R.id.tv_index);
                tv_joke = view.findViewById(R.id.tv_joke);
                iv_anim1 = view.findViewById(R.id.iv_anim1);
                iv_anim2 = view.findViewById(R.id.iv_anim2);
                iv_anim3 = view.findViewById(R.id.iv_anim3);
                iv_anim4 = view.findViewById(R.id.iv_anim4);
                iv_copy = view.findViewById(R.id.iv_copy);
                iv_like = view.findViewById(R.id.iv_like);
                iv_wapp = view.findViewById(R.id.iv_wapp);

            }
        }


    }
}

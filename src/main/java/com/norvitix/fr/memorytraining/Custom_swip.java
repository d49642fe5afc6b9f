/*
 * Supplies the five pages of a ViewPager menu, one per game. Each page is inflated from the same
 * layout and gets three things: the game's image, an "n/5" counter, and a title with the best
 * percentage read from Preferences. It also gets a button that starts IntentExample with the page
 * index as the "id" extra. Building a page also hands the app's SharedPreferences to Preferences,
 * whose static getters depend on it.
 */
package com.norvitix.fr.memorytraining;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Custom_swip extends PagerAdapter {

    /**
     * Indexed by page position, and its length sets getCount, so adding a page needs an image here
     * and a matching switch case.
     */
    private int[] imageRessources = {R.drawable.number , R.drawable.fruit , R.drawable.color , R.drawable.calcul , R.drawable.number_color  };
    private Context ctx;
    private LayoutInflater layoutInflater;

    static int count;
    Button btn;
    ImageView imageView;
    /**
     * These fields are overwritten on each instantiateItem call, so they refer only to the views
     * of the most recently built page.
     */
    TextView txtView2 , textView;
    SharedPreferences sharedPreferences;

    public Custom_swip(Context ctx){

        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return imageRessources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works because instantiateItem returns the inflated view itself as the page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, final int position) {

        // Loads the font from assets on every page creation; it is applied to the counter and the
        // title.
        Typeface myTypeface = Typeface.createFromAsset(ctx.getAssets() , "fonts/Pangolin-Regular.ttf");

        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the parent explicitly just before
        // returning.
        View view = layoutInflater.inflate(R.layout.activity_custom_swip , parent , false);

        // Must run before the Preferences getters below, which read through the static reference
        // set here.
        sharedPreferences = ctx.getSharedPreferences("com.norvitix.fr.memorytraining", Context.MODE_PRIVATE);
        Preferences.setSharedPreferences(sharedPreferences);

        imageView = (ImageView) view.findViewById(R.id.swip_image_view);

        textView = (TextView) view.findViewById(R.id.imageCount);
        txtView2 = (TextView) view.findViewById(R.id.title);

        textView.setTypeface(myTypeface);
        txtView2.setTypeface(myTypeface);

        btn = (Button) view.findViewById(R.id.button);

        // The cases differ only in the title text and the score they read; position selects both
        // the image and the id extra.
        switch (position){

            case 0:

                // The first page combines two stored scores and shows whichever is higher, so 40
                // and 73 give "First game: 73%".
                int maxResult = (Preferences.getNumberOneLevel() > Preferences.getNumberTwoLevel() ? Preferences.getNumberOneLevel() : Preferences.getNumberTwoLevel() );
                imageView.setImageResource(imageRessources[position]);
                // getCount is 5, so this counter reads "1/5".
                textView.setText("1/" + getCount());
                txtView2.setText("First game: " +maxResult +"%");

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each case passes its own position, 0 to 4, as the "id" extra to the
                        // started activity.
                        Intent intent = new Intent( v.getContext() , IntentExample.class);
                        intent.putExtra("id", 0);
                        v.getContext().startActivity(intent);
                    }
                });

                break;
            case 1:

                imageView.setImageResource(imageRessources[position]);
                textView.setText("2/" + getCount());
                txtView2.setText("Second game: " +Preferences.getFruitLevel() +"%");

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent( v.getContext() , IntentExample.class);
                        intent.putExtra("id", 1);
                        v.getContext().startActivity(intent);
                    }
                });
                break;
            case 2:

                imageView.setImageResource(imageRessources[position]);
                textView.setText("3/" + getCount());
                txtView2.setText("Third game: " +Preferences.getColorLevel() +"%");

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent( v.getContext() , IntentExample.class);
                        intent.putExtra("id", 2);
                        v.getContext().startActivity(intent);
                    }
                });
                break;
            case 3:

                imageView.setImageResource(imageRessources[position]);
                textView.setText("4/" + getCount());
                txtView2.setText("Fourth game: " +Preferences.getCalculationLevel() +"%");

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent( v.getContext() , IntentExample.class);
                        intent.putExtra("id", 3);
                        v.getContext().startActivity(intent);
                    }
                });
                break;
            case 4:

                imageView.setImageResource(imageRessources[position]);
                textView.setText("5/" + getCount());
                txtView2.setText("Fifth game: " +Preferences.getNumberColorLevel() +"%");

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent( v.getContext() , IntentExample.class);
                        intent.putExtra("id", 4);
                        v.getContext().startActivity(intent);
                    }
                });
                break;

            default: break;
        }
        // The pager expects instantiateItem to add the page to the container itself before
        // returning its key.
        parent.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}

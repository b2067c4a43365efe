/*
 * Supplies three intro pages to a ViewPager, each built from the drawable, heading and description
 * resources at the same index of three parallel arrays. instantiateItem inflates slider_layout,
 * fills it, adds it to the container and returns the view itself as the page key; isViewFromObject
 * and destroyItem depend on that key being the inflated view.
 */
package com.fennoren.connectbluetooth.autoconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fennoren.connectbluetooth.autoconnect.R;

public class ViewPagerAdapter extends PagerAdapter {
    int[] images;
    int[] headings;
    int[] description;
    Context context;

    public ViewPagerAdapter(Context mContext) {
        // The three arrays are parallel: index i of each describes page i, and since getCount uses
        // headings.length all three must keep the same length.
        this.images = new int[]{R.drawable.fine_loc, R.drawable.micro, R.drawable.storage};
        this.headings = new int[]{R.string.heading_one, R.string.heading_two, R.string.heading_three};
        this.description = new int[]{R.string.desc_one, R.string.desc_two, R.string.desc_three};
        this.context = mContext;
    }


    @Override
    public int getCount() {
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached here, so the addView call below is the only attach.
        View slider_layout = layoutInflater.inflate(R.layout.slider_layout, container, false);

        ImageView imageView = slider_layout.findViewById(R.id.titleImage);
        TextView title = slider_layout.findViewById(R.id.texttitle);
        TextView desc = slider_layout.findViewById(R.id.textdeccription);

        imageView.setImageResource(images[position]);
        title.setText(headings[position]);
        desc.setText(description[position]);
        // The page has to be added to the container here, because PagerAdapter leaves adding page
        // views to instantiateItem.
        container.addView(slider_layout);

        return slider_layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        container.removeView((LinearLayout) object);


    }
}

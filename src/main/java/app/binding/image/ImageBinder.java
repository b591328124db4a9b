/*
 * Sets an ImageView's drawable from a resource id, leaving it unchanged for id 0.
 */
package app.binding.image;

import android.widget.ImageView;

public final class ImageBinder {


    public static void applyImageResource(ImageView imageView,int resId){
        if (resId != 0){
            imageView.setImageResource(resId);
        }

    }
}

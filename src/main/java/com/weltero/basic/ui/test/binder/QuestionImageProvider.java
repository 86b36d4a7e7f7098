/*
 * Loads a question's picture from the app assets into an `ImageView`.
 */
package com.weltero.basic.ui.test.binder;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class QuestionImageProvider {

    public void loadBitmap(String questionID, ImageView questionImage) {
        InputStream ims = null;
        try {
            ims = questionImage.getContext().getAssets().open("images/" + questionID + ".jpg");
            // If opening or reading fails, the trace is printed and the image view keeps whatever
            // it showed before.
            Drawable drawable = Drawable.createFromStream(ims, null);
            questionImage.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in `finally`, so it is released whether decoding worked or not.
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

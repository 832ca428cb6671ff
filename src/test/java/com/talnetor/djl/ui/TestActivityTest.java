/*
 * Runs TestActivity under Robolectric with DecodingMovie as the shadow of Movie, so each GIF
 * resource decodes to a single Bitmap frame whose size becomes the movie's width and height. For
 * each GifView the test checks a movie width and a measured width of 32, then draws once and
 * checks that the view set a time on its movie.
 */
package com.talnetor.djl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import com.talnetor.djl.R;
import com.talnetor.djl.view.GifView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestActivityTest.DecodingMovie.class)
public class TestActivityTest {

    /** Robolectric has no GIF decoder behind Movie: this one decodes the first frame with BitmapFactory. */
    @Implements(Movie.class)
    public static class DecodingMovie {
        /**
         * Set only by decodeStream through Shadow.extract; width, height and draw read it.
         */
        private Bitmap frame;
        /**
         * Starts at -1, meaning setTime was never called; the test reads it after draw to see
         * whether the view set a time.
         */
        private int time = -1;

        @Implementation
        protected static Movie decodeStream(InputStream is) {
            Bitmap frame = BitmapFactory.decodeStream(is);
            // A stream that BitmapFactory cannot decode yields null instead of a movie with no
            // frame.
            if (frame == null) return null;
            // Movie has no public constructor, so reflection calls the one that takes a long; the
            // shadow then gets its frame through Shadow.extract.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
            ((DecodingMovie) Shadow.extract(movie)).frame = frame;
            return movie;
        }

        @Implementation
        protected int width() {
            return frame.getWidth();
        }

        @Implementation
        protected int height() {
            return frame.getHeight();
        }

        @Implementation
        protected int duration() {
            return 0;
        }

        @Implementation
        protected boolean setTime(int relativeMilliseconds) {
            time = relativeMilliseconds;
            return true;
        }

        @Implementation
        protected void draw(Canvas canvas, float x, float y, Paint paint) {
            canvas.drawBitmap(frame, x, y, paint);
        }
    }

    @Test
    public void bothGifViewsPlayTheRunningAnimation() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        for (int id : new int[]{R.id.gif1, R.id.gif2}) {
            GifView gif = (GifView) activity.findViewById(id);
            assertEquals(32, gif.getMovie().width());
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width of 32 comes from the
            // view's own sizing of the movie.
            gif.measure(0, 0);
            assertEquals(32, gif.getMeasuredWidth());
            gif.draw(new Canvas(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
            // A time of 0 or more shows that draw called setTime on the shadowed movie.
            assertTrue(((DecodingMovie) Shadow.extract(gif.getMovie())).time >= 0);
        }
    }
}

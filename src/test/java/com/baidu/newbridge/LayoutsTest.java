/*
 * Inflates each layout resource listed as a field of R.layout into a throwaway FrameLayout, using
 * a context wrapped in the application's manifest theme. Each RuntimeException is collected under
 * its layout name, so a single run reports every failing layout in one AssertionError instead of
 * stopping at the first.
 */
package com.baidu.newbridge;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Every layout in res/layout inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The themed wrapper lets the theme attributes that layouts reference resolve as they do
        // under the app's own theme.
        Context context = new ContextThemeWrapper(app, app.getApplicationInfo().theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        StringBuilder failed = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                failed.append(f.getName()).append(": ").append(e).append('\n');
            }
        }
        if (failed.length() > 0) {
            throw new AssertionError(failed);
        }
    }
}

/*
 * Finds every binding class by listing the source files in the binding and databinding package
 * folders. It calls each class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
 * and collects the errors, so one run reports every broken binding together. The relative folder
 * path resolves against the test run's working directory.
 */
package com.syroro.proxy.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syroro.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every view binding inflates its layout under the app theme and finds each of its views with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    public static class Screen extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate so views inflated through this activity
            // resolve the app theme's attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void everyBindingFindsItsViews() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        FrameLayout parent = new FrameLayout(screen);
        List<String> failures = new ArrayList<>();
        for (String dir : new String[]{"binding", "databinding"}) {
            for (File file : new File("src/main/java/com/syroro/proxy/" + dir).listFiles()) {
                String name = "com.syroro.proxy." + dir + "." + file.getName().replace(".java", "");
                try {
                    // The parent supplies layout params while false keeps the view unattached, so
                    // one parent serves every binding.
                    Class.forName(name).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, screen.getLayoutInflater(), parent, false);
                } catch (NoSuchMethodException e) {
                    // a binding of an included layout: bound through its parent's binding
                } catch (Throwable e) {
                    // Method.invoke wraps whatever inflate threw in an InvocationTargetException,
                    // and its cause is the error worth reporting.
                    failures.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}

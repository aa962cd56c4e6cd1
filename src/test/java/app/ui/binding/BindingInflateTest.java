/*
 * Checks under Robolectric and the app theme that the app's layouts inflate, in two passes that
 * both start from compile-list.txt. The first pass turns each listed binding source path into a
 * class name and calls that class's static inflate by reflection. The second pass searches the
 * listed sources for each layout's R.layout name or derived binding name and inflates every layout
 * found. Both passes gather their failures into one assertion message, then require a minimum
 * count so that matching nothing cannot pass.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.seltarel.venus.R;

/**
 * Inflates the layout of every binding class in the build (compile-list.txt) through the binding's
 * own inflate(), so a layout that lacks a view the binding looks up, or holds it under another
 * type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  @Test
  public void everyBindingInTheBuildInflatesItsLayout() throws Exception {
    // The theme wrapper lets layouts that read theme attributes resolve them as they would in the
    // app.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String line : Files.readAllLines(Paths.get("compile-list.txt"))) {
      // Only binding sources pass, e.g. app/databinding/ActivityMainBinding.java, which the next
      // step turns into app.databinding.ActivityMainBinding; other lines of the list are skipped.
      if (!line.matches("(app/(ui/binding|databinding)|cn/seltarel/venus/databinding)/\\w+Binding\\d*\\.java")) {
        continue;
      }
      Class<?> binding = Class.forName(line.replace(".java", "").replace('/', '.'));
      // A fresh parent for each binding, so views that a merge layout attaches do not pile up
      // across bindings.
      FrameLayout parent = new FrameLayout(inflater.getContext());
      Object result;
      try {
        result = inflate(binding, inflater, parent);
      } catch (InvocationTargetException e) {
        // The reflective call wraps what inflate threw, and its cause is the real inflate error;
        // other reflection errors are not caught and fail the test.
        failures.add(binding.getSimpleName() + ": " + e.getCause());
        continue;
      }
      if (result == null) {
        continue; // bind-only binding: no layout of its own
      }
      inflated++;
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
    // Guards against a list or pattern that matches no binding, which would leave failures empty
    // and pass.
    assertTrue("no binding inflated", inflated > 0);
  }

  /** Every layout under src/main/res/layout that a file of the build names (R.layout.x or XBinding) inflates. */
  @Test
  public void everyLayoutOfTheBuildInflates() throws Exception {
    StringBuilder sources = new StringBuilder();
    for (String line : Files.readAllLines(Paths.get("compile-list.txt"))) {
      // Lines starting with # are skipped; each other line is a path under src/main/java whose
      // text is searched below.
      if (!line.startsWith("#")) {
        sources.append(new String(Files.readAllBytes(Paths.get("src/main/java", line)))).append('\n');
      }
    }
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get("src/main/res/layout"))) {
      for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
        String name = file.getFileName().toString().replace(".xml", "");
        StringBuilder binding = new StringBuilder();
        for (String part : name.split("_")) {
          // activity_main becomes ActivityMain, which is then searched for as ActivityMainBinding.
          binding.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        if (sources.indexOf("R.layout." + name) < 0 && sources.indexOf(binding + "Binding") < 0) {
          continue;
        }
        try {
          // The id comes from the R.layout field of the same name, and attaching to a parent lets
          // merge layouts inflate too.
          inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(inflater.getContext()), true);
          inflated++;
        } catch (RuntimeException e) {
          failures.add(name + ": " + e);
        }
      }
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
    assertTrue("no layout inflated", inflated > 100);
  }

  /** Calls inflate(inflater, parent, false), or inflate(inflater, parent) for a merge layout. */
  private static Object inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent)
      throws Exception {
    try {
      // Both forms are static and invoked with a null receiver; a class with neither signature
      // gives null, which the caller does not count.
      Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return m.invoke(null, inflater, parent, false);
    } catch (NoSuchMethodException e) {
      try {
        Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
        return m.invoke(null, inflater, parent);
      } catch (NoSuchMethodException none) {
        return null;
      }
    }
  }
}

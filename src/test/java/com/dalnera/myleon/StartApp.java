/*
 * Starts the app and waits until the home page's call button is enabled, which the await treats as
 * its data having loaded. It then draws the whole window into a bitmap, saves it as a PNG, and
 * prints the text of every shown view. printTexts walks the view tree depth-first and marks
 * disabled views, giving a text rendering of the screen.
 */
package com.dalnera.myleon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README: mvn test -Pstart), not one of the tests: starts the app under
 * Robolectric against the backend stand-in with its sample data, lets the home page load, writes
 * target/home.png and prints the screen's visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {
  @Test
  public void start() throws Exception {
    final LoginActivity activity = startApp();
    await("the home page's data", new Condition() {
      public boolean holds() { return activity.findViewById(R.id.call).isEnabled(); }
    });
    View screen = activity.getWindow().getDecorView();
    // The bitmap is sized from the decor view, whose size follows the 360x640 dp xhdpi qualifiers,
    // 720x1280 px at 2x.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The target folder must exist, or opening the file throws.
    FileOutputStream out = new FileOutputStream("target/home.png");
    // PNG is lossless, so the quality of 100 is ignored.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    System.out.println("Screen written to target/home.png; its visible texts:");
    printTexts(screen);
  }

  private static void printTexts(View view) {
    // A view that is not shown hides its whole subtree, so the walk stops there.
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println((view.isEnabled() ? "  " : "  (disabled) ") + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}

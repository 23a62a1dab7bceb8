/*
 * Opens the news screen from the home page and reads its three rows as title plus date, newest
 * first. It then taps the second row and follows the details pager. The pager must start at the
 * tapped position, and a page's next button moves it on by one. Each page's web view must receive
 * exactly the paragraph HTML asserted.
 */
package com.dalnera.myleon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The news list and its pager. */
public class NewsTest extends ScreenTestCase {
  @Test
  public void aTapOpensThePagerAtThatPostNextPagesOnAndImagesAreStripped() {
    NewsActivity news = open(R.string.title_news, NewsActivity.class);
    ListView list = listOf(news, 3);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      // A null convertView makes the adapter build a fresh row, so rows can be read without laying
      // out the list.
      View row = list.getAdapter().getView(i, null, list);
      rows.add(text(row, R.id.title) + " (" + text(row, R.id.desc) + ")");
    }
    assertEquals("[Flu shots are here (December 10, 2026), New wellness classes (November 20, 2026), "
        + "Our new lobby (October 5, 2026)]", rows.toString());

    shadowOf(list).performItemClick(1);
    NewsDetailsActivity details = next(news, NewsDetailsActivity.class);
    ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
    // Runs queued main-thread work so the pager's position and its page fragments are in place
    // before they are checked.
    ShadowLooper.idleMainLooper();
    assertEquals(1, pager.getCurrentItem());
    assertEquals("New wellness classes", text(page(details, 1), R.id.title));
    // Page 0 is reachable because the pager has also built the neighbour of the current position
    // 1.
    assertEquals("<p>Get your flu shot at any of our centers.</p><p>No appointment needed.</p>", content(details, 0));

    page(details, 1).findViewById(R.id.next).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(2, pager.getCurrentItem());
    assertEquals("<p>See our new lobby.</p><p>Open daily.</p>", content(details, 2));
  }

  private static View page(NewsDetailsActivity details, int position) {
    // Finds a page by the tag that FragmentPagerAdapter gives its fragments,
    // android:switcher:<pager id>:<position>, so this works only while the pager uses that
    // adapter.
    return details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
  }

  private static String content(NewsDetailsActivity details, int position) {
    // Reads, through Robolectric's shadow, the HTML last passed to loadDataWithBaseURL on that
    // page's web view.
    return shadowOf((WebView) page(details, position).findViewById(R.id.text)).getLastLoadDataWithBaseURL().data;
  }
}

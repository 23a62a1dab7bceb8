/*
 * Pages through news posts, one screen each. The activity receives the whole post list as its item
 * and wraps it in a pager adapter that builds one NewsFragment per position. It starts at the
 * index passed under POSITION, or 0 if that extra is absent. Each fragment renders a post's image,
 * title, capitalised date and image-free HTML body. Its next button calls back into the activity's
 * goToPage with its own position plus one.
 */
package com.dalnera.myleon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.library.BraneNiaItemActivity;
import com.branenia.library.BitmapTask;
import com.branenia.sdk.leon_patient_app.models.Post;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailsActivity extends BraneNiaItemActivity<ArrayList<Post>> {

    /**
     * Intent extra key for the starting page index; NewsListFragment writes it.
     */
    public static String POSITION = "position";
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);

        FakeActionbar.load(this);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter stores a reference to the given list, and getCount and getItem read that
        // list directly.
        mSectionsPagerAdapter = new SectionsPagerAdapter(mViewPager, getItem(), getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }

    /**
     * Reached from NewsFragment's next button; page is the target pager index.
     */
    protected void goToPage(int page) {
        mViewPager.setCurrentItem(page);
    }

    /**
     * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a fragment corresponding to one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        ViewPager pager;
        List<Post> items;

        public SectionsPagerAdapter(ViewPager pager, List<Post> items, FragmentManager fm) {
            super(fm);
            this.pager = pager;
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = new NewsFragment();
            Bundle args = new Bundle();
            args.putSerializable("item", items.get(position));
            // Stores the index of the following page, so for the page at index 2 this stores 3,
            // which the next button moves to.
            args.putInt("next", position + 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    /**
     * A fragment showing a single news post.
     */
    public static class NewsFragment extends Fragment {

        private Post item;
        private NextListener nextListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Keeps this fragment instance across configuration changes instead of recreating it.
            setRetainInstance(true);

            // The Post comes from the arguments under the "item" key that
            // SectionsPagerAdapter.getItem wrote; the cast relies on that.
            item = (Post) getArguments().get("item");

            // Reads "next" at click time and asks the hosting activity to switch pages; the cast
            // requires the host to be a NewsDetailsActivity.
            nextListener = new NextListener() {
                @Override
                public void onNext() {
                    ((NewsDetailsActivity) getActivity()).goToPage(getArguments().getInt("next"));
                }
            };


            View rootView = inflater.inflate(R.layout.fragment_news_details, null);

            View next = rootView.findViewById(R.id.next);
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextListener != null) {
                        nextListener.onNext();
                    }
                }
            });

            ImageView image = (ImageView) rootView.findViewById(R.id.image);
            new BitmapTask(image, item.getFeaturedImage()).executeAsync();

            TextView title = (TextView) rootView.findViewById(R.id.title);
            title.setText(Html.fromHtml(item.getTitle()));

            // Month names follow the device's configured locale, so in Spanish the month comes out
            // lowercase, e.g. "marzo", and capitalize turns it into "Marzo".
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMMM d, yyyy", getResources().getConfiguration().locale);
            TextView date = (TextView) rootView.findViewById(R.id.date);
            date.setText(capitalize(dateFormatter.format(item.getDate())));

            WebView text = (WebView) rootView.findViewById(R.id.text);

            // Strip image tags from the content.
            item.setContent(item.getContent().replaceAll("<img[^<]*/>", ""));
            // The second pass removes paired tags such as "<img>a.png</img>" whose body contains
            // no '<', while the first pass removed self-closing ones like <img src="a.png" />.
            // Both passes rewrite the Post's content in place, and running them again on stripped
            // content changes nothing.
            item.setContent(item.getContent().replaceAll("<img>[^<]*</img>", ""));

            // The cleaned HTML is rendered as UTF-8 text/html with no base URL and no history URL.
            text.loadDataWithBaseURL(null, item.getContent(), "text/html", "utf-8", null);

            return rootView;
        }

        private String capitalize(String line) {
            // Requires a non-empty string, which the "MMMM d, yyyy" formatted dates it receives
            // always are.
            return Character.toUpperCase(line.charAt(0)) + line.substring(1);
        }


        /**
         * Single-method callback for the next button; the only implementation in this code is the
         * one built in onCreateView.
         */
        public static interface NextListener {
            public void onNext();
        }
    }
}

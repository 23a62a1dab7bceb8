/*
 * Lists news posts for the user's language and opens the pager when one is tapped. onCreate scopes
 * the list query to posts_by_language with the current language_id. The nested Adapter fills each
 * row with a round thumbnail, the title and a capitalised date. onItemSelected hands the full list
 * plus the tapped index to NewsDetailsActivity.
 */
package com.dalnera.myleon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.library.BraneNiaAdapter;
import com.branenia.library.BraneNiaListFragment;
import com.branenia.sdk.leon_patient_app.models.Post;
import com.dalnera.myleon.view.RoundedImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class NewsListFragment extends BraneNiaListFragment<Post> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // use a custom query
        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("language_id", LeonSettings.getLanguage(getContext()));

        // The language value is captured in the params map when the fragment is created; this code
        // does not read it again later.
        setQueryScope("posts_by_language", params);
    }

    @Override
    protected BraneNiaAdapter<Post> createAdapter(List<Post> items) {
        return new Adapter(getContext(), items);
    }

    @Override
    protected Class<Post> getClazz() {
        return Post.class;
    }

    @Override
    public void onItemSelected(Post item) {
        Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
        // The whole list goes along so the details pager can page through every post, and the cast
        // requires the list from getList to be Serializable.
        intent.putExtra("item", (Serializable) getList());
        // The tapped post's index becomes the pager's starting page.
        intent.putExtra(NewsDetailsActivity.POSITION, getPosition(item));
        startActivity(intent);
    }

    /**
     * Linear scan using Post.equals that returns the first matching index, or -1 when no element
     * equals item.
     */
    private int getPosition(Post item) {
        for (int i = 0; i < getList().size(); i++) {
            if (item.equals(getList().get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static class Adapter extends BraneNiaAdapter<Post> {

        public Adapter(Context context, List<Post> objects) {
            super(context, objects);
        }

        @Override
        public View inflateView() {
            return View.inflate(getContext(), R.layout.list_item_news, null);
        }

        @Override
        public void updateView(View convertView, Post object) {
            RoundedImageView image = (RoundedImageView) convertView.findViewById(R.id.image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setCornerRadius(10);
            image.setBorderWidth(4);
            image.setBorderColor(getContext().getResources().getColor(R.color.actionbar_color));
            image.setRoundBackground(true);
            image.setOval(true);
            // The default icon is set before grabImage so that a recycled row shows it instead of
            // the previous post's picture.
            image.setImageResource(R.drawable.default_icon_news);
            grabImage(convertView, image, object.getFeaturedImage());

            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(Html.fromHtml(object.getTitle()));

            // Uses the same date pattern and capitalisation as NewsDetailsActivity, so list and
            // detail dates read the same.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMMM d, yyyy", getContext().getResources().getConfiguration().locale);
            TextView desc = (TextView) convertView.findViewById(R.id.desc);
            desc.setText(capitalize(dateFormatter.format(object.getDate())));
        }

        private String capitalize(String line) {
            // Requires a non-empty string, which the formatted dates it receives always are.
            return Character.toUpperCase(line.charAt(0)) + line.substring(1);
        }
    }
}

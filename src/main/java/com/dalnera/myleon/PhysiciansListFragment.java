/*
 * Lists physicians sorted by name. onCreate installs the comparator, and createAdapter and
 * getClazz tell the base list fragment how to display rows and which model to load. The nested
 * Adapter binds each row to a round photo, the name, the language-specific specialty and the
 * clinic. Each row also has a map button that opens MapActivity and a call button that uses
 * Phone.call.
 */
package com.dalnera.myleon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.library.BraneNiaAdapter;
import com.branenia.library.BraneNiaListFragment;
import com.branenia.sdk.leon_patient_app.models.Physician;
import com.dalnera.myleon.view.RoundedImageView;

import java.util.Comparator;
import java.util.List;

public class PhysiciansListFragment extends BraneNiaListFragment<Physician> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSort(new Comparator<Physician>() {
            @Override
            public int compare(Physician lhs, Physician rhs) {
                // String.compareTo is case-sensitive, so uppercase initials sort before lowercase
                // ones, e.g. "Zed" before "adam".
                return lhs.getName().compareTo(rhs.getName());
            }
        });
    }

    @Override
    protected BraneNiaAdapter<Physician> createAdapter(List<Physician> items) {
        return new Adapter(getContext(), items);
    }

    @Override
    protected Class<Physician> getClazz() {
        return Physician.class;
    }

    public static class Adapter extends BraneNiaAdapter<Physician> {

        public Adapter(Context context, List<Physician> objects) {
            super(context, objects);
        }

        @Override
        public View inflateView() {
            return View.inflate(getContext(), R.layout.list_item_physicians, null);
        }

        @Override
        public void updateView(View convertView, final Physician object) {
            RoundedImageView image = (RoundedImageView) convertView.findViewById(R.id.image);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView desc = (TextView) convertView.findViewById(R.id.desc);
            TextView desc2 = (TextView) convertView.findViewById(R.id.desc2);

            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setCornerRadius(10);
            image.setBorderWidth(4);
            image.setBorderColor(getContext().getResources().getColor(R.color.actionbar_color));
            image.setRoundBackground(true);
            image.setOval(true);
            // The default icon is set first so that a recycled row does not keep the previous
            // physician's photo.
            image.setImageResource(R.drawable.default_icon_physicians);
            grabImage(convertView, image, object.getImgUrl());

            title.setText(object.getName());
            // getSpecialtyEs is shown for every language other than "en".
            desc.setText(LeonSettings.getLanguage(getContext()).equals("en") ? object.getSpecialty() : object.getSpecialtyEs());
            desc2.setText(object.getClinic());

            View map = convertView.findViewById(R.id.map);
            // Listeners are reassigned on every bind because rows are recycled, and each one
            // captures this row's physician.
            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MapActivity.class);
                    // MapActivity receives one string of the form "<address>, <city> <zip>
                    // <state>", which it resolves to coordinates and uses as the marker title.
                    intent.putExtra("item", object.getAddress() + ", " + object.getCity() + " " + object.getZip() + " "
                            + object.getState());
                    // The name stored under MapActivity.NAME_PHYSICIAN becomes that screen's
                    // header.
                    intent.putExtra(MapActivity.NAME_PHYSICIAN, object.getName());
                    getContext().startActivity(intent);
                }
            });

            View phone = convertView.findViewById(R.id.call);
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Phone.call(getContext(), object.getPhone());
                }
            });

            // The call button is hidden when the phone is null or empty and shown otherwise; both
            // branches are needed because a recycled row may carry the other state.
            if (object.getPhone() != null && !object.getPhone().isEmpty()) {
                phone.setVisibility(View.VISIBLE);
            } else {
                phone.setVisibility(View.GONE);
            }
        }

    }
}

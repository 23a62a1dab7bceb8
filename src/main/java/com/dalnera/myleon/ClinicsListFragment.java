/*
 * Lists clinics sorted so clinic types come in a fixed priority order and clinics of one type by
 * name, with a header above the first clinic of each type. onCreate sets the comparator and a load
 * listener that flags header rows through setIsAutoId, then selects the exact_match query scope
 * with the language from LeonSettings. The Adapter reads that flag to show or hide each row's
 * header, fills name, address and photo, and shows a call button only when a phone number exists.
 * Tapping a row opens ClinicsDetailsActivity with the clinic as its "item" extra.
 */
package com.dalnera.myleon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.library.BraneNiaAdapter;
import com.branenia.library.BraneNiaListFragment;
import com.branenia.sdk.leon_patient_app.models.Clinic;
import com.dalnera.myleon.view.RoundedImageView;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ClinicsListFragment extends BraneNiaListFragment<Clinic> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        java.util.Map<String, String> params = new HashMap<String, String>();
        params.put("language_id", LeonSettings.getLanguage(getContext()));

        // Order: same type (including both null) sorts by name; a null type goes last; then Leon
        // Medical Centers, Leon Hospital Service Centers, Leon Healthy Living Centers; any other
        // types alphabetically. Example: lhs "Leon Healthy Living Centers", rhs "Leon Medical
        // Centers" returns 1, so rhs comes first.
        setSort(new Comparator<Clinic>() {
            @Override
            public int compare(Clinic lhs, Clinic rhs) {
                int result = -1;

                if(equals(lhs.getClinicType(), rhs.getClinicType())) {
                    // Names are compared with compareTo, so a clinic with a null name throws here.
                    result = lhs.getName().compareTo(rhs.getName());
                }else{
                    // A clinic without a type goes after every clinic with one.
                    if(lhs.getClinicType() == null) {
                        result = 1;
                    }else if(rhs.getClinicType() == null) {
                        result = -1;
                    }
                    //push Leon Medical Center to the top
                    else if(lhs.getClinicType().equals("Leon Medical Centers")) {
                        result = -1;
                    }else if(rhs.getClinicType().equals("Leon Medical Centers")) {
                        result = 1;
                    }
                    else if(lhs.getClinicType().equals("Leon Hospital Service Centers")) {
                        result = -1;
                    }else if(rhs.getClinicType().equals("Leon Hospital Service Centers")) {
                        result = 1;
                    }
                    else if(lhs.getClinicType().equals("Leon Healthy Living Centers")) {
                        result = -1;
                    }else if(rhs.getClinicType().equals("Leon Healthy Living Centers")) {
                        result = 1;
                    }
                    else{
                        // Reached only when neither type is null or one of the three named types.
                        result = lhs.getClinicType().compareTo(rhs.getClinicType());
                    }
                }
                return result;
            }

            // Null-aware equality, so two clinics both without a type count as the same group.
            private boolean equals(Object o1, Object o2){
                return o1 == null ? o2 == null : o1.equals(o2);
            }
        });
        // Each change of type between neighbours gets a header, so a type gets one header only
        // when its clinics are adjacent. Example: types A, A, B, A flag rows true, false, true,
        // true.
        setOnLoadListener(new BraneNiaListFragment.OnLoadListener<Clinic>() {
            @Override
            public void onLoad(List<Clinic> items) {
            	// Clears every flag first so no clinic keeps a header flag from before this load.
            	for (Clinic i : items) {
            		i.setIsAutoId(false);
            	}
            	// Returning on an empty list keeps items.get(0) below from throwing.
            	if (items.isEmpty()) {
            		return;
            	}
                // mark the first clinic of each type so it shows a section header
                String title = items.get(0).getClinicType();
                items.get(0).setIsAutoId(true);
                for(Clinic i : items){
                    // TextUtils.equals treats two null types as equal, so null-type clinics share
                    // one header.
                    if(!TextUtils.equals(i.getClinicType(), title)){
                        title = i.getClinicType();
                        i.setIsAutoId(true);
                    }
                }
            }
        });
		// Uses the exact_match scope with the language_id parameter built above.
		setQueryScope("exact_match", params);
	}

	@Override
	protected BraneNiaAdapter<Clinic> createAdapter(List<Clinic> items) {
		return new Adapter(getContext(), items);
	}

	@Override
	protected Class<Clinic> getClazz() {
		return Clinic.class;
	}

	@Override
	protected void onItemSelected(Clinic item) {
        Intent clinicsDetails = new Intent(getContext(), ClinicsDetailsActivity.class);
        // The clinic is put under the "item" key for the detail screen to read.
        clinicsDetails.putExtra("item", item);
        startActivity(clinicsDetails);
	}

    public static class Adapter extends BraneNiaAdapter<Clinic> {

        public Adapter(Context context, List<Clinic> objects) {
            super(context, objects);
        }

        @Override
        public View inflateView() {
            return View.inflate(getContext(), R.layout.list_item_locations,
                    null);
        }

        @Override
        public void updateView(View convertView, final Clinic object) {
        	
        	// Every field is reset on each call, so a reused row never shows the previous clinic's
        	// image, header or buttons.
        	final RoundedImageView image = (RoundedImageView) convertView.findViewById(R.id.image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setCornerRadius(10);
            image.setBorderWidth(4);
            image.setBorderColor(getContext().getResources().getColor(R.color.actionbar_color));
            image.setRoundBackground(true);
            image.setOval(true);
            image.setImageResource(R.drawable.default_icon_clinics);
            
            grabImage(convertView, image, object.getPhoto());

            TextView header = (TextView) convertView
                    .findViewById(R.id.header);
            header.setText(object.getClinicType());
            // Only rows flagged by the load listener show the type header.
            header.setVisibility(object.getIsAutoId() ? View.VISIBLE
                    : View.GONE);

            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(object.getName());

            // Two-line address: street, then "city, state zip".
            final String address = object.getStreet()
                    + "\n" + object.getCity() + ", "
                    + object.getState() + " " + object.getZip();
            TextView desc = (TextView) convertView.findViewById(R.id.desc);
            desc.setText(address);

            View map = convertView.findViewById(R.id.map);
            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mapIntent = new Intent(getContext(), MapActivity.class);
                    mapIntent.putExtra("item",object.getStreet()
                            + ", " + object.getCity() + " " + object.getZip()
                            + " " + object.getState());
                    getContext().startActivity(mapIntent);
                }
            });
            // The map button is hidden, so its listener is reached only if the visibility changes.
            map.setVisibility(View.GONE);
            // Buttons inside a list row are made non-focusable so the row itself can still take
            // item clicks.
            map.setFocusable(false);

            View phone = convertView.findViewById(R.id.call);
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Phone.call(getContext(), object.getPhone());
                }
            });

            // Both a null and an empty phone string hide the call button.
            if (object.getPhone() == null || object.getPhone().isEmpty()) {
                phone.setVisibility(View.GONE);
            } else {
                phone.setVisibility(View.VISIBLE);
            }
            phone.setFocusable(false);

            View info = convertView.findViewById(R.id.info);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(object.getDetails());
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                }
            });
            // The info button is hidden like the map button, so its dialog is not reachable as
            // shown.
            info.setVisibility(View.GONE);
            info.setFocusable(false);
        }
    }
}

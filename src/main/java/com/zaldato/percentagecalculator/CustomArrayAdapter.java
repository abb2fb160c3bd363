/*
 * Binds parallel arrays to rows of the row layout: top text, bottom text, an image resource,
 * checkbox visibility and checked state, each indexed by row position. Only the top-text array
 * goes to the superclass, so its length sets the row count and the other arrays must be at least
 * as long.
 */
package com.zaldato.percentagecalculator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomArrayAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] toptext;
    private String[] bottomtext;
    private final Integer[] imageId;
    private Boolean[] visible;
    private Boolean[] checked;

    public CustomArrayAdapter(Activity context, String[] toptext, String[] bottomtext, Integer[] imageId, Boolean[] checkVisible, Boolean[] checkChecked) {
        super(context, R.layout.row, toptext);

        this.context = context;
        this.toptext = toptext;
        this.bottomtext = bottomtext;
        this.imageId = imageId;
        this.visible = checkVisible;
        this.checked = checkChecked;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row instead of reusing the passed view, so no state from an
        // earlier row carries over; with a null root the attach flag has no effect.
        View rowView = inflater.inflate(R.layout.row, null, true);
        TextView txtTitle = rowView.findViewById(R.id.toptext);
        TextView txtBody = rowView.findViewById(R.id.bottomtext);
        ImageView imageView = rowView.findViewById(R.id.icon);
        txtTitle.setText(toptext[position]);
        txtBody.setText(bottomtext[position]);

        CheckBox cb = rowView.findViewById(R.id.check);
        // Visibility is only ever raised to VISIBLE; a false entry leaves the checkbox at the
        // layout's own visibility.
        if (visible[position])
            cb.setVisibility(View.VISIBLE);
        // Both branches set the state explicitly, so the box always mirrors its array entry.
        if (checked[position])
            cb.setChecked(true);
        else
            cb.setChecked(false);
        imageView.setImageResource(imageId[position]);
        return rowView;
    }
}

/*
 * A spinner adapter whose rows come from MyDropdownItem objects rather than from the strings it is
 * built with. The closed spinner uses the display layout and may append a suffix to the name. The
 * open list uses the row layout. Locked items show lockedText in both views. In the open list,
 * locked rows also get a disabled background and a tap that flashes the row.
 */
package rennetec.monkey.instrument;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyDropdownArrayAdapter extends ArrayAdapter<String> {

	protected MyDropdownItem[] items;
	protected String lockedText = "- LOCKED -";
	protected String customTextAddon;
	protected Activity activity;

	public MyDropdownArrayAdapter(Context context, int textViewResourceId,
			MyDropdownItem[] items) {
		super(context, textViewResourceId, makeDummyStrings(items));

		// Passing a Context that is not an Activity throws ClassCastException; the activity
		// provides the layout inflater.
		this.activity = (Activity) context;
		this.items = items;
	}

	/**
	 * Static because it runs inside the super() call, before any fields are set.
	 */
	private static String[] makeDummyStrings(MyDropdownItem[] items) {
		// the rows are rendered from the items, these only back the adapter
		String[] dummyStrings = new String[items.length];

		for (int i = 0; i < dummyStrings.length; i++) {
			dummyStrings[i] = items[i].name;
		}

		return dummyStrings;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomViewDisplay(position, convertView, parent);
	}

	public View getCustomViewDisplay(int position, View convertView,
			ViewGroup parent) {
		// convertView is ignored, so a fresh row is inflated on every call.
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater.inflate(R.layout.dropdown_row_display, parent,
				false);
		MyDropdownItem item = items[position];

		TextView label = (TextView) row.findViewById(R.id.textView);
		if (item.unlocked) {
			String text = items[position].name;
			// The suffix is added only to unlocked names, so "Rock" with the addon " (5)" shows
			// "Rock (5)".
			if (customTextAddon != null) {
				text += customTextAddon;
			}
			label.setText(text);
		} else {
			label.setText(lockedText);
		}

		ImageView icon = (ImageView) row.findViewById(R.id.imageView);
		// The icon is shown even for locked items.
		icon.setImageResource(items[position].iconResId);

		return row;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View row = inflater
				.inflate(R.layout.dropdown_row, parent, false);
		MyDropdownItem item = items[position];

		TextView label = (TextView) row.findViewById(R.id.textView);
		if (item.unlocked) {
			
			label.setText(items[position].name);
		} else {
			label.setText(lockedText);
			// The disabled background appears only in the open list, not in the closed display.
			row.setBackgroundResource(R.drawable.button_disabled);
			row.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
					aa.setDuration(500);
					// A repeat count of 5 plays the fade six times in total, about 3000 ms.
					aa.setRepeatCount(5);
					v.startAnimation(aa);
				}
			});
		}

		ImageView icon = (ImageView) row.findViewById(R.id.imageView);
		icon.setImageResource(items[position].iconResId);

		return row;
	}

	public String getLockedText() {
		return lockedText;
	}

	public void setLockedText(String lockedText) {
		this.lockedText = lockedText;
	}

	public String getCustomTextAddon() {
		return customTextAddon;
	}

	public void setCustomTextAddon(String customTextAddon) {
		this.customTextAddon = customTextAddon;
	}
}

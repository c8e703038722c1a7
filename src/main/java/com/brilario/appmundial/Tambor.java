/*
 * Supplies one pager page by inflating fragment_tambor; attachToRoot is false because the pager
 * adds the returned view itself.
 */
package com.brilario.appmundial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class Tambor extends Fragment {
	ImageButton batucada_btn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tambor, container,
				false);
		return rootView;
	}
}

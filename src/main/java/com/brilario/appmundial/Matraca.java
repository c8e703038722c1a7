/*
 * Fragment for the Matraca page of the instrument pager, showing one fixed layout.
 */
package com.brilario.appmundial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page that only shows the fragment_matraca layout.
 */
public class Matraca extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing the container without attaching lets the layout's root get its layout
		// parameters, while the pager adds the view itself.
		return inflater.inflate(R.layout.fragment_matraca, container, false);
	}
}

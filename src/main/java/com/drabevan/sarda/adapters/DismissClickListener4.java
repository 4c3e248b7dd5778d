/*
 * Click handler that dismisses the controller's dialog field, printing any exception so a failing
 * dismiss does not escape the click.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
	final HomeController controller;

	DismissClickListener4(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			controller.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

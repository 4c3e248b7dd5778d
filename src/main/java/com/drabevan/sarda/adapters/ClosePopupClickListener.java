/*
 * Click handler that dismisses the controller's loading dialog, printing and swallowing any
 * exception the dismiss call throws.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class ClosePopupClickListener implements View.OnClickListener {
	final HomeController controller;

	ClosePopupClickListener(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			controller.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

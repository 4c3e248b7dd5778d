/*
 * Click handler that dismisses the HomeController's alertDialog2. Any exception from dismissing is
 * printed and swallowed, so the click cannot crash.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final HomeController host;

    @Override
    public void onClick(View view) {
        try{
            host.alertDialog2.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    DismissListener(HomeController host) {
        this.host = host;
    }
}

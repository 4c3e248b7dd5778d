/*
 * Activity where the user picks a page layout for images and saves the result as a PDF. onCreate
 * opens the preference handles, wires the layout tiles and the progress dialog, then creates a
 * PdfPageBuilder bound to this activity and builds it once. Each tile's listener highlights the
 * tile through selectCollageOption and reconfigures that shared builder. The save menu item opens
 * a title dialog whose save handler calls presenter.savePdf. showProgressDialog, updateProgress
 * and onCreationComplete are public hooks that drive the progress dialog, and
 * onCreationComplete(true) ends the activity with RESULT_OK.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.drabevan.sarda.Models.ConnectionConfig;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.PDFCreater.PdfPageBuilder;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;

import java.util.ArrayList;

public class PdfCreater extends AppCompatActivity {

    public static final String PREFS_NAME = "";
    /**
     * There is one tile per layout option; initViews binds each tile to its view and to its own
     * click listener.
     */
    LinearLayout oneImageView, twoXoneView, oneXtwoView, twoXtwoView, twoXthreeView, threeXtwoView, threeXthreeView, eightXoneView;
    /**
     * selectedView tracks the highlighted tile and must not be null, because selectCollageOption
     * re-tints it whenever another tile is chosen. listParentView is the container returned by
     * getContainer.
     */
    LinearLayout selectedView, listParentView, collageOptionView;
    /**
     * This is the shared page builder. Tile listeners change its grid settings and rebuild it, and
     * the save dialog calls savePdf on it.
     */
    PdfPageBuilder presenter;
    ArrayList<ArrayList<FileItem>> collageItems;
    /**
     * The editor and the reader below are obtained separately but open the same private
     * preferences file, PREFS_NAME.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    private CircularProgressBar progressBar;
    private Dialog progressDialog;
    private TextView progressText;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pdfcreater, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.savepdf_menu) {

            // A title-less dialog, stretched to full screen width, holds the PDF title field and
            // the close and save buttons.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = this.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.collagesave, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lp);

            // The field is read from dialogView while the buttons are found through the dialog;
            // both lookups search the same inflated content.
            final EditText editText2 = (EditText) dialogView.findViewById(R.id.editText2);

            ImageButton closeb = (ImageButton) dialog.findViewById(R.id.bt_close);
            closeb.setOnClickListener(new PdfDialogDismissListener(this, dialog));

            Button saveb = (Button) dialog.findViewById(R.id.bt_save);
            // The save handler receives the title field and the dialog so it can validate the
            // title and close the dialog only on success.
            saveb.setOnClickListener(new SaveTitleClickListener(this, editText2, dialog));

            // Returning true marks the save item as handled; any other item falls through to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run after setContentView because it looks up the tiles in the activity layout. It also
     * builds the progress dialog first so the dialog exists before any save starts.
     */
    private void initViews() {

        initProgressDialog();

        oneImageView = (LinearLayout) findViewById(R.id.oneimageview);
        twoXoneView = (LinearLayout) findViewById(R.id.twoxoneview);
        oneXtwoView = (LinearLayout) findViewById(R.id.onextwoview);
        twoXtwoView = (LinearLayout) findViewById(R.id.twoxtwoview);
        twoXthreeView = (LinearLayout) findViewById(R.id.twoxthreeview);
        threeXtwoView = (LinearLayout) findViewById(R.id.threextwoview);
        threeXthreeView = (LinearLayout) findViewById(R.id.threexthreeview);
        eightXoneView = (LinearLayout) findViewById(R.id.eightxoneview);

        // The single-image tile starts highlighted, which means selectedView is already non-null
        // on the first tap of any other tile.
        selectedView = oneImageView;
        selectedView.setBackgroundTintList(getResources().getColorStateList(R.color.collage_state));

        // Each tile gets a separate listener class holding this activity; the listeners shown cast
        // the clicked view back to LinearLayout.
        oneImageView.setOnClickListener(new OneXOneClickListener(this));

        twoXoneView.setOnClickListener(new TwoXOneClickListener(this));

        oneXtwoView.setOnClickListener(new PdfCreaterLayoutCListener(this));

        twoXtwoView.setOnClickListener(new PdfCreaterLayoutDListener(this));

        twoXthreeView.setOnClickListener(new PdfCreaterLayoutBListener(this));

        threeXtwoView.setOnClickListener(new PdfCreaterLayoutAListener(this));

        threeXthreeView.setOnClickListener(new PdfCreaterLayoutEListener(this));

        eightXoneView.setOnClickListener(new EightXOneClickListener(this));

    }

    //This will select clicked view and unselect the last selected view
    void selectCollageOption(LinearLayout lastSelectedView, LinearLayout selectedView) {
        // Re-tapping the current tile changes nothing. The parameter shadows the field, so the new
        // tile is stored through this.selectedView. Example: with oneImageView selected, tapping
        // twoXoneView gives twoXoneView the focus tint, gives oneImageView the unfocus tint and
        // makes twoXoneView the field's value.
        if (lastSelectedView != selectedView) {
            selectedView.setBackgroundTintList(getResources().getColorStateList(R.color.collage_state));
            lastSelectedView.setBackgroundTintList(getResources().getColorStateList(R.color.collage_unfocus));
            this.selectedView = selectedView;
        }
    }

    /**
     * Static forwarder to selectCollageOption for callers that hold a PdfCreater reference.
     */
    static void setSelectedView(PdfCreater creater, LinearLayout lastSelectedView, LinearLayout selectedView) { creater.selectCollageOption(lastSelectedView, selectedView); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_creater);

        prefsEditor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        ActionBar actionBar = getSupportActionBar();
        // Assumes the activity theme provides an action bar, because getSupportActionBar returns
        // null otherwise and this call would throw.
        actionBar.setDisplayHomeAsUpEnabled(true); // show back button

        listParentView = (LinearLayout) findViewById(R.id.listParentView);
        collageOptionView = (LinearLayout) findViewById(R.id.collageOption);
        initViews();
        // The builder is created here, during onCreate and before the activity can receive taps,
        // so tile listeners never see a null presenter. It is built once with its starting
        // settings.
        presenter = new PdfPageBuilder(this);
        presenter.build();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed to the back action, so it behaves like the system back button.
        onBackPressed();
        return true;
    }

    public LinearLayout getContainer() {
        return listParentView;
    }

    /**
     * Does nothing if the permission is already granted. Otherwise it shows a rationale alert when
     * the system says one is warranted, or else asks for the permission directly.
     */
    final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                MediaRecord.getString(""))
                != PackageManager.PERMISSION_GRANTED) {

            // The neutral button of this alert launches an intent and closes the alert; no
            // permission request follows from this branch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, ConnectionConfig.getString(""))) {
                //Storage permission Rationale
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(MediaRecord.getString(""));
                alertDialog.setMessage(ConnectionConfig.getString(""));
                alertDialog.setButton(Dialog.BUTTON_NEUTRAL, MediaRecord.getString(""),
                        new OpenRateLinkDialogListener(this));
                alertDialog.show();
            } else {
                //First Time No Ration needed request permission
                ActivityCompat.requestPermissions(this, new String[]{ConnectionConfig.getString("")}, 2);
            }
        }
    }

    /**
     * Hands an empty result intent with RESULT_OK back to the caller and then closes the activity.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The dialog is built once and reused. ColorDrawable(0) makes the window background fully
     * transparent, and setCancelable(false) stops back presses and outside taps from closing it.
     */
    private void initProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progressdialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The bar and the percentage text are looked up once and cached for use by updateProgress
        // and onCreationComplete.
        progressBar = (CircularProgressBar) progressDialog.findViewById(R.id.circularProgressBar);
        progressText = (TextView) progressDialog.findViewById(R.id.progressPercentage);
        progressDialog.getWindow().setAttributes(lp);
    }

    /**
     * Resets the bar to zero with totalImages as its maximum, so later updateProgress counts are
     * measured against the same total.
     */
    public void showProgressDialog(int totalImages) {
        progressDialog.show();
        progressBar.setProgressMax(totalImages);
        progressBar.setProgress(0f);
    }

    public void updateProgress(int count, int totalImages) {
        progressBar.setProgress((float) count);
        // Integer division truncates the percentage: a count of 2 out of 3 gives 200 / 3 = 66. A
        // totalImages of zero throws ArithmeticException.
        int percent = count * 100 / totalImages;
        progressText.setText(percent + MediaRecord.getString(""));
    }

    public PdfPageBuilder getPresenter() {
        return presenter;
    }

    /**
     * The dialog is hidden and the text and bar are reset on every outcome so a later run starts
     * clean. false shows an error toast and keeps the activity open, and a null argument throws on
     * unboxing.
     */
    public void onCreationComplete(Boolean completed) {
        progressDialog.dismiss();
        progressText.setText(ConnectionConfig.getString(""));
        progressBar.setProgress(0f);
        if (!completed) {
            Toast.makeText(this, R.string.MainActivity_An_Error_Occurred, Toast.LENGTH_SHORT).show();
            return;
        }
        finishWithResult();
    }
}

/*
 * Lists the files in a folder under the app's internal files directory, and lets the user rename,
 * delete, share, copy and convert them. onCreate builds the list through loadFiles, which fills
 * files and a FileListAdapter; positions the adapter reports as selected are used as indexes into
 * files. Multi-selection runs inside actionMode, which selectItem starts and updateSelection or
 * clearSelection end when the count reaches zero. Folder picks and image conversion come back
 * through onActivityResult, keyed by the request codes below. onCreate must finish before the
 * progress and list methods are used, since it creates the views and dialogs they touch.
 */
package com.drabevan.sarda.TheoryPapers.ImagesToPDF;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.drabevan.sarda.Activities.Upload_TheoryPaper;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.RecyclerViewEmptySupport;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileListAdapter;
import com.drabevan.sarda.media.PlaybackState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This is a simple Activity which uses a RecyclerView
 * to display a list of files.
 */
public class MainActivityPdf extends AppCompatActivity {
    /**
     * Request codes used to tell the three results apart in onActivityResult; the conversion
     * activity and the two folder pickers each use their own code.
     */
    private final static int REQUEST_CONVERT_IMAGES = 42, REQUEST_SINGLE_FOLDER = 24, REQUEST_MULTI_FOLDER = 43;
    MainActivityPdf activity;
    /**
     * File waiting for a destination folder; the REQUEST_SINGLE_FOLDER result copies it and then
     * sets it back to null, so a later pick cannot copy it again.
     */
    File pendingFile;
    BottomSheetDialog bottomSheet;
    /**
     * Backing list for the adapter, rebuilt by loadFiles; the adapter's selected positions are
     * read as indexes into this list.
     */
    List<File> files = null;
    FileListAdapter fileAdapter;
    private RecyclerViewEmptySupport recyclerView;
    private SelectionCallback selectionCallback;
    SharedPreferences appPrefs, recentPrefs;
    SharedPreferences.Editor editor;
    /**
     * Non-null while multi-selection is active; selectItem creates it only when it is null.
     */
    ActionMode actionMode;
    AlertDialog alertDialog=null;
    private boolean initialized = false;
    Comparator<File> sortComparator = null;
    private CircularProgressBar progressBar;
    private TextView progressPercentageText;
    Dialog progressDialog;
    private MenuItem menuItem;
    boolean checkedFlag;
    public static final String EMPTY_STRING = "";
    private TextView titleText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Each request code has its own independent check; any exception in any branch reaches
            // the outer catch, which logs it and skips the remaining steps.
            if (requestCode == REQUEST_CONVERT_IMAGES && resultCode == RESULT_OK && intent != null) {
                File imagesFolder = new File(getFilesDir() + PlaybackState.lookup(EMPTY_STRING));
                if (!imagesFolder.exists()) {
                    imagesFolder.mkdirs();
                }
                // The count and time are read back with defaults of 0, so a missing entry still
                // yields a name, just one that probably matches no file.
                int count = recentPrefs.getInt(PreferenceKeys.lookupKey(EMPTY_STRING), 0);
                long time = recentPrefs.getLong(PlaybackState.lookup(EMPTY_STRING), 0);
                String savedPdf = (new StringBuilder()
                        .insert(0, PreferenceKeys.lookupKey(EMPTY_STRING))
                        .append(time)
                        .append(PlaybackState.lookup(EMPTY_STRING)).append(count)
                        .toString());
                // Full expected path of the converted output, joining the images folder path with
                // the name built above; the upload screen is only opened if a file exists there.
                String pdfPath = (new StringBuilder()
                        .insert(0, imagesFolder.getAbsolutePath())
                        .append(PreferenceKeys.lookupKey(EMPTY_STRING))
                        .append(savedPdf)
                        .append(PlaybackState.lookup(EMPTY_STRING))
                        .toString());
                File imageFile = new File(pdfPath);
                if (!imageFile.exists()) {
                       // Nothing is stored or launched when the expected output is missing.
                       return;
                    }
                // editor and recentPrefs come from the same preferences name and mode in onCreate,
                // so this value becomes visible through recentPrefs as well.
                editor.putString(PreferenceKeys.lookupKey(EMPTY_STRING), pdfPath);
                editor.apply();
                Intent receiptIntent = new Intent(this, Upload_TheoryPaper.class);
                startActivity(receiptIntent);
            }
            if (resultCode == RESULT_OK && requestCode == REQUEST_SINGLE_FOLDER && (intent != null)) {
                DocumentFile doc = DocumentFile.fromTreeUri(this, intent.getData());
                // A result for this request does nothing unless a pending file was set beforehand.
                if (pendingFile != null) {
                    // Creates a new document in the picked tree using the pending file's own name,
                    // then streams the bytes into it.
                    DocumentFile docPdf = doc.createFile(PlaybackState.lookup(EMPTY_STRING), pendingFile.getName());
                    try {
                        copyFileToDocument(pendingFile, docPdf);
                    } catch (IOException e){
                        e.printStackTrace();
                    }
                    // Cleared before the toast so the same file is not copied again by a later
                    // folder result.
                    pendingFile = null;
                    // The bottom sheet is stored by showFileOptions; it is dismissed here once the
                    // copy step has run.
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                    Toast.makeText(this,
                            new StringBuilder()
                                    .insert(0, PreferenceKeys.lookupKey(EMPTY_STRING))
                                    .append(doc.getName())
                                    .toString(), Toast.LENGTH_LONG)
                            .show();
                }
            }
            if (resultCode == RESULT_OK && requestCode == REQUEST_MULTI_FOLDER && (intent != null)) {
                // Uses the selection as it stands when the picker returns, so the action mode must
                // still be active and unchanged at that point.
                List<Integer> selectedItems = fileAdapter.getSelectedPositions();
                List<Uri> filesUris = new ArrayList<>();
                DocumentFile docToUse = DocumentFile.fromTreeUri(this, intent.getData());
                // Each selected file gets its own new document in the picked tree; a failed copy
                // is logged and the loop moves on to the next file.
                for (int i = selectedItems.size() - 1; i >= 0; i--) {
                    File pdfFile = files.get(selectedItems.get(i));
                    DocumentFile docPdf = docToUse.createFile(PlaybackState.lookup(EMPTY_STRING), pdfFile.getName());
                    try {
                        copyFileToDocument(pdfFile, docPdf);
                    } catch (IOException e){
                        e.printStackTrace();
                    }
                }

                // Ending the action mode closes multi-select once all copies have been attempted.
                if (actionMode != null) {
                    actionMode.finish();
                }
                Toast.makeText(this,
                        new StringBuilder()
                                .insert(0, PreferenceKeys.lookupKey(EMPTY_STRING))
                                .append(docToUse.getName())
                                .toString(), Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.app_bar_main_pdf);
            // editor and recentPrefs are opened with the same name and mode, so writes through
            // editor are read back through recentPrefs.
            editor = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE).edit();
            recentPrefs = getSharedPreferences(EMPTY_STRING, Context.MODE_PRIVATE);
            // Null when the key is absent, which leaves the toolbar text empty.
            String phoneId = recentPrefs.getString(PlaybackState.lookup(EMPTY_STRING), null);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(EMPTY_STRING);
            setSupportActionBar(toolbar);
            TextView text = toolbar.findViewById(R.id.applicationLogo);
            text.setText(phoneId);
            // Storage permission is only requested below API 33 (TIRAMISU); on newer versions this
            // step is skipped.
            if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
            {
                requestStoragePermission();
            }
            FloatingActionButton fam = findViewById(R.id.mainaddCameraFAB);
            FloatingActionButton fb1 = findViewById(R.id.mainaddFilesFAB);
            appPrefs = getSharedPreferences(PreferenceKeys.lookupKey(EMPTY_STRING), MODE_PRIVATE);

            // The secondary button starts hidden; the main fab's listener receives it so that it
            // can control it.
            ViewAnimUtils.hideImmediately(fb1);

            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new MainPdfFabToggleListener(this, fb1));
            fb1.setOnClickListener(new RateAppClickListener(this));
            fam.setOnClickListener(new MainPageClickListener(this));

            if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
            {
                requestStoragePermission();
            }
            // The recycler view must be configured before loadFiles, which attaches the adapter to
            // it.
            recyclerView = findViewById(R.id.mainRecycleView);
            recyclerView.setEmptyView(findViewById(R.id.toDoEmptyView));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            loadFiles();

            if (ContextCompat.checkSelfPermission(this,
                    PlaybackState.lookup(EMPTY_STRING)) != PackageManager.PERMISSION_GRANTED)
            {
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestStoragePermission();
                }
            }
            // The callback and the activity reference are set after the list, and the progress
            // dialog is created last, so an exception earlier in this try leaves them null.
            selectionCallback = new SelectionCallback(this);
            activity = this;
            setupProgressDialog();
        } catch(Exception e){
            e.printStackTrace();
        }

    }


    // This method load the files
    final void loadFiles() {
        // Every call builds a fresh list and a fresh adapter, so any previous selection is
        // discarded.
        files = new ArrayList<>();
        File parentDir = getFilesDir();
        File parentDir2 = new File(parentDir + PlaybackState.lookup(EMPTY_STRING));
        // Creates the folder on first run so that listing it has a directory to read.
        if (!parentDir2.exists()) {
            parentDir2.mkdirs();
        }
        File fileArray[] = parentDir2.listFiles();
        // Sorted with FileSortComparator before copying into the list, so adapter positions follow
        // that order.
        Arrays.sort(fileArray, new FileSortComparator(this));
        for (int i = 0; i < fileArray.length; i++) {
            files.add(fileArray[i]);
        }
        fileAdapter = new FileListAdapter(this, files);
        fileAdapter.setFileActionListener(new MainPdfItemClickListener(this));
        recyclerView.setAdapter(fileAdapter);
    }

    private void requestStoragePermission() {
        // Acts only while the permission is not granted, so repeat calls after a grant do nothing.
        if (ContextCompat.checkSelfPermission(this,
                PlaybackState.lookup(EMPTY_STRING)) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    PreferenceKeys.lookupKey(EMPTY_STRING))) {
                // When the platform says a rationale should be shown, a dialog is shown instead of
                // the request, and its neutral button is handled by MainPdfOpenUrlListener.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(PlaybackState.lookup(EMPTY_STRING));
                alertDialog.setMessage(PreferenceKeys.lookupKey(EMPTY_STRING));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, PlaybackState.lookup(EMPTY_STRING),
                        new MainPdfOpenUrlListener(this));
                alertDialog.show();
            } else {
                // Request code 2 identifies this permission request.
                ActivityCompat.requestPermissions(this, new String[]{
                                PreferenceKeys.lookupKey(EMPTY_STRING)},
                        2);
            }
        }

    }

    // This method start convert activity
    public void startImageToPdf(String pdfScannerFolder) {
        try {
            Intent intent = new Intent(getApplicationContext(), ImageToPDF.class);
            // The folder is passed to ImageToPDF as an extra; its result returns under
            // REQUEST_CONVERT_IMAGES.
            intent.putExtra(PreferenceKeys.lookupKey(EMPTY_STRING), pdfScannerFolder);
            startActivityForResult(intent, REQUEST_CONVERT_IMAGES);
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    // This method copy file to document
    public void copyFileToDocument(File existingFile, DocumentFile registerFile) throws IOException {
        try {
            // Streams the file in 1024-byte chunks and writes only the len bytes each read
            // returns; a 2500-byte file is written as 1024, 1024 and 452 bytes, and read returns
            // -1 at the end.
            OutputStream out = getContentResolver().openOutputStream(registerFile.getUri());
            FileInputStream fileInputStream = new FileInputStream(existingFile.getPath());
            byte[] buf = new byte[1024];
            int len;
            while ((len = fileInputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            fileInputStream.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // This method deletes the selected files
    final void deleteSelectedFiles() {
        List<Integer> selectedItems = fileAdapter.getSelectedPositions();
        // Walks the selected positions from the last entry to the first; when they are in
        // ascending order, removing the higher indexes first keeps the lower ones pointing at the
        // same entries.
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            File pdfFile = files.get(selectedItems.get(i));
            // The result of delete is not checked, so the row is removed from the adapter even if
            // the file stays on disk.
            pdfFile.delete();
            fileAdapter.removeItem(selectedItems.get(i));
        }
        // One full refresh after the loop redraws the list once every removal is done.
        fileAdapter.notifyDataSetChanged();
    }

    private void sortFiles(Comparator<File> comparator) {
        // Sorts the adapter's own list in place and then redraws every row.
        Collections.sort(fileAdapter.files, comparator);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so this activity adds no entries to the
        // options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // This method shows the rename dialog
    public void showRenameDialog(final File pdfDocument) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final View v = getLayoutInflater().inflate(R.layout.rename_layout, null);
        alert.setView(v);

        final EditText nameBox = v.findViewById(R.id.renameEditText2);
        // The field starts with the current file name; RenameFileDialogListener gets the field and
        // the file when the positive button is pressed.
        nameBox.setText(pdfDocument.getName());
        alert.setTitle(PreferenceKeys.lookupKey(EMPTY_STRING));
        alert.setPositiveButton(PlaybackState.lookup(EMPTY_STRING),
                new RenameFileDialogListener(this, nameBox, pdfDocument));
        alert.setNegativeButton(PreferenceKeys.lookupKey(EMPTY_STRING),
                new MainPdfEmptyDialogListener(this));
        alert.create().show();
    }

    // This method shows the privacy dialog
    final void showPrivacyDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_layout);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Full-screen size for the dialog window
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes and then widens them to fill the screen in both
        // directions; they are applied just before show.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        ImageButton dialogButton = (ImageButton) dialog.findViewById(R.id.bt_close);
        //cross button is clicked......
        dialogButton.setOnClickListener(new MainPdfDialogDismissListener(this, dialog));

        WebView wv = dialog.findViewById(R.id.privacy_webview);
        wv.setVerticalScrollBarEnabled(true);
        // The web view loads an address built with PreferenceKeys.lookupKey inside the full-screen
        // dialog.
        wv.loadUrl(PreferenceKeys.lookupKey(EMPTY_STRING));
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    // This method shares the files
    final void shareSelectedFiles() {
        Intent emailIntent = ShareCompat.IntentBuilder.from(this).getIntent();
        emailIntent.setAction(PlaybackState.lookup(EMPTY_STRING));
        List<Integer> selectedItems = fileAdapter.getSelectedPositions();
        ArrayList<Uri> filesUris = new ArrayList<>();
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            File pdfFile = files.get(selectedItems.get(i));
            // The FileProvider authority is the package name plus a suffix; it must match a
            // provider declared for the app, or getUriForFile throws IllegalArgumentException.
            Uri u = FileProvider.getUriForFile(getApplicationContext(),
                    new StringBuilder()
                            .insert(0, getApplicationContext().getPackageName())
                            .append(PreferenceKeys.lookupKey(EMPTY_STRING))
                            .toString(), pdfFile);
            filesUris.add(u);
        }
        emailIntent.putParcelableArrayListExtra(PlaybackState.lookup(EMPTY_STRING), filesUris);
        emailIntent.setType(PreferenceKeys.lookupKey(EMPTY_STRING));
        // Gives the receiving app read access to the content URIs in the intent.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The share only starts if some activity can handle it, which avoids
        // ActivityNotFoundException.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
        // Must run while multi-selection is active, because actionMode is dereferenced without a
        // null check.
        actionMode.finish();
    }

    private void selectItem(int position) {
        // The action mode is started lazily on the first selection and reused for the rest.
        if (actionMode == null) {
            actionMode = startSupportActionMode(selectionCallback);
        }
        updateSelection(position);
    }

    // This method shows the delete confirmation dialog
    public void confirmDelete(final File file) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(PlaybackState.lookup(EMPTY_STRING));
        // The positive button hands the file to DeleteFileDialogListener; the negative button only
        // cancels.
        alertDialog.setPositiveButton(PreferenceKeys.lookupKey(EMPTY_STRING),
                new DeleteFileDialogListener(this, file));
        alertDialog.setNegativeButton(PlaybackState.lookup(EMPTY_STRING),
                new MainPdfCancelDialogListener(this));
        alertDialog.create().show();
    }

    // This method shows the file options
    void showFileOptions(File file) {

        View view = getLayoutInflater().inflate(R.layout.sheet_list, null);
        view.findViewById(R.id.lyt_email).setOnClickListener(new MainPdfSendEmailListener(this, file));
        view.findViewById(R.id.lyt_share).setOnClickListener(new MainPdfShareImageListener(this, file));
        view.findViewById(R.id.lyt_rename).setOnClickListener(new DismissAndOpenFileListener(this, file));
        view.findViewById(R.id.lyt_delete).setOnClickListener(new MainPdfDeleteFileListener(this, file));
        view.findViewById(R.id.lyt_copyTo).setOnClickListener(new MainPdfPickFileListener(this, file));
        view.findViewById(R.id.lyt_ocr).setOnClickListener(new MainPdfConvertPdfListener(this, file));
        view.findViewById(R.id.lyt_openFile).setOnClickListener(new MainPdfOpenFileListener(this, file));

        // The sheet is kept in a field so that the single-folder copy result can dismiss it later.
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(view);
        bottomSheet.show();

        // The dismiss listener is attached after show, and it receives this activity.
        bottomSheet.setOnDismissListener(new MainPdfDismissListener(this));
    }

    // This method displays the content of show about dialog
    private void showAboutDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Window size is set to wrap content; here the attributes are applied after show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageButton dialogButton = dialog.findViewById(R.id.bt_close);

        dialogButton.setOnClickListener(new MainDialogDismissListener(this, dialog));
        Button privacyBtn = dialog.findViewById(R.id.bt_privcy);
        // The privacy button's listener receives the activity, so the privacy dialog can be opened
        // from inside the about dialog.
        privacyBtn.setOnClickListener(new MainPdfClickListener(this));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void showDeleteDialog(final ActionMode mode) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(PreferenceKeys.lookupKey(EMPTY_STRING));
        // The positive button's listener gets the ActionMode, so selection mode can be ended from
        // the dialog.
        alertDialog.setPositiveButton(PlaybackState.lookup(EMPTY_STRING),
                new MainPdfFinishActionDialogListener(this, mode));
        alertDialog.setNegativeButton(PreferenceKeys.lookupKey(EMPTY_STRING),
                new MainNoOpDialogListener(this));
        alertDialog.create().show();
    }

    final void launchFolderPicker() {
        // The result comes back under REQUEST_MULTI_FOLDER and copies the files selected at that
        // moment.
        Intent intent = new Intent(PlaybackState.lookup(EMPTY_STRING));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_MULTI_FOLDER);
    }

    private void setupProgressDialog () {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progressdialog);
        // Not cancelable, so back or outside taps cannot close it; onConversionComplete dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Wrap-content size for the dialog window
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The bar and the percentage label are cached here for showProgressDialog, updateProgress
        // and onConversionComplete.
        progressBar = progressDialog.findViewById(R.id.circularProgressBar);
        progressPercentageText = progressDialog.findViewById(R.id.progressPercentage);

        progressDialog.getWindow().setAttributes(lp);
    }


    void updateSelection(int position) {
        // Toggles one position and reads the new count; selecting two rows and then toggling one
        // off sets the title to 1, and reaching 0 ends the action mode.
        fileAdapter.toggleSelection(position);
        int selectedItemCount = fileAdapter.getSelectedCount();
        if (selectedItemCount == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedItemCount));
            // invalidate makes the action mode rebuild its menu for the new count.
            actionMode.invalidate();
        }
    }

    final void clearSelection() {
        // Calls selectAll on the adapter and then applies the same count rule as updateSelection:
        // zero ends the mode, otherwise the count becomes the title.
        fileAdapter.selectAll();
        int selectedItemCount = fileAdapter.getSelectedCount();
        if (selectedItemCount == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedItemCount));
            actionMode.invalidate();
        }
    }

    public void showSavedFileDialog(File file) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(PlaybackState.lookup(EMPTY_STRING));
        // The message ends with the file's absolute path; SavedFileDialogListener gets the file
        // when the positive button is pressed.
        alert.setMessage(new StringBuilder()
                .insert(0, PreferenceKeys.lookupKey(EMPTY_STRING))
                .append(file.getAbsolutePath()).toString());
        alert.setPositiveButton(PlaybackState.lookup(EMPTY_STRING),
                new SavedFileDialogListener(this, file));
        alert.setNegativeButton(PreferenceKeys.lookupKey(EMPTY_STRING),
                new NoOpMainDialogListener(this));
        alert.create().show();
    }

    public void showProgressDialog(int max) {
        // Resets the bar to zero with the new maximum each time, so a second conversion does not
        // start from the old value.
        progressDialog.show();
        progressBar.setProgressMax(max);
        progressBar.setProgress(0.0f);
    }

    public void updateProgress(int progress, int max) {
        progressBar.setProgress(progress);
        // Integer percentage, rounded down: a progress of 3 with a max of 8 gives 300 / 8 = 37.
        // max must be nonzero because it is the divisor.
        int perc = (progress * 100 )/max;
        progressPercentageText.setText(perc + PlaybackState.lookup(EMPTY_STRING));
    }

    public void onConversionComplete(File file) {
        // Dismisses the dialog and resets the label and the bar, so the next showProgressDialog
        // starts clean, then shows where the file was saved.
        progressDialog.dismiss();
        progressPercentageText.setText(PreferenceKeys.lookupKey(EMPTY_STRING));
        progressBar.setProgress(0.0f);
        showSavedFileDialog(file);
    }
}

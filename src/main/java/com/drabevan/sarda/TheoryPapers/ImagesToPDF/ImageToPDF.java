/*
 * Collects images into a three-column grid and turns them into a PDF. Images arrive from a
 * multi-select file picker, or from a camera capture that is first sent through CropImage; each
 * one is appended to the static images list, which ImageGridAdapter2 shares. The launch intent's
 * extra can open the picker or the camera as soon as the screen is created. A PDF is made either
 * by launching PdfCreater for a result or by running ImagesToPdfTask in createPdf, whose progress
 * goes through showProgress, updateProgress and onCreationFinished. Picking grid items starts an
 * action mode whose title shows the selected count.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.drabevan.sarda.Models.ItemGroup;
import com.drabevan.sarda.R;
import com.drabevan.sarda.TheoryPapers.Utils.ImagesToPdfTask;
import com.drabevan.sarda.TheoryPapers.Utils.RecyclerViewEmptySupport;
import com.drabevan.sarda.TheoryPapers.Utils.SwipeDragCallback;
import com.drabevan.sarda.TheoryPapers.Utils.ViewAnimUtils;
import com.drabevan.sarda.TheoryPapers.imagegrid.FileItem;
import com.drabevan.sarda.TheoryPapers.imagegrid.GridSpacingDecoration;
import com.drabevan.sarda.TheoryPapers.imagegrid.ImageGridAdapter2;
import com.drabevan.sarda.ZoomRio.util.json.JsonKeys;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageToPDF extends AppCompatActivity  {
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	private static final int REQUEST_PDF_CREATE = 265;
	/**
	 * Recreated by setupRecyclerView on every onCreate, and the same instance is handed to
	 * ImageGridAdapter2. Any change to it must be followed by an adapter notify call, as addImage
	 * does. Being static, it can be reached without an instance of this activity.
	 */
	public static ArrayList<FileItem> images;
	public ItemTouchHelper itemTouchHelper;
	ActionMode actionMode;
	AppCompatCheckBox selectCheckBox;
	ImageToPDF activity;
	private static final int REQUEST_PICK_FILES = 42;
	private TextInputLayout nameInputLayout;
	private EditText nameEditText;
	/**
	 * -1 makes a crop result be appended as a new item. Any other value makes the result replace
	 * the URI of the item at that index.
	 */
	int selectedIndex = -1;
	private MenuItem menuItem;
	FloatingActionButton addFilesFab;
	FloatingActionButton addCameraFab;
	private Dialog progressDialog;
	private CircularProgressBar progressBar;
	private TextView progressPercentage;
	ImageGridAdapter2 imageAdapter;
	private RecyclerViewEmptySupport recyclerView;
	private FloatingActionButton addFab,convertFab,collageFab;
	boolean expanded = false;
	LinearLayout floatButtonParent;
	private CoordinatorLayout coordinatorLayout;
	private TextView emptyText;
	/**
	 * Path of the file the camera app writes to. It is saved in onSaveInstanceState and restored
	 * in onCreate, so the capture result can still be found if the activity was recreated
	 * meanwhile.
	 */
	private String cameraFilePath;
	private View rootView;
	private boolean isReady = false;
	private boolean isBusy = false;
	Comparator<FileItem> sortComparator = null;
	public static final String EMPTY_STRING = "";
	private ActionModeCallback actionModeCallback;

	@Override
	public void onActivityResult(final int requestCode2, final int requestCode, final Intent intent) {
		super.onActivityResult(requestCode2, requestCode, intent);
		if (requestCode2 == REQUEST_PICK_FILES && requestCode == RESULT_OK && intent != null) {
			// Clip data is present when several items were picked. Otherwise a single pick arrives
			// through getData.
			if (intent.getClipData() != null) {
				final int count = intent.getClipData().getItemCount();
				for (int i = 0; i < count; i++) {
					final Uri imageuri = intent.getClipData().getItemAt(i).getUri();
					addImage(new FileItem(imageuri, this));
				}
			} else if (intent.getData() != null) {
				final Uri imageuri = intent.getData();
				addImage(new com.drabevan.sarda.TheoryPapers.imagegrid.FileItem(imageuri, this));
			}
		}
		// This branch tests only the request code. The crop result is read before the result code
		// is checked, and the result code then decides between using the URI and the error branch.
		if (requestCode2 == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			final CropImage.ActivityResult result = CropImage.getActivityResult(intent);
			if (requestCode == RESULT_OK) {
				Uri resultUri = result.getUri();
				if (selectedIndex != -1) {
					images.get(selectedIndex).setUri(resultUri);
					imageAdapter.notifyItemChanged(selectedIndex);
				} else
					addImage(new com.drabevan.sarda.TheoryPapers.imagegrid.FileItem(resultUri, getApplicationContext()));
			} else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				result.getError();
			}
		}
		if (requestCode2 == REQUEST_CAPTURE_IMAGE && requestCode == RESULT_OK) {
			// Cropping starts only if the camera actually wrote the file. The file is wrapped in a
			// FileProvider URI, and the cropper's answer returns through the CropImage branch
			// above, which appends the image because selectedIndex is -1.
			if (new File(cameraFilePath).exists()) {
				String authority = new StringBuilder().insert(0, getPackageName()).append(JsonKeys.decode("")).toString();
				CropImage.activity(
						FileProvider.getUriForFile(this, authority, new File(cameraFilePath))).start(this);
			}
		}

		// PdfCreater, launched by startPdfCreation, reported success. That success is passed on to
		// this activity's caller.
		if (requestCode2 == REQUEST_PDF_CREATE && requestCode == RESULT_OK) {
			finishWithResult();
		}
	}
	
	
	/**
	 * Builds a picker intent from decoded action, type and extra-MIME values, and sets a decoded
	 * boolean extra to true. The answer is handled under REQUEST_PICK_FILES, which accepts either
	 * clip data or a single URI.
	 */
	public void openFilePicker() {
		Intent filesIntent = new Intent(ItemGroup.decode(""));
		filesIntent.setType(JsonKeys.decode(""));
		String[] extraMimeTypes =
		{ItemGroup.decode(""), JsonKeys.decode("")};
		filesIntent.putExtra(ItemGroup.decode(""), extraMimeTypes);
		filesIntent.putExtra(JsonKeys.decode(""), true);
		startActivityForResult(filesIntent, REQUEST_PICK_FILES);
	}
	
	
	/**
	 * An empty list only shows a toast. The output name is a decoded prefix, then the stored long,
	 * a decoded separator and the stored int. For example, with l = 5 and number = 3, the name is
	 * the prefix, "5", the separator, then "3".
	 */
	final void createPdf() {
		if (images.size() < 1) {
			Toast.makeText(this, ItemGroup.decode(""), Toast.LENGTH_LONG).show();
			return;
		}
		int number = preferences.getInt(JsonKeys.decode(""), 0);
		long l = preferences.getLong(ItemGroup.decode(""), 0L);
		StringBuilder sb = new StringBuilder();
		sb.insert(0, JsonKeys.decode(""));
		String str = sb.append(l).append(ItemGroup.decode("")).append(number).toString();
		// On API 33 and above the task runs without any runtime permission check. Below that
		// level, the task runs only if the permission is already granted. Otherwise the permission
		// is requested and the task does not run, so the user has to start creation again.
		if(Build.VERSION.SDK_INT>= 33) {
			ImagesToPdfTask imagesToPdfTask = new ImagesToPdfTask(this.activity, images, str, null);
			imagesToPdfTask.setOrientation(JsonKeys.decode(""));
			imagesToPdfTask.setMargin(ItemGroup.decode(""));
			imagesToPdfTask.setPageSize("");
			imagesToPdfTask.setQuality("");
			imagesToPdfTask.execute(new Void[0]);
		}
		else {
			if (ContextCompat.checkSelfPermission(activity, JsonKeys.decode("")) == PackageManager.PERMISSION_GRANTED) {
				ImagesToPdfTask imagesToPdfTask = new ImagesToPdfTask(activity, images, str, null);
				imagesToPdfTask.setOrientation(ItemGroup.decode(""));
				imagesToPdfTask.setMargin(JsonKeys.decode(""));
				imagesToPdfTask.setPageSize("");
				imagesToPdfTask.setQuality("");
				imagesToPdfTask.execute(new Void[0]);
			} else {
				requestStoragePermission();
			}
		}
	}
	
	
	/**
	 * Acts only while the permission is still missing. It either shows a dialog whose neutral
	 * button is handled by ImageToPdfOpenLinkListener, or requests the permission directly with
	 * request code 2.
	 */
	private void requestStoragePermission() {
		if (ContextCompat.checkSelfPermission(this, ItemGroup.decode("")) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, JsonKeys.decode(""))) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle(ItemGroup.decode(""));
				alertDialog.setMessage(JsonKeys.decode(""));
				alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, ItemGroup.decode(""),
						new ImageToPdfOpenLinkListener(this));
				alertDialog.show();
			} else {
				// just request the permission
				ActivityCompat.requestPermissions(this, new String[]{JsonKeys.decode("")},
						2);
			}
		}
	}
	
	/**
	 * Both fields are assigned in onCreate and point to the same preference file. createPdf reads
	 * preferences, so it depends on onCreate having got that far.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor prefsEditor;

	// the camera app may outlive this screen: the photo's path comes back with it
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraFilePath", cameraFilePath);
	}

	@Override
	protected void onCreate(final Bundle savedInstancedState) {
		try {

			super.onCreate(savedInstancedState);
			if (savedInstancedState != null) {
				cameraFilePath = savedInstancedState.getString("cameraFilePath");
			}
			setContentView(R.layout.activity_image_to_pdf);
			prefsEditor = getSharedPreferences("", MODE_PRIVATE).edit();
			preferences = getSharedPreferences("", MODE_PRIVATE);
			String path = preferences.getString(JsonKeys.decode(""), null);
			final ActionBar actionBar = getSupportActionBar();
			assert actionBar != null;
			// The title comes from a stored string and is null if the key was never saved.
			actionBar.setTitle(path);
			actionBar.setDisplayHomeAsUpEnabled(true);
			setupRecyclerView();
			bindViews();
			convertFab = findViewById(R.id.converttopdf);
			convertFab.setOnClickListener(new ImageToPdfActionListener(this));
			Intent mIntent = getIntent();
			// This extra decides whether the picker or the camera opens right away. Any other
			// value opens neither.
			String name = mIntent.getStringExtra(ItemGroup.decode(""));

			if (name.equals(JsonKeys.decode(""))) {
				openFilePicker();
			} else if (name.equals(ItemGroup.decode(""))) {
				openCamera();
			}

			// createPdf passes this field to ImagesToPdfTask, so it is set here before creation
			// can run.
			this.activity = this;
			setupProgressDialog();
			actionModeCallback = new ActionModeCallback(this);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * The action mode is started lazily, on the first selection. updateSelection relies on
	 * actionMode being non-null.
	 */
	final void toggleSelection(int position) {
		if (actionMode == null) {
			actionMode = startSupportActionMode(actionModeCallback);
		}
		updateSelection(position);
	}
	
	
	/**
	 * Refreshes the adapter's selection state and then rereads the count. A count of 0 closes the
	 * action mode. Otherwise the title becomes the count, for example "2" for two selected images.
	 */
	final void updateActionModeTitle() {
		int count;
		imageAdapter.updateSelectionState();
		if ((count = imageAdapter.getCheckedCount()) == 0) {
			actionMode.finish();
			return;
		}
		actionMode.setTitle(String.valueOf(count));
		actionMode.invalidate();
	}
	
	
	/**
	 * The files button starts hidden, which matches the false initial value of expanded. The add,
	 * files, camera and collage buttons are each wired to their own listener object built with
	 * this activity.
	 */
	private void bindViews() {
		this.addCameraFab = findViewById(R.id.addCameraFAB);
		this.addFilesFab = findViewById(R.id.addFilesFAB);
		floatButtonParent = (LinearLayout) findViewById(R.id.parentfloatbutton);
		ViewAnimUtils.hideImmediately(addFilesFab);
		coordinatorLayout = findViewById(R.id.myCoordinatorLayout);
		addFab = findViewById(R.id.fabadd);
		collageFab = findViewById(R.id.collageit);
		addFab.setOnClickListener(new ToggleSelectionClickListener(this));
		addFilesFab.setOnClickListener(new ImageToPdfActionClickListener(this));
		addCameraFab.setOnClickListener(new ImageToPdfClickListener(this));
		collageFab.setOnClickListener(new ImageToPdfStartListener(this));
	}
	
	
	/**
	 * The bar's maximum is set to the page count and progress restarts at 0. updateProgress then
	 * reports against the same scale.
	 */
	public void showProgress(int pages) {
		progressDialog.show();
		progressBar.setProgressMax(pages);
		progressBar.setProgress(0);
	}
	
	
	/**
	 * The dialog cannot be cancelled, has no title and has a transparent background. Its window is
	 * sized to wrap its content, and the bar and the percentage text are looked up inside the
	 * dialog's own layout.
	 */
	private void setupProgressDialog() {
		progressDialog = new Dialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		progressBar = progressDialog.findViewById(R.id.circularProgressBar);
		progressPercentage = progressDialog.findViewById(R.id.progressPercentage);
		progressDialog.getWindow().setAttributes(layoutParams);
	}
	
	
	/**
	 * Runs only if some app can handle the capture intent. Below API 33 it first needs the
	 * permission, and without it the method only requests the permission and returns.
	 * cameraFilePath briefly holds a directory path, which is created if missing, and is then
	 * overwritten with a file name built from System.currentTimeMillis(), so each capture gets its
	 * own file.
	 */
	public void openCamera() {
		if(Build.VERSION.SDK_INT>= 33)
		{
			Intent intent= new Intent(ItemGroup.decode(""));
			if(intent.resolveActivity(getPackageManager())!= null)
			{
				File cacheDir = getCacheDir();
				StringBuilder sb = new StringBuilder();
				sb.insert(0, cacheDir);
				sb.append(JsonKeys.decode(""));
				cameraFilePath= sb.toString();
				File val = new File(cameraFilePath);
				File fileparent =val;
				if(!fileparent.exists())
				{
					fileparent.mkdirs();
				}
				StringBuilder builder = new StringBuilder();
				builder.insert(0, cacheDir);
				builder.append(ItemGroup.decode(""));
				builder.append( System.currentTimeMillis());
				builder.append(JsonKeys.decode(""));
				cameraFilePath = builder.toString();
				String authority;
				StringBuilder sb2 = new StringBuilder();
				sb2.insert(0, getPackageName());
				sb2.append(ItemGroup.decode(""));
				authority = sb2.toString();
				Uri imageuri = FileProvider.getUriForFile(this, authority, new File(cameraFilePath));
				intent.putExtra(JsonKeys.decode(""), imageuri);
				startActivityForResult(intent,REQUEST_CAPTURE_IMAGE);

			}
		}
		else {
			if (ContextCompat.checkSelfPermission(this, ItemGroup.decode("")) != PackageManager.PERMISSION_GRANTED) {
				requestStoragePermission();
			} else {
				Intent intent = new Intent(JsonKeys.decode(""));
				if (intent.resolveActivity(getPackageManager()) != null) {
					File cacheDir = getCacheDir();
					StringBuilder sb = new StringBuilder();
					sb.insert(0, cacheDir);
					sb.append(ItemGroup.decode(""));
					cameraFilePath = sb.toString();
					File val = new File(cameraFilePath);
					File fileparent = val;
					if (!fileparent.exists()) {
						fileparent.mkdirs();
					}
					StringBuilder sb1 = new StringBuilder();
					sb1.insert(0, cacheDir);
					sb1.append(JsonKeys.decode(""));
					sb1.append(System.currentTimeMillis());
					sb1.append(ItemGroup.decode(""));
					cameraFilePath = sb1.toString();
					String authority;
					StringBuilder sb2 = new StringBuilder();
					sb2.insert(0, getPackageName());
					sb2.append(JsonKeys.decode(""));
					authority = sb2.toString();
					Uri imageuri = FileProvider.getUriForFile(this, authority, new File(cameraFilePath));
					intent.putExtra(ItemGroup.decode(""), imageuri);
					startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);

				}

			}
		}
	}
	
	
	/**
	 * Flips the item in the adapter and then reads the new checked count. Deselecting the last
	 * item closes the action mode.
	 */
	private void updateSelection(int position) {
		imageAdapter.toggleSelection(position);
		int count = imageAdapter.getCheckedCount();
		if (count == 0) {
			actionMode.finish();
		} else {
			actionMode.setTitle(String.valueOf(count));
			actionMode.invalidate();
		}
	}
	
	
	/**
	 * A fresh images list is created here, and the adapter is built on it. Setting the item
	 * animator to null turns off change animations. GridSpacingDecoration puts 2 dp, converted to
	 * pixels, between the 3 columns. SwipeDragCallback, attached through ItemTouchHelper, handles
	 * drag and swipe gestures on the grid.
	 */
	private void setupRecyclerView() {
		images = new ArrayList<>();
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setEmptyView(findViewById(R.id.toDoEmptyView));
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setItemAnimator(null);
		recyclerView.addItemDecoration(new GridSpacingDecoration(3, dpToPx(this, 2), true));
		recyclerView.setHasFixedSize(true);
		recyclerView.addOnScrollListener(new ImageToPdfScrollListener(this));
		imageAdapter = new ImageGridAdapter2(this, images);
		recyclerView.setAdapter(imageAdapter);
		imageAdapter.setClickListener(new ImageToPdfSelectionListener(this));
		imageAdapter.setSelectionListener(new ImageToPdfDragStartListener(this));
		
		ItemTouchHelper.Callback callback =
				new SwipeDragCallback(imageAdapter);
		itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
	}
	
	
	/**
	 * Multiplying before dividing keeps integer precision. For example, position 3 of 8 gives 300
	 * / 8 = 37.
	 */
	public void updateProgress(int position, int overall) {
		progressBar.setProgress(position);
		int percent = position * 100 / overall;
		progressPercentage.setText(percent + ItemGroup.decode(""));
	}
	
	
	/**
	 * Only the newly appended last position is announced to the adapter, so the rest of the grid
	 * is not rebound.
	 */
	private void addImage(final FileItem imageItem) {
		images.add(imageItem);
		imageAdapter.notifyItemInserted(images.size() - 1);
	}
	
	
	/**
	 * With at least one image present, PdfCreater is started for a result. A RESULT_OK answer
	 * reaches finishWithResult through onActivityResult.
	 */
	final void startPdfCreation() {
		if (images.size() < 1) {
			Toast.makeText(this, JsonKeys.decode(""), Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(getApplicationContext(), PdfCreater.class);
		startActivityForResult(intent, REQUEST_PDF_CREATE);
	}
	
	
	/**
	 * Returns RESULT_OK with an empty intent and closes this screen.
	 */
	public void finishWithResult() {
		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
		finish();
	}
	
	
	/**
	 * For checked positions listed as 1 and then 4, the loop removes 4 first and then 1. Removing
	 * 1 first would shift the old item 4 down to position 3. A full refresh follows the removals.
	 */
	final void clearSelection() {
		List<Integer> selectedPositions = this.imageAdapter.getCheckedPositions();
		// remove from the end so earlier positions stay valid
		for(int i = selectedPositions.size()- 1; i>= 0; i--)
		{
			this.imageAdapter.removeItem(((Integer)selectedPositions.get(i)));
		}
		imageAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * The dp value is scaled by the screen density and rounded. For example, 2 dp at density 2.0
	 * becomes 4 px.
	 */
	public static int dpToPx(final Context c, final int dp) {
		DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, displayMetrics));
	}
	
	
	/**
	 * Whatever value result holds, the dialog is dismissed, the progress display is reset and the
	 * screen closes with RESULT_OK.
	 */
	public void onCreationFinished(Boolean result) {
		progressDialog.dismiss();
		progressPercentage.setText(JsonKeys.decode(""));
		progressBar.setProgress(0);
		finishWithResult();
	}
	
	
	/**
	 * Makes the action bar's up arrow behave like the back button.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		return super.onOptionsItemSelected(menuItem);
	}
	
	
	/**
	 * Sorts the adapter's items in place and then rebinds the whole grid.
	 */
	private void sortImages(Comparator<FileItem> sortComparator) {
		Collections.sort(imageAdapter.items, sortComparator);
		imageAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Nothing is inflated into the menu. Returning true still lets the empty menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}
}

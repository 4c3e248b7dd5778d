/*
 * Lets the user browse a course's locally stored content, stepping from groups to contents to
 * items, and fetches from the server when nothing is stored. On creation it loads the groups from
 * DatabaseHelper, and the wired-up listeners drive the later steps through loadLocalContent,
 * loadContentItems, showItemList and showDetail. Those steps share state through fields such as
 * filterCategory and loadedCount, which the store queries and requests read. Every server call
 * goes through request. Its callbacks hand the answers to downloadAndSaveContent or
 * handleContentResponse, which store the data and then relist the groups or show the exam dialog.
 */
package com.drabevan.sarda.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.sarda.adapters.HomeController;
import com.drabevan.sarda.Models.ContentRow;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.ExamSection;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import com.drabevan.sarda.Network.ApiService;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The course's stored contents by group: a group lists its contents (ModuleDownload's ContentAdapter rows, which
 * open their viewer or player), a content's items open the exam of the item after the exam-window check.
 */
public class NewContentListActivity extends AppCompatActivity {

    /**
     * Static, so the section rows outlive this instance. showExamSectionList assigns a fresh list
     * each time instead of clearing this one, so an adapter built on an earlier list keeps its own
     * rows.
     */
    static ArrayList<HashMap<String, String>> cachedRows = new ArrayList<>();

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper contentStore;

    /**
     * Rows from loadContentGroups, listed by name; a click position indexes into this list.
     */
    List<ContentRow> groupList = new ArrayList<>();
    /**
     * Rows from loadItems, listed by title in contentListView2.
     */
    List<ContentRow> contentItems = new ArrayList<>();
    /**
     * Listed by showItemList; nothing in this class fills it, so it must be set before that call.
     */
    List<ContentRow> itemList = new ArrayList<>();
    List<DownloadEntry> contentRows = new ArrayList<>();
    ContentAdapter contentItems2;
    /**
     * Starts as an empty array so the length check in showExamInfoDialog and the loop in
     * showExamSectionList work before any load.
     */
    ContentRow[] examItems = new ContentRow[0];
    ExamSection[] sections = new ExamSection[0];

    /**
     * The chosen group's id. It is the filter passed to loadEntries, loadItems, loadExamPapers and
     * importModules.
     */
    int filterCategory;
    String categoryName;
    int sortOrder;
    String statusMessage;
    int selectedId;
    String selectedTitle;
    /**
     * Sent in every request body, and used with filterCategory to load and store the exam papers.
     */
    int loadedCount;
    /**
     * Taken from the first loaded exam item; it titles both the exam info dialog and the section
     * dialog.
     */
    String currentExamName;
    String cachedKey;

    ProgressBar progressBar;
    ProgressDialog progressDialog2;
    Dialog infoDialog, examInfoDialog, sectionDialog, filterDialog, screenCastDialog;

    ListView listView, contentListView2;
    RecyclerView contentView;
    TextView headerView, titleText, countView, getIssueNoTextView;
    View emptyView, listContainer, detailContainer, detailView, subListContainer, itemContainer, noResultsView, filterBar,
            progressView, emptyStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(RatingDao.decode(""), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        contentStore = new DatabaseHelper(this);
        setContentView(R.layout.new_content_list);
        progressBar = findViewById(R.id.ncl_progress);
        listView = findViewById(R.id.ncl_list);
        contentListView2 = findViewById(R.id.ncl_contents);
        contentView = findViewById(R.id.ncl_stored);
        headerView = findViewById(R.id.ncl_header);
        titleText = findViewById(R.id.ncl_title);
        countView = findViewById(R.id.ncl_count);
        getIssueNoTextView = findViewById(R.id.ncl_retry_text);
        emptyView = findViewById(R.id.ncl_empty);
        listContainer = findViewById(R.id.ncl_list_container);
        // Chained assignment: detailContainer and detailView refer to the same view.
        detailContainer = detailView = findViewById(R.id.ncl_detail_container);
        subListContainer = findViewById(R.id.ncl_sub_list);
        itemContainer = findViewById(R.id.ncl_items);
        noResultsView = findViewById(R.id.ncl_no_results);
        filterBar = findViewById(R.id.ncl_filter_bar);
        progressView = findViewById(R.id.ncl_progress_text);
        emptyStateView = findViewById(R.id.ncl_empty_state);
        // A RecyclerView shows no rows until it has a layout manager, so this is set before any
        // adapter is attached.
        contentView.setLayoutManager(new LinearLayoutManager(this));
        contentListView2.setOnItemClickListener(new NewContentListItemClickListener(this));
        findViewById(R.id.ncl_clear).setOnClickListener(new ClearListClickListener(this));
        findViewById(R.id.ncl_refresh).setOnClickListener(new ToggleContentListener(this));
        findViewById(R.id.ncl_retry).setOnClickListener(new ContentListClickListener(this));
        findViewById(R.id.ncl_open_file).setOnClickListener(new ContentListOpenFileClickListener(this));
        findViewById(R.id.ncl_open_pdf).setOnClickListener(new ContentListOpenPdfClickListener(this));
        // Called last because it touches listView, emptyView, contentView and headerView, which
        // must already be found.
        loadGroupList();
    }

    long courseId() {
        // The stored course id, or 0 if none is stored. Every store query and request body is
        // keyed by it.
        return prefs.getLong(RatingDao.decode(""), 0);
    }

    /**
     * Builds one label per row, using getName when byName is true and getTitle otherwise. It
     * replaces the list's adapter on each call; an empty row list leaves the list blank.
     */
    private void showNames(ListView view, List<ContentRow> rows, boolean byName) {
        List<String> names = new ArrayList<>();
        for (ContentRow row : rows) {
            names.add(byName ? row.getName() : row.getTitle());
        }
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** The course's groups of stored contents. */
    void loadGroupList() {
        groupList = contentStore.loadContentGroups(courseId());
        showNames(listView, groupList, true);
        // The listener is set again here because showItemList reuses listView with a different
        // click listener.
        listView.setOnItemClickListener(new ContentListItemClickListener2(this));
        listView.setVisibility(View.VISIBLE);
        // The empty view appears only when the course has no stored groups; otherwise the group
        // list is shown.
        emptyView.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
        contentView.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);
        if (groupList.isEmpty()) { // nothing stored yet: offer to fetch the course's contents
            new AlertDialog.Builder(this).setMessage(RatingDao.decode(""))
                    .setPositiveButton(RatingDao.decode(""), new ContentListConfirmListener(this))
                    .setNegativeButton(RatingDao.decode(""), new NewContentListDialogDismissListener(this)).show();
        }
    }

    void showFilteredList() {
        filterBar.setVisibility(View.VISIBLE);
        loadContentItems();
    }

    /** The chosen group's stored contents, each row opening its viewer or player. */
    void loadLocalContent() {
        // The course id fills both of the first two id arguments, and filterCategory narrows the
        // rows to the chosen group.
        contentRows = contentStore.loadEntries(courseId(), courseId(), filterCategory);
        contentItems2 = new ContentAdapter(this, contentRows, contentView);
        contentView.setAdapter(contentItems2);
        // The no-results view shows only when the group holds no stored entries.
        noResultsView.setVisibility(contentRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showCourseList() {
        loadLocalContent();
    }

    /** The chosen group's contents that hold items (exams). */
    void loadContentItems() {
        contentItems = contentStore.loadItems(courseId(), filterCategory, 0);
        showNames(contentListView2, contentItems, false);
        contentListView2.setVisibility(View.VISIBLE);
    }

    void showItemList() {
        showNames(listView, itemList, false);
        // Swaps the shared listView's click handling from groups to items, so clicks now resolve
        // against itemList.
        listView.setOnItemClickListener(new ContentListItemClickListener3(this));
        listView.setVisibility(View.VISIBLE);
    }

    /** An item was chosen: its exam opens once the exam window is checked against the server's date. */
    void showDetail() {
        // The exam window check runs in a background task; the exam opens from there rather than
        // from this method.
        new ContentDateCheckTask(this).execute();
    }

    boolean isContentVisible() {
        return contentView.getVisibility() == View.VISIBLE;
    }

    void showFilterDialog() {
        filterDialog = new Dialog(this);
        filterDialog.setContentView(R.layout.message_dialog_for_all);
        ((TextView) filterDialog.findViewById(R.id.text_msg)).setText(categoryName);
        filterDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new NewContentListDismissListener(this));
        filterDialog.show();
    }

    /**
     * Inclusive at both ends: for example, a date equal to from, or equal to to, counts as inside
     * the window.
     */
    boolean isDateInRange(Date date, Date from, Date to) {
        return date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    boolean isConnected() {
        // getActiveNetworkInfo returns null when there is no active network, hence the null check.
        // On failure a toast is shown, so every caller of the wrappers below gets the same
        // message.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(this, RatingDao.decode(""), Toast.LENGTH_LONG).show();
        return false;
    }

    boolean hasInternet() {
        return isConnected();
    }

    boolean isOnlineMode() {
        return isConnected();
    }

    boolean isSyncAllowed() {
        return isConnected();
    }

    void showMessageDialog(String message) {
        infoDialog = new Dialog(this);
        // Not cancelable, so only the OK button closes the message.
        infoDialog.setCancelable(false);
        infoDialog.setContentView(R.layout.message_dialog_for_all);
        ((TextView) infoDialog.findViewById(R.id.text_msg)).setText(message);
        infoDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new ContentListDismissClickListener(this));
        infoDialog.show();
    }

    void showErrorDialog2(String message) {
        showMessageDialog(message);
    }

    void showErrorMessage(String message) {
        showMessageDialog(message);
    }

    /** The exam of the chosen item, with its start button. */
    void showExamInfoDialog() {
        // Loaded from the store by the current loadedCount and filterCategory.
        examItems = contentStore.loadExamPapers(loadedCount, filterCategory);
        // With no stored papers a toast is shown and nothing opens; currentExamName keeps its
        // previous value.
        if (examItems.length == 0) {
            Toast.makeText(this, RatingDao.decode(""), Toast.LENGTH_LONG).show();
            return;
        }
        currentExamName = examItems[0].getName();
        examInfoDialog = new Dialog(this);
        examInfoDialog.setCancelable(false);
        examInfoDialog.setContentView(R.layout.exam_info_display);
        ((TextView) examInfoDialog.findViewById(R.id.Exam_Name_)).setText(currentExamName);
        examInfoDialog.findViewById(R.id.start_exam).setOnClickListener(new ContentClickListener(this));
        examInfoDialog.findViewById(R.id.cancel_my_dialog).setOnClickListener(new ExamInfoDismissClickListener(this));
        examInfoDialog.show();
    }

    /** The exam's sections, each started from its row (ExamSectionsAdapter). */
    void showExamSectionList() {
        sectionDialog = new Dialog(this);
        sectionDialog.setCancelable(false);
        sectionDialog.setContentView(R.layout.display_exam_section_list);
        ((TextView) sectionDialog.findViewById(R.id.display_exam_name_mcq)).setText(currentExamName);
        // A fresh list is built on each call so sections from an earlier exam don't pile up. For
        // example, three sections give three maps of two entries each: the id as a string and the
        // section name.
        cachedRows = new ArrayList<>();
        for (ExamSection section : sections) {
            HashMap<String, String> row = new HashMap<>();
            // The id is turned into a string because the row maps hold only strings.
            row.put(RatingDao.decode(""), String.valueOf(section.getId()));
            row.put(RatingDao.decode(""), section.getSectionName());
            cachedRows.add(row);
        }
        ((ListView) sectionDialog.findViewById(R.id.sublist)).setAdapter(new ExamSectionsAdapter(this, this, cachedRows));
        sectionDialog.findViewById(R.id.back_btn).setOnClickListener(new DismissDialogClickListener5(this));
        sectionDialog.show();
    }

    private ApiService api() {
        return HomeController.createService();
    }

    /**
     * Posts the course id and loadedCount as JSON, with an authorization string made of a prefix
     * and a stored preference. If building the call throws, the error is only printed: the
     * progress bar stays as it was and the callback is never called.
     */
    private void request(String service, Callback<String> callback) {
        try {
            JSONObject body = new JSONObject();
            body.put(RatingDao.decode(""), courseId());
            body.put(RatingDao.decode(""), loadedCount);
            Call<String> call = api().postJsonToUrlAuthorized(service, body.toString(),
                    RatingDao.decode("") + prefs.getString(RatingDao.decode(""), null));
            // Shown only once the call exists, so the spinner appears just for requests that are
            // really sent.
            progressBar.setVisibility(View.VISIBLE);
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The course's content list from the server. */
    void fetchContent() {
        request(RatingDao.decode(""), new ContentListCallback(this));
    }

    void fetchContent2() {
        request(RatingDao.decode(""), new ContentListCallback2(this));
    }

    /** The chosen exam's sections and questions from the server. */
    void loadContent() {
        request(RatingDao.decode(""), new ContentListResponseCallback(this));
    }

    /** The exam's attempts from the server: a new attempt clears the stored answers. */
    void loadContent3() {
        request(RatingDao.decode(""), new ContentListResponseCallback2(this));
    }

    void syncContentFiles() {
        fetchContent2();
    }

    void parseContentJson(String body) {
        downloadAndSaveContent(body);
    }

    /** Stores the server's contents, then lists the groups again. */
    void downloadAndSaveContent(String result) {
        try {
            // Each element of the array under one key becomes one stored entry. optLong and
            // optString give 0 and an empty string for missing keys instead of throwing.
            JSONArray rows = new JSONObject(result).getJSONArray(RatingDao.decode(""));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                DownloadEntry entry = new DownloadEntry();
                entry.setId(row.optLong(RatingDao.decode("")));
                entry.setTitle(row.optString(RatingDao.decode("")));
                // the course and the group that loadGroupList and loadLocalContent list the row under
                entry.setCategoryId(courseId());
                entry.setParentCategoryId(row.optLong(RatingDao.decode("")));
                entry.setCategoryName(row.optString(RatingDao.decode("")));
                contentStore.insertDownloadEntry(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after success or failure alike. If the store is still empty, loadGroupList
        // offers the fetch again.
        progressBar.setVisibility(View.INVISIBLE);
        loadGroupList();
    }

    /** Stores the exam's sections and questions, then shows the exam. */
    void handleContentResponse(String resp) {
        try {
            JSONObject exam = new JSONObject(resp);
            // Missing keys reach importModules as null arrays, empty strings or zeros, because the
            // opt getters don't throw.
            contentStore.importModules(exam.optJSONArray(RatingDao.decode("")), loadedCount, filterCategory,
                    exam.optString(RatingDao.decode("")), exam.optInt(RatingDao.decode("")),
                    exam.optInt(RatingDao.decode("")), exam.optInt(RatingDao.decode("")),
                    exam.optJSONArray(RatingDao.decode("")), exam.optJSONArray(RatingDao.decode("")));
            // The dialog reads the papers just stored, so it must run after the import. If
            // anything throws, no dialog is shown.
            showExamInfoDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

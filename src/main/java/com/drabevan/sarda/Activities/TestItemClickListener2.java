/*
 * Handles a tap on one row of a section list shown in a dialog. It either opens a test-rendering
 * screen, opens a single-section screen, fetches content, or shows a warning. It reads two long
 * ids from the list activity's SharedPreferences and a numeric code from this row's entry in
 * NewContentListActivity.cachedRows, then branches on whether that code equals 9999. Each branch
 * writes preference values through the shared editor and asks contentStore for match counts,
 * section statuses and next section ids. It then starts renderTest or particularTestActivity and
 * finishes the list activity, or calls loadContent3 when the store has no matches and hasInternet
 * is true. All shared state lives on the adapter's listActivity (prefs, prefsEditor, contentStore,
 * sections and sectionDialog); the listener itself keeps only the adapter and a row position.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.media.AesCrypto;
import com.shashank.sony.fancytoastlib.FancyToast;

/**
 * Holds no state beyond its two final fields, so every click re-reads preferences, the cached rows
 * and the store instead of reusing answers from an earlier click.
 */
class TestItemClickListener2 implements View.OnClickListener {
    /**
     * Adapter whose listActivity field supplies every preference, store query, section array and
     * dialog used by onClick; nothing is read from it until a click happens.
     */
    final ExamSectionsAdapter activity;
    /**
     * Row index fixed at construction. It picks the row in cachedRows and, depending on the
     * branch, sections[position] or sections[position - 1]. A listener is therefore tied to one
     * row and must be rebuilt if that row's position changes.
     */
    final int position;

    /**
     * Stores references only. The list activity's preferences, sections and dialog are first
     * touched at click time, so they must be set by then.
     */
    TestItemClickListener2(ExamSectionsAdapter testFlowActivity, int i) {
        this.activity = testFlowActivity;
        this.position = i;
    }

    /**
     * Outcomes are checked in a fixed order. An empty code only closes the dialog; a store with no
     * matches only triggers a download when online. Otherwise the stored mode value picks a block
     * that may warn and return early, launch a screen, or do nothing before the final dismiss.
     */
    @Override
    public void onClick(View view) {
        // Declared outside the try so the whole method shares them; long1 and long2 are passed as
        // the first two arguments to every contentStore call below.
        long long1;
        long long2;
        int int1;
        String string;
        try {
            // Both ids default to 0 when the preference is absent; the store is then queried with
            // 0, and nothing here treats that case separately.
            long1 = activity.listActivity.prefs.getLong(AesCrypto.decode(""), 0L);
            long2 = activity.listActivity.prefs.getLong(RatingDao.decode(""), 0L);
            // cachedRows is a static list reached through NewContentListActivity. get(position)
            // throws when the list has no entry at position, which lands in the catch at the end
            // and leaves the dialog open.
            string = NewContentListActivity.cachedRows.get(position).get(AesCrypto.decode(""));
            // A null or empty code closes the dialog without writing any preference or querying
            // the store.
            if (string == null || string.isEmpty()) {
                activity.listActivity.sectionDialog.dismiss();
            } else {
                // parseInt throws NumberFormatException on text such as "12a"; that is caught at
                // the end and the dialog stays open.
                int int2 = Integer.parseInt(string);
                // The value 9999 selects this branch, which finds the next section from the two
                // ids alone. Any other parsed value, for example 4, goes to the else branch, which
                // starts from this row's own section id.
                if (int2 == 9999) {
                    // Stages an int of 1 and a boolean true. apply() below updates the in-memory
                    // preferences at once and writes to disk in the background, so the reads a few
                    // lines down already see these values.
                    activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), 1);
                    activity.listActivity.prefsEditor.putBoolean(AesCrypto.decode(""), true);
                    activity.listActivity.prefsEditor.apply();
                    // long3 is the stored match count for the two ids. Zero skips all mode
                    // dispatch and goes to the download at the matching else.
                    long long3 = activity.listActivity.contentStore.countMatches(long1, long2);
                    // Mode value with default 0. Only 0, 1 and 2 have blocks below; any other
                    // value runs none of them, so the click ends with only the preference writes
                    // and the dismissed dialog.
                    int1 = activity.listActivity.prefs.getInt(RatingDao.decode(""), 0);
                    if (long3 != 0L) {
                        // The row position is saved before any check that can return early, so it
                        // stays recorded even when a warning stops the click.
                        activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), position);
                        activity.listActivity.prefsEditor.apply();
                        // The blocks for 0, 1 and 2 are separate ifs, but int1 does not change
                        // between them, so at most one runs.
                        if (int1 == 0) {
                            // This local shadows the field with the same adapter object, so every
                            // call inside the block reaches the same listActivity.
                            ExamSectionsAdapter activity = TestItemClickListener2.this.activity;
                            int i = position;
                            // Position 0 has no earlier row to check and goes straight to the
                            // next-section lookup in the else below.
                            if (i != 0) {
                                // False only for a negative position; then this block does nothing
                                // and the click ends with the dismiss.
                                if (i - 1 >= 0) {
                                    // Takes the section just before this row; for position 3 that
                                    // is sections[2]. An index past the end of sections throws and
                                    // is caught at the end.
                                    int id = activity.listActivity.sections[i - 1].getId();
                                    int status = activity.listActivity.contentStore.checkSection(long1, long2, id);
                                    // A status of 0 or 1 for the previous section blocks the move.
                                    // The toast is shown, and return skips the dismiss. Any other
                                    // status continues to the next-section lookup.
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // The store returns the next section id for the two ids; 0
                                        // is read as no next section.
                                        int nextSec = activity.listActivity.contentStore.nextSectionId(long1, long2);
                                        if (nextSec == 0) {
                                            // Warning-styled toast followed by return, so neither
                                            // a launch nor the dismiss happens.
                                            FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // checkNext rates the next section. 0 leads to
                                            // renderTest or a download, and 1 stores the id and
                                            // opens particularTestActivity. Any other value
                                            // launches nothing, and the click ends with the
                                            // dismiss.
                                            int status2 = activity.listActivity.contentStore.checkNext(long1, long2, nextSec);
                                            if (status2 == 0) {
                                                // The match count is asked again rather than reusing
                                                // long3. A count of 5 opens renderTest; 0 falls to
                                                // loadContent3 when online, and otherwise nothing
                                                // happens.
                                                if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                                    Intent i2 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                                    // FLAG_ACTIVITY_CLEAR_TOP: if renderTest is already
                                                    // in the task, the activities above it are finished
                                                    // rather than a second copy being stacked on top.
                                                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    activity.listActivity.startActivity(i2);
                                                    // finish() follows startActivity so the list
                                                    // activity leaves the back stack. Code after this
                                                    // still runs, including the dismiss at the end.
                                                    activity.listActivity.finish();
                                                } else if (activity.listActivity.hasInternet()) {
                                                    // No stored matches but a connection: content is
                                                    // fetched instead of launching; offline, only the
                                                    // dialog closes.
                                                    activity.listActivity.loadContent3();
                                                }
                                            }
                                            // A separate if rather than else-if, but status2
                                            // cannot be both 0 and 1, so at most one launch
                                            // happens.
                                            if (status2 == 1) {
                                                // The Intent below carries no extras, so the next
                                                // section id is handed on through this preference.
                                                // apply() makes it visible in memory before the new
                                                // activity starts.
                                                activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec);
                                                activity.listActivity.prefsEditor.apply();
                                                Intent i3 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                                i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.listActivity.startActivity(i3);
                                                activity.listActivity.finish();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // For position 0, the previous-section status check is skipped;
                                // the next-section lookup and the two launches work as in the
                                // branch above.
                                int nextSec2 = activity.listActivity.contentStore.nextSectionId(long1, long2);
                                if (nextSec2 == 0) {
                                    FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // Same status meanings as status2 above: 0 opens renderTest or
                                    // downloads, 1 stores nextSec2 and opens
                                    // particularTestActivity.
                                    int status3 = activity.listActivity.contentStore.checkNext(long1, long2, nextSec2);
                                    if (status3 == 0) {
                                        // A nonzero count opens renderTest; a zero count with a
                                        // connection triggers loadContent3.
                                        if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                            Intent i4 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                            i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i4);
                                            activity.listActivity.finish();
                                        } else if (activity.listActivity.hasInternet()) {
                                            activity.listActivity.loadContent3();
                                        }
                                    }
                                    if (status3 == 1) {
                                        // Stored under the RatingDao-decoded key, matching the
                                        // mode 0 choice made for the launch above.
                                        activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec2);
                                        activity.listActivity.prefsEditor.apply();
                                        Intent i5 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                        i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.listActivity.startActivity(i5);
                                        activity.listActivity.finish();
                                    }
                                }
                            }
                        }

                        // Mode 1 repeats the mode 0 steps. Here the next section id is written
                        // through AesCrypto.decode instead of RatingDao.decode, and each message
                        // comes from the other decoder.
                        if (int1 == 1) {
                            ExamSectionsAdapter activity = TestItemClickListener2.this.activity;
                            int i = position;
                            if (i != 0) {
                                if (i - 1 >= 0) {
                                    // Reads the previous row's section id, so sections must hold
                                    // at least position entries or the catch takes over.
                                    int id = activity.listActivity.sections[i - 1].getId();
                                    int status = activity.listActivity.contentStore.checkSection(long1, long2, id);
                                    // Status 0 or 1 blocks the move with a plain toast; return
                                    // keeps the dialog open.
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // A next section id of 0 gives the warning toast and stops
                                        // here.
                                        int nextSec = activity.listActivity.contentStore.nextSectionId(long1, long2);
                                        if (nextSec == 0) {
                                            FancyToast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // Status 0 leads to renderTest or a download, status 1
                                            // to particularTestActivity; other values launch
                                            // nothing.
                                            int status2 = activity.listActivity.contentStore.checkNext(long1, long2, nextSec);
                                            if (status2 == 0) {
                                                // The count is checked again here, so a store
                                                // emptied since long3 was read leads to loadContent3
                                                // when online.
                                                if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                                    Intent i2 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    activity.listActivity.startActivity(i2);
                                                    activity.listActivity.finish();
                                                } else if (activity.listActivity.hasInternet()) {
                                                    activity.listActivity.loadContent3();
                                                }
                                            }
                                            if (status2 == 1) {
                                                // The key comes from AesCrypto.decode in this mode,
                                                // the reverse of the mode 0 block.
                                                activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), nextSec);
                                                activity.listActivity.prefsEditor.apply();
                                                Intent i3 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                                i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.listActivity.startActivity(i3);
                                                activity.listActivity.finish();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Position 0 path for mode 1: no previous-section check, straight
                                // to the next-section lookup.
                                int nextSec2 = activity.listActivity.contentStore.nextSectionId(long1, long2);
                                if (nextSec2 == 0) {
                                    FancyToast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // Status 0 opens renderTest or downloads, and status 1 stores
                                    // nextSec2 through the AesCrypto-decoded key and opens
                                    // particularTestActivity.
                                    int status3 = activity.listActivity.contentStore.checkNext(long1, long2, nextSec2);
                                    if (status3 == 0) {
                                        if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                            Intent i4 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                            i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i4);
                                            activity.listActivity.finish();
                                        } else if (activity.listActivity.hasInternet()) {
                                            activity.listActivity.loadContent3();
                                        }
                                    }
                                    if (status3 == 1) {
                                        activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), nextSec2);
                                        activity.listActivity.prefsEditor.apply();
                                        Intent i5 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                        i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.listActivity.startActivity(i5);
                                        activity.listActivity.finish();
                                    }
                                }
                            }
                        }

                        // Mode 2 repeats the mode 0 block call for call, including which decoder
                        // supplies each key and message.
                        if (int1 == 2) {
                            ExamSectionsAdapter activity = TestItemClickListener2.this.activity;
                            int i = position;
                            if (i != 0) {
                                if (i - 1 >= 0) {
                                    // Section before this row; for position 1 that is sections[0].
                                    int id = activity.listActivity.sections[i - 1].getId();
                                    int status = activity.listActivity.contentStore.checkSection(long1, long2, id);
                                    // Status 0 or 1 shows the toast and returns without
                                    // dismissing.
                                    if (status == 0 || status == 1) {
                                        Toast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // 0 here means no next section and ends the click with a
                                        // warning.
                                        int nextSec = activity.listActivity.contentStore.nextSectionId(long1, long2);
                                        if (nextSec == 0) {
                                            FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // Only 0 and 1 are handled; other values fall through
                                            // to the dismiss.
                                            int status2 = activity.listActivity.contentStore.checkNext(long1, long2, nextSec);
                                            if (status2 == 0) {
                                                if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                                    Intent i2 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    activity.listActivity.startActivity(i2);
                                                    activity.listActivity.finish();
                                                } else if (activity.listActivity.hasInternet()) {
                                                    activity.listActivity.loadContent3();
                                                }
                                            }
                                            if (status2 == 1) {
                                                // Stores the next section id before
                                                // particularTestActivity starts, as in mode 0.
                                                activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec);
                                                activity.listActivity.prefsEditor.apply();
                                                Intent i3 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                                i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.listActivity.startActivity(i3);
                                                activity.listActivity.finish();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Position 0 path for mode 2, with no previous-section status
                                // check.
                                int nextSec2 = activity.listActivity.contentStore.nextSectionId(long1, long2);
                                if (nextSec2 == 0) {
                                    FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // Same dispatch on status3 as the blocks above.
                                    int status3 = activity.listActivity.contentStore.checkNext(long1, long2, nextSec2);
                                    if (status3 == 0) {
                                        if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                            Intent i4 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                            i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i4);
                                            activity.listActivity.finish();
                                        } else if (activity.listActivity.hasInternet()) {
                                            activity.listActivity.loadContent3();
                                        }
                                    }
                                    if (status3 == 1) {
                                        // Written through RatingDao.decode, as in mode 0.
                                        activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec2);
                                        activity.listActivity.prefsEditor.apply();
                                        Intent i5 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                        i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.listActivity.startActivity(i5);
                                        activity.listActivity.finish();
                                    }
                                }
                            }
                        }
                    } else if (activity.listActivity.hasInternet()) {
                        // The store has no matches for the two ids, so no mode block ran. Content
                        // is fetched only when online; offline, the click leaves the staged
                        // preference writes and the dismissed dialog.
                        activity.listActivity.loadContent3();
                    }
                } else {
                    // Any code other than 9999 lands here. It stages an int of 2 and a boolean
                    // false before any check.
                    activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), 2);
                    // Read before apply(). If position is past the end of sections, the exception
                    // skips apply, and the catch leaves these edits pending in the editor with the
                    // dialog open.
                    int secId = activity.listActivity.sections[position].getId();
                    activity.listActivity.prefsEditor.putBoolean(RatingDao.decode(""), false);
                    activity.listActivity.prefsEditor.apply();
                    // Unlike the 9999 branch, the count is not kept in a variable; each dispatch
                    // path asks for it again.
                    if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                        // Saves the row position and this row's section id before any check that
                        // may return early.
                        activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), position);
                        activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), secId);
                        activity.listActivity.prefsEditor.apply();
                        // Mode value with default 0. Only 0, 1 and 2 have blocks; any other value
                        // goes straight to the dismiss.
                        int state = activity.listActivity.prefs.getInt(AesCrypto.decode(""), 0);
                        if (state == 0) {
                            ExamSectionsAdapter activity = TestItemClickListener2.this.activity;
                            int i = position;
                            // For a row after the first, both the previous section's status and
                            // the next section after this row are looked up before either is
                            // tested.
                            if (i != 0) {
                                if (i - 1 >= 0) {
                                    int prevId = activity.listActivity.sections[i - 1].getId();
                                    int currentId = activity.listActivity.sections[position].getId();
                                    int status = activity.listActivity.contentStore.checkSection(long1, long2, prevId);
                                    // nextSectionIdFrom starts from this row's section id, whereas
                                    // the 9999 branch calls nextSectionId with only the two ids.
                                    int nextSec = activity.listActivity.contentStore.nextSectionIdFrom(long1, long2, currentId);
                                    // The missing-next-section warning is checked before the
                                    // previous-section status, the reverse of the 9999 branch; a
                                    // row with both conditions gets this warning.
                                    if (nextSec == 0) {
                                        FancyToast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else if (status == 0 || status == 1) {
                                        Toast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // checkNextFrom also receives currentId. Its results 0 and
                                        // 1 lead to the same two launches as in the 9999 branch.
                                        int status2 = activity.listActivity.contentStore.checkNextFrom(long1, long2, nextSec, currentId);
                                        if (status2 == 0) {
                                            // A nonzero count opens renderTest; zero triggers
                                            // loadContent3 when online.
                                            if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                                Intent i2 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                                i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.listActivity.startActivity(i2);
                                                activity.listActivity.finish();
                                            } else if (activity.listActivity.hasInternet()) {
                                                activity.listActivity.loadContent3();
                                            }
                                        }
                                        if (status2 == 1) {
                                            // The next section id is stored for the new screen,
                                            // since the Intent carries no extras.
                                            activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec);
                                            activity.listActivity.prefsEditor.apply();
                                            Intent i3 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                            i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i3);
                                            activity.listActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // At position 0, sections[0] is this row's own section and no
                                // previous-section check is made. An empty sections array throws
                                // here and is caught at the end.
                                int firstId = activity.listActivity.sections[0].getId();
                                // A result of 0 means no section follows the first one and ends
                                // the click with a warning.
                                int nextSec2 = activity.listActivity.contentStore.nextSectionIdFrom(long1, long2, firstId);
                                if (nextSec2 == 0) {
                                    FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // Same status meanings as status2 above, with firstId passed
                                    // as the starting section.
                                    int status3 = activity.listActivity.contentStore.checkNextFrom(long1, long2, nextSec2, firstId);
                                    if (status3 == 0) {
                                        if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                            Intent i4 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                            i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i4);
                                            activity.listActivity.finish();
                                        } else if (activity.listActivity.hasInternet()) {
                                            activity.listActivity.loadContent3();
                                        }
                                    }
                                    if (status3 == 1) {
                                        // Stored through RatingDao.decode, matching the state 0
                                        // choice above.
                                        activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec2);
                                        activity.listActivity.prefsEditor.apply();
                                        Intent i5 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                        i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.listActivity.startActivity(i5);
                                        activity.listActivity.finish();
                                    }
                                }
                            }
                        }
                        // State 1 repeats the state 0 steps. The next section id goes through
                        // AesCrypto.decode, and each message comes from the other decoder.
                        if (state == 1) {
                            ExamSectionsAdapter activity = TestItemClickListener2.this.activity;
                            int i = position;
                            if (i != 0) {
                                if (i - 1 >= 0) {
                                    int prevId = activity.listActivity.sections[i - 1].getId();
                                    int currentId = activity.listActivity.sections[position].getId();
                                    int status = activity.listActivity.contentStore.checkSection(long1, long2, prevId);
                                    // Looked up before the status test, so the no-next-section
                                    // warning again takes priority.
                                    int nextSec = activity.listActivity.contentStore.nextSectionIdFrom(long1, long2, currentId);
                                    if (nextSec == 0) {
                                        FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else if (status == 0 || status == 1) {
                                        Toast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // 0 leads to renderTest or a download, 1 to
                                        // particularTestActivity, any other value to the dismiss
                                        // only.
                                        int status2 = activity.listActivity.contentStore.checkNextFrom(long1, long2, nextSec, currentId);
                                        if (status2 == 0) {
                                            if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                                Intent i2 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                                i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.listActivity.startActivity(i2);
                                                activity.listActivity.finish();
                                            } else if (activity.listActivity.hasInternet()) {
                                                activity.listActivity.loadContent3();
                                            }
                                        }
                                        if (status2 == 1) {
                                            // AesCrypto-decoded key in this state, the reverse of
                                            // state 0.
                                            activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), nextSec);
                                            activity.listActivity.prefsEditor.apply();
                                            Intent i3 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                            i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i3);
                                            activity.listActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // Position 0 path: starts from the first section's id with no
                                // previous-section check.
                                int firstId = activity.listActivity.sections[0].getId();
                                int nextSec2 = activity.listActivity.contentStore.nextSectionIdFrom(long1, long2, firstId);
                                if (nextSec2 == 0) {
                                    FancyToast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // Dispatch matches the blocks above, with firstId as the
                                    // starting section.
                                    int status3 = activity.listActivity.contentStore.checkNextFrom(long1, long2, nextSec2, firstId);
                                    if (status3 == 0) {
                                        if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                            Intent i4 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                            i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i4);
                                            activity.listActivity.finish();
                                        } else if (activity.listActivity.hasInternet()) {
                                            activity.listActivity.loadContent3();
                                        }
                                    }
                                    if (status3 == 1) {
                                        // Stored through AesCrypto.decode, as elsewhere in state
                                        // 1.
                                        activity.listActivity.prefsEditor.putInt(AesCrypto.decode(""), nextSec2);
                                        activity.listActivity.prefsEditor.apply();
                                        Intent i5 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                        i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.listActivity.startActivity(i5);
                                        activity.listActivity.finish();
                                    }
                                }
                            }
                        }

                        // State 2 repeats the state 0 block call for call, including which decoder
                        // supplies each key and message.
                        if (state == 2) {
                            ExamSectionsAdapter activity = TestItemClickListener2.this.activity;
                            int i = position;
                            if (i != 0) {
                                if (i - 1 >= 0) {
                                    int prevId = activity.listActivity.sections[i - 1].getId();
                                    int currentId = activity.listActivity.sections[position].getId();
                                    // Status of sections[position - 1]; for position 2 that is
                                    // sections[1].
                                    int status = activity.listActivity.contentStore.checkSection(long1, long2, prevId);
                                    int nextSec = activity.listActivity.contentStore.nextSectionIdFrom(long1, long2, currentId);
                                    // No next section after this row: warning and return, checked
                                    // before the status.
                                    if (nextSec == 0) {
                                        FancyToast.makeText(activity.listActivity.getApplicationContext(), RatingDao.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else if (status == 0 || status == 1) {
                                        Toast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        // Only 0 and 1 are handled; any other result launches
                                        // nothing.
                                        int status2 = activity.listActivity.contentStore.checkNextFrom(long1, long2, nextSec, currentId);
                                        if (status2 == 0) {
                                            if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                                Intent i2 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                                i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                activity.listActivity.startActivity(i2);
                                                activity.listActivity.finish();
                                            } else if (activity.listActivity.hasInternet()) {
                                                activity.listActivity.loadContent3();
                                            }
                                        }
                                        if (status2 == 1) {
                                            // Next section id saved through RatingDao.decode
                                            // before particularTestActivity starts.
                                            activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec);
                                            activity.listActivity.prefsEditor.apply();
                                            Intent i3 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                            i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i3);
                                            activity.listActivity.finish();
                                        }
                                    }
                                }
                            } else {
                                // Position 0 path for state 2, starting from sections[0].
                                int firstId = activity.listActivity.sections[0].getId();
                                int nextSec2 = activity.listActivity.contentStore.nextSectionIdFrom(long1, long2, firstId);
                                if (nextSec2 == 0) {
                                    FancyToast.makeText(activity.listActivity.getApplicationContext(), AesCrypto.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                    return;
                                } else {
                                    // Same two outcomes as status2 above.
                                    int status3 = activity.listActivity.contentStore.checkNextFrom(long1, long2, nextSec2, firstId);
                                    if (status3 == 0) {
                                        if (activity.listActivity.contentStore.countMatches(long1, long2) != 0L) {
                                            Intent i4 = new Intent(activity.listActivity.getApplicationContext(), renderTest.class);
                                            i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.listActivity.startActivity(i4);
                                            activity.listActivity.finish();
                                        } else if (activity.listActivity.hasInternet()) {
                                            activity.listActivity.loadContent3();
                                        }
                                    }
                                    if (status3 == 1) {
                                        // Stored through RatingDao.decode, as in state 0.
                                        activity.listActivity.prefsEditor.putInt(RatingDao.decode(""), nextSec2);
                                        activity.listActivity.prefsEditor.apply();
                                        Intent i5 = new Intent(activity.listActivity.getApplicationContext(), particularTestActivity.class);
                                        i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.listActivity.startActivity(i5);
                                        activity.listActivity.finish();
                                    }
                                }
                            }
                        }

                    } else if (activity.listActivity.hasInternet()) {
                        // No stored matches and a connection: content is fetched. Offline, nothing
                        // loads, and the dialog still closes below.
                        activity.listActivity.loadContent3();
                    }
                }
                // Reached only when no warning was shown; warnings return and keep the dialog open.
                activity.listActivity.sectionDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception, such as a bad index or a non-numeric code, is only printed. The
            // dismiss is skipped, so the dialog stays open, and preference edits applied before
            // the failure remain.
            e.printStackTrace();
        }
    }
}

/*
 * Handles a click on one exam section row by checking saved progress in preferences and the local
 * database, then showing a warning, opening a test screen or starting a question download. The
 * row's record value picks one of two paths: 9999, or any other number. Each path writes markers
 * to the owner's shared preferences. It then queries DatabaseHelper with two ids read from those
 * preferences. Inside each path a stored int picks one of three branches that run the same steps:
 * a previous-section gate, an attempt gate, then a status of 0 or 1 that selects renderTest,
 * downloadQuestions or particularTestActivity.
 */
package com.drabevan.sarda.ModuleDownload;

import com.drabevan.sarda.Activities.renderTest;
import com.drabevan.sarda.Activities.particularTestActivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.keys.KeyLookup;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlaybackStarter implements View.OnClickListener {
    /**
     * Source of every piece of UI and storage state used here: the activity, prefs and
     * prefsEditor, the examSections array, sectionDialog, isNetworkAvailable and downloadQuestions
     * are all reached through its owner.
     */
    final ExamSectionsAdapter adapter;
    /**
     * Index of the clicked row; used both as the row index into ContentAdapter.records and as the
     * index into owner.examSections, so the two lists are expected to line up.
     */
    final int position;

    @Override
    public void onClick(View view) {
        try {
            // This local DatabaseHelper is also named adapter and hides the field, which is why
            // every use of the exam sections adapter below is written as this.adapter.
            DatabaseHelper adapter = new DatabaseHelper(this.adapter.owner.activity);
            // l2 and l3 are read with a default of 0 and passed as the first two arguments to
            // every DatabaseHelper query in this method.
            long l2 = this.adapter.owner.prefs.getLong(ServerConfig.keyOf(""), 0L);
            long l3 = this.adapter.owner.prefs.getLong(KeyLookup.lookup(""), 0L);
            // If the record has no value for this key, or the value is empty, none of the branches
            // run and control goes straight to dismissing the dialog.
            String string2 = ContentAdapter.records.get(this.position).get(ServerConfig.keyOf(""));
            if (string2 != null && !string2.isEmpty()) {
                // A value that is not an integer makes parseInt throw NumberFormatException, which
                // the catch below swallows, so nothing happens and the dialog stays open. A value
                // such as 12 takes the else path.
                if (Integer.parseInt(string2) == 9999) {
                    // The int and boolean are written and applied before the database is queried.
                    // apply() updates the in-memory preferences at once, so the getInt read a few
                    // steps later sees the state after these writes.
                    this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), 1);
                    this.adapter.owner.prefsEditor.putBoolean(ServerConfig.keyOf(""), true);
                    this.adapter.owner.prefsEditor.apply();
                    // A result of 0 skips all three branches and falls to the network check at the
                    // end of this path, which may download questions instead.
                    long l5 = adapter.scalarLong(l2, l3);
                    // n selects among the three branches below. Any value other than 0, 1 or 2
                    // runs none of them, and the dialog is just dismissed.
                    int n = this.adapter.owner.prefs.getInt(KeyLookup.lookup(""), 0);
                    if (l5 != 0L) {
                        // Records the clicked row index before any gate runs, so it is stored even
                        // when a later check returns early with a warning.
                        this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), this.position);
                        this.adapter.owner.prefsEditor.apply();
                        if (n == 0) {
                            // Row 0 has no previous section, so it takes the else branch, which
                            // skips the previous-section gate and goes straight to the attempt
                            // check.
                            if (this.position != 0) {
                                int n15 = this.position - 1;
                                if (n15 >= 0) {
                                    // Looks up the previous section's state by its id. For
                                    // example, with position 3 the check uses
                                    // examSections[2].getId(). A result of 0 or 1 blocks entry
                                    // with the Prev_F message; any other value lets the click
                                    // continue.
                                    int n16 = adapter.queryFirstInt(l2, l3, this.adapter.owner.examSections[n15].getId());
                                    if (n16 == 0 || n16 == 1) {
                                        Toast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // A result of 0 means no attempt entry was found, so a warning
                                    // FancyToast is shown and the method returns. Any nonzero
                                    // value is used as the key for the status lookup.
                                    int n17 = adapter.queryIntBetween(l2, l3);
                                    if (n17 == 0) {
                                        FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    // Status 0 opens renderTest when scalarLong is nonzero, and
                                    // otherwise downloads questions if the network is up. Status 1
                                    // stores n17 and opens particularTestActivity. Any other
                                    // status does neither, and the dialog is just dismissed.
                                    int n18 = adapter.queryColumnInt(l2, l3, n17);
                                    if (n18 == 0) {
                                        // scalarLong is queried again at this point instead of
                                        // reusing l5, so a change to its result since the earlier
                                        // call decides between showing the test and downloading.
                                        if (adapter.scalarLong(l2, l3) != 0L) {
                                            Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                            this.adapter.owner.activity.startActivity(intent);
                                        } else if (this.adapter.owner.isNetworkAvailable()) {
                                            this.adapter.owner.downloadQuestions();
                                        }
                                    }
                                    if (n18 == 1) {
                                        // The attempt value found above is saved before
                                        // particularTestActivity starts, so it is already in the
                                        // preferences when that activity reads them.
                                        this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), n17);
                                        this.adapter.owner.prefsEditor.apply();
                                        Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // First-row path: with no earlier section to check, only the
                                // attempt and status gates apply.
                                int n15 = adapter.queryIntBetween(l2, l3);
                                if (n15 == 0) {
                                    FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                    return;
                                }
                                int n16 = adapter.queryColumnInt(l2, l3, n15);
                                if (n16 == 0) {
                                    if (adapter.scalarLong(l2, l3) != 0L) {
                                        Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    } else if (this.adapter.owner.isNetworkAvailable()) {
                                        this.adapter.owner.downloadQuestions();
                                    }
                                }
                                if (n16 == 1) {
                                    // In this first-row path the attempt value is saved under a
                                    // ServerConfig key, while the later-row path above saves it
                                    // under a KeyLookup key.
                                    this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n15);
                                    this.adapter.owner.prefsEditor.apply();
                                    Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                    this.adapter.owner.activity.startActivity(intent);
                                }
                            }
                        }
                        // Same steps as the n == 0 branch: previous-section gate, attempt gate,
                        // then a status check that chooses between renderTest, download and
                        // particularTestActivity.
                        if (n == 1) {
                            if (this.position != 0) {
                                int n15 = this.position - 1;
                                if (n15 >= 0) {
                                    int n16 = adapter.queryFirstInt(l2, l3, this.adapter.owner.examSections[n15].getId());
                                    if (n16 == 0 || n16 == 1) {
                                        Toast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    int n17 = adapter.queryIntBetween(l2, l3);
                                    if (n17 == 0) {
                                        FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    int n18 = adapter.queryColumnInt(l2, l3, n17);
                                    if (n18 == 0) {
                                        if (adapter.scalarLong(l2, l3) != 0L) {
                                            Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                            this.adapter.owner.activity.startActivity(intent);
                                        } else if (this.adapter.owner.isNetworkAvailable()) {
                                            this.adapter.owner.downloadQuestions();
                                        }
                                    }
                                    if (n18 == 1) {
                                        this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), n17);
                                        this.adapter.owner.prefsEditor.apply();
                                        Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                int n15 = adapter.queryIntBetween(l2, l3);
                                if (n15 == 0) {
                                    FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                    return;
                                }
                                int n16 = adapter.queryColumnInt(l2, l3, n15);
                                if (n16 == 0) {
                                    if (adapter.scalarLong(l2, l3) != 0L) {
                                        Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    } else if (this.adapter.owner.isNetworkAvailable()) {
                                        this.adapter.owner.downloadQuestions();
                                    }
                                }
                                if (n16 == 1) {
                                    this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n15);
                                    this.adapter.owner.prefsEditor.apply();
                                    Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                    this.adapter.owner.activity.startActivity(intent);
                                }
                            }
                        }
                        // Same steps again for n == 2. The branches are separate ifs, not
                        // else-ifs, but n is read only once, so at most one of them runs.
                        if (n == 2) {
                            if (this.position != 0) {
                                int n15 = this.position - 1;
                                if (n15 >= 0) {
                                    int n16 = adapter.queryFirstInt(l2, l3, this.adapter.owner.examSections[n15].getId());
                                    if (n16 == 0 || n16 == 1) {
                                        Toast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    int n17 = adapter.queryIntBetween(l2, l3);
                                    if (n17 == 0) {
                                        FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    int n18 = adapter.queryColumnInt(l2, l3, n17);
                                    if (n18 == 0) {
                                        if (adapter.scalarLong(l2, l3) != 0L) {
                                            Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                            this.adapter.owner.activity.startActivity(intent);
                                        } else if (this.adapter.owner.isNetworkAvailable()) {
                                            this.adapter.owner.downloadQuestions();
                                        }
                                    }
                                    if (n18 == 1) {
                                        this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), n17);
                                        this.adapter.owner.prefsEditor.apply();
                                        Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                int n15 = adapter.queryIntBetween(l2, l3);
                                if (n15 == 0) {
                                    FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                    return;
                                }
                                int n16 = adapter.queryColumnInt(l2, l3, n15);
                                if (n16 == 0) {
                                    if (adapter.scalarLong(l2, l3) != 0L) {
                                        Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    } else if (this.adapter.owner.isNetworkAvailable()) {
                                        this.adapter.owner.downloadQuestions();
                                    }
                                }
                                if (n16 == 1) {
                                    this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n15);
                                    this.adapter.owner.prefsEditor.apply();
                                    Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                    this.adapter.owner.activity.startActivity(intent);
                                }
                            }
                        }
                    } else if (this.adapter.owner.isNetworkAvailable()) {
                        this.adapter.owner.downloadQuestions();
                    }
                } else {
                    // Non-9999 path: writes int 2 and boolean false here, in place of the 1 and
                    // true written in the 9999 path, before querying the database.
                    this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), 2);
                    // The clicked section's id is read now and is only saved to the preferences if
                    // the scalarLong check below passes.
                    int n = this.adapter.owner.examSections[this.position].getId();
                    this.adapter.owner.prefsEditor.putBoolean(ServerConfig.keyOf(""), false);
                    this.adapter.owner.prefsEditor.apply();
                    // As in the 9999 path, a 0 result skips every branch and falls to the network
                    // check that may download questions.
                    if (adapter.scalarLong(l2, l3) != 0L) {
                        // Saves both the row index and the section id before reading back the int
                        // that picks the branch.
                        this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), this.position);
                        this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n);
                        this.adapter.owner.prefsEditor.apply();
                        int n2 = this.adapter.owner.prefs.getInt(KeyLookup.lookup(""), 0);
                        // Unlike the 9999 path, these branches look up attempts by the clicked
                        // section's id and pass that id to getIntByKeys as well.
                        if (n2 == 0) {
                            if (this.position != 0) {
                                int n3 = this.position - 1;
                                if (n3 >= 0) {
                                    int n4 = this.adapter.owner.examSections[n3].getId();
                                    int n5 = this.adapter.owner.examSections[this.position].getId();
                                    // Both lookups run before either is checked. The attempt check
                                    // on n7 comes before the previous-section check on n6, the
                                    // reverse of the order used in the 9999 path.
                                    int n6 = adapter.queryFirstInt(l2, l3, n4);
                                    int n7 = adapter.queryIntByKey(l2, l3, n5);
                                    if (n7 == 0) {
                                        FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    if (n6 == 0 || n6 == 1) {
                                        // This path uses the Prev_Section string, not the Prev_F
                                        // string used in the 9999 path.
                                        Toast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Status lookup keyed by both the attempt value and the
                                    // section id. 0 leads to renderTest or a download, 1 to
                                    // particularTestActivity, and any other value only to
                                    // dismissing the dialog.
                                    int n8 = adapter.getIntByKeys(l2, l3, n7, n5);
                                    if (n8 == 0) {
                                        if (adapter.scalarLong(l2, l3) != 0L) {
                                            Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                            this.adapter.owner.activity.startActivity(intent);
                                        } else if (this.adapter.owner.isNetworkAvailable()) {
                                            this.adapter.owner.downloadQuestions();
                                        }
                                    }
                                    if (n8 == 1) {
                                        this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n7);
                                        this.adapter.owner.prefsEditor.apply();
                                        Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // For row 0, examSections[0] is the clicked section itself, so its
                                // id is used both for the attempt lookup and for the status
                                // lookup.
                                int n4 = this.adapter.owner.examSections[0].getId();
                                int n5 = adapter.queryIntByKey(l2, l3, n4);
                                if (n5 == 0) {
                                    FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                    return;
                                }
                                int n6 = adapter.getIntByKeys(l2, l3, n5, n4);
                                if (n6 == 0) {
                                    if (adapter.scalarLong(l2, l3) != 0L) {
                                        Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    } else if (this.adapter.owner.isNetworkAvailable()) {
                                        this.adapter.owner.downloadQuestions();
                                    }
                                }
                                if (n6 == 1) {
                                    // For row 0 the attempt value is saved under a KeyLookup key,
                                    // while later rows save n7 under a ServerConfig key before
                                    // starting particularTestActivity.
                                    this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), n5);
                                    this.adapter.owner.prefsEditor.apply();
                                    Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                    this.adapter.owner.activity.startActivity(intent);
                                }
                            }
                        }
                        // Same steps as the n2 == 0 branch: both lookups, attempt gate,
                        // previous-section gate, then a status check on getIntByKeys.
                        if (n2 == 1) {
                            if (this.position != 0) {
                                int n3 = this.position - 1;
                                if (n3 >= 0) {
                                    int n4 = this.adapter.owner.examSections[n3].getId();
                                    int n5 = this.adapter.owner.examSections[this.position].getId();
                                    int n6 = adapter.queryFirstInt(l2, l3, n4);
                                    int n7 = adapter.queryIntByKey(l2, l3, n5);
                                    if (n7 == 0) {
                                        FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    if (n6 == 0 || n6 == 1) {
                                        Toast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    int n8 = adapter.getIntByKeys(l2, l3, n7, n5);
                                    if (n8 == 0) {
                                        if (adapter.scalarLong(l2, l3) != 0L) {
                                            Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                            this.adapter.owner.activity.startActivity(intent);
                                        } else if (this.adapter.owner.isNetworkAvailable()) {
                                            this.adapter.owner.downloadQuestions();
                                        }
                                    }
                                    if (n8 == 1) {
                                        this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n7);
                                        this.adapter.owner.prefsEditor.apply();
                                        Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                int n4 = this.adapter.owner.examSections[0].getId();
                                int n5 = adapter.queryIntByKey(l2, l3, n4);
                                if (n5 == 0) {
                                    FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                    return;
                                }
                                int n6 = adapter.getIntByKeys(l2, l3, n5, n4);
                                if (n6 == 0) {
                                    if (adapter.scalarLong(l2, l3) != 0L) {
                                        Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    } else if (this.adapter.owner.isNetworkAvailable()) {
                                        this.adapter.owner.downloadQuestions();
                                    }
                                }
                                if (n6 == 1) {
                                    this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), n5);
                                    this.adapter.owner.prefsEditor.apply();
                                    Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                    this.adapter.owner.activity.startActivity(intent);
                                }
                            }
                        }
                        // Same steps for n2 == 2. As with the other branches, any n2 outside 0 to
                        // 2 runs none of them.
                        if (n2 == 2) {
                            if (this.position != 0) {
                                int n3 = this.position - 1;
                                if (n3 >= 0) {
                                    int n4 = this.adapter.owner.examSections[n3].getId();
                                    int n5 = this.adapter.owner.examSections[this.position].getId();
                                    int n6 = adapter.queryFirstInt(l2, l3, n4);
                                    int n7 = adapter.queryIntByKey(l2, l3, n5);
                                    if (n7 == 0) {
                                        FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                        return;
                                    }
                                    if (n6 == 0 || n6 == 1) {
                                        Toast.makeText(this.adapter.owner.activity, "", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    int n8 = adapter.getIntByKeys(l2, l3, n7, n5);
                                    if (n8 == 0) {
                                        if (adapter.scalarLong(l2, l3) != 0L) {
                                            Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                            this.adapter.owner.activity.startActivity(intent);
                                        } else if (this.adapter.owner.isNetworkAvailable()) {
                                            this.adapter.owner.downloadQuestions();
                                        }
                                    }
                                    if (n8 == 1) {
                                        this.adapter.owner.prefsEditor.putInt(ServerConfig.keyOf(""), n7);
                                        this.adapter.owner.prefsEditor.apply();
                                        Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    }
                                }
                            } else {
                                int n4 = this.adapter.owner.examSections[0].getId();
                                int n5 = adapter.queryIntByKey(l2, l3, n4);
                                if (n5 == 0) {
                                    FancyToast.makeText(this.adapter.owner.activity, this.adapter.owner.resources.getString(R.string.Content_Adapter_Attempts), 1, FancyToast.WARNING, true).show();
                                    return;
                                }
                                int n6 = adapter.getIntByKeys(l2, l3, n5, n4);
                                if (n6 == 0) {
                                    if (adapter.scalarLong(l2, l3) != 0L) {
                                        Intent intent = new Intent(this.adapter.owner.activity, renderTest.class);
                                        this.adapter.owner.activity.startActivity(intent);
                                    } else if (this.adapter.owner.isNetworkAvailable()) {
                                        this.adapter.owner.downloadQuestions();
                                    }
                                }
                                if (n6 == 1) {
                                    this.adapter.owner.prefsEditor.putInt(KeyLookup.lookup(""), n5);
                                    this.adapter.owner.prefsEditor.apply();
                                    Intent intent = new Intent(this.adapter.owner.activity, particularTestActivity.class);
                                    this.adapter.owner.activity.startActivity(intent);
                                }
                            }
                        }
                    } else if (this.adapter.owner.isNetworkAvailable()) {
                        this.adapter.owner.downloadQuestions();
                    }
                }
            }
            // Runs after any branch that completes without returning. The early-return warnings
            // and any caught exception leave the dialog showing.
            this.adapter.owner.sectionDialog.dismiss();
        }
        catch (Exception exception) {
            // Any failure inside the try, such as a bad record value, an out-of-range index or a
            // failed query, is only printed. The user sees no message and the dialog is not
            // dismissed.
            exception.printStackTrace();
        }
    }

    /**
     * Binds one listener to one row, so each row's click uses its own position against the shared
     * adapter state.
     */
    PlaybackStarter(ExamSectionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

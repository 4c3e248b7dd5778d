/*
 * Click handler for one row of an exam-section list that decides whether that section may be
 * opened and which screen to open. It reads two long ids from the parent's preferences and parses
 * the row's type from the static ContentAdapter.records list. It then queries a fresh
 * DatabaseHelper for the previous section's result, the current item id and that item's status.
 * Type 9999 and every other type take separate branches, each split again by an int read from
 * preferences into three near-identical copies of one flow. In that flow a blocked section shows a
 * toast and returns, status 0 opens renderTest or downloads questions, and status 1 stores the
 * item id and opens particularTestActivity.
 */
package com.drabevan.sarda.ModuleDownload;

import android.content.Intent;
import android.view.View;
import com.drabevan.sarda.Activities.particularTestActivity;
import com.drabevan.sarda.Activities.renderTest;
import android.widget.Toast;

import com.drabevan.sarda.Models.DisplayServiceStrings;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.R;
import com.drabevan.sarda.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

class TestNavigationClickListener implements View.OnClickListener {
    /**
     * Adapter whose parent supplies the activity, preferences and editor, resources, section
     * array, section dialog and the network and download helpers used below.
     */
    final ExamSectionsAdapter2 owner;
    /**
     * Row index used both to read ContentAdapter.records and to index parent.examSections, so it
     * must lie within both. An out-of-range value throws and is printed by the catch at the end.
     */
    final int position;

    /**
     * Everything runs inside one try. An exception anywhere, such as a NumberFormatException from
     * parseInt or an index out of range, is printed and skips the dialog dismissal, as does each
     * early return.
     */
    @Override
    public void onClick(View v) {
        try {
            // A new DatabaseHelper is built from the parent's activity on each click, and every
            // query below goes through it.
            DatabaseHelper h = new DatabaseHelper(owner.parent.activity);
            // Both ids default to 0 when no value is stored. They are passed unchanged as the
            // first two arguments of every query below.
            long examId = owner.parent.prefs.getLong(DisplayServiceStrings.getKey(""), 0);
            long sessionId = owner.parent.prefs.getLong(DownloadState.getKey(""), 0);
            // The row's map comes from the static ContentAdapter.records, not from this adapter. A
            // null or empty value skips every branch and only dismisses the dialog.
            String type = ContentAdapter.records.get(position).get(DisplayServiceStrings.getKey(""));
            if(type!= null){
                if (!type.isEmpty()) {
                    // parseInt throws on non-numeric text. The catch at the end prints it, and the
                    // dialog stays open.
                    int s = Integer.parseInt(type);
                    // 9999 selects the branch that finds the current item with
                    // queryIntBetween(examId, sessionId). Any other number selects the branch
                    // below, which finds it by the section id at this row.
                    if (s == 9999) {
                        // The int 1 and the boolean true are applied before the parts query and
                        // before status is read back from preferences below.
                        owner.parent.prefsEditor.putInt(DownloadState.getKey(""), 1);
                        owner.parent.prefsEditor.putBoolean(DisplayServiceStrings.getKey(""), true);
                        owner.parent.prefsEditor.apply();
                        // A parts count of 0 skips the whole status flow and only calls
                        // downloadQuestions when the network is available, without storing the
                        // position.
                        long parts = h.scalarLong(examId, sessionId);
                        // status picks one of three copies of the same flow, for 0, 1 and 2. Any
                        // other value opens nothing, but the position is still stored and the
                        // dialog is still dismissed.
                        int status = owner.parent.prefs.getInt(DownloadState.getKey(""), 0);
                        if (parts != 0) {
                            owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), position);
                            owner.parent.prefsEditor.apply();

                            // Flow shared by all three copies. For a row after the first, the
                            // previous section's result must not be 0 or 1. queryIntBetween must
                            // then give a nonzero item id. Finally queryColumnInt on that id
                            // decides: 0 opens renderTest or downloads, and 1 opens
                            // particularTestActivity.
                            if (status == 0) {
                                // Row 0 has no previous section, so its else branch skips the
                                // previous-result check and starts at the current-item lookup.
                                if (position != 0) {
                                    int previous = position - 1;
                                    if (previous >= 0) {
                                        // The section just above this row is checked. For example,
                                        // position 3 looks up examSections[2].getId() and passes
                                        // it to queryFirstInt.
                                        int itemId =owner.parent.examSections[previous].getId();

                                        //Checking the prev section result
                                        int result = h.queryFirstInt(examId, sessionId, itemId);
                                        // A previous result of 0 or 1 blocks this row with the
                                        // Content_Adapter_Prev_F toast and returns. Any other
                                        // value, such as 2, lets the click continue.
                                        if (result == 0 || result == 1) {
                                            Toast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            int currItemId = h.queryIntBetween(examId, sessionId);
                                            // An item id of 0 shows the Content_Adapter_Attempts
                                            // warning and returns with the dialog still open. No
                                            // status query or screen follows.
                                            if (currItemId == 0) {
                                                FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                        Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            } else {

                                                // status1 is tested by two separate ifs, so at most
                                                // one runs. A value such as 2 opens nothing and
                                                // falls through to the dialog dismissal.
                                                int status1 = h.queryColumnInt(examId, sessionId, currItemId);
                                                if (status1 == 0) {
                                                    //Do launch question page
                                                    long parts1 = h.scalarLong(examId, sessionId);
                                                    if (parts1 != 0) {
                                                        Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                        owner.parent.activity.startActivity(intent);

                                                    } else {
                                                        if (owner.parent.isNetworkAvailable()) {
                                                            owner.parent.downloadQuestions();
                                                        }
                                                    }
                                                }
                                                if (status1 == 1) {
                                                    //do launch result page
                                                    owner.parent.prefsEditor.putInt(DownloadState.getKey(""), currItemId);
                                                    owner.parent.prefsEditor.apply();
                                                    Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                                    owner.parent.activity.startActivity(intent);
                                                }


                                            }
                                        }
                                    }
                                } else {
                                    // Row 0 path. The current item comes straight from
                                    // queryIntBetween with no previous-section check.
                                    int cur_itemId = h.queryIntBetween(examId, sessionId);
                                    if (cur_itemId == 0) {
                                        FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else {
                                        int status2 = h.queryColumnInt(examId, sessionId, cur_itemId);
                                        // Same split as the row-after-first path: 0 leads to
                                        // renderTest or a download, and 1 to
                                        // particularTestActivity.
                                        if (status2 == 0) {
                                            //Do launch question page
                                            long parts1 = h.scalarLong(examId, sessionId);
                                            if (parts1 != 0) {
                                                Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                owner.parent.activity.startActivity(intent);

                                            } else {
                                                if (owner.parent.isNetworkAvailable()) {
                                                    owner.parent.downloadQuestions();
                                                }
                                            }
                                        }
                                        if (status2 == 1) {
                                            //do launch result page
                                            owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), cur_itemId);
                                            owner.parent.prefsEditor.apply();
                                            Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                            owner.parent.activity.startActivity(intent);
                                        }

                                    }
                                }
                            }
                            // Second copy of the flow, for status 1. Its steps, toasts and
                            // preference keys match the status-0 copy, so a change to one copy has
                            // to be repeated in the others.
                            if (status == 1) {
                                if (position != 0) {
                                    int previous = position - 1;
                                    if (previous >= 0) {
                                        int itemId =owner.parent.examSections[previous].getId();

                                        //Checking the prev section result
                                        int result = h.queryFirstInt(examId, sessionId, itemId);
                                        if (result == 0 || result == 1) {
                                            Toast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Prev_F), Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            int cur_itemId = h.queryIntBetween(examId, sessionId);
                                            if (cur_itemId == 0) {
                                                FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                        Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            } else {
                                                // status3 drives the same two outcomes as status1,
                                                // chosen by the value queryColumnInt returns for
                                                // cur_itemId.
                                                int status3 = h.queryColumnInt(examId, sessionId, cur_itemId);
                                                if (status3 == 0) {
                                                    //Do launch question page
                                                    long parts1 = h.scalarLong(examId, sessionId);
                                                    if (parts1 != 0) {
                                                        Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                        owner.parent.activity.startActivity(intent);

                                                    } else {
                                                        if (owner.parent.isNetworkAvailable()) {
                                                            owner.parent.downloadQuestions();
                                                        }
                                                    }
                                                }
                                                if (status3 == 1) {
                                                    //do launch result page
                                                    owner.parent.prefsEditor.putInt(DownloadState.getKey(""), cur_itemId);
                                                    owner.parent.prefsEditor.apply();
                                                    Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                                    owner.parent.activity.startActivity(intent);
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    // Row-0 path of the status-1 copy. It starts directly at
                                    // queryIntBetween.
                                    int cur_itemId = h.queryIntBetween(examId, sessionId);
                                    if (cur_itemId == 0) {
                                        FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else {
                                        int status4 = h.queryColumnInt(examId, sessionId, cur_itemId);
                                        if (status4 == 0) {
                                            //Do launch question page
                                            long parts1 = h.scalarLong(examId, sessionId);
                                            if (parts1 != 0) {
                                                Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                owner.parent.activity.startActivity(intent);

                                            } else {
                                                if (owner.parent.isNetworkAvailable()) {
                                                    owner.parent.downloadQuestions();
                                                }
                                            }
                                        }
                                        if (status4 == 1) {
                                            //do launch result page
                                            owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), cur_itemId);
                                            owner.parent.prefsEditor.apply();
                                            Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                            owner.parent.activity.startActivity(intent);
                                        }

                                    }
                                }
                            }
                            // Third copy of the flow, for status 2. It uses the same queries and
                            // outcomes as the two copies above.
                            if (status == 2) {
                                if (position != 0) {

                                    int previous = position - 1;
                                    if (previous >= 0) {
                                        int itemId = owner.parent.examSections[previous].getId();

                                        //Checking the prev section result
                                        int result = h.queryFirstInt(examId, sessionId, itemId);
                                        if (result == 0 || result == 1) {
                                            Toast.makeText(owner.parent.activity, "", Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            int cur_itemId = h.queryIntBetween(examId, sessionId);
                                            if (cur_itemId == 0) {
                                                FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                        Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                                return;
                                            } else {

                                                // status5 values other than 0 and 1 open nothing and
                                                // fall through to the dialog dismissal.
                                                int status5 = h.queryColumnInt(examId, sessionId, cur_itemId);
                                                if (status5 == 0) {
                                                    long parts1 = h.scalarLong(examId, sessionId);
                                                    if (parts1 != 0) {
                                                        Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                        owner.parent.activity.startActivity(intent);

                                                    } else {
                                                        if (owner.parent.isNetworkAvailable()) {
                                                            owner.parent.downloadQuestions();
                                                        }
                                                    }
                                                }
                                                if (status5 == 1) {
                                                    owner.parent.prefsEditor.putInt(DownloadState.getKey(""), cur_itemId);
                                                    owner.parent.prefsEditor.apply();
                                                    Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                                    owner.parent.activity.startActivity(intent);
                                                }

                                            }

                                        }
                                    }
                                } else {
                                    // Row-0 path of the status-2 copy. There is no previous
                                    // section to check.
                                    int cur_itemId = h.queryIntBetween(examId, sessionId);
                                    if (cur_itemId == 0) {
                                        FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else {

                                        int status6 = h.queryColumnInt(examId, sessionId, cur_itemId);
                                        if (status6 == 0) {
                                            long parts1 = h.scalarLong(examId, sessionId);
                                            if (parts1 != 0) {
                                                Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                owner.parent.activity.startActivity(intent);

                                            } else {
                                                if (owner.parent.isNetworkAvailable()) {
                                                    owner.parent.downloadQuestions();
                                                }
                                            }
                                        }
                                        if (status6 == 1) {
                                            owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), cur_itemId);
                                            owner.parent.prefsEditor.apply();
                                            Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                            owner.parent.activity.startActivity(intent);
                                        }

                                    }
                                }
                            }

                        } else {
                            // Parts of 0 for type 9999 only triggers a download when online. No
                            // status copy runs, and the dialog is dismissed afterwards.
                            if (owner.parent.isNetworkAvailable()) {
                                owner.parent.downloadQuestions();
                            }
                        }

                    } else {
                        //Checking status of sections
                        owner.parent.prefsEditor.putInt(DownloadState.getKey(""), 2);
                        // s1 is the id of the section on this row. An index past the end of
                        // examSections throws here and is printed by the catch.
                        int s1 =owner.parent.examSections[position].getId();
                        owner.parent.prefsEditor.putBoolean(DisplayServiceStrings.getKey(""), false);
                        owner.parent.prefsEditor.apply();
                        // Same scalarLong(examId, sessionId) query as in the 9999 branch. A zero
                        // result goes to the download fallback at the end.
                        long parts = h.scalarLong(examId, sessionId);
                        if (parts != 0) {
                            // The position and the row's section id are stored only when parts is
                            // nonzero. ret is then read back from DownloadState.getKey to choose
                            // among three copies of the flow.
                            owner.parent.prefsEditor.putInt(DownloadState.getKey(""), position);
                            owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), s1);
                            owner.parent.prefsEditor.apply();

                            int ret = owner.parent.prefs.getInt(DownloadState.getKey(""), 0);
                            // In these copies the current item comes from getIntByKey with this
                            // row's section id, and its status from getIntByKeys. The attempts
                            // check runs before the previous-section check, so a zero item id
                            // shows the warning even when the previous section would also block.
                            if (ret == 0) {
                                if (position != 0) {

                                    int previous = position - 1;
                                    if (previous >= 0) {
                                        // previousId and itemId are the ids of the sections at
                                        // position - 1 and position. For example, row 2 uses
                                        // examSections[1] and examSections[2].
                                        int previousId =owner.parent.examSections[previous].getId();
                                        int itemId =owner.parent.examSections[position].getId();

                                        //Checking the prev section result
                                        int result = h.queryFirstInt(examId, sessionId, previousId);
                                        int cur_itemId = h.getIntByKey(examId, sessionId, itemId);
                                        if (cur_itemId == 0) {
                                            FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                    Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            // A previous result of 0 or 1 blocks with the
                                            // Content_Adapter_Prev_Section toast, a different
                                            // message from the 9999 branch's
                                            // Content_Adapter_Prev_F.
                                            if (result == 0 || result == 1) {
                                                Toast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                                return;
                                            } else {
                                                // getIntByKeys takes both the item id and the row's
                                                // section id. 0 opens renderTest or downloads, 1
                                                // stores the item id and opens
                                                // particularTestActivity, and other values open
                                                // nothing.
                                                int status7 = h.getIntByKeys(examId, sessionId, cur_itemId, itemId);
                                                if (status7 == 0) {
                                                    long parts1 = h.scalarLong(examId, sessionId);
                                                    if (parts1 != 0) {
                                                        Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                        owner.parent.activity.startActivity(intent);

                                                    } else {
                                                        if (owner.parent.isNetworkAvailable()) {
                                                            owner.parent.downloadQuestions();
                                                        }
                                                    }
                                                }
                                                if (status7 == 1) {
                                                    // Here the row-after-first path stores the item id
                                                    // under DisplayServiceStrings.getKey. This is the
                                                    // opposite pairing from the 9999 branch, where that
                                                    // path used DownloadState.getKey.
                                                    owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), cur_itemId);
                                                    owner.parent.prefsEditor.apply();
                                                    Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                                    owner.parent.activity.startActivity(intent);
                                                }

                                            }
                                        }
                                    }

                                } else {

                                    // At row 0, examSections[0] is the row's own section. Only the
                                    // attempts check applies before the status lookup.
                                    int itemId =owner.parent.examSections[0].getId();
                                    int cur_itemId = h.getIntByKey(examId, sessionId, itemId);
                                    if (cur_itemId == 0) {
                                        FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else {

                                        int status8 = h.getIntByKeys(examId, sessionId, cur_itemId, itemId);
                                        if (status8 == 0) {
                                            long parts1 = h.scalarLong(examId, sessionId);
                                            if (parts1 != 0) {
                                                Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                owner.parent.activity.startActivity(intent);

                                            } else {
                                                if (owner.parent.isNetworkAvailable()) {
                                                    owner.parent.downloadQuestions();
                                                }
                                            }
                                        }
                                        if (status8 == 1) {
                                            // The row-0 path of this branch stores the item id
                                            // under DownloadState.getKey before opening the result
                                            // screen.
                                            owner.parent.prefsEditor.putInt(DownloadState.getKey(""), cur_itemId);
                                            owner.parent.prefsEditor.apply();
                                            Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                            owner.parent.activity.startActivity(intent);
                                        }

                                    }

                                }
                            }
                            // Copy of the same flow for ret 1. The queries, order of checks and
                            // preference keys match the ret-0 copy.
                            if (ret == 1) {
                                if (position != 0) {
                                    int previous = position - 1;
                                    if (previous >= 0) {
                                        int previousId =owner.parent.examSections[previous].getId();
                                        int itemId =owner.parent.examSections[position].getId();

                                        //Checking the prev section result
                                        int result = h.queryFirstInt(examId, sessionId, previousId);
                                        // As in the ret-0 copy, the attempts lookup by this row's
                                        // section id is checked before the previous-section
                                        // result.
                                        int cur_itemId = h.getIntByKey(examId, sessionId, itemId);
                                        if (cur_itemId == 0) {
                                            FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                    Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            if (result == 0 || result == 1) {
                                                Toast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Prev_Section), Toast.LENGTH_LONG).show();
                                                return;
                                            } else {

                                                // status9 chooses between the test screen and the
                                                // result screen in the same way as status7.
                                                int status9 = h.getIntByKeys(examId, sessionId, cur_itemId, itemId);
                                                if (status9 == 0) {
                                                    long parts1 = h.scalarLong(examId, sessionId);
                                                    if (parts1 != 0) {
                                                        Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                        owner.parent.activity.startActivity(intent);

                                                    } else {
                                                        if (owner.parent.isNetworkAvailable()) {
                                                            owner.parent.downloadQuestions();
                                                        }
                                                    }
                                                }
                                                if (status9 == 1) {
                                                    owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), cur_itemId);
                                                    owner.parent.prefsEditor.apply();
                                                    Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                                    owner.parent.activity.startActivity(intent);
                                                }

                                            }
                                        }

                                    }
                                } else {

                                    // Row-0 path for ret 1. It uses the first section's id with no
                                    // previous-section check.
                                    int itemId =owner.parent.examSections[0].getId();
                                    int cur_itemId = h.getIntByKey(examId, sessionId, itemId);
                                    if (cur_itemId == 0) {
                                        FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else {

                                        int status10 = h.getIntByKeys(examId, sessionId, cur_itemId, itemId);
                                        if (status10 == 0) {
                                            long parts1 = h.scalarLong(examId, sessionId);
                                            if (parts1 != 0) {
                                                Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                owner.parent.activity.startActivity(intent);

                                            } else {
                                                if (owner.parent.isNetworkAvailable()) {
                                                    owner.parent.downloadQuestions();
                                                }
                                            }
                                        }
                                        if (status10 == 1) {
                                            owner.parent.prefsEditor.putInt(DownloadState.getKey(""), cur_itemId);
                                            owner.parent.prefsEditor.apply();
                                            Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                            owner.parent.activity.startActivity(intent);
                                        }

                                    }

                                }
                            }
                            // Copy of the flow for ret 2. It has the same steps and the same key
                            // choices as the ret-0 and ret-1 copies.
                            if (ret == 2) {
                                if (position != 0) {

                                    int previous = position - 1;
                                    if (previous >= 0) {
                                        int previousId =owner.parent.examSections[previous].getId();
                                        int itemId =owner.parent.examSections[position].getId();

                                        //Checking the prev section result
                                        int result = h.queryFirstInt(examId, sessionId, previousId);
                                        // A zero item id returns at once. The previous-section
                                        // result fetched just above is then unused.
                                        int cur_itemId = h.getIntByKey(examId, sessionId, itemId);
                                        if (cur_itemId == 0) {
                                            FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                    Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                            return;
                                        } else {
                                            if (result == 0 || result == 1) {
                                                Toast.makeText(owner.parent.activity, "", Toast.LENGTH_LONG).show();
                                                return;
                                            } else {

                                                // status11 values other than 0 and 1 open nothing
                                                // and fall through to the dialog dismissal.
                                                int status11 = h.getIntByKeys(examId, sessionId, cur_itemId, itemId);
                                                if (status11 == 0) {
                                                    long parts1 = h.scalarLong(examId, sessionId);
                                                    if (parts1 != 0) {
                                                        Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                        owner.parent.activity.startActivity(intent);

                                                    } else {
                                                        if (owner.parent.isNetworkAvailable()) {
                                                            owner.parent.downloadQuestions();
                                                        }
                                                    }
                                                }
                                                if (status11 == 1) {
                                                    owner.parent.prefsEditor.putInt(DisplayServiceStrings.getKey(""), cur_itemId);
                                                    owner.parent.prefsEditor.apply();
                                                    Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                                    owner.parent.activity.startActivity(intent);
                                                }

                                            }
                                        }
                                    }

                                } else {

                                    // Row-0 path for ret 2. Only the attempts check runs before
                                    // the status lookup.
                                    int itemId =owner.parent.examSections[0].getId();
                                    int cur_itemId = h.getIntByKey(examId, sessionId, itemId);
                                    if (cur_itemId == 0) {
                                        FancyToast.makeText(owner.parent.activity, owner.parent.resources.getString(R.string.Content_Adapter_Attempts),
                                                Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
                                        return;
                                    } else {

                                        int status12 = h.getIntByKeys(examId, sessionId, cur_itemId, itemId);
                                        if (status12 == 0) {
                                            long parts1 = h.scalarLong(examId, sessionId);
                                            if (parts1 != 0) {
                                                Intent intent = new Intent(owner.parent.activity, renderTest.class);
                                                owner.parent.activity.startActivity(intent);

                                            } else {
                                                if (owner.parent.isNetworkAvailable()) {
                                                    owner.parent.downloadQuestions();
                                                }
                                            }
                                        }
                                        if (status12 == 1) {
                                            owner.parent.prefsEditor.putInt(DownloadState.getKey(""), cur_itemId);
                                            owner.parent.prefsEditor.apply();
                                            Intent intent = new Intent(owner.parent.activity, particularTestActivity.class);
                                            owner.parent.activity.startActivity(intent);
                                        }

                                    }

                                }
                            }
                        } else {
                            // Parts of 0 calls downloadQuestions when online. The position and
                            // section id are not stored, and no status copy runs.
                            if (owner.parent.isNetworkAvailable()) {
                                owner.parent.downloadQuestions();
                            }
                        }
                    }
                }
            }


            // Reached only when no branch returned early and nothing threw, so a blocked or failed
            // click leaves the section dialog showing.
            owner.parent.sectionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are final, so each row needs its own listener instance carrying its position.
     */
    TestNavigationClickListener(ExamSectionsAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

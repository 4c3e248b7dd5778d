/*
 * Click handler for one row of TheoryExamsDisplayAdapter's attemptRows that, when the network is
 * available, either uploads tracking data or shows a status message. The row's status text is
 * parsed as an int, defaulting to 0 when null or empty, and only status 8 proceeds. That path
 * parses two ids as longs (0 when missing), copies the exam index and timestamp into the adapter,
 * and calls uploadTrackingData with the two ids.
 */
package com.drabevan.sarda.adapters;

import android.view.View;

import com.drabevan.sarda.R;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.drabevan.sarda.ZoomRio.support.SupportStrings;

class ExamStatusClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter owner;
    final int position;

    ExamStatusClickListener(TheoryExamsDisplayAdapter adapter, int i) {
        this.owner = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.isNetworkAvailable()) {
                String statusStr = owner.attemptRows.get(position).get(MeetingStrings.decode(""));
                int statusFlag = 0;
                if (statusStr != null && !statusStr.isEmpty()) {
                    statusFlag = Integer.parseInt(statusStr);
                }
                if (statusFlag == 8) {
                    String idStr = owner.attemptRows.get(position).get(SupportStrings.decode(""));
                    String subIdStr = owner.attemptRows.get(position).get(MeetingStrings.decode(""));
                    long examId = idStr != null && !idStr.isEmpty() ? Long.parseLong(idStr) : 0;
                    long submissionId = subIdStr != null && !subIdStr.isEmpty() ? Long.parseLong(subIdStr) : 0;
                    String rowIndex = owner.attemptRows.get(position).get(SupportStrings.decode(""));
                    // examIndex and timestamp are set before uploadTrackingData is called. When
                    // the row lacks them, they keep their previous values.
                    if (rowIndex != null && !rowIndex.isEmpty()) {
                        owner.examIndex = Integer.parseInt(rowIndex);
                    }
                    String ts = owner.attemptRows.get(position).get(MeetingStrings.decode(""));
                    if (ts != null && !ts.isEmpty()) {
                        owner.timestamp = Integer.parseInt(ts);
                    }
                    owner.uploadTrackingData(examId, submissionId);
                } else {
                    owner.showMessageDialog(owner.resources.getString(R.string.TheoryExamsDisplayAdapter_check_exam_status));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
